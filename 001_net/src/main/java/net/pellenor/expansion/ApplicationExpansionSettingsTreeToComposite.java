/*
 * Converts an ApplicationExpansionSettingsTree into an ApplicationExpansionSettingsComposite in
 * two passes that share one CompositeMappingContext. registerTree creates the composite and
 * records it in the SolraTia mapping context under the tree's DataRef. It then registers each
 * child tree (application, component and settings directories, expander config files, expansion
 * options) through that child's own converter, building composite lists that match the tree lists
 * entry for entry. mapTree copies the plain values, resolves the application instance and
 * expansion resource references by lookup, and passes each tree/composite child pair to its
 * converter's mapTree by position. transformTree runs both passes and then an enricher over the
 * finished composite.
 */
package net.pellenor.expansion;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.ExpansionOptionTreeToComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Holds no state besides the mapping context, so one instance can convert several trees; every
 * child converter it creates receives this same context.
 */
public class ApplicationExpansionSettingsTreeToComposite implements TreeToComposite<ApplicationExpansionSettingsTree,
	ApplicationExpansionSettingsComposite> {

	/**
	 * Shared context from which the typed sub-contexts (SolraTia, elements) are fetched with
	 * getMappingContext; all registrations and lookups in this class go through it.
	 */
	private final CompositeMappingContext mappingContext;

	public ApplicationExpansionSettingsTreeToComposite(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Stores the argument in the same field as the other constructor, so
	 * TreeToCompositeMappingContext is assignable to CompositeMappingContext and both constructors
	 * give identical behaviour.
	 */
	public ApplicationExpansionSettingsTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Registers, then maps. The order matters because mapTree reads the child composite lists that
	 * registerTree set on the composite and pairs them with the tree lists by index.
	 */
	@Override
	public ApplicationExpansionSettingsComposite convertTree(final ApplicationExpansionSettingsTree tree) {
		// A null tree yields null without touching the mapping context.
		if (tree == null)
			return null;
																																						final ApplicationExpansionSettingsComposite composite = this.registerTree(tree);
		this.mapTree(tree, composite);
		return composite;
	}

	/**
	 * Full conversion: convertTree followed by resolveOptions.
	 */
	@Override
	public ApplicationExpansionSettingsComposite transformTree(final ApplicationExpansionSettingsTree tree) {
		// Returning here keeps null away from the enricher, which is only created in
		// resolveOptions.
		if (tree == null)
			return null;
																																						final ApplicationExpansionSettingsComposite composite = this.convertTree(tree);
		this.resolveOptions(composite);
		return composite;
	}

	/**
	 * Builds the empty composite and its child composites without copying any field values; those
	 * are filled later by mapTree, so a composite from this method alone is incomplete.
	 */
	@Override
	public ApplicationExpansionSettingsComposite registerTree(final ApplicationExpansionSettingsTree tree) {
		final DataRef dataRef = tree.getDataRef();
		final ApplicationExpansionSettingsComposite composite = new ApplicationExpansionSettingsComposite();
		final SolraTiaTreeToCompositeMappingContext solraTiaCompositeMappingContext =
			this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		// The composite is recorded under the tree's DataRef before any child is registered, so it
		// is already in the context when each child converter's registerTree runs.
		solraTiaCompositeMappingContext.addApplicationExpansionSettings(dataRef, composite);
		// Each setter receives a new list with one entry per tree child, in the same order, and a
		// null child tree becomes a null entry. The tree's child lists must not be null, since the
		// for-each in the list helpers would throw NullPointerException.
		composite.setApplicationDirectorys(this.registerApplicationDirectorys(tree, tree.getApplicationDirectorys()));
		composite.setComponentDirectorys(this.registerComponentDirectorys(tree, tree.getComponentDirectorys()));
		composite.setSettingsDirectorys(this.registerSettingsDirectorys(tree, tree.getSettingsDirectorys()));
		composite.setExpanderConfigFiles(this.registerExpanderConfigFiles(tree, tree.getExpanderConfigFiles()));
		composite.setExpansionOptions(this.registerExpansionOptions(tree, tree.getExpansionOptions()));
		return composite;
	}

	/**
	 * Expects the composite that registerTree produced for this same tree, because the child lists
	 * are matched position by position and only registration guarantees equal sizes.
	 */
	@Override
	public void mapTree(final ApplicationExpansionSettingsTree tree, final ApplicationExpansionSettingsComposite composite) {
		tree.getDataRef();
		// Names the reference and child fields in mapping order. The loop below walks this list
		// and each name matches exactly one branch, so the application instance is resolved before
		// any child is mapped.
		final List<String> defaultMapping = new ArrayList<>(Arrays.asList(
			"applicationInstance",
			"applicationDirectorys",
			"componentDirectorys",
			"settingsDirectorys",
			"expanderConfigFiles",
			"expansionOptions"
		));
		// Plain values are copied first, before any reference is resolved or child mapped.
		this.transformValues(tree, composite);
		for (final String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("applicationInstance")) {
				// An undefined reference leaves the instance null; a defined reference that cannot
				// be found stops the mapping with an exception.
				composite.setApplicationInstance(this.getApplicationInstanceRef(tree.getApplicationInstance()));
			} else if (mappedFieldName.equals("applicationDirectorys")) {
				// The tree list and composite list share one index. For example, tree directories
				// [A, null] were registered as [compA, null], so A is mapped into compA and index
				// 1 is skipped.
				this.mapApplicationDirectorys(tree, tree.getApplicationDirectorys(), composite.getApplicationDirectorys());
			} else if (mappedFieldName.equals("componentDirectorys")) {
				this.mapComponentDirectorys(tree, tree.getComponentDirectorys(), composite.getComponentDirectorys());
			} else if (mappedFieldName.equals("settingsDirectorys")) {
				this.mapSettingsDirectorys(tree, tree.getSettingsDirectorys(), composite.getSettingsDirectorys());
			} else if (mappedFieldName.equals("expanderConfigFiles")) {
				this.mapExpanderConfigFiles(tree, tree.getExpanderConfigFiles(), composite.getExpanderConfigFiles());
			} else if (mappedFieldName.equals("expansionOptions")) {
				this.mapExpansionOptions(tree, tree.getExpansionOptions(), composite.getExpansionOptions());
			}
		}
		// Expansion resources are not registered by this class. Every referenced resource must
		// already be in the SolraTia context, and mapping stops at the first one that is missing.
		composite.setExpansionResources(this.mapExpansionResources(tree.getExpansionResources()));
	}

	/**
	 * Creates a fresh enricher bound to the same mapping context on every call and lets it
	 * complete the composite in place; nothing is returned.
	 */
	@Override
	public void resolveOptions(final ApplicationExpansionSettingsComposite composite) {
		final ApplicationExpansionSettingsCompositeEnricher enricher =
			new ApplicationExpansionSettingsCompositeEnricher(this.mappingContext);
		enricher.enrich(composite);
	}

	/**
	 * Copies the six scalar fields one to one, with no conversion or null checks, so null values
	 * pass through as null.
	 */
	private void transformValues(final ApplicationExpansionSettingsTree tree, final ApplicationExpansionSettingsComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setExpandersVersion(tree.getExpandersVersion());
		composite.setExpansionDirectory(tree.getExpansionDirectory());
		composite.setExcludeDefaultExpanders(tree.getExcludeDefaultExpanders());
		composite.setUseComponentFile(tree.getUseComponentFile());
	}

	/**
	 * Looks the instance up in the elements mapping context rather than building it. For example,
	 * a defined ref with nothing registered under it throws RuntimeException("Cannot find
	 * ApplicationInstance('<ref>')") using the ref's toString.
	 */
	private ApplicationInstanceComposite getApplicationInstanceRef(final DataRef applicationInstanceRef_) {
		if (!DataRefValidation.isDataRefDefined(applicationInstanceRef_))
			return null;
		else {
			final ElementsTreeToCompositeMappingContext compMappingContext =
				this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
			final Options.Option<ApplicationInstanceComposite> maybeApplicationInstance =
				compMappingContext.findApplicationInstance(applicationInstanceRef_);
			if (maybeApplicationInstance.isEmpty())
				throw new RuntimeException(String.format("Cannot find ApplicationInstance('%s')", applicationInstanceRef_.toString()));
			return maybeApplicationInstance.getValue();
		}
	}

	/**
	 * Single-element overload. It stamps the child with the parent's DataRef, then lets a new
	 * ApplicationDirectoryTreeToComposite register it.
	 */
	private ApplicationDirectoryComposite registerApplicationDirectorys(final ApplicationExpansionSettingsTree tree,
		final ApplicationDirectoryTree applicationDirectoryTree) {
		// Returning null instead of skipping keeps the child's position in the composite list
		// aligned with the tree list.
		if (applicationDirectoryTree == null)
			return null;
		else {
																																						// The back-reference is set on the tree before
																																						// registration, so the child converter already sees
																																						// its parent reference when it runs.
																																						applicationDirectoryTree.setApplicationExpansionSettings(tree.getDataRef());
																																						final ApplicationDirectoryTreeToComposite applicationDirectoryTreeToComposite =
																																							new ApplicationDirectoryTreeToComposite(this.mappingContext);
																																						return applicationDirectoryTreeToComposite.registerTree(applicationDirectoryTree);
		}
	}

	/**
	 * List overload. The result has the same length and order as the input, an empty list gives an
	 * empty list, and a null element gives a null entry.
	 */
	private List<ApplicationDirectoryComposite> registerApplicationDirectorys(final ApplicationExpansionSettingsTree tree,
		final List<ApplicationDirectoryTree> applicationDirectoryTreeList) {
		final List<ApplicationDirectoryComposite> applicationDirectoryCompositeList = new ArrayList<>();
		for (final ApplicationDirectoryTree applicationDirectory : applicationDirectoryTreeList) {
			applicationDirectoryCompositeList.add(this.registerApplicationDirectorys(tree, applicationDirectory));
		}
		return applicationDirectoryCompositeList;
	}

	/**
	 * Same pattern as the application directories: set the parent back-reference, then register
	 * through a new ComponentDirectoryTreeToComposite; null stays null to keep positions aligned.
	 */
	private ComponentDirectoryComposite registerComponentDirectorys(final ApplicationExpansionSettingsTree tree,
		final ComponentDirectoryTree componentDirectoryTree) {
		if (componentDirectoryTree == null)
			return null;
		else {
																																						componentDirectoryTree.setApplicationExpansionSettings(tree.getDataRef());
																																						final ComponentDirectoryTreeToComposite componentDirectoryTreeToComposite =
																																							new ComponentDirectoryTreeToComposite(this.mappingContext);
																																						return componentDirectoryTreeToComposite.registerTree(componentDirectoryTree);
		}
	}

	/**
	 * Result size and order equal the input's, which mapComponentDirectorys relies on when it
	 * pairs entries by index.
	 */
	private List<ComponentDirectoryComposite> registerComponentDirectorys(final ApplicationExpansionSettingsTree tree,
		final List<ComponentDirectoryTree> componentDirectoryTreeList) {
		final List<ComponentDirectoryComposite> componentDirectoryCompositeList = new ArrayList<>();
		for (final ComponentDirectoryTree componentDirectory : componentDirectoryTreeList) {
			componentDirectoryCompositeList.add(this.registerComponentDirectorys(tree, componentDirectory));
		}
		return componentDirectoryCompositeList;
	}

	/**
	 * Settings directory child: parent back-reference first, then registration by a new
	 * SettingsDirectoryTreeToComposite; a null tree maps to a null entry.
	 */
	private SettingsDirectoryComposite registerSettingsDirectorys(final ApplicationExpansionSettingsTree tree,
		final SettingsDirectoryTree settingsDirectoryTree) {
		if (settingsDirectoryTree == null)
			return null;
		else {
																																						settingsDirectoryTree.setApplicationExpansionSettings(tree.getDataRef());
																																						final SettingsDirectoryTreeToComposite settingsDirectoryTreeToComposite =
																																							new SettingsDirectoryTreeToComposite(this.mappingContext);
																																						return settingsDirectoryTreeToComposite.registerTree(settingsDirectoryTree);
		}
	}

	/**
	 * One composite per input element, in input order, so later pairing by index lines up.
	 */
	private List<SettingsDirectoryComposite> registerSettingsDirectorys(final ApplicationExpansionSettingsTree tree,
		final List<SettingsDirectoryTree> settingsDirectoryTreeList) {
		final List<SettingsDirectoryComposite> settingsDirectoryCompositeList = new ArrayList<>();
		for (final SettingsDirectoryTree settingsDirectory : settingsDirectoryTreeList) {
			settingsDirectoryCompositeList.add(this.registerSettingsDirectorys(tree, settingsDirectory));
		}
		return settingsDirectoryCompositeList;
	}

	/**
	 * Expander config file child: the back-reference is set on the tree before its own converter
	 * registers it.
	 */
	private ExpanderConfigFileComposite registerExpanderConfigFiles(final ApplicationExpansionSettingsTree tree,
		final ExpanderConfigFileTree expanderConfigFileTree) {
		if (expanderConfigFileTree == null)
			return null;
		else {
																																						expanderConfigFileTree.setApplicationExpansionSettings(tree.getDataRef());
																																						final ExpanderConfigFileTreeToComposite expanderConfigFileTreeToComposite =
																																							new ExpanderConfigFileTreeToComposite(this.mappingContext);
																																						return expanderConfigFileTreeToComposite.registerTree(expanderConfigFileTree);
		}
	}

	/**
	 * Keeps input length and order, including null entries, for positional pairing in
	 * mapExpanderConfigFiles.
	 */
	private List<ExpanderConfigFileComposite> registerExpanderConfigFiles(final ApplicationExpansionSettingsTree tree,
		final List<ExpanderConfigFileTree> expanderConfigFileTreeList) {
		final List<ExpanderConfigFileComposite> expanderConfigFileCompositeList = new ArrayList<>();
		for (final ExpanderConfigFileTree expanderConfigFile : expanderConfigFileTreeList) {
			expanderConfigFileCompositeList.add(this.registerExpanderConfigFiles(tree, expanderConfigFile));
		}
		return expanderConfigFileCompositeList;
	}

	/**
	 * Expansion option child, registered through ExpansionOptionTreeToComposite from the elements
	 * package with the shared context, after its parent back-reference is set.
	 */
	private ExpansionOptionComposite registerExpansionOptions(final ApplicationExpansionSettingsTree tree,
		final ExpansionOptionTree expansionOptionTree) {
		if (expansionOptionTree == null)
			return null;
		else {
																																						expansionOptionTree.setApplicationExpansionSettings(tree.getDataRef());
																																						final ExpansionOptionTreeToComposite expansionOptionTreeToComposite =
																																							new ExpansionOptionTreeToComposite(this.mappingContext);
																																						return expansionOptionTreeToComposite.registerTree(expansionOptionTree);
		}
	}

	/**
	 * Output mirrors the input list position for position.
	 */
	private List<ExpansionOptionComposite> registerExpansionOptions(final ApplicationExpansionSettingsTree tree,
		final List<ExpansionOptionTree> expansionOptionTreeList) {
		final List<ExpansionOptionComposite> expansionOptionCompositeList = new ArrayList<>();
		for (final ExpansionOptionTree expansionOption : expansionOptionTreeList) {
			expansionOptionCompositeList.add(this.registerExpansionOptions(tree, expansionOption));
		}
		return expansionOptionCompositeList;
	}

	/**
	 * Maps one tree/composite pair through a new converter. A null tree entry is skipped, which
	 * matches the null composite registered for it.
	 */
	private void mapApplicationDirectory(final ApplicationExpansionSettingsTree tree,
		final ApplicationDirectoryTree applicationDirectoryTree, final ApplicationDirectoryComposite applicationDirectoryComposite) {
		if (applicationDirectoryTree == null)
			return;
		else {
																																						final ApplicationDirectoryTreeToComposite applicationDirectoryTreeToComposite =
																																							new ApplicationDirectoryTreeToComposite(this.mappingContext);
																																						applicationDirectoryTreeToComposite.mapTree(applicationDirectoryTree,
																																							applicationDirectoryComposite);
		}
	}

	/**
	 * Skips a null tree entry; otherwise a new ComponentDirectoryTreeToComposite fills the already
	 * registered composite.
	 */
	private void mapComponentDirectory(final ApplicationExpansionSettingsTree tree,
		final ComponentDirectoryTree componentDirectoryTree, final ComponentDirectoryComposite componentDirectoryComposite) {
		if (componentDirectoryTree == null)
			return;
		else {
																																						final ComponentDirectoryTreeToComposite componentDirectoryTreeToComposite =
																																							new ComponentDirectoryTreeToComposite(this.mappingContext);
																																						componentDirectoryTreeToComposite.mapTree(componentDirectoryTree,
																																							componentDirectoryComposite);
		}
	}

	/**
	 * Null tree entries are skipped, matching the null composite produced at registration.
	 */
	private void mapSettingsDirectory(final ApplicationExpansionSettingsTree tree, final SettingsDirectoryTree settingsDirectoryTree,
		final SettingsDirectoryComposite settingsDirectoryComposite) {
		if (settingsDirectoryTree == null)
			return;
		else {
																																						final SettingsDirectoryTreeToComposite settingsDirectoryTreeToComposite =
																																							new SettingsDirectoryTreeToComposite(this.mappingContext);
																																						settingsDirectoryTreeToComposite.mapTree(settingsDirectoryTree,
																																							settingsDirectoryComposite);
		}
	}

	/**
	 * Delegates value mapping of one expander config file to its converter, unless the tree entry
	 * is null.
	 */
	private void mapExpanderConfigFile(final ApplicationExpansionSettingsTree tree,
		final ExpanderConfigFileTree expanderConfigFileTree, final ExpanderConfigFileComposite expanderConfigFileComposite) {
		if (expanderConfigFileTree == null)
			return;
		else {
																																						final ExpanderConfigFileTreeToComposite expanderConfigFileTreeToComposite =
																																							new ExpanderConfigFileTreeToComposite(this.mappingContext);
																																						expanderConfigFileTreeToComposite.mapTree(expanderConfigFileTree,
																																							expanderConfigFileComposite);
		}
	}

	/**
	 * Delegates to ExpansionOptionTreeToComposite.mapTree for a non-null option.
	 */
	private void mapExpansionOption(final ApplicationExpansionSettingsTree tree,
		final ExpansionOptionTree expansionOptionTree, final ExpansionOptionComposite expansionOptionComposite) {
		if (expansionOptionTree == null)
			return;
		else {
																																						final ExpansionOptionTreeToComposite expansionOptionTreeToComposite =
																																							new ExpansionOptionTreeToComposite(this.mappingContext);
																																						expansionOptionTreeToComposite.mapTree(expansionOptionTree,
																																							expansionOptionComposite);
		}
	}

	/**
	 * Iterates up to the tree list's size, so the composite list needs at least that many entries;
	 * the list built by registerApplicationDirectorys for the same tree has exactly that many.
	 */
	private void mapApplicationDirectorys(final ApplicationExpansionSettingsTree tree,
		final List<ApplicationDirectoryTree> applicationDirectoryTreeList,
		final List<ApplicationDirectoryComposite> applicationDirectoryCompositeList) {
		for (int i = 0; i < applicationDirectoryTreeList.size(); i++) {
			final ApplicationDirectoryTree applicationDirectoryTree = applicationDirectoryTreeList.get(i);
			final ApplicationDirectoryComposite applicationDirectoryComposite = applicationDirectoryCompositeList.get(i);
			this.mapApplicationDirectory(tree, applicationDirectoryTree, applicationDirectoryComposite);
		}
	}

	/**
	 * Positional pairing: entry i of the tree list is mapped into entry i of the composite list
	 * built during registration.
	 */
	private void mapComponentDirectorys(final ApplicationExpansionSettingsTree tree,
		final List<ComponentDirectoryTree> componentDirectoryTreeList, final List<ComponentDirectoryComposite> componentDirectoryCompositeList) {
		for (int i = 0; i < componentDirectoryTreeList.size(); i++) {
			final ComponentDirectoryTree componentDirectoryTree = componentDirectoryTreeList.get(i);
			final ComponentDirectoryComposite componentDirectoryComposite = componentDirectoryCompositeList.get(i);
			this.mapComponentDirectory(tree, componentDirectoryTree, componentDirectoryComposite);
		}
	}

	/**
	 * Same index-based pairing as the other child lists; both lists come from the same tree's
	 * settings directories.
	 */
	private void mapSettingsDirectorys(final ApplicationExpansionSettingsTree tree,
		final List<SettingsDirectoryTree> settingsDirectoryTreeList, final List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
		for (int i = 0; i < settingsDirectoryTreeList.size(); i++) {
			final SettingsDirectoryTree settingsDirectoryTree = settingsDirectoryTreeList.get(i);
			final SettingsDirectoryComposite settingsDirectoryComposite = settingsDirectoryCompositeList.get(i);
			this.mapSettingsDirectory(tree, settingsDirectoryTree, settingsDirectoryComposite);
		}
	}

	/**
	 * Index i of both lists refers to the same expander config file, since registration kept input
	 * order.
	 */
	private void mapExpanderConfigFiles(final ApplicationExpansionSettingsTree tree,
		final List<ExpanderConfigFileTree> expanderConfigFileTreeList, final List<ExpanderConfigFileComposite> expanderConfigFileCompositeList) {
		for (int i = 0; i < expanderConfigFileTreeList.size(); i++) {
			final ExpanderConfigFileTree expanderConfigFileTree = expanderConfigFileTreeList.get(i);
			final ExpanderConfigFileComposite expanderConfigFileComposite = expanderConfigFileCompositeList.get(i);
			this.mapExpanderConfigFile(tree, expanderConfigFileTree, expanderConfigFileComposite);
		}
	}

	/**
	 * Pairs option trees with the composites registered for them, entry by entry.
	 */
	private void mapExpansionOptions(final ApplicationExpansionSettingsTree tree,
		final List<ExpansionOptionTree> expansionOptionTreeList, final List<ExpansionOptionComposite> expansionOptionCompositeList) {
		for (int i = 0; i < expansionOptionTreeList.size(); i++) {
			final ExpansionOptionTree expansionOptionTree = expansionOptionTreeList.get(i);
			final ExpansionOptionComposite expansionOptionComposite = expansionOptionCompositeList.get(i);
			this.mapExpansionOption(tree, expansionOptionTree, expansionOptionComposite);
		}
	}

	/**
	 * Resolves each DataRef to an already registered composite. The result keeps the order of
	 * refs, an empty list gives an empty result, and a null list throws NullPointerException in
	 * the for-each.
	 */
	private List<ExpansionResourceComposite> mapExpansionResources(final List<DataRef> refs) {
		final SolraTiaTreeToCompositeMappingContext compMappingContext =
			this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		final List<ExpansionResourceComposite> composites = new ArrayList<>();
		for (final DataRef dataRef : refs) {
			final Options.Option<ExpansionResourceComposite> composite = compMappingContext.findExpansionResource(dataRef);
			// A missing resource raises MappingException naming the ref, so no partial list is
			// ever set on the composite.
			if (composite.isEmpty())
				throw new MappingException("Missing ExpansionResource '" + dataRef + "'");
			composites.add(composite.getValue());
		}
		return composites;
	}
}
