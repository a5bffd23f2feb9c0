package net.pellenor.model.resources.graph;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.collections.DirectedGraph;

/**
 * Adds vertex removal that also drops every edge touching the vertex.
 */
public class DirectedGraph2<VERTEX,EDGE> extends DirectedGraph<VERTEX,EDGE> {
   public void removeVertex(VERTEX vertex) {
      // The edges are copied first, so removeEdge can change the graph's edge collections without
      // disturbing this loop.
      List<EDGE> incomingEdges = new ArrayList<>(getIncomingEdges(vertex));
      incomingEdges.forEach(this::removeEdge);
      List<EDGE> outgoingEdges = new ArrayList<>(getOutgoingEdges(vertex));
      outgoingEdges.forEach(this::removeEdge);
      // The vertex goes last, so no remaining edge refers to it.
      getVertices().remove(vertex);
   }
}
