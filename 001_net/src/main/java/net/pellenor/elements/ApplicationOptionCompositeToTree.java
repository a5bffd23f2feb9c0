package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Maps a composite back to a tree and replaces the application and option type composites with
 * their DataRefs.
 */
public class ApplicationOptionCompositeToTree implements CompositeToTree<ApplicationOptionComposite , ApplicationOptionTree> {

    private final CompositeMappingContext mappingContext;

    /**
     * Construct the transformer to map attributes of an ApplicationOptionComposite to an ApplicationOptionTree containing DataRef objects.
     *
     * @param mappingContext mapping context for this specific composite.
     */
    public ApplicationOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Construct the transformer to map attributes of an ApplicationOptionComposite to an ApplicationOptionTree containing DataRef objects.
     *
     * @param mappingContext mapping context for this specific composite.
     */
    public ApplicationOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Convert {@code composite} to an instance of ApplicationOptionTree.
     * @param composite composite to be converted
     * @return an instance of ApplicationOptionTree that maps all the fields from {@code composite}
     */
    @Override
    public ApplicationOptionTree convertComposite(ApplicationOptionComposite composite) {
        // A null composite maps to a null tree instead of failing.
        if (composite == null) return null;
        // Any failure while mapping is rethrown as a MappingException that names the composite and
        // keeps the cause.
        try {
            ApplicationOptionTree treeNode = new ApplicationOptionTree();
            mapComposite(composite, treeNode);
            return treeNode;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ApplicationOptionTree", e);
        }
    }

    @Override
    public ApplicationOptionTree transformComposite(ApplicationOptionComposite composite)
    {
        return convertComposite( composite );
    }

    /**
     * <p>Copy the values from {@code composite} to {@code treeNode}.
     *
     * <p>The following fields will be mapped:
     * <ul>
     * <li>id = composite.getId()
     * <li>name = composite.getName()
     * <li>value = composite.getValue()
     * </ul>
     *
     * <p>The following fields will not be mapped:
     * <ul>
     * <li>application, type {@link ApplicationComposite}
     * <li>applicationOptionType, type {@link ApplicationOptionTypeComposite}
     * </ul>
     *
     * @param composite ApplicationOptionComposite to be read from
     * @param treeNode ApplicationOptionTree to receive the attributes
     */
    private void transformValues(ApplicationOptionComposite composite, ApplicationOptionTree treeNode) {
        treeNode.setId(composite.getId());
        treeNode.setName(composite.getName());
        treeNode.setValue(composite.getValue());
    }
    /**
     * Copy the values from {@code composite} to {@code treeNode} and map the DataRef objects.
     *
     * <p>The following fields will be mapped:
     * <ul>
     * <li>id = composite.getId()
     * <li>name = composite.getName()
     * <li>application, a {@link DataRef} for {@link ApplicationComposite}
     * <li>applicationOptionType, a {@link DataRef} for {@link ApplicationOptionTypeComposite}
     * <li>value = composite.getValue()
     * </ul>
     *
     * @param composite application option to be read from
     * @param treeNode application option to receive the attributes
     */
    private void mapComposite(ApplicationOptionComposite composite, ApplicationOptionTree treeNode) {
        // Plain values are copied first, then the two references. Neither step reads what the
        // other writes.
        transformValues(composite, treeNode);
        treeNode.setApplication(getApplicationDataRef(composite.getApplication()));
        treeNode.setApplicationOptionType(getApplicationOptionTypeDataRef(composite.getApplicationOptionType()));
    }

    private DataRef getApplicationDataRef(ApplicationComposite application)
    {
        // A missing application becomes the empty DataRef, so the tree never gets null here.
        if( application == null ) return NullDataRef.EMPTY_DATA_REF;
        return application.getDataRef();
    }

    private DataRef getApplicationOptionTypeDataRef(ApplicationOptionTypeComposite applicationOptionType )
    {
        // Same rule as for the application: null becomes the empty DataRef.
        if( applicationOptionType == null ) return NullDataRef.EMPTY_DATA_REF;
        return applicationOptionType.getDataRef();
    }

}
