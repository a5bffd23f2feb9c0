/*
 * Completes a mapped ComponentComposite in a fixed sequence. First each child composite of every
 * kind is enriched by its own per-type enricher, and each named extension list by an enricher
 * obtained from the extension loader. Then the component options become element options, and a
 * series of completers adds cascaded options, technology and schema options, data projections,
 * directed relationships, XML configuration, data refs and option links. All steps share the
 * mapping context given at construction.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.correction.CascadingOptionCompleter;
import net.pellenor.elements.correction.ComponentTechnologyCompleter;
import net.pellenor.elements.correction.DataProjectionBuilder;
import net.pellenor.elements.correction.DirectedRelationshipCompleter;
import net.pellenor.elements.correction.ElementHasOptionCompleter;
import net.pellenor.elements.correction.IdGenerationOptionsCompleter;
import net.pellenor.elements.correction.SchemaOptionsCompleter;
import net.pellenor.elements.correction.TreeToPrimeExpanderDataRefCompleter;
import net.pellenor.elements.correction.XmlConfigurationCompleter;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.projection.TreeProjection;

public class ComponentCompositeEnricher implements CompositeEnricher<ComponentComposite> 
{
    /**
     * Handed to every child enricher, to the option converter and to DataProjectionBuilder, so all
     * of them resolve references against the same context.
     */
    private final CompositeMappingContext mappingContext;

    public ComponentCompositeEnricher(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    @Override
    public void enrich(final ComponentComposite composite) {
      enrichComponentDependencys(composite.getComponentDependencys());
      // Component options are enriched here, before convertOptions reads them.
      enrichComponentOptions(composite.getComponentOptions());
      enrichDataElements(composite.getDataElements());
      enrichTaskElements(composite.getTaskElements());
      enrichFlowElements(composite.getFlowElements());
      enrichServiceElements(composite.getServiceElements());
      enrichValueFieldTypes(composite.getValueFieldTypes());
      enrichConnectors(composite.getConnectors());
      enrichExtensions(composite);

      // The component's getOption and setOption throw until elementOptions is set, so any later
      // step that uses them has to stay after this call.
      convertOptions(composite);  //  Converts ComponentOptions into ElementOptions
      new CascadingOptionCompleter().cascadeOptions(composite); //  Ensures that ElementOptions cascade to the lowest level elements
      new ComponentTechnologyCompleter().addMissingTechnologyOptions(composite);
      new SchemaOptionsCompleter().addSchemaOptions(composite);

        // DataProjectionBuilder is the only completer in this sequence that receives the mapping
        // context.
        new DataProjectionBuilder().setMappingContext(mappingContext).buildProjections(composite);

        new DirectedRelationshipCompleter().addDirectedRelationships(composite);
        new XmlConfigurationCompleter().completeOn(composite);

        new TreeToPrimeExpanderDataRefCompleter().completeOn(composite);
        new ElementHasOptionCompleter().connectElementOptions(composite); //  Connects ElementOptions & Elements
        new IdGenerationOptionsCompleter().cascadeOptions(composite);
    }

    private void convertOptions(ComponentComposite component){

      // Each component option maps to one element option, in the same order; the result replaces
      // any earlier elementOptions, so running enrich again discards options added through
      // setOption. No component options give an empty list, not null, so getOption then returns
      // none instead of throwing.
      List<ElementOption<ComponentComposite>> options =  component.getComponentOptions().stream().map(new ComponentOptionConverter(mappingContext)::convertOption).collect(Collectors.toList());
      component.setElementOptions(options);

    }
    
    /**
     * Null entries in a child list are skipped, and a new enricher is created for each item, all
     * sharing the same mapping context; the other single-item methods below work the same way.
     */
    private void enrichComponentDependency(final ComponentDependencyComposite componentDependencyComposite) {
      if (componentDependencyComposite == null) {
        return;
      }
      final ComponentDependencyCompositeEnricher componentDependencyCompositeEnricher = new ComponentDependencyCompositeEnricher(mappingContext);
      componentDependencyCompositeEnricher.enrich(componentDependencyComposite);
    }

    private void enrichComponentOption(final ComponentOptionComposite componentOptionComposite) {
      if (componentOptionComposite == null) {
        return;
      }
      final ComponentOptionCompositeEnricher componentOptionCompositeEnricher = new ComponentOptionCompositeEnricher(mappingContext);
      componentOptionCompositeEnricher.enrich(componentOptionComposite);
    }

    private void enrichDataElement(final DataElementComposite dataElementComposite) {
      if (dataElementComposite == null) {
        return;
      }
      final DataElementCompositeEnricher dataElementCompositeEnricher = new DataElementCompositeEnricher(mappingContext);
      dataElementCompositeEnricher.enrich(dataElementComposite);
    }

    private void enrichTaskElement(final TaskElementComposite taskElementComposite) {
      if (taskElementComposite == null) {
        return;
      }
      final TaskElementCompositeEnricher taskElementCompositeEnricher = new TaskElementCompositeEnricher(mappingContext);
      taskElementCompositeEnricher.enrich(taskElementComposite);
    }

    private void enrichFlowElement(final FlowElementComposite flowElementComposite) {
      if (flowElementComposite == null) {
        return;
      }
      final FlowElementCompositeEnricher flowElementCompositeEnricher = new FlowElementCompositeEnricher(mappingContext);
      flowElementCompositeEnricher.enrich(flowElementComposite);
    }

    private void enrichServiceElement(final ServiceElementComposite serviceElementComposite) {
      if (serviceElementComposite == null) {
        return;
      }
      final ServiceElementCompositeEnricher serviceElementCompositeEnricher = new ServiceElementCompositeEnricher(mappingContext);
      serviceElementCompositeEnricher.enrich(serviceElementComposite);
    }

    private void enrichValueFieldType(final ValueFieldTypeComposite valueFieldTypeComposite) {
      if (valueFieldTypeComposite == null) {
        return;
      }
      final ValueFieldTypeCompositeEnricher valueFieldTypeCompositeEnricher = new ValueFieldTypeCompositeEnricher(mappingContext);
      valueFieldTypeCompositeEnricher.enrich(valueFieldTypeComposite);
    }

    private void enrichConnector(final ConnectorComposite connectorComposite) {
      if (connectorComposite == null) {
        return;
      }
      final ConnectorCompositeEnricher connectorCompositeEnricher = new ConnectorCompositeEnricher(mappingContext);
      connectorCompositeEnricher.enrich(connectorComposite);
    }


  /**
   * A list that was never set is an empty list and costs nothing, but a list set to null makes
   * this loop throw NullPointerException; the other list loops below behave the same.
   */
  private void enrichComponentDependencys(final List<ComponentDependencyComposite> componentDependencyCompositeList) {
    for (final ComponentDependencyComposite componentDependency : componentDependencyCompositeList) {
      enrichComponentDependency(componentDependency);
    }
  }

  private void enrichComponentOptions(final List<ComponentOptionComposite> componentOptionCompositeList) {
    for (final ComponentOptionComposite componentOption : componentOptionCompositeList) {
      enrichComponentOption(componentOption);
    }
  }

  private void enrichDataElements(final List<DataElementComposite> dataElementCompositeList) {
    for (final DataElementComposite dataElement : dataElementCompositeList) {
      enrichDataElement(dataElement);
    }
  }

  private void enrichTaskElements(final List<TaskElementComposite> taskElementCompositeList) {
    for (final TaskElementComposite taskElement : taskElementCompositeList) {
      enrichTaskElement(taskElement);
    }
  }

  private void enrichFlowElements(final List<FlowElementComposite> flowElementCompositeList) {
    for (final FlowElementComposite flowElement : flowElementCompositeList) {
      enrichFlowElement(flowElement);
    }
  }

  private void enrichServiceElements(final List<ServiceElementComposite> serviceElementCompositeList) {
    for (final ServiceElementComposite serviceElement : serviceElementCompositeList) {
      enrichServiceElement(serviceElement);
    }
  }

  private void enrichValueFieldTypes(final List<ValueFieldTypeComposite> valueFieldTypeCompositeList) {
    for (final ValueFieldTypeComposite valueFieldType : valueFieldTypeCompositeList) {
      enrichValueFieldType(valueFieldType);
    }
  }

  private void enrichConnectors(final List<ConnectorComposite> connectorCompositeList) {
    for (final ConnectorComposite connector : connectorCompositeList) {
      enrichConnector(connector);
    }
  }


  /**
   * Looks up the factory registered under "elements::Component::" plus the extension name. For
   * example, an extension named audit gives "elements::Component::audit". A mapping context that
   * is not a TreeToCompositeMappingContext gives the one of its group.
   */
  private CompositeEnricher<CompositeProjection> getExtensionCompositeEnricher(String name){
    // The loader is looked up on each call, so every extension name and every enrich call gets a
    // fresh factory lookup.
    final ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(this.mappingContext);
    @SuppressWarnings("unchecked")
    CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
                 (CompositeFactory) extensionLoader.getCompositeFactory("elements::Component::" + name);
    // The enricher receives the TreeToCompositeMappingContext taken from this context, not the
    // context object itself.
    return extensionCompositeFactory.newCompositeEnricher(this.mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
  }

  /**
   * Goes through every extension name currently on the component, enriching each name's item list
   * as a whole.
   */
  private void enrichExtensions(ComponentComposite composite){
    for(String name: composite.getExtensions().keySet()){
      this.enrichExtension(composite,name,composite.getExtension(name));
    }
  }

  /**
   * One enricher per extension name serves all items in its list; an empty list still triggers the
   * factory lookup.
   */
  private void enrichExtension(ComponentComposite composite, String name ,List<CompositeProjection> extComposites){
    CompositeEnricher<CompositeProjection> compositeEnricher = getExtensionCompositeEnricher(name);
    for(CompositeProjection extComposite : extComposites){
      compositeEnricher.enrich(extComposite);
    }
  }
}
