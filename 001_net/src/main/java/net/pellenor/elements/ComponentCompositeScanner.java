/*
 * Walks a component composite tree depth first, handing each accepted node to the consumer before
 * any of its children. The predicate is checked on entry to every node, and a rejected node is
 * skipped together with everything below it. Children are visited group by group in a fixed order:
 * dependencies, options, data, task, flow, service and value field type elements, then extensions.
 * Each child goes through the scanner the factory returns for its class, which receives the same
 * consumer and predicate.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ComponentCompositeScanner implements CompositeScanner<ComponentComposite> {
    @Override
    public void scan(ComponentComposite componentComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A false result returns before the consumer or any child is reached, so the whole subtree
        // under this component is pruned, not just this node.
        if (!isApplicable.test(componentComposite)) {
            return;
        }
        // Accepting the component first gives pre-order output, so a consumer sees a parent before
        // its dependencies, options or elements.
        consumer.accept(componentComposite);
        for (ComponentDependencyComposite componentDependencyComposite : componentComposite.getComponentDependencys()) {
            // Each child is handed to the factory's scanner for its class, which applies the same
            // predicate and consumer, so pruning and ordering carry down recursively.
            CompositeScanner<ComponentDependencyComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(ComponentDependencyComposite.class);
            compositeScanner.scan(componentDependencyComposite, consumer, isApplicable);
        }
        for (ComponentOptionComposite componentOptionComposite : componentComposite.getComponentOptions()) {
            CompositeScanner<ComponentOptionComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(ComponentOptionComposite.class);
            compositeScanner.scan(componentOptionComposite, consumer, isApplicable);
        }
        for (DataElementComposite dataElementComposite : componentComposite.getDataElements()) {
            CompositeScanner<DataElementComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(DataElementComposite.class);
            compositeScanner.scan(dataElementComposite, consumer, isApplicable);
        }
        for (TaskElementComposite taskElementComposite : componentComposite.getTaskElements()) {
            CompositeScanner<TaskElementComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(TaskElementComposite.class);
            compositeScanner.scan(taskElementComposite, consumer, isApplicable);
        }
        for (FlowElementComposite flowElementComposite : componentComposite.getFlowElements()) {
            CompositeScanner<FlowElementComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(FlowElementComposite.class);
            compositeScanner.scan(flowElementComposite, consumer, isApplicable);
        }
        for (ServiceElementComposite serviceElementComposite : componentComposite.getServiceElements()) {
            CompositeScanner<ServiceElementComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(ServiceElementComposite.class);
            compositeScanner.scan(serviceElementComposite, consumer, isApplicable);
        }
        for (ValueFieldTypeComposite valueFieldTypeComposite : componentComposite.getValueFieldTypes()) {
            CompositeScanner<ValueFieldTypeComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(ValueFieldTypeComposite.class);
            compositeScanner.scan(valueFieldTypeComposite, consumer, isApplicable);
        }

        for (List<CompositeProjection> extensions : componentComposite.getExtensions().values()) {
            for (CompositeProjection extension : extensions) {
                // Extensions are typed only as CompositeProjection here, so the scanner is chosen
                // by each extension's runtime class rather than by a fixed type.
                CompositeScanner<CompositeProjection> compositeScanner = CompositeScannerFactory.getCompositeScanner(extension.getClass());
                compositeScanner.scan(extension, consumer, isApplicable);
            }
        }
    }
}
