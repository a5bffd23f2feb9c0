/*
 * For one module type, supplies the reader, loader, enricher and writer, each built from the
 * shared loading context and the module type composite. The writer has a default, so
 * implementations that never export need not provide one.
 */
package net.pellenor.model.common;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.expansion.ModuleEnricher;
import net.pellenor.expansion.ModuleLoader;
import net.pellenor.expansion.ModuleReader;
import net.pellenor.expansion.ModuleWriter;
import net.pellenor.io.ModelExportException;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Provides the reader, loader, enricher and writer for a module type.
 */
public interface ModuleFactory<D extends DataRef, T extends TreeProjection> {

    ModuleReader<D, T> getModuleReader(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType);

    ModuleLoader<T> getModuleLoader(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType);

    ModuleEnricher getModuleEnricher(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType);

    default ModuleWriter<T> getModuleWriter(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType) {
        // The default writer accepts a path and tree but throws ModelExportException on every
        // call; exporting factories must override it.
        return (path, tree) -> {
            throw new ModelExportException("Not implemented");
        };
    }
}
