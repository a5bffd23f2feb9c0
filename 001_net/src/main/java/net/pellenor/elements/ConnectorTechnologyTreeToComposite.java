/*
 * Converts a connector technology tree into its composite in two stages. registerTree creates an
 * empty composite and records it in the elements mapping context under the tree's data reference.
 * mapTree then copies the id and name into it. convertTree runs both stages on one tree, and
 * transformTree also enriches the result through resolveOptions. Because registration comes first,
 * other converters such as the connector converter can find the composite by reference before its
 * values are filled.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConnectorTechnologyTreeToComposite implements TreeToComposite<ConnectorTechnologyTree, ConnectorTechnologyComposite> {

  private final CompositeMappingContext mappingContext;


  public ConnectorTechnologyTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  public ConnectorTechnologyTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @Override
  public ConnectorTechnologyComposite convertTree(ConnectorTechnologyTree tree) {
    // A null tree yields null without registering anything.
    if (tree == null) {
      return null;
    }
    ConnectorTechnologyComposite composite = registerTree(tree);
    mapTree(tree, composite);

    return composite;
  }


  @Override
  public ConnectorTechnologyComposite transformTree(ConnectorTechnologyTree tree) {
    if (tree == null) {
      return null;
    }
    ConnectorTechnologyComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }


  @Override
  public ConnectorTechnologyComposite registerTree(ConnectorTechnologyTree tree) {
    DataRef dataRef = tree.getDataRef();
    ConnectorTechnologyComposite composite = new ConnectorTechnologyComposite();
    // The context must supply an ElementsTreeToCompositeMappingContext; the cast fails on any
    // other type.
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addConnectorTechnology(dataRef, composite);
    return composite;
  }


  @Override
  public void mapTree(ConnectorTechnologyTree tree, ConnectorTechnologyComposite composite) {

    List<String> defaultMapping = new ArrayList<>();

    transformValues(tree, composite);

    for (String mappedFieldName : defaultMapping) {
    }

  }


  @Override
  public void resolveOptions(ConnectorTechnologyComposite composite) {
    // A new enricher is built on each call, sharing this converter's mapping context.
    ConnectorTechnologyCompositeEnricher enricher = new ConnectorTechnologyCompositeEnricher(mappingContext);
    enricher.enrich(composite);

  }


  /**
   * Only the id and name are copied; the composite gets no other values from the tree.
   */
  private void transformValues(ConnectorTechnologyTree tree, ConnectorTechnologyComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
  }

}
