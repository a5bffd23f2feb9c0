/*
 * Converts a ModelDirectoryComposite back into a ModelDirectoryTree. Plain values are copied, and
 * the linked ExpansionSettingsComposite is reduced to its DataRef. Nothing is looked up in the
 * mapping context, so the conversion needs no earlier registration. transformComposite gives the
 * same result as convertComposite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ModelDirectoryCompositeToTree implements CompositeToTree<ModelDirectoryComposite, ModelDirectoryTree> {
	private final CompositeMappingContext mappingContext;

	public ModelDirectoryCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ModelDirectoryCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ModelDirectoryTree convertComposite(ModelDirectoryComposite composite) {
		if (composite == null) {
			return null;
		}

		// Any exception thrown while mapping is rethrown as a MappingException carrying the
		// composite's toString and the original cause.
		try {
			ModelDirectoryTree tree = new ModelDirectoryTree();
			mapComposite(composite, tree);
			return tree;
		}
		catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to ModelDirectoryTree", e);
		}
	}

	@Override
	public ModelDirectoryTree transformComposite(ModelDirectoryComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ModelDirectoryComposite composite, ModelDirectoryTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
        tree.setDirectory(composite.getDirectory());
	}

	private void mapComposite(ModelDirectoryComposite composite, ModelDirectoryTree tree) {
		transformValues(composite, tree);
		tree.setExpansionSettings(getExpansionSettingsDataRef(composite.getExpansionSettings()));
	}

    /**
     * A missing settings link maps to the empty ref rather than to null.
     */
    private DataRef getExpansionSettingsDataRef(ExpansionSettingsComposite expansionSettings) {
		if (expansionSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
		return expansionSettings.getDataRef();
    }

}
