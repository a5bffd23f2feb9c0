/*
 * Fills in defaults on a DataElementComposite after it is built. It first adds default finders,
 * then runs a per-type enricher over every field, finder, data command, projection, option, child,
 * state and waterfall, and then the enricher of each extension. After that it converts the data
 * options into element options and runs completers that work on the enriched element. The shared
 * mapping context is passed to every step, and the order of steps matters.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.correction.DataWaterfallTableCompleter;
import net.pellenor.elements.correction.DefaultFindersBuilder;
import net.pellenor.elements.correction.HasImplicitNameFieldDataOptionCompleter;
import net.pellenor.elements.correction.LinkDriverConnector;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.projection.TreeProjection;

/**
 * Provides default values
 */
public class DataElementCompositeEnricher implements CompositeEnricher<DataElementComposite> {
	/**
	 * Passed unchanged to every sub-enricher and completer, and used to find extension factories.
	 */
	private final CompositeMappingContext mappingContext;

	public DataElementCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(DataElementComposite dataElement) {
		// Runs before getFinders is read below, so any finder it adds to the element is enriched
		// along with the others.
		new DefaultFindersBuilder(this.mappingContext).addDefaultFinders(dataElement);

		enrichFields(dataElement.getFields());
		enrichFinders(dataElement.getFinders());
		enrichDataCommands(dataElement.getDataCommands());
		enrichDataProjections(dataElement.getDataProjections());
		enrichDataOptions(dataElement.getDataOptions());
		enrichDataChilds(dataElement.getDataChilds());
		enrichDataStates(dataElement.getDataStates());
		enrichDataWaterfalls(dataElement.getDataWaterfalls());
		enrichExtensions(dataElement);

		// Follows enrichDataOptions so that the conversion sees the options after enrichment; it
		// also sets elementOptions, which getOption and setOption on the composite require to be
		// non-null.
		convertOptions(dataElement);
		new HasImplicitNameFieldDataOptionCompleter().addOption(dataElement, this.mappingContext); // must follow convertOptions
		// The link driver connector and the waterfall table completer run on fields and waterfalls
		// that were already enriched above.
		new LinkDriverConnector().connectLinkDriverFields(dataElement);
		new DataWaterfallTableCompleter(this.mappingContext).addDataWaterfallTables(dataElement);
	}

	/**
	 * De-normalise DataOptions to ElementOptions to simplify generators
	 */
	private void convertOptions(DataElementComposite dataElement) {
		// Maps the data options one to one, keeping their order; no data options gives an empty
		// list rather than null, so a later getOption returns ElementOption.none instead of
		// throwing.
		List<ElementOption<DataElementComposite>> options = dataElement.getDataOptions()
				.stream()
				.map((new DataElementOptionConverter(mappingContext))::convertOption)
				.collect(Collectors.toList());

		// Replaces the whole list, so running enrich again drops any option added through
		// setOption in between.
		dataElement.setElementOptions(options);
	}

	private void enrichField(FieldComposite fieldComposite) {
		// Null entries in any of the lists are skipped; each helper below follows this pattern.
		if (fieldComposite == null) {
			return;
		}
		// A fresh enricher is built for each item, all sharing the same mapping context.
		FieldCompositeEnricher fieldCompositeEnricher = new FieldCompositeEnricher(mappingContext);
		fieldCompositeEnricher.enrich(fieldComposite);
	}

	private void enrichFinder(FinderComposite finderComposite) {
		if (finderComposite == null) {
			return;
		}
		FinderCompositeEnricher finderCompositeEnricher = new FinderCompositeEnricher(mappingContext);
		finderCompositeEnricher.enrich(finderComposite);
	}

	private void enrichDataCommand(DataCommandComposite dataCommandComposite) {
		if (dataCommandComposite == null) {
			return;
		}
		DataCommandCompositeEnricher dataCommandCompositeEnricher = new DataCommandCompositeEnricher(mappingContext);
		dataCommandCompositeEnricher.enrich(dataCommandComposite);
	}

	private void enrichDataProjection(DataProjectionComposite dataProjectionComposite) {
		if (dataProjectionComposite == null) {
			return;
		}
		DataProjectionCompositeEnricher dataProjectionCompositeEnricher = new DataProjectionCompositeEnricher(mappingContext);
		dataProjectionCompositeEnricher.enrich(dataProjectionComposite);
	}

