/*
 * Converts a configuration type composite back into a new ConfigurationTypeTree by copying id,
 * name, component, element type canonical name and config directory. A null composite yields null.
 * Any exception raised while copying is rethrown as MappingException naming the composite.
 * transformComposite simply delegates to convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConfigurationTypeCompositeToTree implements CompositeToTree<ConfigurationTypeComposite, ConfigurationTypeTree> {

    /**
     * Both constructors store into this field; the second accepts a TreeToCompositeMappingContext,
     * which compiles only because that type is a CompositeMappingContext.
     */
    private final CompositeMappingContext mappingContext;

    public ConfigurationTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ConfigurationTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

	public ConfigurationTypeTree convertComposite(ConfigurationTypeComposite composite) {
		// Null input gives null output instead of an exception, so callers must handle a null
		// tree.
		if (composite == null) {
			return null;
		}

		try {
			final ConfigurationTypeTree tree = new ConfigurationTypeTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			// The cause is kept, and the message uses the composite's toString, such as
			// ConfigurationTypeComposite{'core::db'}.
			throw new MappingException("Failed to transform " + composite + " to ConfigurationTypeTree", e);
		}
	}

    public ConfigurationTypeTree transformComposite(ConfigurationTypeComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ConfigurationTypeComposite composite, ConfigurationTypeTree tree) {
        // copy from composite
		tree.setId(composite.getId());

		tree.setName(composite.getName());
		tree.setComponent(composite.getComponent());
		tree.setElementTypeCanonicalName(composite.getElementTypeCanonicalName());
		tree.setConfigDirectory(composite.getConfigDirectory());
	}

	private void mapComposite(ConfigurationTypeComposite composite, ConfigurationTypeTree tree) {
		transformValues(composite, tree);
	}
	
}
