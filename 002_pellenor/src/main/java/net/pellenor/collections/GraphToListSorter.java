package net.pellenor.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the vertices of a graph so that the start vertex of every edge comes before its end
 * vertex. Apart from that, vertices keep the order they were added to the graph in. Example: with
 * vertices a, b, c and one edge c -> a, the list is c, a, b. A cycle throws IllegalStateException.
 */
public class GraphToListSorter<VERTEX, EDGE> {
    private final DirectedGraph<VERTEX, EDGE> graph;

    public GraphToListSorter(DirectedGraph<VERTEX, EDGE> graph) {
        this.graph = graph;
    }

    public List<VERTEX> sort() {
        List<VERTEX> sorted = new ArrayList<>();
        Set<VERTEX> done = new HashSet<>();
        for (VERTEX vertex : graph.getVertices()) {
            visit(vertex, sorted, done, new LinkedHashSet<>());
        }
        return sorted;
    }

    /**
     * Lists the start vertices of the incoming edges first. The path holds the vertices being
     * visited, so meeting one of them again means a cycle.
     */
    private void visit(VERTEX vertex, List<VERTEX> sorted, Set<VERTEX> done, Set<VERTEX> path) {
        if (done.contains(vertex)) {
            return;
        }
        if (!path.add(vertex)) {
            List<VERTEX> cycle = new ArrayList<>(path);
            cycle = cycle.subList(cycle.indexOf(vertex), cycle.size());
            Collections.reverse(cycle);
            cycle.add(0, vertex);
            throw new IllegalStateException("Cycle in graph: " + cycle);
        }
        for (EDGE edge : graph.getIncomingEdges(vertex)) {
            visit(graph.getStartVertex(edge), sorted, done, path);
        }
        path.remove(vertex);
        done.add(vertex);
        sorted.add(vertex);
    }
}
