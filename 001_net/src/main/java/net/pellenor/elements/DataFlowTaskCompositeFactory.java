/*
 * Builds the objects used to load, map and save DataFlowTasks: empty trees and composites, the XML
 * reader and writer, mappers in both directions and the data resource loader. Each factory method
 * returns a new instance on every call. The mappers and the loader get the caller's mapping
 * context. addToMapping puts a composite into the elements mapping context, keyed by its DataRef,
 * so that other mapping classes can look it up.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory for the DataFlowTask CompositeProjection class.
 */
public class DataFlowTaskCompositeFactory implements CompositeFactory<DataFlowTaskTree, DataFlowTaskComposite> {

  public DataFlowTaskCompositeFactory() {

    super();
  }

  @Override
  public DataFlowTaskTree newTree() {

    return new DataFlowTaskTree();
  }

  @Override
  public DataFlowTaskComposite newComposite() {

    return new DataFlowTaskComposite();
  }

  @Override
  public DataFlowTaskXmlReader newXmlReader() {

    return new DataFlowTaskXmlReader();
  }

  @Override
  public DataFlowTaskXmlReader newModelReader() {

    // The model reader is the XML reader, so this returns a new DataFlowTaskXmlReader on each
    // call.
    return newXmlReader();
  }

  @Override
  public DataFlowTaskXmlWriter newModelWriter(Path rootDirectory) {

    // The writer takes the root directory as a File; a null rootDirectory throws a
    // NullPointerException here.
    return new DataFlowTaskXmlWriter(rootDirectory.toFile());
  }

  @Override
  public DataFlowTaskTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {

    return new DataFlowTaskTreeToComposite(mappingContext);
  }

  @Override
  public DataFlowTaskCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {

    return new DataFlowTaskCompositeToTree(mappingContext);
  }

  /**
   * Adds this DataFlowTaskComposite into the mapping context so that it can be looked up when needed by other mapping classes.
   *
   * @param composite      DataFlowTaskComposite to register.
   * @param mappingContext Mapping context to register this DataFlowTaskComposite into.
   */
  @Override
  public void addToMapping(DataFlowTaskComposite composite, TreeToCompositeMappingContext mappingContext) {

    // The cast holds only if the context returned for this class key is an
    // ElementsTreeToCompositeMappingContext; otherwise a ClassCastException is thrown.
    ElementsTreeToCompositeMappingContext elementsMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    elementsMappingContext.addDataFlowTask(composite.getDataRef(), composite);
  }

  @Override
  public DataFlowTaskDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {

    return new DataFlowTaskDataResourceLoader(mappingContext);
  }
}
