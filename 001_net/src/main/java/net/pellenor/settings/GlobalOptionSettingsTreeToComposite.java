/*
 * Turns a settings tree into its composite in two steps that callers may run apart: registerTree
 * creates an empty composite and records it under the tree's reference in the elements mapping
 * context, and mapTree copies the tree's values into it. convertTree does both at once, and
 * transformTree adds enrichment on top. This matches the register, map, enrich order that the
 * loader applies across a whole batch.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class GlobalOptionSettingsTreeToComposite
		implements TreeToComposite<GlobalOptionSettingsTree, GlobalOptionSettingsComposite> {
	private final CompositeMappingContext mappingContext;

	public GlobalOptionSettingsTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This compiles only because a TreeToCompositeMappingContext can be assigned to the
	 * CompositeMappingContext field.
	 */
	public GlobalOptionSettingsTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public GlobalOptionSettingsComposite convertTree(GlobalOptionSettingsTree tree) {
		// A null tree yields null rather than an empty composite, and nothing is registered.
		if (tree == null) {
			return null;
		}

		GlobalOptionSettingsComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}

	@Override
	public GlobalOptionSettingsComposite transformTree(GlobalOptionSettingsTree tree) {
		if (tree == null) {
			return null;
		}

		GlobalOptionSettingsComposite composite = convertTree(tree);
		resolveOptions(composite);
		return composite;
	}

	@Override
	public GlobalOptionSettingsComposite registerTree(GlobalOptionSettingsTree tree) {
		// Each call creates a new composite and passes it to addGlobalOptionSettings, even when
		// the same tree was registered before. The context found for
		// ElementsTreeToCompositeMappingContext.class must be of that type, or the cast throws
		// ClassCastException.
		DataRef dataRef = tree.getDataRef();
		GlobalOptionSettingsComposite composite = new GlobalOptionSettingsComposite();
		((ElementsTreeToCompositeMappingContext)
				mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
				.addGlobalOptionSettings(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(GlobalOptionSettingsTree tree, GlobalOptionSettingsComposite composite) {
		List<String> defaultMapping = new ArrayList<>();
		transformValues(tree, composite);

		for (String term : defaultMapping) {
		}
	}

	@Override
	public void resolveOptions(GlobalOptionSettingsComposite composite) {
		// A new enricher is built on each call and shares only the mapping context.
		new GlobalOptionSettingsCompositeEnricher(mappingContext).enrich(composite);
	}

	private void transformValues(GlobalOptionSettingsTree tree, GlobalOptionSettingsComposite composite) {
		// Every tree field is copied one to one, id included; values are assigned without
		// conversion, so empty strings and FALSE defaults carry over unchanged.
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setBaseCompsMode(tree.getBaseCompsMode());
		composite.setCounterDefault(tree.getCounterDefault());
		composite.setUseAppAnchors(tree.getUseAppAnchors());
		composite.setUseLegacyFinders(tree.getUseLegacyFinders());
		composite.setUseJavaEESecurity(tree.getUseJavaEESecurity());
		composite.setBuildEngine(tree.getBuildEngine());
		composite.setDescription(tree.getDescription());
		composite.setBeanInterfacePolicy(tree.getBeanInterfacePolicy());
		composite.setEnforceHttpMethod(tree.getEnforceHttpMethod());
		composite.setUseCsrfProtection(tree.getUseCsrfProtection());
		composite.setGenerateArtifactLabel(tree.getGenerateArtifactLabel());
	}
}
