/*
 * Converts an ApplicationUserTree into an ApplicationUserComposite inside a shared mapping
 * context. convertTree first registers a new composite under the tree's DataRef in the
 * ElementsTreeToCompositeMappingContext, and then mapTree copies the id and name and resolves the
 * application reference against composites already in that context. transformTree adds an
 * enrichment pass after conversion. Any Application a user points to must therefore be registered
 * in the same context before that user is converted.
 */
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

public class ApplicationUserTreeToComposite
                                      implements TreeToComposite<ApplicationUserTree,ApplicationUserComposite> {
	
	public ApplicationUserTreeToComposite(
						CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	public ApplicationUserTreeToComposite(
						TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * The composite is registered while still empty and then filled in place, so the context holds
	 * the same instance the caller gets back.
	 */
	public ApplicationUserComposite convertTree(ApplicationUserTree ApplicationUserTree) {

		if (ApplicationUserTree == null) {
			return null;
		}
		
		ApplicationUserComposite ApplicationUserComposite = registerTree(ApplicationUserTree);
		
		mapTree(ApplicationUserTree , ApplicationUserComposite);
		
		return ApplicationUserComposite;
	}

	/**
	 * Enrichment runs only after mapping has filled the fields.
	 */
	public ApplicationUserComposite transformTree(ApplicationUserTree tree) {
		
		if (tree == null) {
			return null;
		}
		
		ApplicationUserComposite composite = convertTree(tree);
		
		resolveOptions(composite);
		
		return composite;
	}

	public ApplicationUserComposite registerTree(ApplicationUserTree ApplicationUserTree) {
		DataRef dataRef = ApplicationUserTree.getDataRef();
		ApplicationUserComposite ApplicationUserComposite = new ApplicationUserComposite();
		
		// The context is looked up by class and cast, so a context that returns another type here
		// fails with a ClassCastException.
		ElementsTreeToCompositeMappingContext compMappingContext = 
						(ElementsTreeToCompositeMappingContext)
								mappingContext.getMappingContext(
							ElementsTreeToCompositeMappingContext.class);

		compMappingContext.addApplicationUser(dataRef, ApplicationUserComposite);
		
		return ApplicationUserComposite;
	}
	
	//
	//  mapTree()
	// 
	public void mapTree(ApplicationUserTree ApplicationUserTree, ApplicationUserComposite ApplicationUserComposite) {
		
		// Each name in the list selects one reference field to resolve; it now holds only
		// application, which maps the tree's DataRef to the registered ApplicationComposite.
		final List<String> defaultMapping = 
				new ArrayList<String>(Arrays.asList(
						"application"
					));
		
		transformValues(ApplicationUserTree , ApplicationUserComposite);
		
		for (String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("application")) {
				ApplicationUserComposite.setApplication(getApplicationRef(ApplicationUserTree.getApplication()));
			}
		}
	}

	public void resolveOptions(ApplicationUserComposite composite) {
		ApplicationUserCompositeEnricher enricher =
						new ApplicationUserCompositeEnricher(mappingContext);
		enricher.enrich(composite);
	}
	
	private void transformValues(ApplicationUserTree ApplicationUserTree, ApplicationUserComposite ApplicationUserComposite) {
		ApplicationUserComposite.setId( ApplicationUserTree.getId() );
		ApplicationUserComposite.setName( ApplicationUserTree.getName() );
	}
	
	private ApplicationComposite getApplicationRef(DataRef applicationRef) {
		
		// An undefined reference maps to a null application, but a defined one that the context
		// does not hold is an error, with a message such as Cannot find Application('…').
		if (! DataRefValidation.isDataRefDefined(applicationRef) ) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = 
						(ElementsTreeToCompositeMappingContext)
									mappingContext.getMappingContext(
								ElementsTreeToCompositeMappingContext.class);
		
		Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationRef);

		if (maybeApplication.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
		}

		return maybeApplication.getValue();
	}
	
	private final CompositeMappingContext mappingContext;
}
