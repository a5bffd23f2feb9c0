/*
 * Converts an expansion option composite back into its tree form. Scalar fields are copied as they
 * are, and each referenced composite is reduced to its data ref. A missing reference is stored as
 * the empty data ref. Any exception during mapping is wrapped in a MappingException that names the
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ApplicationExpansionSettingsComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpansionOptionCompositeToTree implements CompositeToTree<ExpansionOptionComposite, ExpansionOptionTree> {
    private final CompositeMappingContext mappingContext;

    public ExpansionOptionCompositeToTree(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A TreeToCompositeMappingContext is also a CompositeMappingContext, so both constructors fill
     * the same field.
     */
    public ExpansionOptionCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpansionOptionTree convertComposite(final ExpansionOptionComposite composite) {
        // A null composite gives a null tree rather than an exception.
        if (composite == null) {
            return null;
        }

        try {
            final ExpansionOptionTree tree = new ExpansionOptionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (final Exception e) {
            // The message uses the composite's toString, so it carries the composite's id and data
            // ref.
            throw new MappingException("Failed to transform " + composite + " to ExpansionOptionTree", e);
        }
    }

    @Override
    public ExpansionOptionTree transformComposite(final ExpansionOptionComposite composite) {
        // Performs the same conversion under the interface's other method name.
        return convertComposite(composite);
    }

    private void transformValues(final ExpansionOptionComposite composite, final ExpansionOptionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    private void mapComposite(final ExpansionOptionComposite composite, final ExpansionOptionTree tree) {
        // Values are copied first and references second; each setter touches only its own field,
        // so the order does not change the result.
        transformValues(composite, tree);

        tree.setApplicationExpansionSettings(getApplicationExpansionSettingsDataRef(composite.getApplicationExpansionSettings()));
        tree.setExpansionSettings(getExpansionSettingsDataRef(composite.getExpansionSettings()));
        tree.setExpansionOptionType(getExpansionOptionTypeDataRef(composite.getExpansionOptionType()));
    }

    // Mapping aggregates to dataRefs
    private DataRef getApplicationExpansionSettingsDataRef(final ApplicationExpansionSettingsComposite applicationExpansionSettings) {
        // Keeps the tree free of null references; the empty data ref marks the link as unset.
        if (applicationExpansionSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationExpansionSettings.getDataRef();
    }

    private DataRef getExpansionSettingsDataRef(final ExpansionSettingsComposite expansionSettings) {
        // Follows the same null rule as the application expansion settings.
        if (expansionSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionSettings.getDataRef();
    }

    private DataRef getExpansionOptionTypeDataRef(final ExpansionOptionTypeComposite expansionOptionType) {
        // Follows the same null rule as the application expansion settings.
        if (expansionOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionOptionType.getDataRef();
    }
}
