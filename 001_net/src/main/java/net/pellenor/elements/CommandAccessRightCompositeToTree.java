/*
 * Turns a CommandAccessRightComposite into a CommandAccessRightTree, where linked composites are
 * held only as DataRef values. convertComposite creates an empty tree and has mapComposite fill
 * it. transformValues copies the scalar fields first. Then each of the six linked composites is
 * replaced by its own DataRef, or by NullDataRef.EMPTY_DATA_REF when the link is null. Any
 * exception thrown while filling the tree is wrapped in a MappingException that names the failing
 * element.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class CommandAccessRightCompositeToTree implements CompositeToTree<CommandAccessRightComposite, CommandAccessRightTree> {

    private final CompositeMappingContext mappingContext;

    /**
     * Constructor.
     *
     * @param mappingContext the context for mapping between Trees and Elements.
     */
    public CommandAccessRightCompositeToTree(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Constructor.
     *
     * @param mappingContext the context to use.
     */
    public CommandAccessRightCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Map a single composite into a new tree.
     *
     * @param element element to transform.
     *
     * @return a new tree instance.
     */
    @Override
    public CommandAccessRightTree convertComposite(final CommandAccessRightComposite element) {
        // A null composite maps to a null tree without raising a MappingException.
        if (element == null) {
            return null;
        }
        try {
            final CommandAccessRightTree tree = new CommandAccessRightTree();
            mapComposite(element, tree);
            return tree;
        } catch (final Exception ex) {
            throw new MappingException("Failed to transform " + element + " to CommandAccessRightTree", ex);
        }
    }

    @Override
    public CommandAccessRightTree transformComposite(final CommandAccessRightComposite element) {
        // Gives the same result as convertComposite; no further step runs after the mapping.
        return convertComposite(element);
    }

    /**
     * Copies id, name and mayExecute.
     */
    private void transformValues(final CommandAccessRightComposite element, final CommandAccessRightTree tree) {
        tree.setId(element.getId());
        tree.setName(element.getName());
        tree.setMayExecute(element.getMayExecute());
    }

    private void mapComposite(final CommandAccessRightComposite element, final CommandAccessRightTree tree) {
        transformValues(element, tree);
        // Links are written after the scalar values. A null link becomes the shared
        // NullDataRef.EMPTY_DATA_REF rather than null, so the tree can tell an absent link apart
        // from an unset field.
        tree.setApplication(getApplicationDataRef(element.getApplication()));
        tree.setScope(getDataCommandDataRef(element.getScope()));
        tree.setProfile(getApplicationProfileDataRef(element.getProfile()));
        tree.setUser(getApplicationUserDataRef(element.getUser()));
        tree.setUserGroup(getApplicationUserGroupDataRef(element.getUserGroup()));
        tree.setComponent(getComponentDataRef(element.getComponent()));
    }

    /**
     * This helper and the five below follow one rule: a null composite gives the empty reference,
     * otherwise the result is the composite's own getDataRef. Only the parameter type differs
     * between them.
     */
    private DataRef getApplicationDataRef(final ApplicationComposite value) {
        if (value == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return value.getDataRef();
    }

    private DataRef getDataCommandDataRef(final DataCommandComposite value) {
        if (value == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return value.getDataRef();
    }

    private DataRef getApplicationProfileDataRef(final ApplicationProfileComposite value) {
        if (value == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return value.getDataRef();
    }

    private DataRef getApplicationUserDataRef(final ApplicationUserComposite value) {
        if (value == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return value.getDataRef();
    }

    private DataRef getApplicationUserGroupDataRef(final ApplicationUserGroupComposite value) {
        if (value == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return value.getDataRef();
    }

    private DataRef getComponentDataRef(final ComponentComposite value) {
        if (value == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return value.getDataRef();
    }
}
