/*
 * Supplies the program-level helpers for application programs, meaning the expansion converter,
 * writer, reader, loader, enricher and module retriever. Each getter builds a fresh object from
 * the given loading context and program type, so no state is shared between calls. The converter
 * and the module retriever are lambdas defined here, while the other helpers are Application*
 * classes. The retriever links an application to its JEE components, which JeeComponentFactory
 * then handles as modules.
 */
package net.pellenor.elements;

import java.util.Collections;

import net.pellenor.expansion.ProgramEnricher;
import net.pellenor.expansion.ProgramLoader;
import net.pellenor.expansion.ProgramModuleRetriever;
import net.pellenor.expansion.ProgramReader;
import net.pellenor.expansion.ProgramWriter;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ProgramExpansionToDataRefConverter;
import net.pellenor.model.common.ProgramFactory;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class JeeApplicationFactory implements ProgramFactory<ApplicationDataRef, ApplicationTree> {
    @Override
    public ProgramExpansionToDataRefConverter<ApplicationDataRef> getProgramExpansionConverter(ModelLoadingContext modelLoadingContext,
                                                                                               ProgramTypeComposite programType) {
        // The converter parses the expansion's target string with ApplicationDataRefConverter. A
        // parse error is rethrown as ModelImportException, with the expansion and the converter's
        // message attached, so a bad reference stops the model import.
        return programExpansion -> {
                Result<DataRef> result = new ApplicationDataRefConverter().fromString(programExpansion.getTarget());
                if (result.isError()) {
                    throw new ModelImportException("Failed to convert Application reference " +
                                                   programExpansion + ": " + result.getMessage());
                }
                // The cast relies on ApplicationDataRefConverter producing an ApplicationDataRef
                // whenever the result is not an error.
                return (ApplicationDataRef)result.getValue();
            };
    }

    @Override
    public ProgramWriter<ApplicationTree> getProgramWriter(ModelLoadingContext modelLoadingContext,
                                                           ProgramTypeComposite programType) {
        return new ApplicationProgramWriter(modelLoadingContext, programType);
    }
    
    @Override
    public ProgramReader<ApplicationDataRef, ApplicationTree> getProgramReader(ModelLoadingContext modelLoadingContext,
                                                                               ProgramTypeComposite programType) {
        return new ApplicationProgramReader(modelLoadingContext, programType);
    }
    
    @Override
    public ProgramLoader<ApplicationTree> getProgramLoader(ModelLoadingContext modelLoadingContext,
                                                           ProgramTypeComposite programType) {
        return new ApplicationProgramLoader(modelLoadingContext, programType);
    }
    
    @Override
    public ProgramEnricher getProgramEnricher(ModelLoadingContext modelLoadingContext,
                                              ProgramTypeComposite programType) {
        return new ApplicationProgramEnricher(modelLoadingContext, programType);
    }

    @Override
    public ProgramModuleRetriever<ApplicationTree, ModuleTypeComposite> getModuleRetriever(
        ModelLoadingContext modelLoadingContext,
        ProgramTypeComposite programType) {
        // Returns the application's components only when the module type's reference string is
        // exactly "elements::JeeComponent". Any other module type gets an empty list, so this
        // program type contributes no modules of that kind.
        return (applicationTree, moduleType) -> {
            if (moduleType.getDataRef().toString().equals("elements::JeeComponent")) {
                return applicationTree.getComponents();
            } else {
                return Collections.emptyList();
            }
        };
    }
}
