/*
 * Contract for a factory that accepts model extension providers to register.
 */
package net.pellenor.composite;

public interface ExtendableFactory {

	void addExtensionProvider(ModelExtensionProvider provider);

}
