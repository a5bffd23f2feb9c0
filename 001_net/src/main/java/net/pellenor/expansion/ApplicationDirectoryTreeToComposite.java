/*
 * Builds application directory composites from trees in two steps that callers may run separately.
 * registerTree creates an empty composite and adds it to the SolraTiaTreeToCompositeMappingContext
 * under the tree's DataRef. mapTree then copies the values and resolves the parent settings
 * reference through that context. convertTree runs both steps in order, and transformTree adds
 * resolveOptions, which runs the enricher. Since the parent lookup happens in mapTree, the parent
 * settings composite must already be in the context when mapTree runs.
 */
package net.pellenor.expansion;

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

public class ApplicationDirectoryTreeToComposite implements TreeToComposite<ApplicationDirectoryTree, ApplicationDirectoryComposite> {

	// Variables
	private final CompositeMappingContext mappingContext;
	
	// Constructors
	public ApplicationDirectoryTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	/**
	 * Takes a TreeToCompositeMappingContext and stores it as the general context; it behaves the
	 * same as the other constructor.
	 */
	public ApplicationDirectoryTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	// Methods
	@Override
	public ApplicationDirectoryComposite convertTree(ApplicationDirectoryTree applicationDirectoryTree) {
		// Do we have a valid  object?
		if (applicationDirectoryTree == null) {
			return null;
		}
		// Register ApplicationDirectory
		ApplicationDirectoryComposite applicationDirectoryComposite = registerTree(applicationDirectoryTree);
		// Map ApplicationDirectory
		mapTree(applicationDirectoryTree, applicationDirectoryComposite);
		// Return ApplicationDirectory
		return applicationDirectoryComposite;
	}
	
	@Override
	public ApplicationDirectoryComposite transformTree(ApplicationDirectoryTree applicationDirectoryTree) {
		// Do we have a valid  object?
		if (applicationDirectoryTree == null) {
			return null;
		}
		// Transform tree to composite
		ApplicationDirectoryComposite applicationDirectoryComposite = convertTree(applicationDirectoryTree);
		// Finish transform of composite
		resolveOptions(applicationDirectoryComposite);
		// Return ApplicationDirectory
		return applicationDirectoryComposite;
	}

	@Override
	public ApplicationDirectoryComposite registerTree(ApplicationDirectoryTree applicationDirectoryTree) {
		// Get tree reference
		DataRef dataRef = applicationDirectoryTree.getDataRef();
		// Create ApplicationDirectory
		ApplicationDirectoryComposite applicationDirectoryComposite = new ApplicationDirectoryComposite();
		// Register ApplicationDirectory
		SolraTiaTreeToCompositeMappingContext compMappingContext = 
			mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		// The composite is still empty here (id 0, empty name), so its own getDataRef differs from
		// the tree ref it is registered under until mapTree copies the id and name.
		compMappingContext.addApplicationDirectory(dataRef, applicationDirectoryComposite);
		// Return ApplicationDirectory
		return applicationDirectoryComposite;
	}
	
	@Override
	public void mapTree(ApplicationDirectoryTree applicationDirectoryTree, ApplicationDirectoryComposite applicationDirectoryComposite) {
		// Fields to map as references
		applicationDirectoryTree.getDataRef(); 
		// Reference fields are handled by name; the list holds one entry, so the loop below
		// resolves only the parent settings reference.
		List<String> defaultMapping = new ArrayList<String>(Arrays.asList("applicationExpansionSettings"));
		// Transform simple fields
		transformValues(applicationDirectoryTree, applicationDirectoryComposite);
		// Transform references
		for (String valueToMap : defaultMapping) {
			if (valueToMap.equals("applicationExpansionSettings")) {
				applicationDirectoryComposite.setApplicationExpansionSettings(
					getApplicationExpansionSettingsRef(applicationDirectoryTree.getApplicationExpansionSettings()));
			}
		}
	}
	
	@Override
	public void resolveOptions(ApplicationDirectoryComposite applicationDirectoryComposite) {
		// A new enricher is built from the stored context on every call.
		ApplicationDirectoryCompositeEnricher enricher = 
			new ApplicationDirectoryCompositeEnricher(mappingContext);
		enricher.enrich(applicationDirectoryComposite);
	}
	
	// Private Methods
	private void transformValues(ApplicationDirectoryTree source, ApplicationDirectoryComposite target) {
		// Copies the five plain values; parent refs are left to the loop in mapTree.
		target.setId(source.getId());
		target.setName(source.getName());
		target.setDirectory(source.getDirectory());
		target.setModelDirectory(source.getModelDirectory());
		target.setHarvestDirectory(source.getHarvestDirectory());
	}
	
	// Parent Ref Methods
	private ApplicationExpansionSettingsComposite getApplicationExpansionSettingsRef(DataRef applicationExpansionSettingsRef) {
		// Is the parentRef defined?
		if (!DataRefValidation.isDataRefDefined(applicationExpansionSettingsRef)) {
			// An undefined parent ref leaves the composite's parent link null instead of failing.
			return null;
		}
		// Get ApplicationExpansionSettings
		SolraTiaTreeToCompositeMappingContext compMappingContext = 
			mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		Options.Option<ApplicationExpansionSettingsComposite> maybeApplicationExpansionSettings = 
			compMappingContext.findApplicationExpansionSettings(applicationExpansionSettingsRef);
		// A defined ref that the context cannot resolve is an error: a tree naming settings that
		// were never registered fails with "Cannot find ApplicationExpansionSettings('...')".
		if (maybeApplicationExpansionSettings.isEmpty())
			throw new RuntimeException(String.format("Cannot find ApplicationExpansionSettings('%s')", applicationExpansionSettingsRef.toString()));
		return maybeApplicationExpansionSettings.getValue();
	}
	
}
