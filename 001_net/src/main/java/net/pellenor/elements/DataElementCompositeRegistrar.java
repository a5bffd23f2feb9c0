/*
 * Registers a DataElement composite and, through per-kind registrars, all of its child composites
 * in one mapping context. registerComposite first stores the element in the elements-specific
 * context under its data ref. It then walks the child lists in a fixed order: fields, finders,
 * data commands, projections, options, childs, states and waterfalls. Every child kind follows the
 * same pattern: a list overload loops over its entries, and a single-item overload skips nulls and
 * passes the item to a newly created registrar for that kind. All of those registrars get the same
 * context this class holds.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataElementCompositeRegistrar implements CompositeRegistrar<DataElementComposite> {
    /**
     * Shared by every child registrar built here, so the element and all its children are recorded
     * in one context.
     */
    private final CompositeMappingContext mappingContext;

    public DataElementCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataElementComposite composite) {
        // The element is registered before its children, so it is already in the context while
        // child registrars run.
        DataRef dataRef = composite.getDataRef();
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addDataElement(dataRef, composite);

        // Children
        registerFields(composite.getFields());
        registerFinders(composite.getFinders());
        registerDataCommands(composite.getDataCommands());
        registerDataProjections(composite.getDataProjections());
        registerDataOptions(composite.getDataOptions());
        registerDataChilds(composite.getDataChilds());
        registerDataStates(composite.getDataStates());
        registerDataWaterfalls(composite.getDataWaterfalls());

    }

    private void registerFields(FieldComposite fieldComposite) {
        // A null entry in a child list is skipped, and the rest of the list is still registered.
        if (fieldComposite == null) {
            return;
        }

        // A fresh registrar is made for each child. It holds only the shared context, so nothing
        // carries over from one child to the next.
        FieldCompositeRegistrar fieldCompositeRegistrar = new FieldCompositeRegistrar(mappingContext);
        fieldCompositeRegistrar.registerComposite(fieldComposite);
    }

    private void registerFields(List<FieldComposite> fieldCompositeList) {
        // The list itself must not be null, since the loop dereferences it. An empty list
        // registers nothing.
        for (FieldComposite field : fieldCompositeList) {
            registerFields(field);
        }
    }

    private void registerFinders(FinderComposite finderComposite) {
        // Same null skip as for fields, applied to finders.
        if (finderComposite == null) {
            return;
        }

        FinderCompositeRegistrar finderCompositeRegistrar = new FinderCompositeRegistrar(mappingContext);
        finderCompositeRegistrar.registerComposite(finderComposite);
    }

    private void registerFinders(List<FinderComposite> finderCompositeList) {
        // Entries are registered in list order, one registrar call per non-null finder.
        for (FinderComposite finder : finderCompositeList) {
            registerFinders(finder);
        }
    }

    private void registerDataCommands(DataCommandComposite dataCommandComposite) {
        // Null data commands are skipped like the other child kinds.
        if (dataCommandComposite == null) {
            return;
        }

        DataCommandCompositeRegistrar dataCommandCompositeRegistrar = new DataCommandCompositeRegistrar(mappingContext);
        dataCommandCompositeRegistrar.registerComposite(dataCommandComposite);
    }

    private void registerDataCommands(List<DataCommandComposite> dataCommandCompositeList) {
        for (DataCommandComposite dataCommand : dataCommandCompositeList) {
            registerDataCommands(dataCommand);
        }
    }

    private void registerDataProjections(DataProjectionComposite dataProjectionComposite) {
        // Null projections are skipped, and each non-null one gets its own projection registrar.
        if (dataProjectionComposite == null) {
            return;
        }

        DataProjectionCompositeRegistrar dataProjectionCompositeRegistrar = new DataProjectionCompositeRegistrar(mappingContext);
        dataProjectionCompositeRegistrar.registerComposite(dataProjectionComposite);
    }

    private void registerDataProjections(List<DataProjectionComposite> dataProjectionCompositeList) {
        for (DataProjectionComposite dataProjection : dataProjectionCompositeList) {
            registerDataProjections(dataProjection);
        }
    }

    private void registerDataOptions(DataOptionComposite dataOptionComposite) {
        // Null options are skipped, and each non-null one is passed to a new option registrar.
        if (dataOptionComposite == null) {
            return;
        }

        DataOptionCompositeRegistrar dataOptionCompositeRegistrar = new DataOptionCompositeRegistrar(mappingContext);
        dataOptionCompositeRegistrar.registerComposite(dataOptionComposite);
    }

    private void registerDataOptions(List<DataOptionComposite> dataOptionCompositeList) {
        for (DataOptionComposite dataOption : dataOptionCompositeList) {
            registerDataOptions(dataOption);
        }
    }

    private void registerDataChilds(DataChildComposite dataChildComposite) {
        // Null child entries are skipped, and each non-null one is passed to a new child
        // registrar.
        if (dataChildComposite == null) {
            return;
        }

        DataChildCompositeRegistrar dataChildCompositeRegistrar = new DataChildCompositeRegistrar(mappingContext);
        dataChildCompositeRegistrar.registerComposite(dataChildComposite);
    }

    private void registerDataChilds(List<DataChildComposite> dataChildCompositeList) {
        for (DataChildComposite dataChild : dataChildCompositeList) {
            registerDataChilds(dataChild);
        }
    }

    private void registerDataStates(DataStateComposite dataStateComposite) {
        // Null states are skipped, and each non-null one is passed to a new state registrar.
        if (dataStateComposite == null) {
            return;
        }

        DataStateCompositeRegistrar dataStateCompositeRegistrar = new DataStateCompositeRegistrar(mappingContext);
        dataStateCompositeRegistrar.registerComposite(dataStateComposite);
    }

    private void registerDataStates(List<DataStateComposite> dataStateCompositeList) {
        for (DataStateComposite dataState : dataStateCompositeList) {
            registerDataStates(dataState);
        }
    }

    private void registerDataWaterfalls(DataWaterfallComposite dataWaterfallComposite) {
        // Null waterfalls are skipped. Waterfalls are the last child kind registered for an
        // element.
        if (dataWaterfallComposite == null) {
            return;
        }

        DataWaterfallCompositeRegistrar dataWaterfallCompositeRegistrar = new DataWaterfallCompositeRegistrar(mappingContext);
        dataWaterfallCompositeRegistrar.registerComposite(dataWaterfallComposite);
    }

    private void registerDataWaterfalls(List<DataWaterfallComposite> dataWaterfallCompositeList) {
        // As with every list here, the list must be non-null and an empty one is a no-op.
        for (DataWaterfallComposite dataWaterfall : dataWaterfallCompositeList) {
            registerDataWaterfalls(dataWaterfall);
        }
    }

}
