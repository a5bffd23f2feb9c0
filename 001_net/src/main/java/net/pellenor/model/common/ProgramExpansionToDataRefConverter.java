package net.pellenor.model.common;

import net.pellenor.expansion.ProgramExpansionComposite;
import net.pellenor.sys.DataRef;

/**
 * Convert Program Expansion composite to a program dataRef
 *
 */
public interface ProgramExpansionToDataRefConverter<D extends DataRef> {
    /**
     * Maps one program expansion to a program ref. D is the same type the owning ProgramFactory
     * uses.
     */
    D toDataRef(ProgramExpansionComposite programExpansion);
}
