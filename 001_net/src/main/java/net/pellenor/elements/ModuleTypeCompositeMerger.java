/*
 * Merges a second ModuleTypeComposite into the first by overwriting fields in place.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeMerger;

public class ModuleTypeCompositeMerger implements CompositeMerger<ModuleTypeComposite> {

	@Override
	public ModuleTypeComposite merge(ModuleTypeComposite original, ModuleTypeComposite other) {
		// No copy is made: original itself is changed and returned. A string field from other wins
		// only when it is non-null and non-empty, so with original name "A" and other name "" the
		// name stays "A".
		ModuleTypeComposite composite = original;
		if (other.getName() != null && !other.getName().isEmpty()) {
			composite.setName(other.getName());
		}
		if (other.getComponent() != null && !other.getComponent().isEmpty()) {
			composite.setComponent(other.getComponent());
		}
		if (other.getModuleFactory() != null && !other.getModuleFactory().isEmpty()) {
			composite.setModuleFactory(other.getModuleFactory());
		}
		if (other.getModelDirectory() != null && !other.getModelDirectory().isEmpty()) {
			composite.setModelDirectory(other.getModelDirectory());
		}
		if (other.getSourceDirectory() != null && !other.getSourceDirectory().isEmpty()) {
			composite.setSourceDirectory(other.getSourceDirectory());
		}
		if (other.getExpansionDirectory() != null && !other.getExpansionDirectory().isEmpty()) {
			composite.setExpansionDirectory(other.getExpansionDirectory());
		}
		// References are taken whenever non-null; id, concern types and layer types are never
		// changed by the merge.
		if (other.getProgramType() != null) {
			composite.setProgramType(other.getProgramType());
		}
		if (other.getExpandableElement() != null) {
			composite.setExpandableElement(other.getExpandableElement());
		}

		return original;
	}
}
