/*
 * Finds a composite factory at runtime by adding "CompositeFactory" to a class name, then loading
 * and building that class with the current thread's context class loader.
 */
package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;

public class CompositeFactories {

    private static final Logger logger = LoggerFactory.getLogger(CompositeFactories.class);

    @SuppressWarnings("unchecked")
    public static <T extends TreeProjection, C extends CompositeProjection> CompositeFactory<T, C> getCompositeFactory(String elementTypeCanonicalName) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // For example, "a.b.Foo" loads "a.b.FooCompositeFactory"; the class needs a
            // no-argument constructor.
            Class<?> factoryClass = classLoader.loadClass(elementTypeCanonicalName + "CompositeFactory");
            return (CompositeFactory<T, C>) factoryClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            logger.warn("Cannot load CompositeFactory for " + elementTypeCanonicalName, e);
            // Any load or construction failure is logged and turned into null, so callers must
            // check the result.
            return null;
        }
    }
}
