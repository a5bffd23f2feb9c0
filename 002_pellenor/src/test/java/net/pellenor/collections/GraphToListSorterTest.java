/*
 * Checks the order GraphToListSorter produces and the message of its cycle error.
 */
package net.pellenor.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class GraphToListSorterTest {

    @Test
    void startVerticesComeFirstOtherwiseInsertionOrder() {
        DirectedGraph<String, String> graph = new DirectedGraph<>();
        graph.addVertex("a");
        graph.addVertex("b");
        graph.addVertex("c");
        graph.addEdge("c", "a", "c->a");
        // d is never added as a vertex but still comes first: visiting a follows its incoming edge
        // to c, and c's incoming edge leads to d, so the list is d, c, a, then b.
        graph.addEdge("d", "c", "d->c");

        assertEquals(List.of("d", "c", "a", "b"), new GraphToListSorter<>(graph).sort());
    }

    @Test
    void cycleIsAnError() {
        DirectedGraph<String, String> graph = new DirectedGraph<>();
        graph.addEdge("a", "b", "a->b");
        graph.addEdge("b", "c", "b->c");
        graph.addEdge("c", "a", "c->a");

        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new GraphToListSorter<>(graph).sort());
        // Visiting a walks the incoming edges to c and then to b, making the path a, c, b. When a
        // is met again, the path from a is reversed and a is put in front, giving a, b, c, a.
        assertEquals("Cycle in graph: [a, b, c, a]", e.getMessage());
    }
}
