/*
 * Test composite whose reference is rebuilt from its mutable name on each call; its children are
 * walked by the scanner in the same package.
 */
package net.pellenor.composite;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/** A composite whose scanner, SampleCompositeScanner, is found by its name. */
public class SampleComposite implements CompositeProjection {
    private String name;
    /**
     * Package-private so the scanner reads it directly; it descends into a child only when the
     * scan condition accepts that child.
     */
    final List<SampleComposite> children = new ArrayList<>();

    SampleComposite(String name) {
        this.name = name;
    }

    public DataRef getDataRef() { return DataRef.withName(name); }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
