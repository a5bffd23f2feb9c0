/*
 * Enriches an ExpansionResourceComposite by visiting six of its child lists in a fixed order and
 * passing each non-null entry to the enricher for its type. Every child enricher is built from the
 * one CompositeMappingContext given at construction. A new child enricher is created for each
 * entry rather than reused. A composite fresh from its constructor has only empty lists, so enrich
 * does no work on it.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.AdditionalExpansionStepCompositeEnricher;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.elements.ExpanderCompositeEnricher;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enriches an ExpansionResourceComposite by enriching each of its child composites.
 */
public class ExpansionResourceCompositeEnricher implements CompositeEnricher<ExpansionResourceComposite> {

    /**
     * Set once and handed to every child enricher this class creates.
     */
    private final CompositeMappingContext mappingContext;

    public ExpansionResourceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpansionResourceComposite expansionResourceComposite) {
        // The order is expanders, features, additional expansion steps, data resources, model
        // resources, then expansion resource dependencies. Each list must be non-null, or the
        // for-each in its loop method throws NullPointerException.
        enrichExpanders( expansionResourceComposite.getExpanders() );

        enrichFeatures( expansionResourceComposite.getFeatures() );

        enrichAdditionalExpansionSteps( expansionResourceComposite.getAdditionalExpansionSteps() );


        enrichDataResources( expansionResourceComposite.getDataResources() );

        enrichModelResources( expansionResourceComposite.getModelResources() );

        enrichExpansionResourceDependencys( expansionResourceComposite.getExpansionResourceDependencys() );

    }


    /**
     * Null entries in a list are skipped, not reported; the same guard opens each of the per-item
     * methods below.
     */
    private void enrichExpander(ExpanderComposite expanderComposite) {
        if( expanderComposite == null ) {
            return;
        }

        // A fresh enricher per item, sharing only mappingContext, so nothing from one item's
        // enrichment carries to the next through enricher state.
        final ExpanderCompositeEnricher expanderCompositeEnricher = new ExpanderCompositeEnricher( mappingContext );
        expanderCompositeEnricher.enrich( expanderComposite );

    }

    /**
     * Same guard-then-delegate steps as enrichExpander, for features.
     */
    private void enrichFeature(FeatureComposite featureComposite) {
        if( featureComposite == null ) {
            return;
        }

        final FeatureCompositeEnricher featureCompositeEnricher = new FeatureCompositeEnricher( mappingContext );
        featureCompositeEnricher.enrich( featureComposite );

    }

    /**
     * Same steps, for additional expansion steps.
     */
    private void enrichAdditionalExpansionStep(AdditionalExpansionStepComposite additionalExpansionStepComposite) {
        if( additionalExpansionStepComposite == null ) {
            return;
        }

        final AdditionalExpansionStepCompositeEnricher additionalExpansionStepCompositeEnricher = new AdditionalExpansionStepCompositeEnricher( mappingContext );
        additionalExpansionStepCompositeEnricher.enrich( additionalExpansionStepComposite );

    }

    /**
     * Same steps, for data resources.
     */
    private void enrichDataResource(DataResourceComposite dataResourceComposite) {
        if( dataResourceComposite == null ) {
            return;
        }

        final DataResourceCompositeEnricher dataResourceCompositeEnricher = new DataResourceCompositeEnricher( mappingContext );
        dataResourceCompositeEnricher.enrich( dataResourceComposite );

    }

    /**
     * Same steps, for model resources.
     */
    private void enrichModelResource(ModelResourceComposite modelResourceComposite) {
        if( modelResourceComposite == null ) {
            return;
        }

        final ModelResourceCompositeEnricher modelResourceCompositeEnricher = new ModelResourceCompositeEnricher( mappingContext );
        modelResourceCompositeEnricher.enrich( modelResourceComposite );

    }

    /**
     * Same steps, for expansion resource dependencies.
     */
    private void enrichExpansionResourceDependency(ExpansionResourceDependencyComposite expansionResourceDependencyComposite) {
        if( expansionResourceDependencyComposite == null ) {
            return;
        }

        final ExpansionResourceDependencyCompositeEnricher expansionResourceDependencyCompositeEnricher = new ExpansionResourceDependencyCompositeEnricher( mappingContext );
        expansionResourceDependencyCompositeEnricher.enrich( expansionResourceDependencyComposite );

    }


    /**
     * Visits entries in list order and enriches each one in place, since enrich returns nothing;
     * an empty list does nothing.
     */
    private void enrichExpanders(List<ExpanderComposite> expanderCompositeList) {
        for( ExpanderComposite expander : expanderCompositeList ) {
            enrichExpander( expander );
        }
    }

    /**
     * Same loop, for features.
     */
    private void enrichFeatures(List<FeatureComposite> featureCompositeList) {
        for( FeatureComposite feature : featureCompositeList ) {
            enrichFeature( feature );
        }
    }

    /**
     * Same loop, for additional expansion steps.
     */
    private void enrichAdditionalExpansionSteps(List<AdditionalExpansionStepComposite> additionalExpansionStepCompositeList) {
        for( AdditionalExpansionStepComposite additionalExpansionStep : additionalExpansionStepCompositeList ) {
            enrichAdditionalExpansionStep( additionalExpansionStep );
        }
    }

    /**
     * Same loop, for data resources.
     */
    private void enrichDataResources(List<DataResourceComposite> dataResourceCompositeList) {
        for( DataResourceComposite dataResource : dataResourceCompositeList ) {
            enrichDataResource( dataResource );
        }
    }

    /**
     * Same loop, for model resources.
     */
    private void enrichModelResources(List<ModelResourceComposite> modelResourceCompositeList) {
        for( ModelResourceComposite modelResource : modelResourceCompositeList ) {
            enrichModelResource( modelResource );
        }
    }

    /**
     * Same loop, for expansion resource dependencies, the last list enrich visits.
     */
    private void enrichExpansionResourceDependencys(List<ExpansionResourceDependencyComposite> expansionResourceDependencyCompositeList) {
        for( ExpansionResourceDependencyComposite expansionResourceDependency : expansionResourceDependencyCompositeList ) {
            enrichExpansionResourceDependency( expansionResourceDependency );
        }
    }

}
