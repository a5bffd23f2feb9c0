/*
 * Program-level counterpart of ModuleFactory: for a program type it supplies a converter from a
 * ProgramExpansionComposite to a program DataRef, plus a reader, loader, enricher and module
 * retriever. All of these are built from the shared loading context. A writer is optional through
 * a default.
 */
package net.pellenor.model.common;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.expansion.ProgramEnricher;
import net.pellenor.expansion.ProgramLoader;
import net.pellenor.expansion.ProgramModuleRetriever;
import net.pellenor.expansion.ProgramReader;
import net.pellenor.expansion.ProgramWriter;
import net.pellenor.io.ModelExportException;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public interface ProgramFactory<D extends DataRef, T extends TreeProjection> {

    /**
     * The converter's DataRef type D matches the reader's, so references it produces suit this
     * factory's reader.
     */
    ProgramExpansionToDataRefConverter<D> getProgramExpansionConverter(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType);

    ProgramReader<D, T> getProgramReader(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType);

    ProgramLoader<T> getProgramLoader(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType);

    ProgramEnricher getProgramEnricher(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType);

    /**
     * Return a ProgramModuleRetriever appropriate for the programType
     */
    ProgramModuleRetriever<T, ModuleTypeComposite> getModuleRetriever(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType);

    default ProgramWriter<T> getProgramWriter(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType) {
        // The default writer throws ModelExportException for any path and tree, so only factories
        // that override it can export programs.
        return (path, tree) -> {
            throw new ModelExportException("Not implemented");
        };
    }
}
