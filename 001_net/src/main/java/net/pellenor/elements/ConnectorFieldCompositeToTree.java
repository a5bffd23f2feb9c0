/*
 * Converts a ConnectorFieldComposite into a ConnectorFieldTree. convertComposite creates an empty
 * tree, and mapComposite fills it in three ways: it copies the plain properties, replaces the data
 * element and data command composites with their DataRefs, and converts the inline value field and
 * link field through their own composite-to-tree converters. The stored mapping context is passed
 * on to each child converter. Any exception raised along the way is rethrown as a MappingException
 * that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

@SuppressWarnings("serial")
public class ConnectorFieldCompositeToTree implements CompositeToTree<ConnectorFieldComposite,ConnectorFieldTree> {


	private final CompositeMappingContext mappingContext;	
		
	public ConnectorFieldCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;		
	}
	
	/**
	 * A TreeToCompositeMappingContext can be stored in the CompositeMappingContext field, so it is
	 * a subtype of it; either kind of context is handed unchanged to the child converters.
	 */
	public ConnectorFieldCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;		
	}
	
	@Override
  public ConnectorFieldTree convertComposite(ConnectorFieldComposite composite) {
		// A null composite yields null rather than an empty tree, so callers must check the
		// result.
		if (composite == null) { return null; }
		
		try {
			ConnectorFieldTree tree = new ConnectorFieldTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception ex) {
			throw new MappingException("Failed to transform " + composite + " to ConnectorFieldTree",  ex);
		}
	}
	
	@Override
  public ConnectorFieldTree transformComposite(ConnectorFieldComposite composite) {
		// Does no more than convertComposite; this direction has no separate option-resolution
		// step.
		return convertComposite(composite);
	}
	
	private void transformValues(ConnectorFieldComposite composite, ConnectorFieldTree tree) {
		// Simple Properties
		tree.setId(composite.getId());
		tree.setName(composite.getName()); 
		tree.setType(composite.getType());  
		tree.setFieldType(composite.getFieldType()); 
		tree.setDescription(composite.getDescription());  
		tree.setDisabled(composite.getDisabled()); 
		tree.setListValues(composite.getListValues());
		tree.setValueListTag(composite.getValueListTag());
	}	
		
	private void mapComposite(ConnectorFieldComposite composite, ConnectorFieldTree tree) {
		
		transformValues(composite, tree);

		// Object References
		tree.setDataElement(getDataElementDataRef(composite.getDataElement()));

		tree.setDataCommand(getDataCommandDataRef(composite.getDataCommand()));
				
		// Object Inline
		//   ValueFieldComposite 1 <=> 0/1 ValueFieldTree
		tree.setValueField(mapValueField(composite.getValueField()));

		//   LinkFieldComposite 1 <=> 0/1 LinkFieldTree
		tree.setLinkField(mapLinkField(composite.getLinkField()));

	}

	private DataRef getDataElementDataRef(DataElementComposite dataElement) {
		// An absent reference becomes the shared EMPTY_DATA_REF rather than null, so the tree's
		// reference field is not left null by this path.
		if (dataElement == null) { return NullDataRef.EMPTY_DATA_REF; }
		return dataElement.getDataRef();		
	}
	
	private DataRef getDataCommandDataRef(DataCommandComposite dataCommand) {
		if (dataCommand == null) { return NullDataRef.EMPTY_DATA_REF; }
		return dataCommand.getDataRef();		
	}
	
	private ValueFieldTree mapValueField(ValueFieldComposite valueFieldComposite) {
		// A missing value field stays null in the tree, matching the 0/1 cardinality; a new child
		// converter is built on each call with the same context.
		if (valueFieldComposite == null) { return null; }
		ValueFieldCompositeToTree valueFieldCompositeToTree = new ValueFieldCompositeToTree(mappingContext);
		return valueFieldCompositeToTree.transformComposite(valueFieldComposite);
	}		
	
	private LinkFieldTree mapLinkField(LinkFieldComposite linkFieldComposite) {
		if (linkFieldComposite == null) { return null; }
		LinkFieldCompositeToTree linkFieldCompositeToTree = new LinkFieldCompositeToTree(mappingContext);
		return linkFieldCompositeToTree.transformComposite(linkFieldComposite);
	}		
}
