/*
 * Converts an ApplicationComposite, whose links are held as composite objects, into an
 * ApplicationTree that holds plain values, DataRefs and child trees. transformComposite is the
 * single path: it copies the scalar fields, reduces the track and repository links to DataRefs,
 * converts each child collection with a per-type converter built on the same mapping context,
 * reduces components and layout styles to their DataRefs, and converts extensions last through
 * factories found by ModelExtensionLoader. The mapping context given at construction is the only
 * shared state, and any exception along the way surfaces as a MappingException.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.settings.LayoutStyleComposite;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**********************************************************************
 * This class implements basic mapping between corresponding 
 * ApplicationComposite and ApplicationTree objects 
 * 
 * Linked mapping classes will be used for mapping linked composites
 *
 **********************************************************************/
public class ApplicationCompositeToTree implements CompositeToTree<ApplicationComposite, ApplicationTree> 
{
	/**
	 * Passed unchanged to every child converter and used to find the extension loader, so the
	 * conversion of one application and all its children runs against this one context.
	 */
	private final CompositeMappingContext mappingContext;

	public ApplicationCompositeToTree(CompositeMappingContext mappingContext) 
	{
		this.mappingContext = mappingContext;
	}
	/**
	 * This overload stores the tree-to-composite context as it is. Extension mapping passes it on
	 * unchanged; a context of any other type gives the TreeToCompositeMappingContext of its group.
	 */
	public ApplicationCompositeToTree(TreeToCompositeMappingContext mappingContext) 
	{
		this.mappingContext = mappingContext;
	}

	@Override
	public ApplicationTree convertComposite(ApplicationComposite composite) 
	{
		// Delegates, so both interface entry points behave the same way, including the null result
		// for a null composite and the wrapping of failures.
		return transformComposite(composite);
	}
	
	@Override
	public ApplicationTree transformComposite(ApplicationComposite composite) 
	{
		// A null composite gives a null tree rather than an exception; the try block below only
		// runs for non-null input.
		if(composite == null) return null;

		try {
		
			ApplicationTree tree = new ApplicationTree();
		
			mapComposite(composite, tree);
		    
			return tree;
		    
		} catch(Exception e) {
			// Any failure below, such as a null child list reaching a for-each loop or a null
			// element in the component list, is rethrown as a MappingException that names the
			// composite through its toString and keeps the original as its cause.
			throw new MappingException("Failed to transform " + composite + " to ApplicationTree", e);
		}
	}

	/*****************************************************************
	 * Here we implement a shortcut case mapping 
	 * assuming all values are directly transformed into their 
	 * corresponding simple or reference values
	 *****************************************************************/
	private void transformValues(ApplicationComposite composite, ApplicationTree tree) 
	{
		// The eight scalar fields are handed over as the composite getters return them, with no
		// check or conversion in this method.
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setShortName(composite.getShortName());
		tree.setVersion(composite.getVersion());
		tree.setBaseVersion(composite.getBaseVersion());
		tree.setDescription(composite.getDescription());
		tree.setReleasePeriod(composite.getReleasePeriod());
		tree.setDisabled(composite.getDisabled());
	}


    private void mapComposite(ApplicationComposite composite, ApplicationTree tree) 
    {
    	// Scalars go first and extensions last; each built-in collection setter receives a list
    	// built here, so the tree does not share those list objects with the composite.
    	transformValues(composite, tree);

    	/*****************************************************************
    	 * Here we have to duplicate linked objects that have not been
    	 * automatically mapped
    	 *****************************************************************/
    	tree.setApplicationTrack(getApplicationTrackDataRef(composite.getApplicationTrack()));
    	// Both repositories use the same SourceBase helper, so an unset repository becomes
    	// EMPTY_DATA_REF rather than null.
    	tree.setModelRepository(getSourceBaseDataRef(composite.getModelRepository()));
    	tree.setCustomRepository(getSourceBaseDataRef(composite.getCustomRepository()));

    	// Each child list must be non-null, since the for-each in the list mappers would throw and
    	// transformComposite would turn that into a MappingException.
    	tree.setDataFlowTasks(mapDataFlowTasks(composite.getDataFlowTasks()));
    	tree.setApplicationInstances(mapApplicationInstances(composite.getApplicationInstances()));
    	tree.setApplicationOptions(mapApplicationOptions(composite.getApplicationOptions()));
    	tree.setApplicationProfiles(mapApplicationProfiles(composite.getApplicationProfiles()));
    	tree.setApplicationUsers(mapApplicationUsers(composite.getApplicationUsers()));
    	tree.setApplicationUserGroups(mapApplicationUserGroups(composite.getApplicationUserGroups()));
    	tree.setAccessRights(mapAccessRights(composite.getAccessRights()));
    	tree.setCommandAccessRights(mapCommandAccessRights(composite.getCommandAccessRights()));
    	tree.setTaskAccessRights(mapTaskAccessRights(composite.getTaskAccessRights()));
    	// Components and layout styles are kept only as DataRefs and are not converted into child
    	// trees.
    	tree.setComponents(mapComponents(composite.getComponents()));
    	tree.setLayoutStyles(mapLayoutStyles(composite.getLayoutStyles()));

    	/** Call this method to map all existing extensions 
    	 * in case we want to convert composite to tree or something else
    	 */
    	mapExtensions(composite, tree);
	}


