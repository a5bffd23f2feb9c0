/*
 * Copies or loads the projections a data registry holds, turning each type key back into classes
 * by appending suffixes and loading them through the thread's context class loader. For key
 * a.b.Foo it loads a.b.FooComposite, a.b.FooTree and a.b.FooCompositeFactory. One overload feeds
 * every registered composite of a type to a CompositeLoader; the other appends one registry's
 * lists onto another's.
 */
package net.pellenor.expansion;

import java.util.List;
import java.util.Set;

import net.pellenor.io.CompositeFactory;
import net.pellenor.io.CompositeLoader;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

public class DataRegistryLoader {
  public void populate(DataRegistryComposite dataRegistry, TreeToCompositeMappingContext mappingContext) {
    CompositeLoader compositeLoader = new CompositeLoader(mappingContext);
    for (String type : dataRegistry.getTypes()) {
      try {
        // A failure for one type is printed and the loop goes on with the next type.
        this.loadTypes(type, compositeLoader, dataRegistry);
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void populate(DataRegistryComposite dataRegistry, DataRegistryComposite otherRegistry) {
    Set<String> types = dataRegistry.getTypes();
    for (String type : types) {
      try {
        // Only ClassNotFoundException is caught here; a missing class skips that type, and other
        // errors leave the method.
        Class<CompositeProjection> compositeClass = this.getCompositeClass(type);
        Class<TreeProjection> treeClass = this.getTreeClass(type);
        List<CompositeProjection> composites = dataRegistry.getComposites(compositeClass);
        List<TreeProjection> trees = dataRegistry.getTrees(treeClass);
        // The lists are appended to what the other registry already holds under the same key, not
        // put in its place.
        otherRegistry.registerComposites(composites, compositeClass);
        otherRegistry.registerTrees(trees, treeClass);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  private <C extends CompositeProjection> void loadTypes(
    String type, CompositeLoader compositeLoader,
    DataRegistryComposite dataRegistry
  ) throws Exception {
    CompositeFactory<?, C> factory = this.getCompositeFactory(type);
    Class<C> compositeClass = this.getCompositeClass(type);
    List<C> composites = dataRegistry.getComposites(compositeClass);
    for (C composite : composites) {
      compositeLoader.register(factory, composite);
    }
  }

  private <C extends CompositeProjection> Class<C> getCompositeClass(
    String type
  ) throws ClassNotFoundException {
    return (Class<C>) this.getClassLoader().loadClass(type + "Composite");
  }

  private <C extends TreeProjection> Class<C> getTreeClass(
    String type
  ) throws ClassNotFoundException {
    return (Class<C>) this.getClassLoader().loadClass(type + "Tree");
  }

  private <C extends CompositeProjection> CompositeFactory<?, C> getCompositeFactory(
    String type
  ) throws Exception {
    // The factory class needs a no-argument constructor that newInstance can call.
    return (CompositeFactory) this.getClassLoader().loadClass(type + "CompositeFactory")
      .newInstance();
  }

  private ClassLoader getClassLoader() {
    return Thread.currentThread().getContextClassLoader();
  }
}
