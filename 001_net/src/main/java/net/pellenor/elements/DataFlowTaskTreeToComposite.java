package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Converts the DataFlowTaskTree data into the DataFlowTaskComposite.
 */
public class DataFlowTaskTreeToComposite implements TreeToComposite<DataFlowTaskTree, DataFlowTaskComposite> {

  private final CompositeMappingContext mappingContext;

  public DataFlowTaskTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public DataFlowTaskTreeToComposite(TreeToCompositeMappingContext mappingContext) {

    this.mappingContext = mappingContext;
  }

  /**
   * Converts a tree to a composite, including enclosed trees like the flowElement ref.
   *
   * @param tree DataFlowTaskTree to convert.
   * @return returns the composite, either newly created or registered with the mapping context.
   */
  @Override
  public DataFlowTaskComposite convertTree(DataFlowTaskTree tree) {

    // A null tree returns null. Registering before mapping makes references back to this task
    // resolve to this same instance.
    if (tree == null) {
      return null;
    }
    DataFlowTaskComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  /**
   * Converts a tree to a composite, including enclosed trees like the flowElement ref and
   * also resolving the optional values.
   *
   * @param tree   DataFlowTaskTree to convert.
   * @return returns the composite, either newly created or registered with the mapping context.
   */
  @Override
  public DataFlowTaskComposite transformTree(DataFlowTaskTree tree) {

    // This is convertTree followed by resolveOptions, which runs the enricher on the result.
    if (tree == null) {
      return null;
    }
    DataFlowTaskComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  /**
   * Creates the empty composite and registers it with the mapping context.
   *
   * @param tree DataFlowTaskTree with the data to create the composite from.
   * @return returns the composite, either newly created or registered with the mapping context.
   */
  @Override
  public DataFlowTaskComposite registerTree(DataFlowTaskTree tree) {

    // A new composite is created on every call, even when the context already holds one for this
    // dataRef.
    DataRef dataRef = tree.getDataRef();
    DataFlowTaskComposite composite = new DataFlowTaskComposite();
    ElementsTreeToCompositeMappingContext elementsMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    elementsMappingContext.addDataFlowTask(dataRef, composite);
    return composite;
  }

  /**
   * Converts the tree data into this composite.  Does not convert sub-trees, does not resolve Options.
   *
   * @param tree      DataFlowTaskTree with the data to create the composite from.
   * @param composite DataFlowTaskComposite to add mapped values to.  Composite object should already be registered in the mapping context.
   */
  @Override
  public void mapTree(DataFlowTaskTree tree, DataFlowTaskComposite composite) {

    tree.getDataRef();

    // Only flowElement and application survive the removals below, so the state branches in the
    // loop never run here.
    List<String> defaultMapping = new ArrayList<String>(
      Arrays.asList(new String[]{"flowElement", "beginState", "endState", "failedState", "interimState", "application"}));

    //data states are resolved separately below
    defaultMapping.remove("beginState");
    defaultMapping.remove("endState");
    defaultMapping.remove("failedState");
    defaultMapping.remove("interimState");

    transformValues(tree, composite);

    // flowElement must be set before the state lookups after the loop, because findDataStateRef
    // reads it from the composite.
    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("flowElement")) {
        composite.setFlowElement(getFlowElementRef(tree.getFlowElement()));
      } else if (mappedFieldName.equals("beginState")) {
        composite.setBeginState(getDataStateRef(tree.getBeginState()));
      } else if (mappedFieldName.equals("endState")) {
        composite.setEndState(getDataStateRef(tree.getEndState()));
      } else if (mappedFieldName.equals("failedState")) {
        composite.setFailedState(getDataStateRef(tree.getFailedState()));
      } else if (mappedFieldName.equals("interimState")) {
        composite.setInterimState(getDataStateRef(tree.getInterimState()));
      } else if (mappedFieldName.equals("application")) {
        composite.setApplication(getApplicationRef(tree.getApplication()));
      }
    }
    //data states are looked up relative to the flow element's target data element
    composite.setBeginState(findDataStateRef(tree.getBeginState(), composite));
    composite.setEndState(findDataStateRef(tree.getEndState(), composite));
    composite.setFailedState(findDataStateRef(tree.getFailedState(), composite));
    composite.setInterimState(findDataStateRef(tree.getInterimState(), composite));
  }

