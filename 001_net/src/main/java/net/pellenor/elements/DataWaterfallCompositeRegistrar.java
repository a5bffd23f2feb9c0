/*
 * Registers a DataWaterfall composite in the elements mapping context, keyed by its data ref, and
 * then registers each of its tables. The parent goes in first; each table is then handed to a new
 * table registrar that shares the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataWaterfallCompositeRegistrar implements CompositeRegistrar<DataWaterfallComposite> {

    private final CompositeMappingContext mappingContext;

    public DataWaterfallCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataWaterfallComposite composite) {
        // register this Composite in the given mappingContext
        // then continue to register all children Composites, recursively

        DataRef dataRef = composite.getDataRef();
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addDataWaterfall(dataRef, composite);

        // register all the children
        registerDataWaterfallTables(composite.getDataWaterfallTables());
    }

    private void registerDataWaterfallTables(DataWaterfallTableComposite dataWaterfallTableComposite) {
        // Null entries in the table list are skipped rather than registered.
        if (dataWaterfallTableComposite == null) { return; }

        DataWaterfallTableCompositeRegistrar dataWaterfallTableCompositeRegistrar = new DataWaterfallTableCompositeRegistrar(mappingContext);
        dataWaterfallTableCompositeRegistrar.registerComposite(dataWaterfallTableComposite);
    }

    /**
     * The list must not be null; each entry is passed to the single-table overload above, which
     * creates a registrar for it.
     */
    private void registerDataWaterfallTables(List<DataWaterfallTableComposite> dataWaterfallTableCompositeList) {
        for (DataWaterfallTableComposite dataWaterfallTable : dataWaterfallTableCompositeList) {
            registerDataWaterfallTables(dataWaterfallTable);
        }
    }
}
