/*
 * Converts a component tree into a component composite in two passes that share one mapping
 * context. registerTree creates the composite and records it under the tree's data reference. It
 * then creates empty composites for every child list and for each extension by calling each
 * child's own converter. mapTree then copies scalar values, resolves repository and application
 * references, and maps each child and extension into the composite registered for it at the same
 * list index. transformTree runs both passes and then enriches options, so mapping relies on
 * registration having run first over the same tree.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.composite.ExtensionTree;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ComponentTreeToComposite implements TreeToComposite<ComponentTree, ComponentComposite> {
  
  /**
   * Shared by this converter and by every child and extension converter it creates. Registrations
   * made in one pass are therefore visible to lookups in later passes and in other converters.
   */
  private final CompositeMappingContext mappingContext;

  /**
   * Stores the context as given. Each child converter created later receives this same instance.
   */
  public ComponentTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ComponentTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Runs registration and mapping back to back for one tree and returns the composite, or null for
   * a null tree. Options are not resolved here; transformTree adds that step.
   */
  @Override
  public ComponentComposite convertTree(ComponentTree tree) {
    if (tree == null) {
      return null;
    }
    
    // Registration must come first. mapTree reads the child composite lists that registerTree
    // stored on the composite, and pairs them with the tree lists by index.
    ComponentComposite composite = registerTree(tree);
    
    mapTree(tree, composite);

    return composite;
  }

  /**
   * Full conversion: register, map, then option enrichment. A null tree yields null without
   * touching the context.
   */
  @Override
  public ComponentComposite transformTree(ComponentTree tree) {
    if (tree == null) {
      return null;
    }

    ComponentComposite composite = convertTree(tree);
    
    // Enrichment runs only after mapping, so it sees the composite with all references and
    // children already filled in.
    resolveOptions(composite);
    
    return composite;
  }

  /**
   * First pass. Creates the composite and its child composites without copying values into them.
   * Each child composite sits at the same index as its source tree, which the mapping pass depends
   * on.
   */
  @Override
  public ComponentComposite registerTree(ComponentTree tree) {
    DataRef dataRef = tree.getDataRef();

    ComponentComposite composite = new ComponentComposite();
    
    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // The component is recorded under its data reference before any child or extension is
    // registered. Lookups by this reference made during those registrations therefore already find
    // it.
    compMappingContext.addComponent(dataRef, composite);

    registerExtensions(tree, composite);

    // Each list is built one entry per tree element, in tree order. For example, three data
    // element trees give a three-entry list even if one of them is null, because the null tree
    // yields a null entry.
    composite.setComponentDependencys( registerComponentDependencys(tree, tree.getComponentDependencys()) );
    
    composite.setComponentOptions( registerComponentOptions(tree, tree.getComponentOptions()) );
    
    composite.setDataElements( registerDataElements(tree, tree.getDataElements()) );
    
    composite.setTaskElements( registerTaskElements(tree, tree.getTaskElements()) );
    
    composite.setFlowElements( registerFlowElements(tree, tree.getFlowElements()) );
    
    composite.setServiceElements( registerServiceElements(tree, tree.getServiceElements()) );
    
    composite.setValueFieldTypes( registerValueFieldTypes(tree, tree.getValueFieldTypes()) );
    
    return composite;
  }

  /**
   * Second pass. It expects a composite that registerTree produced from this same tree, with
   * unchanged child lists. It fills in values and references and delegates each child to its own
   * converter.
   */
  @Override
  public void mapTree(ComponentTree tree, ComponentComposite composite) {
    tree.getDataRef();
    
    List<String> defaultMapping = new ArrayList<>(Arrays.asList("modelRepository", "customRepository","componentDependencys", "componentOptions", "dataElements", "taskElements", "flowElements", "serviceElements", "valueFieldTypes"));
    
    
    // The order of this list fixes the order in which the branches below run. Value field types
    // are mapped before data, flow, task and service elements. Names with no branch in the loop
    // have no effect.
    defaultMapping = Arrays.asList("businessOwner","modelOwner","firstAnalyst","modelRepository","customRepository","componentDependencys","componentOptions","valueFieldTypes","dataElements","flowElements","taskElements","serviceElements","connectors");
    
    // Scalar values are copied before any child is mapped.
    transformValues(tree, composite);

    // Each name picks one branch, so each built-in list is mapped once per call, in the order of
    // the list above.
    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("modelRepository")) {
        // An undefined repository reference leaves the field null. Otherwise an existing or newly
        // created source base is set.
        composite.setModelRepository( getSourceBaseRef(tree.getModelRepository()) );
      } else if (mappedFieldName.equals("customRepository")) {
        composite.setCustomRepository( getSourceBaseRef(tree.getCustomRepository()) );
      } else if (mappedFieldName.equals("componentDependencys")) {
        mapComponentDependencys(tree, tree.getComponentDependencys(), composite.getComponentDependencys());
      } else if (mappedFieldName.equals("componentOptions")) {
        mapComponentOptions(tree, tree.getComponentOptions(), composite.getComponentOptions());
      } else if (mappedFieldName.equals("dataElements")) {
        mapDataElements(tree, tree.getDataElements(), composite.getDataElements());
      } else if (mappedFieldName.equals("taskElements")) {
        mapTaskElements(tree, tree.getTaskElements(), composite.getTaskElements());
      } else if (mappedFieldName.equals("flowElements")) {
        mapFlowElements(tree, tree.getFlowElements(), composite.getFlowElements());
      } else if (mappedFieldName.equals("serviceElements")) {
        mapServiceElements(tree, tree.getServiceElements(), composite.getServiceElements());
      } else if (mappedFieldName.equals("valueFieldTypes")) {
        mapValueFieldTypes(tree, tree.getValueFieldTypes(), composite.getValueFieldTypes());
      }
    }
    
    // Extensions are mapped after the built-in child lists, using the composites created for them
    // during registration.
    mapExtensions(tree, composite);
    
    // Only the first application reference is used. An empty list leaves the application unset. A
    // defined reference that is not registered in the context throws, as getApplicationRef shows.
    if (!tree.getApplication().isEmpty()) {
      ApplicationComposite applicationRef = getApplicationRef(tree.getApplication().get(0));
      composite.setApplication(applicationRef);
    }
  }

  /**
   * Builds a fresh enricher around the shared context on each call and lets it change the
   * composite in place.
   */
  @Override
  public void resolveOptions(ComponentComposite composite) {
    new ComponentCompositeEnricher(mappingContext).enrich(composite);
  }
  
  
  /**
   * Copies the seven plain values straight from the tree, with no conversion or null handling.
   */
  private void transformValues(ComponentTree tree, ComponentComposite composite) {
    composite.setId( tree.getId() );
    composite.setName( tree.getName() );
    composite.setVersion( tree.getVersion() );
    composite.setFullName( tree.getFullName() );
    composite.setDescription( tree.getDescription() );
    composite.setMainScreen( tree.getMainScreen() );
    composite.setDisabled( tree.getDisabled() );
  }
  
  /**
   * Resolves a repository reference to the single source base composite for that reference. An
   * undefined reference gives null.
   */
  private SourceBaseComposite getSourceBaseRef(DataRef sourceBaseRef) {
    if (!DataRefValidation.isDataRefDefined(sourceBaseRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    // If one was registered earlier under this reference, by this or another converter sharing the
    // context, it is reused. Two components naming the same repository then share one composite.
    Options.Option<SourceBaseComposite> maybeSourceBase = compMappingContext.findSourceBase(sourceBaseRef);
    if (maybeSourceBase.isEmpty()) {
      // unknown source bases are created on demand and registered
      SourceBaseComposite sourceBaseComposite = new SourceBaseComposite();

      // Only the name from the reference is carried over. Other values of the new source base stay
      // at their defaults.
      sourceBaseComposite.setName(sourceBaseRef.getName());
      
      compMappingContext.addSourceBase(sourceBaseRef, sourceBaseComposite);
      return sourceBaseComposite;
    }

    return maybeSourceBase.getValue();
  }
  
  /**
   * Registers one dependency tree through its own converter. A null tree gives null so that the
   * list slot still exists.
   */
  private ComponentDependencyComposite registerComponentDependencys(ComponentTree tree, ComponentDependencyTree componentDependencyTree) {
    if (componentDependencyTree == null) {
      return null;
    }

    // Points the child back at this component's data reference before registration. This changes
    // the input tree itself, so the child's registration and any later mapping see the parent
    // reference.
    componentDependencyTree.setComponent(tree.getDataRef());
    
    ComponentDependencyTreeToComposite componentDependencyTreeToComposite = new ComponentDependencyTreeToComposite(mappingContext);
    return componentDependencyTreeToComposite.registerTree(componentDependencyTree);
  }

  /**
   * Produces one composite per list element, in the same order. An empty list gives an empty list.
   * A null list throws NullPointerException when iterated.
   */
  private List<ComponentDependencyComposite> registerComponentDependencys(ComponentTree tree, List<ComponentDependencyTree> componentDependencyTreeList) {
    List<ComponentDependencyComposite> componentDependencyCompositeList = new ArrayList<>();
    for (ComponentDependencyTree componentDependency : componentDependencyTreeList) {
      componentDependencyCompositeList.add( registerComponentDependencys(tree, componentDependency) );
    }
    return componentDependencyCompositeList;
  }
  
  private ComponentOptionComposite registerComponentOptions(ComponentTree tree, ComponentOptionTree componentOptionTree) {
    if (componentOptionTree == null) {
      return null;
    }

    // Same back reference as for dependencies, set before the option is registered.
    componentOptionTree.setComponent(tree.getDataRef());
    
    ComponentOptionTreeToComposite componentOptionTreeToComposite = new ComponentOptionTreeToComposite(mappingContext);
    return componentOptionTreeToComposite.registerTree(componentOptionTree);
  }

  /**
   * Keeps list order and size equal to the tree list, which mapComponentOptions relies on.
   */
  private List<ComponentOptionComposite> registerComponentOptions(ComponentTree tree, List<ComponentOptionTree> componentOptionTreeList) {
    List<ComponentOptionComposite> componentOptionCompositeList = new ArrayList<>();
    for (ComponentOptionTree componentOption : componentOptionTreeList) {
      componentOptionCompositeList.add( registerComponentOptions(tree, componentOption) );
    }
    return componentOptionCompositeList;
  }
  
  private DataElementComposite registerDataElements(ComponentTree tree, DataElementTree dataElementTree) {
    if (dataElementTree == null) {
      return null;
    }

    // The data element is tied to this component before its converter registers it.
    dataElementTree.setComponent(tree.getDataRef());
    
    DataElementTreeToComposite dataElementTreeToComposite = new DataElementTreeToComposite(mappingContext);
    return dataElementTreeToComposite.registerTree(dataElementTree);
  }

  /**
   * One entry per data element tree, null included, in tree order.
   */
  private List<DataElementComposite> registerDataElements(ComponentTree tree, List<DataElementTree> dataElementTreeList) {
    List<DataElementComposite> dataElementCompositeList = new ArrayList<>();
    for (DataElementTree dataElement : dataElementTreeList) {
      dataElementCompositeList.add( registerDataElements(tree, dataElement) );
    }
    return dataElementCompositeList;
  }
  
  private TaskElementComposite registerTaskElements(ComponentTree tree, TaskElementTree taskElementTree) {
    if (taskElementTree == null) {
      return null;
    }

    // Back reference for the task element, set before registration.
    taskElementTree.setComponent(tree.getDataRef());
    
    TaskElementTreeToComposite taskElementTreeToComposite = new TaskElementTreeToComposite(mappingContext);
    return taskElementTreeToComposite.registerTree(taskElementTree);
  }

  private List<TaskElementComposite> registerTaskElements(ComponentTree tree, List<TaskElementTree> taskElementTreeList) {
    List<TaskElementComposite> taskElementCompositeList = new ArrayList<>();
    for (TaskElementTree taskElement : taskElementTreeList) {
      taskElementCompositeList.add( registerTaskElements(tree, taskElement) );
    }
    return taskElementCompositeList;
  }
  
  private FlowElementComposite registerFlowElements(ComponentTree tree, FlowElementTree flowElementTree) {
    if (flowElementTree == null) {
      return null;
    }

    // Back reference for the flow element, set before registration.
    flowElementTree.setComponent(tree.getDataRef());
    
    FlowElementTreeToComposite flowElementTreeToComposite = new FlowElementTreeToComposite(mappingContext);
    return flowElementTreeToComposite.registerTree(flowElementTree);
  }

  private List<FlowElementComposite> registerFlowElements(ComponentTree tree, List<FlowElementTree> flowElementTreeList) {
    List<FlowElementComposite> flowElementCompositeList = new ArrayList<>();
    for (FlowElementTree flowElement : flowElementTreeList) {
      flowElementCompositeList.add( registerFlowElements(tree, flowElement) );
    }
    return flowElementCompositeList;
  }
  
  private ServiceElementComposite registerServiceElements(ComponentTree tree, ServiceElementTree serviceElementTree) {
    if (serviceElementTree == null) {
      return null;
    }

    // Back reference for the service element, set before registration.
    serviceElementTree.setComponent(tree.getDataRef());
    
    ServiceElementTreeToComposite serviceElementTreeToComposite = new ServiceElementTreeToComposite(mappingContext);
    return serviceElementTreeToComposite.registerTree(serviceElementTree);
  }

  private List<ServiceElementComposite> registerServiceElements(ComponentTree tree, List<ServiceElementTree> serviceElementTreeList) {
    List<ServiceElementComposite> serviceElementCompositeList = new ArrayList<>();
    for (ServiceElementTree serviceElement : serviceElementTreeList) {
      serviceElementCompositeList.add( registerServiceElements(tree, serviceElement) );
    }
    return serviceElementCompositeList;
  }
  
  private ValueFieldTypeComposite registerValueFieldTypes(ComponentTree tree, ValueFieldTypeTree valueFieldTypeTree) {
    if (valueFieldTypeTree == null) {
      return null;
    }

    // Back reference for the value field type, set before registration.
    valueFieldTypeTree.setComponent(tree.getDataRef());
    
    ValueFieldTypeTreeToComposite valueFieldTypeTreeToComposite = new ValueFieldTypeTreeToComposite(mappingContext);
    return valueFieldTypeTreeToComposite.registerTree(valueFieldTypeTree);
  }

  /**
   * One entry per value field type tree, in tree order, as required by mapValueFieldTypes.
   */
  private List<ValueFieldTypeComposite> registerValueFieldTypes(ComponentTree tree, List<ValueFieldTypeTree> valueFieldTypeTreeList) {
    List<ValueFieldTypeComposite> valueFieldTypeCompositeList = new ArrayList<>();
    for (ValueFieldTypeTree valueFieldType : valueFieldTypeTreeList) {
      valueFieldTypeCompositeList.add( registerValueFieldTypes(tree, valueFieldType) );
    }
    return valueFieldTypeCompositeList;
  }
  

  /**
   * Maps one dependency into the composite registered for it. A new converter on the shared
   * context is created for each element. Null trees are skipped, which matches their null slot
   * from registration.
   */
  private void mapComponentDependency(ComponentTree tree, ComponentDependencyTree componentDependencyTree, ComponentDependencyComposite componentDependencyComposite) {
    if (componentDependencyTree == null) {
      return;
    }

    ComponentDependencyTreeToComposite componentDependencyTreeToComposite = new ComponentDependencyTreeToComposite(mappingContext);
    componentDependencyTreeToComposite.mapTree(componentDependencyTree, componentDependencyComposite);
  }
  
  private void mapComponentOption(ComponentTree tree, ComponentOptionTree componentOptionTree, ComponentOptionComposite componentOptionComposite) {
    if (componentOptionTree == null) {
      return;
    }

    ComponentOptionTreeToComposite componentOptionTreeToComposite = new ComponentOptionTreeToComposite(mappingContext);
    componentOptionTreeToComposite.mapTree(componentOptionTree, componentOptionComposite);
  }
  
  private void mapDataElement(ComponentTree tree, DataElementTree dataElementTree, DataElementComposite dataElementComposite) {
    if (dataElementTree == null) {
      return;
    }

    DataElementTreeToComposite dataElementTreeToComposite = new DataElementTreeToComposite(mappingContext);
    dataElementTreeToComposite.mapTree(dataElementTree, dataElementComposite);
  }
  
  private void mapTaskElement(ComponentTree tree, TaskElementTree taskElementTree, TaskElementComposite taskElementComposite) {
    if (taskElementTree == null) {
      return;
    }

    TaskElementTreeToComposite taskElementTreeToComposite = new TaskElementTreeToComposite(mappingContext);
    taskElementTreeToComposite.mapTree(taskElementTree, taskElementComposite);
  }
  
  private void mapFlowElement(ComponentTree tree, FlowElementTree flowElementTree, FlowElementComposite flowElementComposite) {
    if (flowElementTree == null) {
      return;
    }

    FlowElementTreeToComposite flowElementTreeToComposite = new FlowElementTreeToComposite(mappingContext);
    flowElementTreeToComposite.mapTree(flowElementTree, flowElementComposite);
  }
  
  private void mapServiceElement(ComponentTree tree, ServiceElementTree serviceElementTree, ServiceElementComposite serviceElementComposite) {
    if (serviceElementTree == null) {
      return;
    }

    ServiceElementTreeToComposite serviceElementTreeToComposite = new ServiceElementTreeToComposite(mappingContext);
    serviceElementTreeToComposite.mapTree(serviceElementTree, serviceElementComposite);
    
  }
  
  private void mapValueFieldType(ComponentTree tree, ValueFieldTypeTree valueFieldTypeTree, ValueFieldTypeComposite valueFieldTypeComposite) {
    if (valueFieldTypeTree == null) {
      return;
    }

    ValueFieldTypeTreeToComposite valueFieldTypeTreeToComposite = new ValueFieldTypeTreeToComposite(mappingContext);
    valueFieldTypeTreeToComposite.mapTree(valueFieldTypeTree, valueFieldTypeComposite);
  }
  

  /**
   * Pairs trees and composites by position, so the composite list must be the one
   * registerComponentDependencys built from this same list. If the tree list grew after
   * registration, get(i) on the shorter composite list throws IndexOutOfBoundsException.
   */
  private void mapComponentDependencys(ComponentTree tree, List<ComponentDependencyTree> componentDependencyTreeList, List<ComponentDependencyComposite> componentDependencyCompositeList) {
    for (int i = 0; i < componentDependencyTreeList.size(); i++) {
      ComponentDependencyTree componentDependencyTree        = componentDependencyTreeList.get(i);
      ComponentDependencyComposite componentDependencyComposite  = componentDependencyCompositeList.get(i);
      
      mapComponentDependency(tree, componentDependencyTree, componentDependencyComposite);
    }
  }

  /**
   * Index pairing as for dependencies; option i is mapped into composite i.
   */
  private void mapComponentOptions(ComponentTree tree, List<ComponentOptionTree> componentOptionTreeList, List<ComponentOptionComposite> componentOptionCompositeList) {
    for (int i = 0; i < componentOptionTreeList.size(); i++) {
      ComponentOptionTree componentOptionTree        = componentOptionTreeList.get(i);
      ComponentOptionComposite componentOptionComposite  = componentOptionCompositeList.get(i);
      
      mapComponentOption(tree, componentOptionTree, componentOptionComposite);
    }
  }
  
  /**
   * Index pairing; each data element tree i goes into the data element composite registered at i.
   */
  private void mapDataElements(ComponentTree tree, List<DataElementTree> dataElementTreeList, List<DataElementComposite> dataElementCompositeList) {
    for (int i = 0; i < dataElementTreeList.size(); i++) {
      DataElementTree dataElementTree        = dataElementTreeList.get(i);
      DataElementComposite dataElementComposite  = dataElementCompositeList.get(i);
      
      mapDataElement(tree, dataElementTree, dataElementComposite);
    }
  }
  
  /**
   * Index pairing for task elements, relying on registration order.
   */
  private void mapTaskElements(ComponentTree tree, List<TaskElementTree> taskElementTreeList, List<TaskElementComposite> taskElementCompositeList) {
    for (int i = 0; i < taskElementTreeList.size(); i++) {
      TaskElementTree taskElementTree        = taskElementTreeList.get(i);
      TaskElementComposite taskElementComposite  = taskElementCompositeList.get(i);
      
      mapTaskElement(tree, taskElementTree, taskElementComposite);
    }
  }
  
  /**
   * Index pairing for flow elements, relying on registration order.
   */
  private void mapFlowElements(ComponentTree tree, List<FlowElementTree> flowElementTreeList, List<FlowElementComposite> flowElementCompositeList) {
    for (int i = 0; i < flowElementTreeList.size(); i++) {
      FlowElementTree flowElementTree        = flowElementTreeList.get(i);
      FlowElementComposite flowElementComposite  = flowElementCompositeList.get(i);
      
      mapFlowElement(tree, flowElementTree, flowElementComposite);
    }
  }
  
  /**
   * Index pairing for service elements, relying on registration order.
   */
  private void mapServiceElements(ComponentTree tree, List<ServiceElementTree> serviceElementTreeList, List<ServiceElementComposite> serviceElementCompositeList) {
    for (int i = 0; i < serviceElementTreeList.size(); i++) {
      ServiceElementTree serviceElementTree        = serviceElementTreeList.get(i);
      ServiceElementComposite serviceElementComposite  = serviceElementCompositeList.get(i);
      
      mapServiceElement(tree, serviceElementTree, serviceElementComposite);
    }
  }
  
  /**
   * Index pairing for value field types, relying on registration order.
   */
  private void mapValueFieldTypes(ComponentTree tree, List<ValueFieldTypeTree> valueFieldTypeTreeList, List<ValueFieldTypeComposite> valueFieldTypeCompositeList) {
    for (int i = 0; i < valueFieldTypeTreeList.size(); i++) {
      ValueFieldTypeTree valueFieldTypeTree        = valueFieldTypeTreeList.get(i);
      ValueFieldTypeComposite valueFieldTypeComposite  = valueFieldTypeCompositeList.get(i);
      
      mapValueFieldType(tree, valueFieldTypeTree, valueFieldTypeComposite);
    }
  }

  /**
   * Looks up the factory for an extension through the loader tied to the shared context and
   * creates a converter from it. A new converter is made on every call, once for registration and
   * once for mapping.
   */
  @SuppressWarnings("unchecked")
  private TreeToComposite<TreeProjection, CompositeProjection> getExtensionTreeToComposite(String name) {
    ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);
    // The factory key is the fixed prefix plus the extension name. For example, an extension named
    // "audit" is looked up as "elements::Component::audit".
    CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory = (CompositeFactory) extensionLoader.getCompositeFactory("elements::Component::" + name);
    return extensionCompositeFactory.newTreeToComposite(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
  }

  /**
   * Each extension name becomes a composite entry under the same name. The composites are stored
   * before mapping so that mapExtensions can find them by name.
   */
  private void registerExtensions(ComponentTree tree, ComponentComposite composite) {
    for (String name : tree.getExtensions().keySet()) {
      List<CompositeProjection> composites = registerExtension(tree, name, tree.getExtension(name));
      composite.addExtension(name, composites);
    }
  }
  
  /**
   * Registers every tree of one extension. The returned list keeps the tree order so that
   * mapExtension can pair them by index.
   */
  private List<CompositeProjection> registerExtension(ComponentTree tree, String name, List<TreeProjection> extTrees) {
    TreeToComposite<TreeProjection, CompositeProjection> treeToComposite = getExtensionTreeToComposite(name);
    
    // Every extension tree must be an ExtensionTree, or the cast throws ClassCastException. Its
    // parent is set to this component's data reference before it is registered.
    extTrees.forEach(extTree -> ((ExtensionTree)extTree).setParent(tree.getDataRef()));
    
    return extTrees.stream().map(treeToComposite::registerTree).collect(Collectors.toList());
  }

  /**
   * Walks the same extension names as registration. Each name must have a composite list stored by
   * registerExtensions.
   */
  private void mapExtensions(ComponentTree tree, ComponentComposite composite) {
    for (String name : tree.getExtensions().keySet()) {
      mapExtension(tree, name, tree.getExtension(name), composite.getExtension(name));
    }
  }
  
  /**
   * Pairs extension trees and composites by index. The composite list must come from
   * registerExtension over the same trees. Unlike the built-in child lists, there is no null check
   * on trees here.
   */
  private void mapExtension(ComponentTree tree, String name, List<TreeProjection> extTrees, List<CompositeProjection> extComposites) {
    TreeToComposite<TreeProjection, CompositeProjection> treeToComposite = getExtensionTreeToComposite(name);
    for (int i=0; i < extTrees.size(); i++) {
      treeToComposite.mapTree(extTrees.get(i), extComposites.get(i));
    }
  }

  /**
   * Resolves an application reference to an already registered composite. An undefined reference
   * gives null. This method never creates an application, so the application must be registered in
   * the shared context before this component is mapped.
   */
  private ApplicationComposite getApplicationRef(DataRef applicationRef) {
    if (!DataRefValidation.isDataRefDefined(applicationRef)) {
      return null;
    }
    
    Options.Option<ApplicationComposite> maybeApplication = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).findApplication(applicationRef);
    if (maybeApplication.isEmpty()) {
      // The message includes the reference's string form, so a failed conversion shows which
      // application was missing.
      throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
    }
    
    return maybeApplication.getValue();
  }
}