	/*****************************************************************
	 * Implement DataRef fields mapping
	 *****************************************************************/
    private DataRef getApplicationTrackDataRef(ApplicationTrackComposite applicationTrack) {
    	// Substituting EMPTY_DATA_REF means this helper never returns null, whether or not a track
    	// is linked.
    	if(applicationTrack == null) return NullDataRef.EMPTY_DATA_REF;
    	return applicationTrack.getDataRef();
    }
    private DataRef getSourceBaseDataRef(SourceBaseComposite sourceBase) {
    	// Same rule as for the track: a missing repository gives EMPTY_DATA_REF.
    	if(sourceBase == null) return NullDataRef.EMPTY_DATA_REF;
    	return sourceBase.getDataRef();
    }
    
	/*****************************************************************
	 * Implement mapping for the non-trivial fields
	 *****************************************************************/
    private DataFlowTaskTree mapDataFlowTask(DataFlowTaskComposite dataFlowTaskComposite) 
    {
    	if(dataFlowTaskComposite == null) return null;
    	// A new child converter is built for every element, all sharing this converter's mapping
    	// context; a null element yields null, which the list mapper then drops.
    	DataFlowTaskCompositeToTree dataFlowTaskCompositeToTree = new DataFlowTaskCompositeToTree(mappingContext);
    	return dataFlowTaskCompositeToTree.transformComposite(dataFlowTaskComposite);
    }
    
    private ApplicationInstanceTree mapApplicationInstance(ApplicationInstanceComposite applicationInstanceComposite) 
    {
    	if(applicationInstanceComposite == null) return null;
    	// Same pattern as mapDataFlowTask: one converter per instance, null in gives null out.
    	ApplicationInstanceCompositeToTree applicationInstanceCompositeToTree = new ApplicationInstanceCompositeToTree(mappingContext);
    	return applicationInstanceCompositeToTree.transformComposite(applicationInstanceComposite);
    }
    
    private ApplicationOptionTree mapApplicationOption(ApplicationOptionComposite applicationOptionComposite) 
    {
    	if(applicationOptionComposite == null) return null;
    	ApplicationOptionCompositeToTree applicationOptionCompositeToTree = new ApplicationOptionCompositeToTree(mappingContext);
    	return applicationOptionCompositeToTree.transformComposite(applicationOptionComposite);
    }
    
    private ApplicationProfileTree mapApplicationProfile(ApplicationProfileComposite applicationProfileComposite) 
    {
    	if(applicationProfileComposite == null) return null;
    	ApplicationProfileCompositeToTree applicationProfileCompositeToTree = new ApplicationProfileCompositeToTree(mappingContext);
    	return applicationProfileCompositeToTree.transformComposite(applicationProfileComposite);
    }
    
    private ApplicationUserTree mapApplicationUser(ApplicationUserComposite applicationUserComposite) 
    {
    	if(applicationUserComposite == null) return null;
    	ApplicationUserCompositeToTree applicationUserCompositeToTree = new ApplicationUserCompositeToTree(mappingContext);
    	return applicationUserCompositeToTree.transformComposite(applicationUserComposite);
    }
    
    private ApplicationUserGroupTree mapApplicationUserGroup(ApplicationUserGroupComposite applicationUserGroupComposite) 
    {
    	if(applicationUserGroupComposite == null) return null;
    	ApplicationUserGroupCompositeToTree applicationUserGroupCompositeToTree = new ApplicationUserGroupCompositeToTree(mappingContext);
    	return applicationUserGroupCompositeToTree.transformComposite(applicationUserGroupComposite);
    }
    
    /**
     * The three kinds of access right each use their own converter type, so the three lists are
     * converted independently of one another.
     */
    private AccessRightTree mapAccessRight(AccessRightComposite accessRightComposite) 
    {
    	if(accessRightComposite == null) return null;
    	AccessRightCompositeToTree accessRightCompositeToTree = new AccessRightCompositeToTree(mappingContext);
    	return accessRightCompositeToTree.transformComposite(accessRightComposite);
    }
    
