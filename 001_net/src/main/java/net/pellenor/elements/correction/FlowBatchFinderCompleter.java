/*
 * Chooses the finder a flow element uses to search its target data element in batches, and stores
 * it both as the setBatchFinder option and as the batch finder. An explicit setBatchFinder option
 * naming a finder wins. Otherwise a single-field finder on the status field is sought, first with
 * operator Se, then with Eq. Failed lookups throw rather than leave the flow element without a
 * finder.
 */
package net.pellenor.elements.correction;

import java.util.Optional;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.FlowElementComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.Options;
import net.dradarex.util.StringUtil;

/**
 * This adds the batch finder to search through.
 * Without an explicit `setBatchFinder` option, it assumes that the `statusField` is specified.
 */
public class FlowBatchFinderCompleter {
    public static final String SET_BATCH_FINDER = "setBatchFinder";
    private final CompositeMappingContext mappingContext;

    public FlowBatchFinderCompleter(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FlowBatchFinderCompleter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void addBatchFinder(FlowElementComposite flowElement) {
        DataElementComposite targetElement = flowElement.getTargetElement();
        ElementOption<FlowElementComposite> batchFinderOption = flowElement.getOption(SET_BATCH_FINDER);
        if (batchFinderOption.isDefined()) {
            // Here the option value is read as a finder name; setTargetFinder then replaces it
            // with the FinderComposite itself.
            String finderName = (String) batchFinderOption.getValue();
            // Names are compared exactly, and if several finders share the name, any one of them
            // may be returned.
            Optional<FinderComposite> batchFinder = targetElement.getFinders().stream().filter(f -> f.getName().equals(finderName)).findAny();
            if (!batchFinder.isPresent()) {
                throw new IllegalArgumentException(String.format("Cannot find target element <DataElement %s> for <FlowElement %s>", targetElement.getDataRef(), flowElement.getDataRef()));
            }
            setTargetFinder(flowElement, batchFinder.get());
            return;
        }
        // look for a single-field `Se` finder on the statusField
        Options.Option<FinderComposite> seFinder = findApplicableFinder(flowElement, targetElement, "Se");
        if (seFinder.isDefined()) {
            setTargetFinder(flowElement, seFinder.getValue());
            return;
        }
        // look for a single-field `Eq` finder on the statusField
        Options.Option<FinderComposite> eqFinder = findApplicableFinder(flowElement, targetElement, "Eq");
        if (eqFinder.isEmpty()) {
            // Reached when neither operator yields a finder; the reported field name is the status
            // field with its first letter lowered.
            throw new RuntimeException(String.format("Cannot find finder with field <Field %s::%s> for <FlowElement %s>", targetElement.getDataRef(), StringUtil.firstToLowerCase(flowElement.getStatusField()), flowElement.getDataRef()));
        }
        setTargetFinder(flowElement, eqFinder.getValue());
    }

    private void setTargetFinder(FlowElementComposite flowElement, FinderComposite finder) {
        flowElement.setOption(SET_BATCH_FINDER, finder);
        flowElement.setBatchFinder(finder);
    }

    private Options.Option<FinderComposite> findApplicableFinder(FlowElementComposite flowElement, DataElementComposite targetElement, String operator) {
        String statusField = flowElement.getStatusField();
        for (FinderComposite finder : targetElement.getFinders()) {
            // A finder qualifies only with exactly one pair, the requested operator, and a field
            // whose name equals the status field ignoring case, so status field Status matches
            // field status. The first qualifying finder in list order is returned.
            if (finder.getFieldOperatorPairs().size() == 1 && finder.getFieldOperatorPairs().get(0).getOperator().equals(operator) && finder.getFieldOperatorPairs().get(0).getField().getName().equalsIgnoreCase(statusField)) {
                return Options.some(finder);
            }
        }
        return Options.none();
    }
}
