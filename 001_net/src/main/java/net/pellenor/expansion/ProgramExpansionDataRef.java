package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;

/**
 * Reference to a ProgramExpansion. Its functional key is its program type, target and variant,
 * the same fields ProgramExpansionComposite compares in equals.
 */
public class ProgramExpansionDataRef extends DataRef implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = {"type", "target", "variant"};

    private final DataRef type;
    private final String target;
    private final String variant;

    public ProgramExpansionDataRef(Long id, String name, DataRef type, String target, String variant) {
        super(id, name, "solraTia", "net.pellenor.expansion", "ProgramExpansion");
        this.type = type;
        this.target = target;
        this.variant = variant;
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    /**
     * Gives "type::target::variant", the type printed by its own toString.
     */
    @Override
    public String getFunctionalKeyAsString() {
        return type + "::" + target + "::" + variant;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