    private CommandAccessRightTree mapCommandAccessRight(CommandAccessRightComposite commandAccessRightComposite) 
    {
    	if(commandAccessRightComposite == null) return null;
    	CommandAccessRightCompositeToTree commandAccessRightCompositeToTree = new CommandAccessRightCompositeToTree(mappingContext);
    	return commandAccessRightCompositeToTree.transformComposite(commandAccessRightComposite);
    }
    
    private TaskAccessRightTree mapTaskAccessRight(TaskAccessRightComposite taskAccessRightComposite) 
    {
    	if(taskAccessRightComposite == null) return null;
    	TaskAccessRightCompositeToTree taskAccessRightCompositeToTree = new TaskAccessRightCompositeToTree(mappingContext);
    	return taskAccessRightCompositeToTree.transformComposite(taskAccessRightComposite);
    }
    
	/*****************************************************************
	 * Implement mapping for collections
	 *****************************************************************/
    private List<DataFlowTaskTree> mapDataFlowTasks(List<DataFlowTaskComposite> dataFlowTaskCompositeList) 
    {
    	// Order is kept and null results are skipped, so a source list [a, null, b] gives the
    	// two-element list [tree(a), tree(b)]; an empty source gives an empty list, and the result
    	// is never null.
    	List<DataFlowTaskTree> trees = new ArrayList<DataFlowTaskTree>();
    	for (DataFlowTaskComposite dataFlowTaskComposite: dataFlowTaskCompositeList) {
			DataFlowTaskTree dataFlowTaskTree = mapDataFlowTask(dataFlowTaskComposite);
			if(dataFlowTaskTree != null) {
				trees.add(dataFlowTaskTree);
			}
    	}
		return trees;
    }
    
    private List<ApplicationInstanceTree> mapApplicationInstances(List<ApplicationInstanceComposite> applicationInstanceCompositeList) 
    {
    	List<ApplicationInstanceTree> trees = new ArrayList<ApplicationInstanceTree>();
    	for (ApplicationInstanceComposite applicationInstanceComposite: applicationInstanceCompositeList) {
			ApplicationInstanceTree applicationInstanceTree = mapApplicationInstance(applicationInstanceComposite);
			if(applicationInstanceTree != null) {
				trees.add(applicationInstanceTree);
			}
    	}
		return trees;
    }
    
    private List<ApplicationOptionTree> mapApplicationOptions(List<ApplicationOptionComposite> applicationOptionCompositeList) 
    {
    	List<ApplicationOptionTree> trees = new ArrayList<ApplicationOptionTree>();
    	for (ApplicationOptionComposite applicationOptionComposite: applicationOptionCompositeList) {
			ApplicationOptionTree applicationOptionTree = mapApplicationOption(applicationOptionComposite);
			if(applicationOptionTree != null) {
				trees.add(applicationOptionTree);
			}
    	}
		return trees;
    }
    
    private List<ApplicationProfileTree> mapApplicationProfiles(List<ApplicationProfileComposite> applicationProfileCompositeList) 
    {
    	// Same filtering as mapDataFlowTasks: order kept, null entries dropped, result never null.
    	List<ApplicationProfileTree> trees = new ArrayList<ApplicationProfileTree>();
    	for (ApplicationProfileComposite applicationProfileComposite: applicationProfileCompositeList) {
			ApplicationProfileTree applicationProfileTree = mapApplicationProfile(applicationProfileComposite);
			if(applicationProfileTree != null) {
				trees.add(applicationProfileTree);
			}
    	}
		return trees;
    }
    
    private List<ApplicationUserTree> mapApplicationUsers(List<ApplicationUserComposite> applicationUserCompositeList) 
    {
    	List<ApplicationUserTree> trees = new ArrayList<ApplicationUserTree>();
    	for (ApplicationUserComposite applicationUserComposite: applicationUserCompositeList) {
			ApplicationUserTree applicationUserTree = mapApplicationUser(applicationUserComposite);
			if(applicationUserTree != null) {
				trees.add(applicationUserTree);
			}
    	}
		return trees;
    }
    
    private List<ApplicationUserGroupTree> mapApplicationUserGroups(List<ApplicationUserGroupComposite> applicationUserGroupCompositeList) 
    {
    	List<ApplicationUserGroupTree> trees = new ArrayList<ApplicationUserGroupTree>();
    	for (ApplicationUserGroupComposite applicationUserGroupComposite: applicationUserGroupCompositeList) {
			ApplicationUserGroupTree applicationUserGroupTree = mapApplicationUserGroup(applicationUserGroupComposite);
			if(applicationUserGroupTree != null) {
				trees.add(applicationUserGroupTree);
			}
    	}
		return trees;
    }
    
