/*
 * Registers an expansion configuration by adding it, keyed by its data ref, to the
 * tree-to-composite mapping context taken from the shared composite mapping context, then
 * registering each of its program composites with that same context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionConfigurationCompositeRegistrar implements CompositeRegistrar<ExpansionConfigurationComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionConfigurationCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpansionConfigurationComposite composite) {
        DataRef dataRef = composite.getDataRef();
        
        // The cast works only if the lookup returns an instance of the requested class; any other
        // type throws ClassCastException.
        SolraTiaTreeToCompositeMappingContext ecMappingContext = (SolraTiaTreeToCompositeMappingContext) 
            this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        ecMappingContext.addExpansionConfiguration(dataRef, composite);
        
        this.registerPrograms(composite.getPrograms());
    }

    private void registerProgram(ProgramComposite programComposite) {
        // Null entries in the program list are skipped.
        if (programComposite == null) {
            return;
        }
        
        // Each program gets its own registrar, built on this registrar's mapping context.
        ProgramCompositeRegistrar programCompositeRegistrar = new ProgramCompositeRegistrar(this.mappingContext);
        programCompositeRegistrar.registerComposite(programComposite);
    }

    private void registerPrograms(List<ProgramComposite> programCompositeList) {
        // The list itself must be non-null, or the loop throws NullPointerException.
        for (ProgramComposite program : programCompositeList){
            this.registerProgram(program);
        }
    }
}
