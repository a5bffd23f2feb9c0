package net.pellenor.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A directed graph whose edges are objects of their own, each running from a start vertex to an
 * end vertex. Vertices and edges keep the order they were added in, and an edge that is already
 * present is not added twice. The returned collections are the graph's own, not copies.
 */
public class DirectedGraph<VERTEX, EDGE> {
    private final Set<VERTEX> vertices = new LinkedHashSet<>();
    private final Map<EDGE, VERTEX> startVertices = new HashMap<>();
    private final Map<EDGE, VERTEX> endVertices = new HashMap<>();
    private final Map<VERTEX, Set<EDGE>> incomingEdges = new HashMap<>();
    private final Map<VERTEX, Set<EDGE>> outgoingEdges = new HashMap<>();

    public void addVertex(VERTEX vertex) {
        vertices.add(vertex);
    }

    /**
     * Adds both vertices as well, when they are not in the graph yet.
     */
    public void addEdge(VERTEX from, VERTEX to, EDGE edge) {
        addVertex(from);
        addVertex(to);
        startVertices.put(edge, from);
        endVertices.put(edge, to);
        outgoingEdges.computeIfAbsent(from, v -> new LinkedHashSet<>()).add(edge);
        incomingEdges.computeIfAbsent(to, v -> new LinkedHashSet<>()).add(edge);
    }

    /**
     * The vertices of the edge stay in the graph.
     */
    public void removeEdge(EDGE edge) {
        VERTEX from = startVertices.remove(edge);
        VERTEX to = endVertices.remove(edge);
        if (from != null) {
            outgoingEdges.get(from).remove(edge);
        }
        if (to != null) {
            incomingEdges.get(to).remove(edge);
        }
    }

    /**
     * Also drops every edge touching the vertex.
     */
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

    public Set<VERTEX> getVertices() {
        return vertices;
    }

    /** Edges ending at the vertex; empty for a vertex without any. */
    public Set<EDGE> getIncomingEdges(VERTEX vertex) {
        return incomingEdges.getOrDefault(vertex, Collections.emptySet());
    }

    /** Edges starting at the vertex; empty for a vertex without any. */
    public Set<EDGE> getOutgoingEdges(VERTEX vertex) {
        return outgoingEdges.getOrDefault(vertex, Collections.emptySet());
    }

    public VERTEX getStartVertex(EDGE edge) {
        return startVertices.get(edge);
    }

    public VERTEX getEndVertex(EDGE edge) {
        return endVertices.get(edge);
    }
}
