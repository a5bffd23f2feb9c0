/*
 * Enriches a DataWaterfall composite by running a DataWaterfallTableCompositeEnricher over each of
 * its waterfall tables. All of them share this enricher's mapping context.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataWaterfallCompositeEnricher implements CompositeEnricher<DataWaterfallComposite>
{
    private final CompositeMappingContext mappingContext;

    public DataWaterfallCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public void enrich(DataWaterfallComposite composite)
    {
        enrichDataWaterfallTables(composite.getDataWaterfallTables());
    }

    private void enrichDataWaterfallTable(DataWaterfallTableComposite dataWaterfallTableComposite)
    {
        // Null entries in the table list are skipped.
        if (dataWaterfallTableComposite == null)
        {
            return;
        }

        // A new table enricher is created for each table.
        DataWaterfallTableCompositeEnricher dataWaterfallTableCompositeEnricher = new DataWaterfallTableCompositeEnricher(mappingContext);
        dataWaterfallTableCompositeEnricher.enrich(dataWaterfallTableComposite);
    }

    private void enrichDataWaterfallTables(List<DataWaterfallTableComposite> dataWaterfallTableCompositeList)
    {
        // The list must not be null. The default empty list simply does nothing.
        for (DataWaterfallTableComposite dataWaterfallTable : dataWaterfallTableCompositeList)
        {
            enrichDataWaterfallTable(dataWaterfallTable);
        }
    }
}
