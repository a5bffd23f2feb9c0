/*
 * Converts a connector tree into its composite, together with its nested data element connectors.
 * registerTree creates the composite, records it in the elements mapping context under the tree's
 * data reference and registers one child composite per data element connector. mapTree copies
 * plain values, resolves the component, technology and type references to composites already in
 * that context, and maps each child. A defined reference with no registered composite makes
 * mapTree throw. Every referenced component, technology and type must therefore be registered
 * before mapTree runs, while registration itself needs no lookups.
 */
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

public class ConnectorTreeToComposite implements TreeToComposite<ConnectorTree, ConnectorComposite> {

  private final CompositeMappingContext mappingContext;


  public ConnectorTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  public ConnectorTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @Override
  public ConnectorComposite convertTree(ConnectorTree tree) {
    // A null tree yields null without registering anything.
    if (tree == null) {
      return null;
    }
    ConnectorComposite composite = registerTree(tree);
    mapTree(tree, composite);

    return composite;
  }


  @Override
  public ConnectorComposite transformTree(ConnectorTree tree) {
    if (tree == null) {
      return null;
    }
    ConnectorComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }


  @Override
  public ConnectorComposite registerTree(ConnectorTree tree) {
    DataRef dataRef = tree.getDataRef();
    ConnectorComposite composite = new ConnectorComposite();
    // The context must supply an ElementsTreeToCompositeMappingContext; the cast fails on any
    // other type.
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // The connector is registered before its children, and the child composite list keeps the
    // tree's order, which mapDataElementConnectors relies on.
    compMappingContext.addConnector(dataRef, composite);

    // register nested elements
    composite.setDataElementConnectors(registerDataElementConnectors(tree, tree.getDataElementConnectors()));

    return composite;
  }


