/*
 * Prepares a loaded technology stack composite for use after mapping. Each technology in it is
 * handed to its own TechnologyCompositeEnricher. The stack's raw options are then converted one by
 * one, with the stack as owner, into a freshly built list of element options. All helpers share
 * the one mapping context given to the constructor.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

/**
 * Enriches each technology of the stack, then turns the stack's raw options into element options,
 * so that setOption and getOption work on it.
 */
public class TechnologyStackCompositeEnricher implements CompositeEnricher<TechnologyStackComposite> {
  private final CompositeMappingContext mappingContext;

  public TechnologyStackCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }
  
  
  @Override
  public void enrich(TechnologyStackComposite composite) {
      enrichTechnologys(composite.getTechnologies());
      List<ElementOption<TechnologyStackComposite>> options = new ArrayList<>();
      // The list is rebuilt from getOptions on every call and passed whole to setElementOptions,
      // so calling enrich again converts the options again rather than appending to an earlier
      // result.
      composite.getOptions().stream()
          .map(new OptionCompositeConverter<>(composite, mappingContext)::convertOption)
          .forEach(options::add);
      composite.setElementOptions(options);
  }

  
  private void enrichTechnology(TechnologyComposite technologyComposite) {
    // Null entries in the technology list are skipped rather than enriched.
    if (technologyComposite == null) {
      return;
    }

    TechnologyCompositeEnricher technologyCompositeEnricher = new TechnologyCompositeEnricher(mappingContext);
    technologyCompositeEnricher.enrich(technologyComposite);
  }

    private void enrichTechnologys(List<TechnologyComposite> technologyCompositeList) {
    for(TechnologyComposite technology : technologyCompositeList) {
      enrichTechnology(technology);
    }
  }
}
