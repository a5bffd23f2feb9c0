/*
 * Registers a feature test composite under its DataRef in the solraTia mapping context. It then
 * passes each nested mapping test and template test to the registrar for that type. All of these
 * registrars share one mapping context. The top-level entry is added first, then the mapping
 * tests, then the template tests.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers a composite and all its nested tests in the solraTia mapping context.
 */
public class ExpanderFeatureTestCompositeRegistrar implements CompositeRegistrar<ExpanderFeatureTestComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpanderFeatureTestCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(ExpanderFeatureTestComposite composite) {
        // The DataRef is built from the composite's current id and name, so both must be set
        // before this call.
        DataRef dataRef = composite.getDataRef();
        // get the mapping for the specific model type
        SolraTiaTreeToCompositeMappingContext mapping =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

	    // register against the dataref
		mapping.addExpanderFeatureTest(dataRef, composite);

		// register the mappingTests
		registerMappingTests(composite.getMappingTests());

		// register the templateTests
		registerTemplateTests(composite.getTemplateTests());
	}


	/**
	 * This single-element overload has the same name as the list version. Java chooses between
	 * them by argument type, so the loop below calls this one. A null element is skipped, and each
	 * non-null element gets a new registrar.
	 */
	private void registerMappingTests(MappingTestComposite mappingTestComposite) {
	    if  (mappingTestComposite == null) {
	    	return;
		}
		MappingTestCompositeRegistrar mappingTestCompositeRegistrar =
				new MappingTestCompositeRegistrar(mappingContext);
		mappingTestCompositeRegistrar.registerComposite(mappingTestComposite);

	}

	/**
	 * Like the mapping-test overload: null elements are skipped, and a new registrar is created
	 * for each element.
	 */
	private void registerTemplateTests(TemplateTestComposite templateTestComposite) {
	    if  (templateTestComposite == null) {
	    	return;
		}
		TemplateTestCompositeRegistrar templateTestCompositeRegistrar =
				new TemplateTestCompositeRegistrar(mappingContext);
		templateTestCompositeRegistrar.registerComposite(templateTestComposite);

	}

	/**
	 * The list must be non-null. An empty list registers nothing.
	 */
	private void registerMappingTests(List<MappingTestComposite> mappingTestCompositeList) {
	    for (MappingTestComposite mappingTest : mappingTestCompositeList) {
	    	registerMappingTests(mappingTest);
		}
	}

	private void registerTemplateTests(List<TemplateTestComposite> templateTestCompositeList) {
	    for (TemplateTestComposite templateTest : templateTestCompositeList) {
	    	registerTemplateTests(templateTest);
		}
	}

}
