package net.pellenor.model.resources.graph;

import java.util.Objects;

import net.pellenor.expansion.ExpansionResourceDataRef;

/**
 * A vertex of the resource dependency graph: one resource name at one version. Nodes with equal
 * name and version are equal, so a ref met on several paths is one vertex.
 */
public class Node {
   private final String name;
   private final String version;

   private Node(String name, String version) {
      this.name = name;
      this.version = version;
   }

   public static Node fromRef(ExpansionResourceDataRef ref) {
      return new Node(ref.getName(), ref.getVersion());
   }

   public String getName() {
      return name;
   }

   public String getVersion() {
      return version;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof Node)) {
         return false;
      }
      Node other = (Node) o;
      return Objects.equals(name, other.name) && Objects.equals(version, other.version);
   }

   @Override
   public int hashCode() {
      return Objects.hash(name, version);
   }

   @Override
   public String toString() {
      return name + ":" + version;
   }
}
