/*
 * Turns an ApplicationTree into an ApplicationComposite in two passes that share one
 * ElementsTreeToCompositeMappingContext, taken from the context group passed to the constructor.
 * registerTree creates the composite and adds it to that context under the tree's DataRef. It then
 * registers extensions, stubs the track and both repositories, and builds one child composite per
 * element of each child list, after stamping each child tree with the application's DataRef.
 * mapTree fills the composite in: it copies scalar values, resolves references to track,
 * repositories, components and layout styles, maps each child tree onto the composite at the same
 * index, and links every component back to the application. Because mapTree reads the child lists
 * and extensions that registerTree stored, registerTree must run first on the same tree;
 * convertTree does both, and transformTree then enriches the result.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.composite.ExtensionTree;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.CompositeLoader;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.settings.LayoutStyleComposite;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.settings.SourceBaseCompositeFactory;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ApplicationTreeToComposite implements TreeToComposite<ApplicationTree,ApplicationComposite> {
    /**
     * Group context handed to every child and extension converter created here, and the source of
     * the ElementsTreeToCompositeMappingContext used for all lookups and registrations.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Stores the context as given. When it is not a TreeToCompositeMappingContext, the extension
     * helpers use the one of its group.
     */
    public ApplicationTreeToComposite(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Overload for a context that is already a TreeToCompositeMappingContext; it is stored in the
     * same field, so both constructors lead to the same behaviour.
     */
    public ApplicationTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null tree gives null and touches nothing. Otherwise registration runs before mapping,
     * because mapping pairs child trees with the composites registration put on the result.
     */
    @Override
    public ApplicationComposite convertTree(final ApplicationTree tree) {
        if (tree == null) {
            return null;
        }

        final ApplicationComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    /**
     * Same as convertTree plus the enrichment step; enrichment only sees the composite after every
     * reference, child and extension has been mapped.
     */
    @Override
	public ApplicationComposite transformTree(final ApplicationTree tree) {
		if (tree == null) {
			return null;
		}

		final ApplicationComposite composite = convertTree(tree);
		resolveOptions(composite);

		return composite;
	}

    /**
     * Does not check for null, unlike convertTree. The composite is added to the context before
     * extensions, stubs and children are registered, so it is already present under the
     * application's DataRef while they run. Child lists keep null entries for null elements, so
     * each composite list lines up by index with its tree list.
     */
    @Override
    public ApplicationComposite registerTree(final ApplicationTree tree) {
        final DataRef dataRef = tree.getDataRef();

        final ApplicationComposite composite = new ApplicationComposite();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplication(dataRef, composite);

        registerExtensions(tree, composite);

        // The loader shares this converter's context; each stub call gets a fresh factory of the
        // matching kind, one for the track and one per repository.
        final CompositeLoader compositeLoader = new CompositeLoader(mappingContext);

        compositeLoader.stub(new ApplicationTrackCompositeFactory(), tree.getApplicationTrack());
        compositeLoader.stub(new SourceBaseCompositeFactory(), tree.getModelRepository());
        compositeLoader.stub(new SourceBaseCompositeFactory(), tree.getCustomRepository());

        // Each list-based register call returns a new list with one entry per tree element, in the
        // same order; a null tree list throws NullPointerException in the for-each loop.
        composite.setDataFlowTasks(registerDataFlowTasks(tree, tree.getDataFlowTasks()));
        composite.setApplicationInstances(registerApplicationInstances(tree, tree.getApplicationInstances()));
        composite.setApplicationOptions(registerApplicationOptions(tree, tree.getApplicationOptions()));
        composite.setApplicationProfiles(registerApplicationProfiles(tree, tree.getApplicationProfiles()));
        composite.setApplicationUsers(registerApplicationUsers(tree, tree.getApplicationUsers()));
        composite.setApplicationUserGroups(registerApplicationUserGroups(tree, tree.getApplicationUserGroups()));
		composite.setAccessRights(registerAccessRights(tree, tree.getAccessRights()));
		composite.setCommandAccessRights(registerCommandAccessRights(tree, tree.getCommandAccessRights()));
		composite.setTaskAccessRights(registerTaskAccessRights(tree, tree.getTaskAccessRights()));

        return composite;
    }

    @Override
    public void mapTree(final ApplicationTree tree, final ApplicationComposite composite) {

        // Names of the reference fields mapped in the loop below, processed in this order. A name
        // with no matching branch in the loop is silently skipped, so adding a field needs both an
        // entry here and a branch there.
        final List<String> defaultMapping = new ArrayList<>(Arrays.asList(
            "applicationTrack",
            "modelRepository",
            "customRepository",
            "dataFlowTasks",
            "applicationInstances",
            "applicationOptions",
            "applicationProfiles",
            "applicationUsers",
            "applicationUserGroups",
			"accessRights",
			"commandAccessRights",
			"taskAccessRights"
		));

		// Scalar values are copied before any reference or child mapping, so the composite already
		// carries its id and name when child converters run.
		transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("applicationTrack")) {
                // An undefined track reference leaves the field null instead of creating a
                // placeholder.
                composite.setApplicationTrack(getApplicationTrackRef(tree.getApplicationTrack()));
            }
            else if (mappedFieldName.equals("modelRepository")) {
                composite.setModelRepository(getSourceBaseRef(tree.getModelRepository()));
            }
            else if (mappedFieldName.equals("customRepository")) {
                composite.setCustomRepository(getSourceBaseRef(tree.getCustomRepository()));
            }
            else if (mappedFieldName.equals("dataFlowTasks")) {
                // Requires the composite's list to be the one registerTree built for this same
                // tree list; if the tree list grew in between, the index lookup on the shorter
                // composite list throws IndexOutOfBoundsException.
                mapDataFlowTasks(tree, tree.getDataFlowTasks(), composite.getDataFlowTasks());
            }
            else if (mappedFieldName.equals("applicationInstances")) {
                mapApplicationInstances(tree, tree.getApplicationInstances(), composite.getApplicationInstances());
            }
            else if (mappedFieldName.equals("applicationOptions")) {
                mapApplicationOptions(tree, tree.getApplicationOptions(), composite.getApplicationOptions());
            }
            else if (mappedFieldName.equals("applicationProfiles")) {
                mapApplicationProfiles(tree, tree.getApplicationProfiles(), composite.getApplicationProfiles());
            }
            else if (mappedFieldName.equals("applicationUsers")) {
                mapApplicationUsers(tree, tree.getApplicationUsers(), composite.getApplicationUsers());
            }
            else if (mappedFieldName.equals("applicationUserGroups")) {
                mapApplicationUserGroups(tree, tree.getApplicationUserGroups(), composite.getApplicationUserGroups());
            }
			else if (mappedFieldName.equals("accessRights")) {
				mapAccessRights(tree, tree.getAccessRights(), composite.getAccessRights());
			}
			else if (mappedFieldName.equals("commandAccessRights")) {
				mapCommandAccessRights(tree, tree.getCommandAccessRights(), composite.getCommandAccessRights());
			}
			else if (mappedFieldName.equals("taskAccessRights")) {
				mapTaskAccessRights(tree, tree.getTaskAccessRights(), composite.getTaskAccessRights());
			}
		}

        // Components must already exist in the context, or a MappingException stops the mapping
        // here; layout styles missing from the context are created instead.
        composite.setComponents(mapComponents(tree.getComponents()));
        composite.setLayoutStyles(mapLayoutStyles(tree.getLayoutStyles()));

        // Extensions are mapped after all built-in fields, using the composites registerExtensions
        // stored under each name.
        mapExtensions(tree, composite);
		// Each component gets both a direct link to this application and a one-element immutable
		// list containing only it.
		composite.getComponents().forEach(componentComposite -> {
            componentComposite.setApplication(composite);
            componentComposite.setApplications(Collections.singletonList(composite));
        });
    }

    @Override
    public void resolveOptions(final ApplicationComposite composite) {
        // A new enricher is created on every call with the same group context, so it holds no
        // state between calls.
        new ApplicationCompositeEnricher(mappingContext).enrich(composite);
	}

	/**
	 * Copies eight plain values one to one, with no conversion and no null handling; a null in the
	 * tree stays null in the composite.
	 */
	private void transformValues(final ApplicationTree tree, final ApplicationComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setShortName(tree.getShortName());
		composite.setVersion(tree.getVersion());
		composite.setBaseVersion(tree.getBaseVersion());
		composite.setDescription(tree.getDescription());
		composite.setReleasePeriod(tree.getReleasePeriod());
		composite.setDisabled(tree.getDisabled());
	}

    /**
     * Resolves a track reference to a shared composite. An undefined reference gives null. If the
     * context has no track for the reference, a placeholder holding only the reference's name is
     * created and added under that reference, so a later findApplicationTrack for the same
     * reference can return it instead of creating another one.
     */
    private ApplicationTrackComposite getApplicationTrackRef(final DataRef applicationTrackRef) {
        if (!DataRefValidation.isDataRefDefined(applicationTrackRef)) {
            return null;
        }

        final ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        final Options.Option<ApplicationTrackComposite> maybeApplicationTrack = compMappingContext.findApplicationTrack(applicationTrackRef);

        if (maybeApplicationTrack.isEmpty()) {
            final ApplicationTrackComposite applicationTrackComposite = new ApplicationTrackComposite();
            applicationTrackComposite.setName(applicationTrackRef.getName());

            compMappingContext.addApplicationTrack(applicationTrackRef, applicationTrackComposite);

            return applicationTrackComposite;
        }

        return maybeApplicationTrack.getValue();
    }

    /**
     * Same find-or-create rule as for the track, used for both the model and the custom
     * repository. If both repositories point to one reference, the second lookup can return the
     * placeholder added by the first.
     */
    private SourceBaseComposite getSourceBaseRef(final DataRef sourceBaseRef) {
        if (!DataRefValidation.isDataRefDefined(sourceBaseRef)) {
            return null;
        }

        final ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        final Options.Option<SourceBaseComposite> maybeSourceBase = compMappingContext.findSourceBase(sourceBaseRef);

        if (maybeSourceBase.isEmpty()) {
            final SourceBaseComposite sourceBaseComposite = new SourceBaseComposite();
            sourceBaseComposite.setName(sourceBaseRef.getName());

            compMappingContext.addSourceBase(sourceBaseRef, sourceBaseComposite);

            return sourceBaseComposite;
        }

        return maybeSourceBase.getValue();
    }

    /**
     * A null element gives a null entry, which keeps list indexes aligned. The child tree is
     * changed in place: its application reference is set to this tree's DataRef before a new
     * converter, sharing the context, registers it.
     */
    private DataFlowTaskComposite registerDataFlowTasks(final ApplicationTree tree, final DataFlowTaskTree dataFlowTaskTree) {
        if (dataFlowTaskTree == null) {
            return null;
        }

        dataFlowTaskTree.setApplication(tree.getDataRef());

        final DataFlowTaskTreeToComposite dataFlowTaskTreeToComposite = new DataFlowTaskTreeToComposite(mappingContext);

        return dataFlowTaskTreeToComposite.registerTree(dataFlowTaskTree);
    }

    /**
     * Builds the result list in tree order with exactly one entry per element, nulls included;
     * e.g. trees [t1, null, t2] give [c1, null, c2], and mapDataFlowTask later skips the middle
     * pair.
     */
    private List<DataFlowTaskComposite> registerDataFlowTasks(final ApplicationTree tree, final List<DataFlowTaskTree> dataFlowTaskTreeList) {
        final List<DataFlowTaskComposite> dataFlowTaskCompositeList = new ArrayList<>();

        for (DataFlowTaskTree dataFlowTask : dataFlowTaskTreeList) {
            dataFlowTaskCompositeList.add(registerDataFlowTasks(tree, dataFlowTask));
        }

        return dataFlowTaskCompositeList;
    }

    /**
     * Same pattern as for data-flow tasks: null gives null, otherwise the instance tree is stamped
     * with the application reference and registered by a new converter.
     */
    private ApplicationInstanceComposite registerApplicationInstances(final ApplicationTree tree, final ApplicationInstanceTree applicationInstanceTree) {
        if (applicationInstanceTree == null) {
            return null;
        }

        applicationInstanceTree.setApplication(tree.getDataRef());

        final ApplicationInstanceTreeToComposite applicationInstanceTreeToComposite = new ApplicationInstanceTreeToComposite(mappingContext);

        return applicationInstanceTreeToComposite.registerTree(applicationInstanceTree);
    }

    /**
     * One entry per instance tree, nulls kept, so the mapping pass can pair the lists by index.
     */
    private List<ApplicationInstanceComposite> registerApplicationInstances(final ApplicationTree tree, final List<ApplicationInstanceTree> applicationInstanceTreeList) {
        final List<ApplicationInstanceComposite> applicationInstanceCompositeList = new ArrayList<>();

        for (ApplicationInstanceTree applicationInstance : applicationInstanceTreeList) {
            applicationInstanceCompositeList.add(registerApplicationInstances(tree, applicationInstance));
        }

        return applicationInstanceCompositeList;
    }

    /**
     * Stamps the option tree with the application reference before its converter registers it;
     * null passes through as a null entry.
     */
    private ApplicationOptionComposite registerApplicationOptions(final ApplicationTree tree, final ApplicationOptionTree applicationOptionTree) {
        if (applicationOptionTree == null) {
            return null;
        }

        applicationOptionTree.setApplication(tree.getDataRef());

        final ApplicationOptionTreeToComposite applicationOptionTreeToComposite = new ApplicationOptionTreeToComposite(mappingContext);

        return applicationOptionTreeToComposite.registerTree(applicationOptionTree);
    }

    /**
     * Result has the same size and order as the option tree list.
     */
    private List<ApplicationOptionComposite> registerApplicationOptions(final ApplicationTree tree, final List<ApplicationOptionTree> applicationOptionTreeList) {
        final List<ApplicationOptionComposite> applicationOptionCompositeList = new ArrayList<>();

        for (ApplicationOptionTree applicationOption : applicationOptionTreeList) {
            applicationOptionCompositeList.add(registerApplicationOptions(tree, applicationOption));
        }

        return applicationOptionCompositeList;
    }

    /**
     * Profile trees follow the same stamp-then-register rule; null gives null.
     */
    private ApplicationProfileComposite registerApplicationProfiles(final ApplicationTree tree, final ApplicationProfileTree applicationProfileTree) {
        if (applicationProfileTree == null) {
            return null;
        }

        applicationProfileTree.setApplication(tree.getDataRef());

        final ApplicationProfileTreeToComposite applicationProfileTreeToComposite = new ApplicationProfileTreeToComposite(mappingContext);

        return applicationProfileTreeToComposite.registerTree(applicationProfileTree);
    }

    /**
     * Result has the same size and order as the profile tree list, nulls included.
     */
    private List<ApplicationProfileComposite> registerApplicationProfiles(final ApplicationTree tree, final List<ApplicationProfileTree> applicationProfileTreeList) {
        final List<ApplicationProfileComposite> applicationProfileCompositeList = new ArrayList<>();

        for (ApplicationProfileTree applicationProfile : applicationProfileTreeList) {
            applicationProfileCompositeList.add(registerApplicationProfiles(tree, applicationProfile));
        }

        return applicationProfileCompositeList;
    }

    /**
     * User trees are stamped with the application reference and registered by a new converter;
     * null gives null.
     */
    private ApplicationUserComposite registerApplicationUsers(final ApplicationTree tree, final ApplicationUserTree applicationUserTree) {
        if (applicationUserTree == null) {
            return null;
        }

        applicationUserTree.setApplication(tree.getDataRef());

        final ApplicationUserTreeToComposite applicationUserTreeToComposite = new ApplicationUserTreeToComposite(mappingContext);

        return applicationUserTreeToComposite.registerTree(applicationUserTree);
    }

    /**
     * One entry per user tree in tree order, nulls kept.
     */
    private List<ApplicationUserComposite> registerApplicationUsers(final ApplicationTree tree, final List<ApplicationUserTree> applicationUserTreeList) {
        final List<ApplicationUserComposite> applicationUserCompositeList = new ArrayList<>();

        for (ApplicationUserTree applicationUser : applicationUserTreeList) {
            applicationUserCompositeList.add(registerApplicationUsers(tree, applicationUser));
        }

        return applicationUserCompositeList;
    }

    /**
     * User group trees follow the same stamp-then-register rule; null gives null.
     */
    private ApplicationUserGroupComposite registerApplicationUserGroups(final ApplicationTree tree, final ApplicationUserGroupTree applicationUserGroupTree) {
        if (applicationUserGroupTree == null) {
            return null;
        }

        applicationUserGroupTree.setApplication(tree.getDataRef());

        final ApplicationUserGroupTreeToComposite applicationUserGroupTreeToComposite = new ApplicationUserGroupTreeToComposite(mappingContext);

        return applicationUserGroupTreeToComposite.registerTree(applicationUserGroupTree);
    }

    /**
     * Result has the same size and order as the user group tree list.
     */
    private List<ApplicationUserGroupComposite> registerApplicationUserGroups(final ApplicationTree tree, final List<ApplicationUserGroupTree> applicationUserGroupTreeList) {
        final List<ApplicationUserGroupComposite> applicationUserGroupCompositeList = new ArrayList<>();

        for (ApplicationUserGroupTree applicationUserGroup : applicationUserGroupTreeList) {
            applicationUserGroupCompositeList.add(registerApplicationUserGroups(tree, applicationUserGroup));
        }

        return applicationUserGroupCompositeList;
	}

	/**
	 * Access right trees are stamped with the application reference before registration; null
	 * gives null.
	 */
	private AccessRightComposite registerAccessRights(final ApplicationTree tree, final AccessRightTree accessRightTree) {
		if (accessRightTree == null) {
			return null;
		}

		accessRightTree.setApplication(tree.getDataRef());

		final AccessRightTreeToComposite accessRightTreeToComposite = new AccessRightTreeToComposite(mappingContext);

		return accessRightTreeToComposite.registerTree(accessRightTree);
	}

	/**
	 * One entry per access right tree, nulls kept for index alignment.
	 */
	private List<AccessRightComposite> registerAccessRights(final ApplicationTree tree, final List<AccessRightTree> accessRightTreeList) {
		final List<AccessRightComposite> accessRightCompositeList = new ArrayList<>();

		for (AccessRightTree accessRight : accessRightTreeList) {
			accessRightCompositeList.add(registerAccessRights(tree, accessRight));
		}

		return accessRightCompositeList;
	}

	/**
	 * Command access right trees follow the same stamp-then-register rule; null gives null.
	 */
	private CommandAccessRightComposite registerCommandAccessRights(final ApplicationTree tree, final CommandAccessRightTree commandAccessRightTree) {
		if (commandAccessRightTree == null) {
			return null;
		}

		commandAccessRightTree.setApplication(tree.getDataRef());

		final CommandAccessRightTreeToComposite commandAccessRightTreeToComposite = new CommandAccessRightTreeToComposite(mappingContext);

		return commandAccessRightTreeToComposite.registerTree(commandAccessRightTree);
	}

	/**
	 * Result has the same size and order as the command access right tree list.
	 */
	private List<CommandAccessRightComposite> registerCommandAccessRights(final ApplicationTree tree, final List<CommandAccessRightTree> commandAccessRightTreeList) {
		final List<CommandAccessRightComposite> commandAccessRightCompositeList = new ArrayList<>();

		for (CommandAccessRightTree commandAccessRight : commandAccessRightTreeList) {
			commandAccessRightCompositeList.add(registerCommandAccessRights(tree, commandAccessRight));
		}

		return commandAccessRightCompositeList;
	}

	/**
	 * Task access right trees are stamped with the application reference before registration; null
	 * gives null.
	 */
	private TaskAccessRightComposite registerTaskAccessRights(final ApplicationTree tree, final TaskAccessRightTree taskAccessRightTree) {
		if (taskAccessRightTree == null) {
			return null;
		}

		taskAccessRightTree.setApplication(tree.getDataRef());

		final TaskAccessRightTreeToComposite taskAccessRightTreeToComposite = new TaskAccessRightTreeToComposite(mappingContext);

		return taskAccessRightTreeToComposite.registerTree(taskAccessRightTree);
	}

	/**
	 * One entry per task access right tree, nulls kept, so mapTaskAccessRights can pair by index.
	 */
	private List<TaskAccessRightComposite> registerTaskAccessRights(final ApplicationTree tree, final List<TaskAccessRightTree> taskAccessRightTreeList) {
		final List<TaskAccessRightComposite> taskAccessRightCompositeList = new ArrayList<>();

		for (TaskAccessRightTree taskAccessRight : taskAccessRightTreeList) {
			taskAccessRightCompositeList.add(registerTaskAccessRights(tree, taskAccessRight));
		}

		return taskAccessRightCompositeList;
	}

	/**
	 * A null tree element is skipped, which also covers the null composite that registration put
	 * at the same index. Otherwise a new converter maps the tree onto the composite registered for
	 * it.
	 */
	private void mapDataFlowTask(final ApplicationTree tree, final DataFlowTaskTree dataFlowTaskTree, final DataFlowTaskComposite dataFlowTaskComposite) {
		if (dataFlowTaskTree == null) {
			return;
		}

		final DataFlowTaskTreeToComposite dataFlowTaskTreeToComposite = new DataFlowTaskTreeToComposite(mappingContext);
		dataFlowTaskTreeToComposite.mapTree(dataFlowTaskTree, dataFlowTaskComposite);
	}

	/**
	 * Skips null instance trees; otherwise delegates mapping of the pair to a new converter
	 * sharing the context.
	 */
	private void mapApplicationInstance(final ApplicationTree tree, final ApplicationInstanceTree applicationInstanceTree, final ApplicationInstanceComposite applicationInstanceComposite) {
		if (applicationInstanceTree == null) {
			return;
		}

		final ApplicationInstanceTreeToComposite applicationInstanceTreeToComposite = new ApplicationInstanceTreeToComposite(mappingContext);
		applicationInstanceTreeToComposite.mapTree(applicationInstanceTree, applicationInstanceComposite);
	}

	/**
	 * Skips null option trees; otherwise a new converter maps the tree onto its registered
	 * composite.
	 */
	private void mapApplicationOption(final ApplicationTree tree, final ApplicationOptionTree applicationOptionTree, final ApplicationOptionComposite applicationOptionComposite) {
		if (applicationOptionTree == null) {
			return;
		}

		final ApplicationOptionTreeToComposite applicationOptionTreeToComposite = new ApplicationOptionTreeToComposite(mappingContext);
		applicationOptionTreeToComposite.mapTree(applicationOptionTree, applicationOptionComposite);
	}

	/**
	 * Skips null profile trees; otherwise delegates to a new profile converter.
	 */
	private void mapApplicationProfile(final ApplicationTree tree, final ApplicationProfileTree applicationProfileTree, final ApplicationProfileComposite applicationProfileComposite) {
		if (applicationProfileTree == null) {
			return;
		}

		final ApplicationProfileTreeToComposite applicationProfileTreeToComposite = new ApplicationProfileTreeToComposite(mappingContext);
		applicationProfileTreeToComposite.mapTree(applicationProfileTree, applicationProfileComposite);
	}

	/**
	 * Skips null user trees; otherwise delegates to a new user converter.
	 */
	private void mapApplicationUser(final ApplicationTree tree, final ApplicationUserTree applicationUserTree, final ApplicationUserComposite applicationUserComposite) {
		if (applicationUserTree == null) {
			return;
		}

		final ApplicationUserTreeToComposite applicationUserTreeToComposite = new ApplicationUserTreeToComposite(mappingContext);
		applicationUserTreeToComposite.mapTree(applicationUserTree, applicationUserComposite);
	}

	/**
	 * Skips null user group trees; otherwise delegates to a new user group converter.
	 */
	private void mapApplicationUserGroup(final ApplicationTree tree, final ApplicationUserGroupTree applicationUserGroupTree, final ApplicationUserGroupComposite applicationUserGroupComposite) {
		if (applicationUserGroupTree == null) {
			return;
		}

		final ApplicationUserGroupTreeToComposite applicationUserGroupTreeToComposite = new ApplicationUserGroupTreeToComposite(mappingContext);
		applicationUserGroupTreeToComposite.mapTree(applicationUserGroupTree, applicationUserGroupComposite);
	}

	/**
	 * Skips null access right trees; otherwise delegates to a new access right converter.
	 */
	private void mapAccessRight(final ApplicationTree tree, final AccessRightTree accessRightTree, final AccessRightComposite accessRightComposite) {
		if (accessRightTree == null) {
			return;
		}

		final AccessRightTreeToComposite accessRightTreeToComposite = new AccessRightTreeToComposite(mappingContext);
		accessRightTreeToComposite.mapTree(accessRightTree, accessRightComposite);
	}

	/**
	 * Skips null command access right trees; otherwise delegates to a new converter for them.
	 */
	private void mapCommandAccessRight(final ApplicationTree tree, final CommandAccessRightTree commandAccessRightTree, final CommandAccessRightComposite commandAccessRightComposite) {
		if (commandAccessRightTree == null) {
			return;
		}

		final CommandAccessRightTreeToComposite commandAccessRightTreeToComposite = new CommandAccessRightTreeToComposite(mappingContext);
		commandAccessRightTreeToComposite.mapTree(commandAccessRightTree, commandAccessRightComposite);
	}

	/**
	 * Skips null task access right trees; otherwise delegates to a new converter for them.
	 */
	private void mapTaskAccessRight(final ApplicationTree tree, final TaskAccessRightTree taskAccessRightTree, final TaskAccessRightComposite taskAccessRightComposite) {
		if (taskAccessRightTree == null) {
			return;
		}

		final TaskAccessRightTreeToComposite taskAccessRightTreeToComposite = new TaskAccessRightTreeToComposite(mappingContext);
		taskAccessRightTreeToComposite.mapTree(taskAccessRightTree, taskAccessRightComposite);
	}

    /**
     * Pairs the element at index i in the tree list with the element at index i in the composite
     * list; the loop runs over the tree list's size, so a shorter composite list throws
     * IndexOutOfBoundsException.
     */
    private void mapDataFlowTasks(final ApplicationTree tree, final List<DataFlowTaskTree> dataFlowTaskTreeList, final List<DataFlowTaskComposite> dataFlowTaskCompositeList) {
        for (int i = 0; i < dataFlowTaskTreeList.size(); i++) {
            final DataFlowTaskTree dataFlowTaskTree = dataFlowTaskTreeList.get(i);
            final DataFlowTaskComposite dataFlowTaskComposite = dataFlowTaskCompositeList.get(i);

            mapDataFlowTask(tree, dataFlowTaskTree, dataFlowTaskComposite);
        }
    }

    /**
     * Index-aligned pairing of instance trees with the composites registered for them.
     */
    private void mapApplicationInstances(final ApplicationTree tree, final List<ApplicationInstanceTree> applicationInstanceTreeList, final List<ApplicationInstanceComposite> applicationInstanceCompositeList) {
        for (int i = 0; i < applicationInstanceTreeList.size(); i++) {
            final ApplicationInstanceTree applicationInstanceTree = applicationInstanceTreeList.get(i);
            final ApplicationInstanceComposite applicationInstanceComposite = applicationInstanceCompositeList.get(i);

            mapApplicationInstance(tree, applicationInstanceTree, applicationInstanceComposite);
        }
    }

    /**
     * Index-aligned pairing of option trees with their registered composites.
     */
    private void mapApplicationOptions(final ApplicationTree tree, final List<ApplicationOptionTree> applicationOptionTreeList, final List<ApplicationOptionComposite> applicationOptionCompositeList) {
        for (int i = 0; i < applicationOptionTreeList.size(); i++) {
            final ApplicationOptionTree applicationOptionTree = applicationOptionTreeList.get(i);
            final ApplicationOptionComposite applicationOptionComposite = applicationOptionCompositeList.get(i);

            mapApplicationOption(tree, applicationOptionTree, applicationOptionComposite);
        }
    }

    /**
     * Index-aligned pairing of profile trees with their registered composites.
     */
    private void mapApplicationProfiles(final ApplicationTree tree, final List<ApplicationProfileTree> applicationProfileTreeList, final List<ApplicationProfileComposite> applicationProfileCompositeList) {
        for (int i = 0; i < applicationProfileTreeList.size(); i++) {
            final ApplicationProfileTree applicationProfileTree = applicationProfileTreeList.get(i);
            final ApplicationProfileComposite applicationProfileComposite = applicationProfileCompositeList.get(i);

            mapApplicationProfile(tree, applicationProfileTree, applicationProfileComposite);
        }
    }

    /**
     * Index-aligned pairing of user trees with their registered composites.
     */
    private void mapApplicationUsers(final ApplicationTree tree, final List<ApplicationUserTree> applicationUserTreeList, final List<ApplicationUserComposite> applicationUserCompositeList) {
        for (int i = 0; i < applicationUserTreeList.size(); i++) {
            final ApplicationUserTree applicationUserTree = applicationUserTreeList.get(i);
            final ApplicationUserComposite applicationUserComposite = applicationUserCompositeList.get(i);

            mapApplicationUser(tree, applicationUserTree, applicationUserComposite);
        }
    }

    /**
     * Index-aligned pairing of user group trees with their registered composites.
     */
    private void mapApplicationUserGroups(final ApplicationTree tree, final List<ApplicationUserGroupTree> applicationUserGroupTreeList, final List<ApplicationUserGroupComposite> applicationUserGroupCompositeList) {
        for (int i = 0; i < applicationUserGroupTreeList.size(); i++) {
            final ApplicationUserGroupTree applicationUserGroupTree = applicationUserGroupTreeList.get(i);
            final ApplicationUserGroupComposite applicationUserGroupComposite = applicationUserGroupCompositeList.get(i);

            mapApplicationUserGroup(tree, applicationUserGroupTree, applicationUserGroupComposite);
        }
    }

	/**
	 * Index-aligned pairing of access right trees with their registered composites.
	 */
	private void mapAccessRights(final ApplicationTree tree, final List<AccessRightTree> accessRightTreeList, final List<AccessRightComposite> accessRightCompositeList) {
		for (int i = 0; i < accessRightTreeList.size(); i++) {
			final AccessRightTree accessRightTree = accessRightTreeList.get(i);
			final AccessRightComposite accessRightComposite = accessRightCompositeList.get(i);

			mapAccessRight(tree, accessRightTree, accessRightComposite);
		}
	}

	/**
	 * Index-aligned pairing of command access right trees with their registered composites.
	 */
	private void mapCommandAccessRights(final ApplicationTree tree, final List<CommandAccessRightTree> commandAccessRightTreeList, final List<CommandAccessRightComposite> commandAccessRightCompositeList) {
		for (int i = 0; i < commandAccessRightTreeList.size(); i++) {
			final CommandAccessRightTree commandAccessRightTree = commandAccessRightTreeList.get(i);
			final CommandAccessRightComposite commandAccessRightComposite = commandAccessRightCompositeList.get(i);

			mapCommandAccessRight(tree, commandAccessRightTree, commandAccessRightComposite);
		}
	}

	/**
	 * Index-aligned pairing of task access right trees with their registered composites.
	 */
	private void mapTaskAccessRights(final ApplicationTree tree, final List<TaskAccessRightTree> taskAccessRightTreeList, final List<TaskAccessRightComposite> taskAccessRightCompositeList) {
		for (int i = 0; i < taskAccessRightTreeList.size(); i++) {
			final TaskAccessRightTree taskAccessRightTree = taskAccessRightTreeList.get(i);
			final TaskAccessRightComposite taskAccessRightComposite = taskAccessRightCompositeList.get(i);

			mapTaskAccessRight(tree, taskAccessRightTree, taskAccessRightComposite);
		}
	}

    /**
     * Resolves every component reference strictly: no placeholder is made. For refs [A, B] where
     * only A is in the context, A is found, then the lookup for B fails and a MappingException
     * naming B is thrown, so no partial list is returned.
     */
    private List<ComponentComposite> mapComponents(final List<DataRef> refs) {
        final ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        final List<ComponentComposite> composites = new ArrayList<>();
        for (DataRef dataRef : refs) {
            final Options.Option<ComponentComposite> composite = compMappingContext.findComponent(dataRef);
            if (composite.isEmpty()) {
                throw new MappingException("Missing Component '" + dataRef + "'");
            }
            composites.add(composite.getValue());
        }

        return composites;
    }

    /**
     * Resolves layout style references leniently: a missing one is replaced by a placeholder
     * holding only the reference's name, added to the context and wrapped in an Option so both
     * paths end at the same getValue call. The result keeps the order of the references.
     */
    private List<LayoutStyleComposite> mapLayoutStyles(final List<DataRef> refs) {
        final ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        final List<LayoutStyleComposite> composites = new ArrayList<>();
        for (DataRef dataRef : refs) {
            Options.Option<LayoutStyleComposite> composite = compMappingContext.findLayoutStyle(dataRef);
            if (composite.isEmpty()) {
                final LayoutStyleComposite layoutStyleComposite = new LayoutStyleComposite();
                layoutStyleComposite.setName(dataRef.getName());

                compMappingContext.addLayoutStyle(dataRef, layoutStyleComposite);

                composite = Options.some(layoutStyleComposite);
            }

            composites.add(composite.getValue());
        }

        return composites;
    }

    /**
     * Looks up the extension factory under the key "elements::Application::" followed by the
     * extension name, e.g. "audit" gives "elements::Application::audit". The result is cast
     * without a check, and a new converter is built on every call.
     */
    private TreeToComposite<TreeProjection, CompositeProjection> getExtensionTreeToComposite(final String name) {
        ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);

        final CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
                (CompositeFactory<TreeProjection, CompositeProjection>) extensionLoader.getCompositeFactory("elements::Application::" + name);

        // A context passed to the constructor that is not a TreeToCompositeMappingContext gives
        // the one of its group.
        return extensionCompositeFactory.newTreeToComposite(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
    }

    /**
     * Registers each named extension of the tree and stores the resulting composites on the
     * application under the same name, for mapExtensions to read back.
     */
    private void registerExtensions(final ApplicationTree tree, final ApplicationComposite composite) {
        for (String name: tree.getExtensions().keySet()) {
            List<CompositeProjection> composites = registerExtension(tree, name, tree.getExtension(name));

            composite.addExtension(name, composites);
        }
    }

    /**
     * Every extension tree is cast to ExtensionTree and given the application's DataRef as parent
     * before any of them is registered; a tree of another type throws ClassCastException. The
     * returned composites keep the order of the trees.
     */
    private List<CompositeProjection> registerExtension(final ApplicationTree tree, final String name, final List<TreeProjection> extTrees) {
        TreeToComposite<TreeProjection, CompositeProjection> treeToComposite = getExtensionTreeToComposite(name);

        extTrees.forEach(extTree -> ((ExtensionTree) extTree).setParent(tree.getDataRef()));

        return extTrees.stream()
                .map(treeToComposite::registerTree)
                .collect(Collectors.toList());
    }

    /**
     * Walks the tree's extension names again; each name must already have a composite list on the
     * application from registerExtensions, or mapExtension gets no list to pair with.
     */
    private void mapExtensions(ApplicationTree tree, ApplicationComposite composite) {
        for (String name : tree.getExtensions().keySet()) {
            mapExtension(tree, name, tree.getExtension(name), composite.getExtension(name));
        }
    }

    /**
     * Uses a fresh converter from the same factory as registration and pairs tree and composite by
     * index, so the tree list must not have changed since registerExtension built the composite
     * list.
     */
    private void mapExtension(ApplicationTree tree, String name, List<TreeProjection> extTrees, List<CompositeProjection> extComposites) {
        TreeToComposite<TreeProjection, CompositeProjection> treeToComposite = getExtensionTreeToComposite(name);

        for (int i = 0; i < extTrees.size(); i++) {
            treeToComposite.mapTree(extTrees.get(i), extComposites.get(i));
        }
    }
}
