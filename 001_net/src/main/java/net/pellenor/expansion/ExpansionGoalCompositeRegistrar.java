/*
 * Registers an expansion goal in the mapping context, then each non-null entry of its target
 * element, element type and expander lists, each through a new child registrar that shares the
 * same context. The goal is keyed by the DataRef built from its current id and name, so set both
 * before registering. The context must contain a SolraTiaTreeToCompositeMappingContext, or the
 * cast throws ClassCastException.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionGoalCompositeRegistrar implements CompositeRegistrar<ExpansionGoalComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionGoalCompositeRegistrar(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    public void registerComposite(ExpansionGoalComposite expansionGoalComposite) {

        // getDataRef builds a new DataRef from the id and name at this moment, so the key reflects
        // their values now.
        DataRef dataRef = expansionGoalComposite.getDataRef();

        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addExpansionGoal(dataRef, expansionGoalComposite);

        // Children are registered after the goal, in the order elements, types, expanders.
        registerExpansionTargetElements(expansionGoalComposite.getExpansionTargetElements());

        registerExpansionTargetElementTypes(expansionGoalComposite.getExpansionTargetElementTypes());

        registerExpansionTargetExpanders(expansionGoalComposite.getExpansionTargetExpanders());

    }

    /**
     * Each registration name is overloaded: the single-entry form skips null and delegates to a
     * fresh child registrar, and the list form loops over its list, which must not be null.
     */
    private void registerExpansionTargetElements(ExpansionTargetElementComposite expansionTargetElementComposite) {

        if (expansionTargetElementComposite == null) {
            return;
        }

        ExpansionTargetElementCompositeRegistrar expansionTargetElementCompositeRegistrar =
                new ExpansionTargetElementCompositeRegistrar(mappingContext);

        expansionTargetElementCompositeRegistrar.registerComposite(expansionTargetElementComposite);

    }

    private void registerExpansionTargetElements(List<ExpansionTargetElementComposite> expansionTargetElementCompositeList) {

        for (ExpansionTargetElementComposite expansionTargetElement : expansionTargetElementCompositeList) {

            // Overload resolution picks the single-entry method here because the loop variable has
            // the entry type, not List, so this is not a recursive call.
            registerExpansionTargetElements(expansionTargetElement);
        }
    }

    private void registerExpansionTargetElementTypes(ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite) {

        if (expansionTargetElementTypeComposite == null) {
            return;
        }

        ExpansionTargetElementTypeCompositeRegistrar expansionTargetElementTypeCompositeRegistrar =
                new ExpansionTargetElementTypeCompositeRegistrar(mappingContext);

        expansionTargetElementTypeCompositeRegistrar.registerComposite(expansionTargetElementTypeComposite);

    }

    private void registerExpansionTargetElementTypes(List<ExpansionTargetElementTypeComposite> expansionTargetElementTypeCompositeList) {

        for (ExpansionTargetElementTypeComposite expansionTargetElementType : expansionTargetElementTypeCompositeList) {

            // As with elements, the loop variable's type selects the single-entry overload, which
            // performs the null check.
            registerExpansionTargetElementTypes(expansionTargetElementType);
        }
    }

    private void registerExpansionTargetExpanders(ExpansionTargetExpanderComposite expansionTargetExpanderComposite) {

        if (expansionTargetExpanderComposite == null) {
            return;
        }

        ExpansionTargetExpanderCompositeRegistrar expansionTargetExpanderCompositeRegistrar =
                new ExpansionTargetExpanderCompositeRegistrar(mappingContext);

        expansionTargetExpanderCompositeRegistrar.registerComposite(expansionTargetExpanderComposite);

    }

    private void registerExpansionTargetExpanders(List<ExpansionTargetExpanderComposite> expansionTargetExpanderCompositeList) {

        for (ExpansionTargetExpanderComposite expansionTargetExpander : expansionTargetExpanderCompositeList) {

            // The expander loop follows the same pattern: each entry, null or not, goes to the
            // single-entry overload.
            registerExpansionTargetExpanders(expansionTargetExpander);
        }
    }
}
