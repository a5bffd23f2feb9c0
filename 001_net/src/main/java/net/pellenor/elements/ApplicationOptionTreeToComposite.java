package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Maps a tree to a composite in two phases. registerTree puts an empty composite into the mapping
 * context, and mapTree fills it and resolves its references.
 */
public class ApplicationOptionTreeToComposite implements TreeToComposite<ApplicationOptionTree,ApplicationOptionComposite> {

    private final CompositeMappingContext mappingContext;

    /**
     * Construct the transformer to map attributes of an ApplicationOptionTree containing DataRef objects to an ApplicationOptionComposite.
     *
     * @param mappingContext mapping context for this specific composite.
     */
    public ApplicationOptionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Construct the transformer to map attributes of an ApplicationOptionTree containing DataRef objects to an ApplicationOptionComposite.
     *
     * @param mappingContext mapping context for this specific composite.
     */
    public ApplicationOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Convert {@code applicationOption} to an instance of ApplicationOptionComposite.
     * @param applicationOption applicationOption to be converted
     * @return an instance of ApplicationOptionComposite that maps all the fields from {@code application option}
     */
    @Override
    public ApplicationOptionComposite convertTree(ApplicationOptionTree applicationOption) {
        // Registers and maps in one step, so this composite is not reachable by reference until
        // the call returns. No enrichment happens here.
        if (applicationOption == null) return null;
        ApplicationOptionComposite applicationOptionComposite = registerTree(applicationOption);
        mapTree(applicationOption, applicationOptionComposite);
        return applicationOptionComposite;
    }

    @Override
    public ApplicationOptionComposite transformTree(ApplicationOptionTree tree)
    {
        // Unlike convertTree, this also runs the enricher on the result.
        if( tree == null ) return null;
        ApplicationOptionComposite composite = convertTree( tree );
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ApplicationOptionComposite registerTree(ApplicationOptionTree applicationOption) {
        // The composite is keyed by the tree's DataRef (id and name). It stays empty until mapTree
        // fills it.
        DataRef applicationOptionDataRef = applicationOption.getDataRef();
        ApplicationOptionComposite applicationOptionComposite = new ApplicationOptionComposite();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationOption(applicationOptionDataRef, applicationOptionComposite);

        return applicationOptionComposite;
    }

    @Override
    public void mapTree(ApplicationOptionTree applicationOption, ApplicationOptionComposite applicationOptionComposite) {

        // Reference fields are mapped after the plain values: application first, then
        // applicationOptionType.
        List<String> defaultMapping = new ArrayList<String>( Arrays.asList(
                        "application",
                        "applicationOptionType"
                ));

        transformValues(applicationOption, applicationOptionComposite);


        for(String mappedFieldName : defaultMapping) {
            if( mappedFieldName.equals("application")) {
                applicationOptionComposite.setApplication( getApplicationRef( applicationOption.getApplication() ));
            } else if(mappedFieldName.equals("applicationOptionType")) {
                applicationOptionComposite.setApplicationOptionType( getApplicationOptionTypeRef( applicationOption.getApplicationOptionType() ));
            }
        }
    }

    /**
     * Creates a new enricher on every call, using this transformer's mapping context.
     */
    @Override
    public void resolveOptions(ApplicationOptionComposite composite)
    {
        (new ApplicationOptionCompositeEnricher( mappingContext )).enrich( composite );
    }

    /**
     * <p>Copy the values from {@code applicationOptionTree} to {@code applicationOption}.
     *
     * <p>The following fields will be mapped:
     * <ul>
     * <li>id = applicationOptionTree.getId()
     * <li>name = applicationOptionTree.getName()
     * <li>value = applicationOptionTree.getValue()
     * </ul>
     *
     * <p>The following fields will not be mapped:
     * <ul>
     * <li>application, type {@link DataRef}
     * <li>applicationOptionType, type {@link DataRef}
     * </ul>
     *
     * @param applicationOptionTree ApplicationOptionTree to be read from
     * @param applicationOption ApplicationOptionComposite to receive the attributes
     */
    private void transformValues(ApplicationOptionTree applicationOptionTree, ApplicationOptionComposite applicationOption) {

        applicationOption.setId(applicationOptionTree.getId());
        applicationOption.setName(applicationOptionTree.getName());
        applicationOption.setValue(applicationOptionTree.getValue());
    }

    private ApplicationComposite getApplicationRef(DataRef applicationRef)
    {
        // An undefined reference maps to null. A defined one must already be registered in the
        // context, otherwise mapping fails.
        if( ! DataRefValidation.isDataRefDefined( applicationRef ) ) return null;

        ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication( applicationRef );
        // The message carries the unresolved reference.
        if (maybeApplication.isEmpty()) {throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));}

        return maybeApplication.getValue();
    }

    private ApplicationOptionTypeComposite getApplicationOptionTypeRef(DataRef applicationOptionTypeRef)
    {
        // Same rule as for the application: an undefined reference gives null, and an unregistered
        // one throws.
        if( ! DataRefValidation.isDataRefDefined( applicationOptionTypeRef ) ) return null;

        ElementsTreeToCompositeMappingContext compMappingContext
                = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ApplicationOptionTypeComposite> maybeApplicationOptionType
                = compMappingContext.findApplicationOptionType( applicationOptionTypeRef );
        if (maybeApplicationOptionType.isEmpty()) {throw new RuntimeException(String.format("Cannot find ApplicationOptionType('%s')", applicationOptionTypeRef.toString()));}

        return maybeApplicationOptionType.getValue();
    }

}
