/*
 * Turns a TaskAccessRightTree into a TaskAccessRightComposite in steps that share one mapping
 * context. registerTree creates an empty composite and records it under the tree's DataRef.
 * mapTree then copies the plain values and replaces each DataRef with the composite it names.
 * convertTree runs those two steps, and transformTree also enriches the result. The loader calls
 * registerTree and mapTree separately, so that registration can happen before references are
 * resolved.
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

public class TaskAccessRightTreeToComposite implements TreeToComposite<TaskAccessRightTree, TaskAccessRightComposite> {
	private final CompositeMappingContext mappingContext;
	
	public TaskAccessRightTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Both constructors store the same field. This overload accepts a
	 * TreeToCompositeMappingContext, which is assignable to CompositeMappingContext.
	 */
	public TaskAccessRightTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * A null tree returns null without registering anything. Otherwise the composite is registered
	 * first and then mapped.
	 */
	@Override
	public TaskAccessRightComposite convertTree(TaskAccessRightTree tree) {
		if (tree == null) {
			return null;
		}
		
		TaskAccessRightComposite composite = registerTree(tree);
		mapTree(tree, composite);
		
		return composite;
	}

	@Override
	public TaskAccessRightComposite transformTree(TaskAccessRightTree tree) {
		if (tree == null) {
			return null;
		}
		TaskAccessRightComposite composite = convertTree(tree);

		resolveOptions(composite);

		return composite;
	}

	/**
	 * The context returned for ElementsTreeToCompositeMappingContext.class is cast to that type,
	 * so a context of any other type fails here with a ClassCastException.
	 */
	@Override
	public TaskAccessRightComposite registerTree(TaskAccessRightTree tree) {
		DataRef dataRef = tree.getDataRef();
		TaskAccessRightComposite composite = new TaskAccessRightComposite();
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		// The key is the tree's DataRef, built from its id and name, so the id and name must be
		// final before this call.
		compMappingContext.addTaskAccessRight(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(TaskAccessRightTree tree, TaskAccessRightComposite composite) {
		List<String> mappedFields = new ArrayList<>(Arrays.asList("application", "scope", "profile", "user", "userGroup", "component"));

		// Plain values are copied first.
		transformValues(tree, composite);

		for (String mappedFieldName : mappedFields) {

			if (mappedFieldName.equals("application")) {
				composite.setApplication(getApplicationRef(tree.getApplication()));
			} else if (mappedFieldName.equals("scope")) {
				composite.setScope(getTaskElementRef(tree.getScope()));
			} else if (mappedFieldName.equals("profile")) {
				composite.setProfile(getApplicationProfileRef(tree.getProfile()));
			} else if (mappedFieldName.equals("user")) {
				composite.setUser(getApplicationUserRef(tree.getUser()));
			} else if (mappedFieldName.equals("userGroup")) {
				composite.setUserGroup(getApplicationUserGroupRef(tree.getUserGroup()));
			} else if (mappedFieldName.equals("component")) {
				composite.setComponent(getComponentRef(tree.getComponent()));
			}
		}
	}

	@Override
	public void resolveOptions(TaskAccessRightComposite composite) {
		TaskAccessRightCompositeEnricher enricher = new TaskAccessRightCompositeEnricher(mappingContext);
		enricher.enrich(composite);
	}

	/**
	 * Copies the values that need no lookup: id, name and mayExecute.
	 */
	private void transformValues(TaskAccessRightTree tree, TaskAccessRightComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setMayExecute(tree.getMayExecute());
	}

	/**
	 * An undefined reference gives null, so the composite's application is left empty. A defined
	 * reference that the context cannot find throws a RuntimeException whose message includes the
	 * reference. The lookup only succeeds if the application composite was registered earlier, so
	 * loading order across element types matters.
	 */
	private ApplicationComposite getApplicationRef(DataRef applicationRef) {
		if (!DataRefValidation.isDataRefDefined(applicationRef)) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationRef);
		if (maybeApplication.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
		}

		return maybeApplication.getValue();
	}

	/**
	 * Same rule as getApplicationRef, applied to the scope, which is looked up as a task element.
	 */
	private TaskElementComposite getTaskElementRef(DataRef taskElementRef) {
		if (!DataRefValidation.isDataRefDefined(taskElementRef)) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<TaskElementComposite> maybeTaskElement = compMappingContext.findTaskElement(taskElementRef);
		if (maybeTaskElement.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find TaskElement('%s')", taskElementRef.toString()));
		}

		return maybeTaskElement.getValue();
	}

	/**
	 * Same rule as getApplicationRef, applied to profiles.
	 */
	private ApplicationProfileComposite getApplicationProfileRef(DataRef applicationProfileRef) {
		if (!DataRefValidation.isDataRefDefined(applicationProfileRef)) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ApplicationProfileComposite> maybeApplicationProfile = compMappingContext.findApplicationProfile(applicationProfileRef);
		if (maybeApplicationProfile.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find ApplicationProfile('%s')", applicationProfileRef.toString()));
		}

		return maybeApplicationProfile.getValue();
	}

	/**
	 * Same rule as getApplicationRef, applied to users.
	 */
	private ApplicationUserComposite getApplicationUserRef(DataRef applicationUserRef) {
		if (!DataRefValidation.isDataRefDefined(applicationUserRef)) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ApplicationUserComposite> maybeApplicationUser = compMappingContext.findApplicationUser(applicationUserRef);
		if (maybeApplicationUser.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find ApplicationUser('%s')", applicationUserRef.toString()));
		}

		return maybeApplicationUser.getValue();
	}

	/**
	 * Same rule as getApplicationRef, applied to user groups.
	 */
	private ApplicationUserGroupComposite getApplicationUserGroupRef(DataRef applicationUserGroupRef) {
		if (!DataRefValidation.isDataRefDefined(applicationUserGroupRef)) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ApplicationUserGroupComposite> maybeApplicationUserGroup = compMappingContext.findApplicationUserGroup(applicationUserGroupRef);
		if (maybeApplicationUserGroup.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find ApplicationUserGroup('%s')", applicationUserGroupRef.toString()));
		}

		return maybeApplicationUserGroup.getValue();
	}

	/**
	 * Same rule as getApplicationRef, applied to components.
	 */
	private ComponentComposite getComponentRef(DataRef componentRef) {
		if (!DataRefValidation.isDataRefDefined(componentRef)) {
			return null;
		}
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
		if (maybeComponent.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find Component('%s')", componentRef.toString()));
		}

		return maybeComponent.getValue();
	}

}
