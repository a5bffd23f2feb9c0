/*
 * Tests that CompositeScannerFactory finds a scanner class from the composite type, returns the
 * same instance on a second lookup, and falls back to a scanner that reports nothing for a type
 * that has none.
 */
package net.pellenor.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.CompositeProjection;

import org.junit.jupiter.api.Test;

class CompositeScannerFactoryTest {

    /** No class named after this one plus "Scanner" exists. */
    static class Unscanned extends SampleComposite {
        /**
         * Extends SampleComposite so it has children to scan while its own class name has no
         * matching scanner.
         */
        Unscanned() {
            super("unscanned");
        }
    }

    @Test
    void findsScannerByNameAndCachesIt() {
        SampleComposite root = new SampleComposite("root");
        SampleComposite child = new SampleComposite("child");
        root.children.add(child);
        child.children.add(new SampleComposite("grandchild"));
        List<CompositeProjection> scanned = new ArrayList<>();

        CompositeScanner<SampleComposite> scanner = CompositeScannerFactory.getCompositeScanner(SampleComposite.class);
        // Only child and grandchild are reported, not root, so the scan reports the descendants
        // rather than the root itself.
        scanner.scan(root, scanned::add);

        assertInstanceOf(SampleCompositeScanner.class, scanner);
        assertEquals(List.of("child", "grandchild"), scanned.stream().map(CompositeProjection::getName).toList());
        // The second lookup returning the same instance shows that the factory caches scanners per
        // class.
        assertSame(scanner, CompositeScannerFactory.getCompositeScanner(SampleComposite.class));
    }

    @Test
    void typeWithoutScannerGetsOneThatDoesNothing() {
        Unscanned composite = new Unscanned();
        // The child is there so that an empty result shows the fallback ignores children, rather
        // than merely having nothing to scan.
        composite.children.add(new SampleComposite("child"));
        List<CompositeProjection> scanned = new ArrayList<>();

        CompositeScannerFactory.getCompositeScanner(Unscanned.class).scan(composite, scanned::add);

        assertTrue(scanned.isEmpty());
    }
}
