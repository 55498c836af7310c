/*
 * Stores directed edges that each carry a value, such as a migration step, and returns the values
 * along a route with the fewest edges between two nodes, found breadth-first.
 */
package ru.pelraro.data.migration;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nodes joined by valued edges. findPath answers the values along a path with the fewest edges
 * from one node to another.
 */
public class DirectedAcyclicGraph<N, E> {

    /**
     * Outgoing edges per source in insertion order; that order decides which of two equally short
     * routes findPath returns.
     */
    private final Map<N, Map<N, E>> edges = new LinkedHashMap<>();

    public void addEdge(N source, N dest, E value) {
        Map<N, E> out = edges.get(source);
        if (out == null) {
            out = new LinkedHashMap<>();
            edges.put(source, out);
        }
        // A second edge with the same source and dest replaces the earlier value.
        out.put(dest, value);
    }

    /**
     * Breadth-first, so a shortcut edge wins over the single steps it spans. From a node to
     * itself the path is empty.
     *
     * @throws IllegalArgumentException when no path leads from source to dest
     */
    public List<E> findPath(N source, N dest) {
        Map<N, N> previous = new HashMap<>();
        Deque<N> queue = new ArrayDeque<>();
        queue.add(source);
        // Each reached node maps to the node it was first reached from; the source maps to itself,
        // which also marks it as seen.
        previous.put(source, source);
        while (!queue.isEmpty()) {
            N node = queue.poll();
            if (node.equals(dest)) {
                List<E> path = new ArrayList<>();
                while (!node.equals(source)) {
                    N from = previous.get(node);
                    // edges.get(from) is never null here, because node was reached through one of
                    // from's outgoing edges.
                    path.add(edges.get(from).get(node));
                    node = from;
                }
                Collections.reverse(path);
                return path;
            }
            Map<N, E> out = edges.get(node);
            if (out == null) {
                continue;
            }
            for (N next : out.keySet()) {
                // Each node is queued once, so the search ends even if the edges form a cycle.
                // Example: with 41→42, 42→43 and 41→43 added in that order, polling 41 queues 42
                // and 43; when 42 is polled 43 is already seen, so 43 keeps 41 as its previous
                // node and the path is the single 41→43 value.
                if (!previous.containsKey(next)) {
                    previous.put(next, node);
                    queue.add(next);
                }
            }
        }
        throw new IllegalArgumentException("No migration path from " + source + " to " + dest);
    }
}