  /**
   * Resolves all of the optional values set in the model based on DataRefs.
   *
   * @param composite DataFlowTaskComposite with its complex fields already created and registered.
   */
  @Override
  public void resolveOptions(DataFlowTaskComposite composite) {

    // A new enricher is created for each call; its enrich method has an empty body, so the
    // composite is left unchanged.
    DataFlowTaskCompositeEnricher enricher = new DataFlowTaskCompositeEnricher(mappingContext);
    enricher.enrich(composite);
  }

 /*
  * Private Methods
  */

  private void transformValues(DataFlowTaskTree tree, DataFlowTaskComposite composite) {

    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setType(tree.getType());
  }

  private FlowElementComposite getFlowElementRef(DataRef flowElementRef) {
    // An undefined ref maps to null. A defined ref that the context cannot find throws, so
    // referenced flow elements must already be registered when mapTree runs.
    if (!DataRefValidation.isDataRefDefined(flowElementRef)) {
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<FlowElementComposite> maybeFlowElement = compMappingContext.findFlowElement(flowElementRef);
    if (maybeFlowElement.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find FlowElement('%s')", flowElementRef.toString()));
    }
    return maybeFlowElement.getValue();
  }

  private DataStateComposite getDataStateRef(DataRef dataStateRef) {
    if (!DataRefValidation.isDataRefDefined(dataStateRef)) {
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataStateComposite> maybeDataState = compMappingContext.findDataState(dataStateRef);
    if (maybeDataState.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataState('%s')", dataStateRef.toString()));
    }
    return maybeDataState.getValue();
  }

  private ApplicationComposite getApplicationRef(DataRef applicationRef) {
    if (!DataRefValidation.isDataRefDefined(applicationRef)) {
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<ApplicationComposite> maybeApplication = compMappingContext.findApplication(applicationRef);
    if (maybeApplication.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find Application('%s')", applicationRef.toString()));
    }
    return maybeApplication.getValue();
  }

  /**
   * This resolves a state relative to the task's flow element. For example, a plain ref named
   * "done", on a flow element whose target class is X, becomes
   * DataStateDataRef.withFunctionalKey(X's DataElement ref, "done").
   */
  private DataStateComposite findDataStateRef(DataRef dataStateRef, DataFlowTaskComposite dataFlowTask) {
    if (!DataRefValidation.isDataRefDefined(dataStateRef)) {
      return null;
    }
    // A DataStateDataRef whose data element is already defined is looked up as it is; any other
    // ref is qualified first.
    if(!(dataStateRef instanceof DataStateDataRef) || !DataRefValidation.isDataRefDefined(((DataStateDataRef) dataStateRef).getDataElement())) {
      // The flow element must be non-null here; a defined state with an undefined flow element
      // raises NullPointerException. The data element is looked up by the target class name only.
      DataRef targetDataElementRef = DataRef.withName(dataFlowTask.getFlowElement().getTargetClass());
      ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(targetDataElementRef);
      if (maybeDataElement.isEmpty()) {
        throw new RuntimeException(String.format("Cannot find DataElement('%s')", targetDataElementRef.toString()));
      }
      DataElementComposite dataElement = maybeDataElement.getValue();
      dataStateRef = DataStateDataRef.withFunctionalKey(dataElement.getDataRef(),dataStateRef.getName());
    }
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    // If the lookup fails, the exception message shows the fully qualified ref, not the one read
    // from the tree.
    Options.Option<DataStateComposite> maybeDataState = compMappingContext.findDataState(dataStateRef);
    if (maybeDataState.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataState('%s')", dataStateRef.toString()));
    }
    return maybeDataState.getValue();
  }

}
