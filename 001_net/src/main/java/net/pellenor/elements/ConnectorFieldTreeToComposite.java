/*
 * Turns a ConnectorFieldTree into a ConnectorFieldComposite in two steps that must run in order.
 * registerTree creates the composite, records it in the elements mapping context under the tree's
 * DataRef, and registers the inline value and link fields. mapTree then copies properties,
 * resolves the data element and data command refs to composites already held in that context, and
 * maps the inline fields onto the composites registered for them. convertTree runs both steps for
 * one tree, and transformTree adds enrichment through ConnectorFieldCompositeEnricher.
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

public class ConnectorFieldTreeToComposite implements TreeToComposite<ConnectorFieldTree, ConnectorFieldComposite> {

	/**
	 * Registration and lookups cast the context returned for
	 * ElementsTreeToCompositeMappingContext, so this context must be able to provide one.
	 */
	private final CompositeMappingContext mappingContext;	

	public ConnectorFieldTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;		
	}
	
	public ConnectorFieldTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;		
	}
	
	@Override
	public ConnectorFieldComposite convertTree(ConnectorFieldTree tree) {
		// Null gives null without registering anything.
		if (tree == null) { return null; }
		ConnectorFieldComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}
	
	@Override
	public ConnectorFieldComposite transformTree(ConnectorFieldTree tree) {
		if (tree == null) { return null; }
		ConnectorFieldComposite composite =	convertTree(tree);
		// Enrichment runs only after mapping, so it sees the resolved references and inline
		// fields.
		resolveOptions(composite);
		return composite;
	}
	
	@Override
	public ConnectorFieldComposite registerTree(ConnectorFieldTree tree) {
		
		DataRef dataRef = tree.getDataRef();
		ConnectorFieldComposite composite = new ConnectorFieldComposite();
		
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);						
		// The composite is recorded under the tree's ref while still empty; mapTree fills this
		// same instance later.
		compMappingContext.addConnectorField(dataRef, composite);
		
		// Child composites are registered now and stored on the composite, and mapTree later fills
		// those same instances, so mapTree needs registerTree to have run first for this tree.
		composite.setValueField(registerValueField(tree, tree.getValueField()));
		composite.setLinkField(registerLinkField(tree, tree.getLinkField()));
		
		return composite;
	}
	
	@Override
	public void mapTree(ConnectorFieldTree tree, ConnectorFieldComposite composite) {


		// The fixed list drives which reference and inline fields are mapped; a name that matches
		// no branch below is skipped without notice.
		List<String> defaultMapping = new ArrayList<String>(Arrays.asList("dataElement","dataCommand","valueField","linkField"));
		List<String> mappedFields = defaultMapping;		

		// First copy the simple value fields
		this.transformValues(tree, composite);
		
		for (String mappedFieldName : mappedFields) {

			if (mappedFieldName.equals("dataElement")) {
				composite.setDataElement(getDataElementRef(tree.getDataElement()));
				
			} else if (mappedFieldName.equals("dataCommand")) {
				composite.setDataCommand(getDataCommandRef(tree.getDataCommand()));
				
			} else if (mappedFieldName.equals("valueField")) {
				mapValueField(tree, tree.getValueField(), composite.getValueField());
				
			} else if (mappedFieldName.equals("linkField")) {
				mapLinkField(tree, tree.getLinkField(), composite.getLinkField());
				
			}			
		}

		// A field type still empty after copying is derived: a composite with a link field gets
		// LINK_FIELD, otherwise VALUE_FIELD. A non-empty type from the tree is kept as it is.
		if (composite.getFieldType() == null || composite.getFieldType().isEmpty()) { composite.setFieldType((composite.getLinkField() != null) ? "LINK_FIELD" : "VALUE_FIELD");}
		
	}
	
	@Override
	public void resolveOptions(ConnectorFieldComposite composite) {
		// A new enricher is built on each call with the same context.
		ConnectorFieldCompositeEnricher enricher = new ConnectorFieldCompositeEnricher(mappingContext);
		enricher.enrich(composite);
	}	
	
	private void transformValues(ConnectorFieldTree tree, ConnectorFieldComposite composite) {
		// Properties
		composite.setId(tree.getId());
		composite.setName(tree.getName()); 
		composite.setType(tree.getType());  
		composite.setFieldType(tree.getFieldType()); 
		composite.setDescription(tree.getDescription());  
		composite.setDisabled(tree.getDisabled()); 
		composite.setListValues(tree.getListValues());
		composite.setValueListTag(tree.getValueListTag());
	}
	

	
	private DataElementComposite getDataElementRef(DataRef dataElementRef) {
		
		// An undefined ref gives a null composite reference, while a defined ref that is not
		// registered in the context throws instead.
		if (! DataRefValidation.isDataRefDefined(dataElementRef)) { return null; }

		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);				
		Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
		if (maybeDataElement.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
		}
		
		return maybeDataElement.getValue();}
	
	private DataCommandComposite getDataCommandRef(DataRef dataCommandRef) {

		// Same rule as for the data element: undefined gives null, and defined but unregistered
		// throws.
		if (! DataRefValidation.isDataRefDefined(dataCommandRef)) { return null; }

		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);				
		Options.Option<DataCommandComposite> maybeDataCommand = compMappingContext.findDataCommand(dataCommandRef);
		if (maybeDataCommand.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find DataCommand('%s')", dataCommandRef.toString()));
		}
		
		return maybeDataCommand.getValue();
	}
	
	private ValueFieldComposite registerValueField(ConnectorFieldTree tree, ValueFieldTree valueFieldTree) {
		if (valueFieldTree == null) { return null; }
		// The child tree is given this tree's ref as its connector field, so the back-reference is
		// in place before the child is registered.
		valueFieldTree.setConnectorField(tree.getDataRef());
		ValueFieldTreeToComposite valueFieldTreeToComposite = new ValueFieldTreeToComposite(mappingContext);
		return valueFieldTreeToComposite.registerTree(valueFieldTree);	
	}
	
	private LinkFieldComposite registerLinkField(ConnectorFieldTree tree, LinkFieldTree linkFieldTree) {
		if (linkFieldTree == null) { return null; }
		linkFieldTree.setConnectorField(tree.getDataRef());
		LinkFieldTreeToComposite linkFieldTreeToComposite = new LinkFieldTreeToComposite(mappingContext);
		return linkFieldTreeToComposite.registerTree(linkFieldTree);	
	}
	
	private void mapValueField(ConnectorFieldTree tree, ValueFieldTree valueFieldTree, ValueFieldComposite valueFieldComposite) {
		// With no value field in the tree there is nothing to map, and the composite's slot stays
		// null from registration.
		if (valueFieldTree == null) { return; }
		ValueFieldTreeToComposite valueFieldTreeToComposite = new ValueFieldTreeToComposite(mappingContext);
		valueFieldTreeToComposite.mapTree(valueFieldTree, valueFieldComposite);	
	}
	
	private void mapLinkField(ConnectorFieldTree tree, LinkFieldTree linkFieldTree, LinkFieldComposite linkFieldComposite) {
		if (linkFieldTree == null) { return; }
		LinkFieldTreeToComposite linkFieldTreeToComposite = new LinkFieldTreeToComposite(mappingContext);
		linkFieldTreeToComposite.mapTree(linkFieldTree, linkFieldComposite);	
	}	
}