    /**
     * Identical filtering to the other list mappers; a null source list throws in the for-each.
     */
    private List<AccessRightTree> mapAccessRights(List<AccessRightComposite> accessRightCompositeList) 
    {
    	List<AccessRightTree> trees = new ArrayList<AccessRightTree>();
    	for (AccessRightComposite accessRightComposite: accessRightCompositeList) {
			AccessRightTree accessRightTree = mapAccessRight(accessRightComposite);
			if(accessRightTree != null) {
				trees.add(accessRightTree);
			}
    	}
		return trees;
    }
    
    private List<CommandAccessRightTree> mapCommandAccessRights(List<CommandAccessRightComposite> commandAccessRightCompositeList) 
    {
    	List<CommandAccessRightTree> trees = new ArrayList<CommandAccessRightTree>();
    	for (CommandAccessRightComposite commandAccessRightComposite: commandAccessRightCompositeList) {
			CommandAccessRightTree commandAccessRightTree = mapCommandAccessRight(commandAccessRightComposite);
			if(commandAccessRightTree != null) {
				trees.add(commandAccessRightTree);
			}
    	}
		return trees;
    }
    
    private List<TaskAccessRightTree> mapTaskAccessRights(List<TaskAccessRightComposite> taskAccessRightCompositeList) 
    {
    	List<TaskAccessRightTree> trees = new ArrayList<TaskAccessRightTree>();
    	for (TaskAccessRightComposite taskAccessRightComposite: taskAccessRightCompositeList) {
			TaskAccessRightTree taskAccessRightTree = mapTaskAccessRight(taskAccessRightComposite);
			if(taskAccessRightTree != null) {
				trees.add(taskAccessRightTree);
			}
    	}
		return trees;
    }
    
	/*****************************************************************
	 * Map composite lists to references
	 *****************************************************************/
    private List<DataRef> mapComponents(List<ComponentComposite> composites) 
    {
    	// Unlike the list mappers above, nulls are not filtered: a null element makes the method
    	// reference throw NullPointerException, and otherwise the result has the same size and
    	// order as the input.
    	return composites.stream()
    			           .map(ComponentComposite::getDataRef)
    			           .collect(Collectors.toList());
    }
    
    private List<DataRef> mapLayoutStyles(List<LayoutStyleComposite> composites) 
    {
    	// Same rule as mapComponents: one DataRef per layout style in input order, with a null
    	// element causing an exception.
    	return composites.stream()
    			          .map(LayoutStyleComposite::getDataRef)
    			          .collect(Collectors.toList());
    }
    

	/*****************************************************************
	 * Implement mapping for extensions
	 *****************************************************************/
    @SuppressWarnings({"unchecked", "rawtypes"})
	private CompositeToTree<CompositeProjection, TreeProjection> getExtensionCompositeToTree(String name) 
	{
		// The loader is obtained from the mapping context on every call, which happens once per
		// extension name.
		ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);
		// Factories are found under a key built from this type's path, so an extension named audit
		// is looked up as 'elements::Application::audit'; the raw cast to the projection types is
		// why unchecked and rawtypes warnings are suppressed.
		CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
				(CompositeFactory) 
		             extensionLoader.getCompositeFactory("elements::Application::" + name);
		
		// The extension converter receives the TreeToCompositeMappingContext obtained from this
		// converter's context, not this context itself.
		return extensionCompositeFactory.newCompositeToTree(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
	}

    private void mapExtensions(ApplicationComposite composite, ApplicationTree tree) 
    {
    	// addExtension is called for every extension name on the composite, even when no converter
    	// exists and the list is empty.
    	for (String name : composite.getExtensions().keySet()) {
			
			List<TreeProjection> extTrees = mapExtension(name, composite.getExtension(name));
			tree.addExtension(name, extTrees);
		}
    }
    
	private List<TreeProjection> mapExtension(String name, List<CompositeProjection> extComposites) 
	{
		// One extension converter serves all composites under this name, unlike the built-in
		// children, which get a new converter per element.
		CompositeToTree<CompositeProjection, TreeProjection> compositeToTree = getExtensionCompositeToTree(name);
		// A missing converter gives an immutable empty list, which mapExtensions still adds to the
		// tree under this name.
		if(compositeToTree == null) return Collections.emptyList();
		
		// Composites are converted with convertComposite in list order and null results are kept,
		// unlike the filtering done for the built-in lists.
		List<TreeProjection> trees = extComposites.stream()
				                              .map(compositeToTree::convertComposite)
				                              .collect(Collectors.toList());
		
		return trees;
	}
    
}