  @Override
  public void mapTree(ConnectorTree tree, ConnectorComposite composite) {

    // Each name selects one branch of the loop below, and the list order sets the order in which
    // the fields are resolved.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList(

      // dependent lookups
      "component",
      "technology",
      "type",

      // related (child) data
      "dataElementConnectors"
    ));

    transformValues(tree, composite);

    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("component")) {
        composite.setComponent(getComponentRef(tree.getComponent()));
      }
      else if (mappedFieldName.equals("technology")) {
        composite.setTechnology(getConnectorTechnologyRef(tree.getTechnology()));
      }
      else if (mappedFieldName.equals("type")) {
        composite.setType(getConnectorTypeRef(tree.getType()));
      }
      else if (mappedFieldName.equals("dataElementConnectors")) {
        // The tree's child list must not change between registerTree and mapTree, since children
        // are paired with their composites by index.
        mapDataElementConnectors(tree, tree.getDataElementConnectors(), composite.getDataElementConnectors());
      }
    }

  }


  @Override
  public void resolveOptions(ConnectorComposite composite) {
    // A new enricher is built on each call, sharing this converter's mapping context.
    ConnectorCompositeEnricher enricher = new ConnectorCompositeEnricher(mappingContext);
    enricher.enrich(composite);
  }


  private void transformValues(ConnectorTree tree, ConnectorComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    // Only id, name and status are copied directly; references and children are handled in
    // mapTree's loop.
    composite.setStatus(tree.getStatus());
  }


  // region [reference lookups]

  private ComponentComposite getComponentRef(DataRef componentRef) {
    // A reference that DataRefValidation reports as undefined maps to null instead of failing, so
    // an unset link stays empty on the composite.
    if (!DataRefValidation.isDataRefDefined(componentRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
    if (maybeComponent.isEmpty()) {
      // A defined reference with no registered component is an error, and the message shows the
      // reference's toString.
      throw new RuntimeException(String.format("Cannot find Component(\'%s\')", componentRef.toString()));
    }
    else {
      return maybeComponent.getValue();
    }
  }


  private ConnectorTechnologyComposite getConnectorTechnologyRef(DataRef connectorTechnologyRef) {
    if (!DataRefValidation.isDataRefDefined(connectorTechnologyRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    Options.Option<ConnectorTechnologyComposite> maybeConnectorTechnology = compMappingContext.findConnectorTechnology(connectorTechnologyRef);
    if (maybeConnectorTechnology.isEmpty()) {
      // Same rule as for components: a defined but unregistered technology reference throws.
      throw new RuntimeException(String.format("Cannot find ConnectorTechnology(\'%s\')", connectorTechnologyRef.toString()));
    }
    else {
      return maybeConnectorTechnology.getValue();
    }
  }


  private ConnectorTypeComposite getConnectorTypeRef(DataRef connectorTypeRef) {
    if (!DataRefValidation.isDataRefDefined(connectorTypeRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    Options.Option<ConnectorTypeComposite> maybeConnectorType = compMappingContext.findConnectorType(connectorTypeRef);
    if (maybeConnectorType.isEmpty()) {
      // Same rule as for components: a defined but unregistered type reference throws.
      throw new RuntimeException(String.format("Cannot find ConnectorType(\'%s\')", connectorTypeRef.toString()));
    }
    else {
      return maybeConnectorType.getValue();
    }
  }


  // endregion [reference lookups]

  // region [related nested data]

  /**
   *
   * @param tree used to set the parent of the related element
   * @param dataElementConnectorTree child element to register
   * @return registered element
   */
  private DataElementConnectorComposite registerDataElementConnectors(ConnectorTree tree, DataElementConnectorTree dataElementConnectorTree) {
    // A null child registers as null, which keeps its slot in the list so the indices still line
    // up.
    if (dataElementConnectorTree == null) {
      return null;
    }

    // Sets the child's connector reference to this connector's data reference before registering
    // it; this changes the tree passed in.
    dataElementConnectorTree.setConnector(tree.getDataRef());

    // register mappings
    DataElementConnectorTreeToComposite converter = new DataElementConnectorTreeToComposite(mappingContext);
    return converter.registerTree(dataElementConnectorTree);
  }

  /**
   *
   * @param tree used to set the parent of each related element
   * @param dataElementConnectorTreeList child elements to register
   * @return registered elements
   */
  private List<DataElementConnectorComposite> registerDataElementConnectors(ConnectorTree tree, List<DataElementConnectorTree> dataElementConnectorTreeList) {
    // Produces one entry per child in list order, nulls included. For example, with three children
    // where the second is null, the composites are [c0, null, c2], and mapping later skips index
    // 1. An empty list yields an empty list.
    List<DataElementConnectorComposite> dataElementConnectorCompositeList = new ArrayList<>();
    // register mappings
    for (DataElementConnectorTree dataElementConnector : dataElementConnectorTreeList) {
      dataElementConnectorCompositeList.add(registerDataElementConnectors(tree, dataElementConnector));
    }
    return dataElementConnectorCompositeList;
  }

  /**
   *
   * @param tree owning connector
   * @param dataElementConnectorTree tree source of the related data element
   * @param dataElementConnectorComposite composite of the nested child element
   */
  private void mapDataElementConnector(ConnectorTree tree, DataElementConnectorTree dataElementConnectorTree, DataElementConnectorComposite dataElementConnectorComposite) {
    // A null child is skipped, matching the null composite stored for it at registration.
    if (dataElementConnectorTree == null) {
      return;
    }

    DataElementConnectorTreeToComposite converter = new DataElementConnectorTreeToComposite(mappingContext);
    converter.mapTree(dataElementConnectorTree, dataElementConnectorComposite);
  }

  private void mapDataElementConnectors(ConnectorTree tree, List<DataElementConnectorTree> dataElementConnectorTreeList, List<DataElementConnectorComposite> dataElementConnectorCompositeList) {

    // trees and composites are kept at matching indices
    for (int i = 0; i < dataElementConnectorTreeList.size(); i++) {
      DataElementConnectorTree dataElementConnectorTree = dataElementConnectorTreeList.get(i);
      // List.get throws IndexOutOfBoundsException here if the composite list is shorter than the
      // tree list.
      DataElementConnectorComposite dataElementConnectorComposite = dataElementConnectorCompositeList.get(i);
      mapDataElementConnector(tree, dataElementConnectorTree, dataElementConnectorComposite);
    }

  }

  // endregion [related nested data]


}
