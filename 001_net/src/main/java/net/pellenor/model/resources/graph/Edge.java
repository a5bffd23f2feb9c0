package net.pellenor.model.resources.graph;

import java.util.Objects;

import net.pellenor.expansion.ExpansionResourceDataRef;

/**
 * An edge of the resource dependency graph, from a resource to one it depends on. Edges between
 * equal nodes are equal, so adding the same dependency again adds no second edge.
 */
public class Edge {
   private final Node from;
   private final Node to;

   private Edge(Node from, Node to) {
      this.from = from;
      this.to = to;
   }

   public static Edge create(Node from, Node to) {
      return new Edge(from, to);
   }

   public static Edge create(ExpansionResourceDataRef from, ExpansionResourceDataRef to) {
      return new Edge(Node.fromRef(from), Node.fromRef(to));
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof Edge)) {
         return false;
      }
      Edge other = (Edge) o;
      return from.equals(other.from) && to.equals(other.to);
   }

   @Override
   public int hashCode() {
      return Objects.hash(from, to);
   }

   @Override
   public String toString() {
      return from + "->" + to;
   }
}
