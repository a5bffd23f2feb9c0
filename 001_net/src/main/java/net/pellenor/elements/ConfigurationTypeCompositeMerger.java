/*
 * Merges a second composite into the first in place. Name, component, element type canonical name
 * and config directory are each copied over only when the other value is non-null and non-empty,
 * so blank fields never erase existing data.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeMerger;

public class ConfigurationTypeCompositeMerger implements CompositeMerger<ConfigurationTypeComposite> {


	@Override
	public ConfigurationTypeComposite merge(ConfigurationTypeComposite original, ConfigurationTypeComposite other) {
		ConfigurationTypeComposite composite = original;

		if (other.getName() != null && !other.getName().isEmpty()) {
			composite.setName(other.getName());
		}

		if (other.getComponent() != null && !other.getComponent().isEmpty()) {
			composite.setComponent(other.getComponent());
		}

		if (other.getElementTypeCanonicalName() != null && !other.getElementTypeCanonicalName().isEmpty()) {
			composite.setElementTypeCanonicalName(other.getElementTypeCanonicalName());
		}

		if (other.getConfigDirectory() != null && !other.getConfigDirectory().isEmpty()) {
			composite.setConfigDirectory(other.getConfigDirectory());
		}

		// The original object itself is returned, so anyone already holding it sees the merged
		// values; its id and configuration directories keep their earlier values.
		return original;
	}

}
