/*
 * Overlays a second technology composite onto the first, in place, and returns the first. A field
 * of the second is copied only when it carries a value: strings must be non-null and non-empty,
 * and the stack and concern type must be non-null. The id and the options are never copied.
 */
package net.pellenor.settings;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeMerger;

public class TechnologyCompositeMerger implements CompositeMerger<TechnologyComposite> {

    @Override
    public TechnologyComposite merge(TechnologyComposite original
                                      , TechnologyComposite other) {

        // No copy is made, so anyone holding the original sees the merged values. For example, if
        // other has name "" and version "2", the name is kept and the version becomes "2".
        TechnologyComposite composite = original;

        ModelExecutionStack.getStack().startTrace("TechnologyCompositeMerger.merge")
                .with("composite", composite);

        if (null != other.getName() && !other.getName().isEmpty()) {
            composite.setName(other.getName());
        }
        if (null != other.getVersion() && !other.getVersion().isEmpty()) {
            composite.setVersion(other.getVersion());
        }
        if (null != other.getSubdir() && !other.getSubdir().isEmpty()) {
            composite.setSubdir(other.getSubdir());
        }
        if (null != other.getDescription() && !other.getDescription().isEmpty()) {
            composite.setDescription(other.getDescription());
        }
        if (null != other.getTechnologyStack()) {
            composite.setTechnologyStack(other.getTechnologyStack());
        }
        if (null != other.getConcernType()) {
            composite.setConcernType(other.getConcernType());
        }

        ModelExecutionStack.getStack().stopTrace("TechnologyCompositeMerger.merge");

        return original;
    }
}
