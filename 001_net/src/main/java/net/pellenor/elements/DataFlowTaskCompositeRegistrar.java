package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers DataFlowTasks with the CompositeMappingContext.
 */
public class DataFlowTaskCompositeRegistrar implements CompositeRegistrar<DataFlowTaskComposite> {

  private final CompositeMappingContext mappingContext;

  public DataFlowTaskCompositeRegistrar(CompositeMappingContext mappingContext) {

    this.mappingContext = mappingContext;
  }

  /**
   * Adds DataFlowTaskComposites to the mapping but does not copy any values.
   *
   * @param composite a DataFlowTaskComposite with the dataRef to add to the mapping context
   */
  @Override
  public void registerComposite(DataFlowTaskComposite composite) {

    // This registers under the same key as DataFlowTaskTreeToComposite.registerTree. No fields are
    // copied, so other composites can link to this instance before it is filled in.
    DataRef dataRef = composite.getDataRef();
    ElementsTreeToCompositeMappingContext elementsMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    elementsMappingContext.addDataFlowTask(dataRef, composite);
  }

}
