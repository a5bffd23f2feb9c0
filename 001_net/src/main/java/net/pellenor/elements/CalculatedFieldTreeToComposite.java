/*
 * Builds a CalculatedFieldComposite from a CalculatedFieldTree in two passes that share the
 * elements mapping context. The register pass creates the composite, records it under the tree's
 * DataRef and registers the value field child. The map pass copies the scalar values, maps the
 * value field into the composite made for it during registration, and resolves the data projection
 * and data element references by lookup in that context. convertTree runs both passes in that
 * order, and transformTree adds an enrichment step, so references resolve only once their targets
 * are registered.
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

public class CalculatedFieldTreeToComposite implements TreeToComposite<CalculatedFieldTree, CalculatedFieldComposite>
{
  /**
   * Shared registry; each lookup in this class pulls the ElementsTreeToCompositeMappingContext out
   * of it, so child converters built from it see the same registrations.
   */
  private final CompositeMappingContext mappingContext;

  public CalculatedFieldTreeToComposite(CompositeMappingContext compositeMappingContext)
  {
    this.mappingContext = compositeMappingContext;
  }

  /**
   * The assignment to the field compiles only because TreeToCompositeMappingContext is a
   * CompositeMappingContext, so both constructors end in the same state.
   */
  public CalculatedFieldTreeToComposite(TreeToCompositeMappingContext mappingContext)
  {
    this.mappingContext = mappingContext;
  }
  
  @Override
  public CalculatedFieldComposite convertTree(CalculatedFieldTree tree)
  {
    if (tree == null) {
      return null;
    }

    // Registration must come first, because mapTree reads composite.getValueField(), which only
    // registerTree sets.
    CalculatedFieldComposite composite = registerTree(tree);
    mapTree(tree, composite);

    return composite;
  }

  @Override
  public CalculatedFieldComposite transformTree(CalculatedFieldTree tree)
  {
    if (tree == null) {
      return null;
    }

    // Enrichment runs after both passes, so it sees the mapped references.
    CalculatedFieldComposite composite = convertTree(tree);
    resolveOptions(composite);

    return composite;
  }

  @Override
  public CalculatedFieldComposite registerTree(CalculatedFieldTree tree)
  {
    DataRef dataRef = tree.getDataRef();

    // Create and add the Composite first for recursing use cases
    CalculatedFieldComposite composite = new CalculatedFieldComposite();

    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    // The composite is recorded before any child is registered, so a child that looks up this
    // DataRef during its own registration already finds it.
    compMappingContext.addCalculatedField(dataRef, composite);

    // register children
    composite.setValueField(registerValueField(tree, tree.getValueField()));

    return composite;

  }

  @Override
  public void mapTree(CalculatedFieldTree tree, CalculatedFieldComposite composite)
  {

    // Fixed order of mapping: value field, then data projection, then data element.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList("valueField", "dataProjection", "dataElement"));

    transformValues(tree, composite);

    // map declared children and properties
    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("valueField")) {
        // Passes the composite created during registration; when the tree has no value field, that
        // composite is null and mapValueField returns before using it.
        mapValueField(tree, tree.getValueField(), composite.getValueField());
      } else if (mappedFieldName.equals("dataProjection")) {
        composite.setDataProjection(getDataProjectionRef(tree.getDataProjection()));
      } else if (mappedFieldName.equals("dataElement")){
        composite.setDataElement(getDataElementRef(tree.getDataElement()));
      }
    }

  }

  @Override
  public void resolveOptions(CalculatedFieldComposite composite)
  {
    new CalculatedFieldCompositeEnricher(mappingContext).enrich(composite);
  }

  /**
   * Copies id, name, type, disabled and description from the tree as they are, with no conversion.
   */
  private void transformValues(CalculatedFieldTree tree, CalculatedFieldComposite composite)
  {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setType(tree.getType());
    composite.setDisabled(tree.getDisabled());
    composite.setDescription(tree.getDescription());
  }

  private DataProjectionComposite getDataProjectionRef(DataRef dataProjectionRef)
  {
    // An undefined reference maps to a null projection rather than an error; only a defined
    // reference that is not registered fails.
    if (!DataRefValidation.isDataRefDefined(dataProjectionRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataProjectionComposite> maybeDataProjection = compMappingContext.findDataProjection(dataProjectionRef);
    if (maybeDataProjection.isEmpty()) {
      // An empty lookup result means no DataProjection was registered under this DataRef, and the
      // message embeds the ref's toString.
      throw new RuntimeException(String.format("Cannot find DataProjection('%s')", dataProjectionRef.toString()));
    }
    return maybeDataProjection.getValue();
  }

  private DataElementComposite getDataElementRef(DataRef dataElementRef)
  {
    // Same rule as for projections: undefined gives null, defined but unregistered throws.
    if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
    if (maybeDataElement.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
    }
    return maybeDataElement.getValue();
  }

  // *** Primary children mappers

  private ValueFieldComposite registerValueField(CalculatedFieldTree parent, ValueFieldTree valueField)
  {
    if (valueField == null) {
      return null;
    }

    // Link the valueField to its parent calculatedField before registering it
    valueField.setCalculatedField(parent.getDataRef());

    // A new child converter per call, built on the same mapping context, so its registrations land
    // in the same registry.
    ValueFieldTreeToComposite valueFieldTreeToComposite = new ValueFieldTreeToComposite(mappingContext);
    return valueFieldTreeToComposite.registerTree(valueField);
  }

  private void mapValueField(CalculatedFieldTree tree, ValueFieldTree valueField, ValueFieldComposite valueFieldComposite)
  {
    // No value field means nothing to map, and the composite's value field stays null from
    // registration.
    if (valueField == null) {
      return;
    }
    ValueFieldTreeToComposite valueFieldTreeToComposite = new ValueFieldTreeToComposite(mappingContext);
    valueFieldTreeToComposite.mapTree(valueField, valueFieldComposite);
  }

}
