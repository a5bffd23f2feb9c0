/*
 * Supplies program-specific services for a program type. It loads the ProgramFactory class named
 * by the type's getProgramFactory and asks it for a converter, writer, reader, loader, enricher or
 * module retriever. Each getter creates a new factory instance and passes it the stored
 * ModelLoadingContext and the program type, so nothing is cached between calls. The type
 * parameters D and T are not checked at runtime, so after the unchecked cast a mismatch shows up
 * only where the caller uses the result.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ProgramExpansionToDataRefConverter;
import net.pellenor.model.common.ProgramFactory;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ProgramServiceFactory {
  private ModelLoadingContext modelLoadingContext;
  public ProgramServiceFactory(ModelLoadingContext modelLoadingContext) {
    this.modelLoadingContext = modelLoadingContext;
  }

  public <D extends DataRef> ProgramExpansionToDataRefConverter<D> getProgramDataRefConverter(ProgramTypeComposite programType) {
    ProgramFactory<D, ?> programFactory = getProgramFactory(programType);
    return programFactory.getProgramExpansionConverter(modelLoadingContext, programType);
  }

  public <T extends TreeProjection> ProgramWriter<T> getProgramWriter(ProgramTypeComposite programType) {
    ProgramFactory<?, T> programFactory = getProgramFactory(programType);
    return programFactory.getProgramWriter(modelLoadingContext, programType);
  }

  public <D extends DataRef, T extends TreeProjection> ProgramReader<D, T> getProgramReader(ProgramTypeComposite programType) {
    ProgramFactory<D, T> programFactory = getProgramFactory(programType);
    return programFactory.getProgramReader(modelLoadingContext, programType);
  }

  public <T extends TreeProjection> ProgramLoader<T> getProgramLoader(ProgramTypeComposite programType) {
    ProgramFactory<?, T> programFactory = getProgramFactory(programType);
    return programFactory.getProgramLoader(modelLoadingContext, programType);
  }

  public ProgramEnricher getProgramEnricher(ProgramTypeComposite programType) {
    ProgramFactory<?, ?> programFactory = getProgramFactory(programType);
    return programFactory.getProgramEnricher(modelLoadingContext, programType);
  }

  public <T extends TreeProjection> ProgramModuleRetriever<T, ModuleTypeComposite> getProgramModuleRetriever(ProgramTypeComposite programType) {
    ProgramFactory<?, T> programFactory = getProgramFactory(programType);
    return programFactory.getModuleRetriever(modelLoadingContext, programType);
  }

  /**
   * Loads through the current thread's context class loader. Any failure, such as an unknown
   * class, no public no-argument constructor or a throwing constructor, is wrapped in a
   * ModelImportException that names the program type. The not-a-ProgramFactory exception thrown
   * inside the try is caught and wrapped the same way.
   */
  @SuppressWarnings("unchecked")
  private <D extends DataRef, T extends TreeProjection> ProgramFactory<D, T> getProgramFactory(ProgramTypeComposite programType) {
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

    try {
      Class<?> factoryClass = classLoader.loadClass(programType.getProgramFactory());
      if (!ProgramFactory.class.isAssignableFrom(factoryClass)) {
        throw new ModelImportException(factoryClass.getSimpleName() + " is not an instance of ProgramFactory");
      }

      // getConstructor finds only a public no-argument constructor.
      return (ProgramFactory<D, T>)factoryClass.getConstructor().newInstance();
    }
    catch (Exception e) {
      throw new ModelImportException("Failed to initialize ProgramFactory for " + programType, e);
    }
  }
}
