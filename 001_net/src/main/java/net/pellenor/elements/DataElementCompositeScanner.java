/*
 * Walks a data element composite depth first and hands each applicable node to a consumer. The
 * element itself is reported first. Each group of child composites then goes to the scanner the
 * factory returns for that child type, which tests and reports its own subtree. The same consumer
 * and predicate are passed unchanged into every child scan, so one filter governs the walk.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class DataElementCompositeScanner implements CompositeScanner<DataElementComposite> {

    @Override
    public void scan(DataElementComposite dataElementComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A node that fails the predicate is not reported and none of its children are visited, so
        // the filter prunes whole subtrees rather than single nodes.
        if (!isApplicable.test(dataElementComposite)) {
            return;
        }

        // Reporting the parent before descending gives pre-order: the consumer sees an element
        // before any of its fields, finders or other children.
        consumer.accept(dataElementComposite);
        // Child groups are scanned in a fixed order, from fields to waterfalls, and the consumer
        // receives nodes in that same order.
        for (FieldComposite fieldComposite : dataElementComposite.getFields()) {
            CompositeScannerFactory
                    .<FieldComposite>getCompositeScanner(FieldComposite.class)
                    .scan(fieldComposite, consumer, isApplicable);
        }
        for (FinderComposite finderComposite : dataElementComposite.getFinders()) {
            CompositeScannerFactory
                    .<FinderComposite>getCompositeScanner(FinderComposite.class)
                    .scan(finderComposite, consumer, isApplicable);
        }
        for (DataCommandComposite dataCommandComposite : dataElementComposite.getDataCommands()) {
            CompositeScannerFactory
                    .<DataCommandComposite>getCompositeScanner(DataCommandComposite.class)
                    .scan(dataCommandComposite, consumer, isApplicable);
        }
        for (DataProjectionComposite dataProjectionComposite : dataElementComposite.getDataProjections()) {
            CompositeScannerFactory
                    .<DataProjectionComposite>getCompositeScanner(DataProjectionComposite.class)
                    .scan(dataProjectionComposite, consumer, isApplicable);
        }
        for (DataOptionComposite dataOptionComposite : dataElementComposite.getDataOptions()) {
            CompositeScannerFactory
                    .<DataOptionComposite>getCompositeScanner(DataOptionComposite.class)
                    .scan(dataOptionComposite, consumer, isApplicable);
        }
        for (DataChildComposite dataChildComposite : dataElementComposite.getDataChilds()) {
            CompositeScannerFactory
                    .<DataChildComposite>getCompositeScanner(DataChildComposite.class)
                    .scan(dataChildComposite, consumer, isApplicable);
        }
        for (DataStateComposite dataStateComposite : dataElementComposite.getDataStates()) {
            CompositeScannerFactory
                    .<DataStateComposite>getCompositeScanner(DataStateComposite.class)
                    .scan(dataStateComposite, consumer, isApplicable);
        }
        for (DataWaterfallComposite dataWaterfallComposite : dataElementComposite.getDataWaterfalls()) {
            CompositeScannerFactory
                    .<DataWaterfallComposite>getCompositeScanner(DataWaterfallComposite.class)
                    .scan(dataWaterfallComposite, consumer, isApplicable);
        }
        // Extensions come from a map of lists, so their types vary. Each one's scanner is looked
        // up by its runtime class rather than a fixed type, and extensions are reported after
        // every built-in child group.
        for (List<CompositeProjection> extensions : dataElementComposite.getExtensions().values()) {
            for (CompositeProjection extension : extensions) {
                CompositeScanner<CompositeProjection> compositeScanner = CompositeScannerFactory.getCompositeScanner(extension.getClass());
                compositeScanner.scan(extension, consumer, isApplicable);
            }
        }
    }
}