	private void enrichDataOption(DataOptionComposite dataOptionComposite) {
		if (dataOptionComposite == null) {
			return;
		}
		DataOptionCompositeEnricher dataOptionCompositeEnricher = new DataOptionCompositeEnricher(mappingContext);
		dataOptionCompositeEnricher.enrich(dataOptionComposite);
	}

	private void enrichDataChild(DataChildComposite dataChildComposite) {
		if (dataChildComposite == null) {
			return;
		}
		DataChildCompositeEnricher dataChildCompositeEnricher = new DataChildCompositeEnricher(mappingContext);
		dataChildCompositeEnricher.enrich(dataChildComposite);
	}

	private void enrichDataState(DataStateComposite dataStateComposite) {
		if (dataStateComposite == null) {
			return;
		}
		DataStateCompositeEnricher dataStateCompositeEnricher = new DataStateCompositeEnricher(mappingContext);
		dataStateCompositeEnricher.enrich(dataStateComposite);
	}

	private void enrichDataWaterfall(DataWaterfallComposite dataWaterfallComposite) {
		if (dataWaterfallComposite == null) {
			return;
		}
		DataWaterfallCompositeEnricher dataWaterfallCompositeEnricher = new DataWaterfallCompositeEnricher(mappingContext);
		dataWaterfallCompositeEnricher.enrich(dataWaterfallComposite);
	}

	private void enrichFields(List<FieldComposite> fieldCompositeList) {
		// The list itself must be non-null; the composite's lists start as empty lists.
		for (FieldComposite field : fieldCompositeList) {
			this.enrichField(field);
		}
	}

	private void enrichFinders(List<FinderComposite> finderCompositeList) {
		for (FinderComposite finder : finderCompositeList) {
			this.enrichFinder(finder);
		}
	}

	private void enrichDataCommands(List<DataCommandComposite> dataCommandCompositeList) {
		for (DataCommandComposite dataCommand : dataCommandCompositeList) {
			this.enrichDataCommand(dataCommand);
		}
	}

	private void enrichDataProjections(List<DataProjectionComposite> dataProjectionCompositeList) {
		for (DataProjectionComposite dataProjection : dataProjectionCompositeList) {
			this.enrichDataProjection(dataProjection);
		}
	}

	private void enrichDataOptions(List<DataOptionComposite> dataOptionCompositeList) {
		for (DataOptionComposite dataOption : dataOptionCompositeList) {
			this.enrichDataOption(dataOption);
		}
	}

	private void enrichDataChilds(List<DataChildComposite> dataChildCompositeList) {
		for (DataChildComposite dataChild : dataChildCompositeList) {
			this.enrichDataChild(dataChild);
		}
	}

	private void enrichDataStates(List<DataStateComposite> dataStateCompositeList) {
		for (DataStateComposite dataState : dataStateCompositeList) {
			this.enrichDataState(dataState);
		}
	}

	private void enrichDataWaterfalls(List<DataWaterfallComposite> dataWaterfallCompositeList) {
		for (DataWaterfallComposite dataWaterfall : dataWaterfallCompositeList) {
			this.enrichDataWaterfall(dataWaterfall);
		}
	}

	/**
	 * Looks up the enricher of the DataElement extension with the given name
	 */
	@SuppressWarnings("unchecked")
	private CompositeEnricher<CompositeProjection> getExtensionCompositeEnricher(String name) {
		ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(this.mappingContext);
		// The factory is looked up by the qualified key, so an extension named X maps to
		// "elements::DataElement::X"; the raw cast is why the method suppresses unchecked
		// warnings.
		CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
				(CompositeFactory) extensionLoader.getCompositeFactory("elements::DataElement::" + name);
		// A mapping context that is not a TreeToCompositeMappingContext gives the one of its group.
		return extensionCompositeFactory.newCompositeEnricher(this.mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
	}

	private void enrichExtensions(DataElementComposite composite) {
		// The extensions map is a HashMap, so extensions are enriched in no fixed order.
		for(String name : composite.getExtensions().keySet()) {
			enrichExtension(composite, name, composite.getExtension(name));
		}
	}

	private void enrichExtension(DataElementComposite composite, String name, List<CompositeProjection> extComposites) {
		// The enricher is looked up once per extension name and reused for every item in that
		// extension's list.
		CompositeEnricher<CompositeProjection> compositeEnricher = getExtensionCompositeEnricher(name);
		for (CompositeProjection extComposite : extComposites) {
			compositeEnricher.enrich(extComposite);
		}
	}
}
