/*
 * Finds a scanner for a composite class by looking for a class with the same canonical name plus
 * the suffix "Scanner", using the thread context class loader. The scanner is built through its
 * public no-argument constructor and cached in a shared concurrent map. If no such class file
 * exists, a scanner that does nothing is cached in its place.
 */
package net.pellenor.composite;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.pellenor.projection.CompositeProjection;

public class CompositeScannerFactory {

	/**
	 * Keyed by the requested class; computeIfAbsent runs the creation at most once per key, even
	 * when threads race.
	 */
	private static Map<Class<?>, CompositeScanner<?>> cache = new ConcurrentHashMap<>();

	public static <C extends CompositeProjection> CompositeScanner<C> getCompositeScanner(Class<? extends C> type) {
		return (CompositeScanner<C>) cache.computeIfAbsent(type, t -> createCompositeScanner(type));
	}

	private static <C extends CompositeProjection> CompositeScanner<C> createCompositeScanner(Class<? extends C> type) {
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

		// Example: for net.x.Order the class looked up is net.x.OrderScanner.
		String className = type.getCanonicalName() + "Scanner";

		// TODO should we fall back to reflection based solution in that case?
		if (classDoesNotExist(className, classLoader)) {
			// if there's no Scanner - we'll create one that does nothing
			return (composite, consumer, filter) -> {
			};
		}

		try {
			Class<?> scannerClass = classLoader.loadClass(className);
			// A missing no-argument constructor or a failing constructor becomes an
			// IllegalArgumentException that names the composite type.
			return (CompositeScanner<C>) scannerClass.getConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create CompositeScanner for " + type, e);
		}
	}

	private static boolean classDoesNotExist(String className, ClassLoader classLoader) {
		// Probes for the .class resource instead of loading the class, so a missing scanner takes
		// the no-op path rather than failing.
		return classLoader.getResource(className.replace('.', '/') + ".class") == null;
	}

}
