/*
 * Converts a model loading listener tree into its composite. registerTree creates an empty
 * composite and records it in the SolraTiaTreeToCompositeMappingContext under the tree's DataRef.
 * mapTree then copies id, name and implementation, and resolves the modelLoadingStep DataRef to a
 * step composite found in the same context. convertTree runs these two in order, and transformTree
 * adds enrichment through resolveOptions. The context must supply a
 * SolraTiaTreeToCompositeMappingContext, and a referenced step must already be registered there,
 * or mapping fails.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ModelLoadingListenerTreeToComposite implements TreeToComposite<ModelLoadingListenerTree, ModelLoadingListenerComposite > {
    private final CompositeMappingContext mappingContext;

    public ModelLoadingListenerTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A TreeToCompositeMappingContext can be stored in the CompositeMappingContext field, so both
     * constructors share every later lookup path.
     */
    public ModelLoadingListenerTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ModelLoadingListenerComposite convertTree(ModelLoadingListenerTree tree) {
        if( tree == null ) return null;

        ModelLoadingListenerComposite composite = registerTree( tree );

        mapTree( tree, composite );

        return composite;
    }

    @Override
    public ModelLoadingListenerComposite transformTree(ModelLoadingListenerTree tree) {
        if( tree == null ) return null;

        ModelLoadingListenerComposite composite = convertTree( tree );

        resolveOptions( composite );

        return composite;
    }

    @Override
    public ModelLoadingListenerComposite registerTree(ModelLoadingListenerTree tree) {
        DataRef dataRef = tree.getDataRef();
        ModelLoadingListenerComposite composite = new ModelLoadingListenerComposite();
        //--- The composite is registered before its members are mapped, so that
        //--- references to this element can be resolved while mapping.
        final SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        // The key is the tree's DataRef, built from its id and name, so changing either after
        // registration changes the key that lookups must use.
        compMappingContext.addModelLoadingListener( dataRef, composite );
        return composite;
    }

    @Override
    public void mapTree(ModelLoadingListenerTree tree, ModelLoadingListenerComposite composite) {
        tree.getDataRef();
        // Each name in this list selects one field whose value needs translation rather than a
        // direct copy; modelLoadingStep is the only one.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("modelLoadingStep"));

        //--- Handle direct/easy mappings
        transformValues( tree, composite );

        //--- Handle field mappings that require data translation
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("modelLoadingStep")) {
                composite.setModelLoadingStep(getModelLoadingStepRef(tree.getModelLoadingStep()));
            }
        }
    }

    /**
     * Enriches the provided ModelLoadingListenerComposite using a ModelLoadingListenerCompositeEnricher.
     *
     * @param composite ModelLoadingListenerComposite instance to update.
     */
    @Override
    public void resolveOptions(ModelLoadingListenerComposite composite) {
        // A fresh enricher is built on each call with the same mapping context, so enrichment sees
        // whatever the context holds at that moment.
        ModelLoadingListenerCompositeEnricher compositeEnricher = new ModelLoadingListenerCompositeEnricher( mappingContext );

        compositeEnricher.enrich( composite );
    }

    //====================================================
// transformValues( input, output )
//=====================================================
    private void transformValues(ModelLoadingListenerTree tree, ModelLoadingListenerComposite composite) {
        composite.setId( tree.getId() );
        composite.setName( tree.getName() );
        composite.setImplementation( tree.getImplementation() );
    }

    /**
     * An undefined reference returns null, leaving the composite without a step. A defined
     * reference that the context cannot find throws a RuntimeException naming it. Otherwise the
     * registered step composite is returned.
     */
    private ModelLoadingStepComposite getModelLoadingStepRef(DataRef modelLoadingStepRef ) {
        if( ! DataRefValidation.isDataRefDefined( modelLoadingStepRef ) ) {
            return null;
        }

        final SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        Options.Option<ModelLoadingStepComposite> maybeModelLoadingStep = compMappingContext.findModelLoadingStep( modelLoadingStepRef );
        if( maybeModelLoadingStep.isEmpty() ) {
            throw new RuntimeException( String.format("Cannot find ModelLoadingStep('%s')", modelLoadingStepRef.toString() ) );
        }   // endif

        return maybeModelLoadingStep.getValue();
    }

}
