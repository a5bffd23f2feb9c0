/*
 * Converts a link field composite back into a LinkFieldTree: plain values are copied, and each
 * linked composite is replaced by its DataRef so the tree holds references rather than objects.
 * Both public methods give the same result, returning null for a null composite. Any failure while
 * mapping, including a missing target element, is wrapped in a MappingException that names the
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class LinkFieldCompositeToTree implements CompositeToTree<LinkFieldComposite,LinkFieldTree> {

	@SuppressWarnings( "unused" )
	private final CompositeMappingContext mappingContext;

	public LinkFieldCompositeToTree( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	public LinkFieldCompositeToTree( TreeToCompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public LinkFieldTree convertComposite( LinkFieldComposite composite ) {
		LinkFieldTree tree;
		if ( composite == null ) {
			return null;
		}
		try {
			tree = new LinkFieldTree();
			this.mapComposite( composite , tree );
			return tree;
		} catch ( Exception e ) {
			throw new MappingException( "Failed to transform " + composite + " to LinkFieldTree" , e );
		}
	}

	@Override
	public LinkFieldTree transformComposite( LinkFieldComposite composite ) {
		return this.convertComposite( composite );
	}

	private void transformValues( LinkFieldComposite composite , LinkFieldTree tree ) {
		// The target package and class copied here are replaced in mapComposite by the target
		// element's values.
		tree.setId( composite.getId() );
		tree.setName( composite.getName() );
		tree.setTargetPackage( composite.getTargetPackage() );
		tree.setTargetClass( composite.getTargetClass() );
	}

	private void mapComposite( LinkFieldComposite composite , LinkFieldTree tree ) {
		this.transformValues( composite , tree );
		// Each link goes through a null check, so an absent link becomes
		// NullDataRef.EMPTY_DATA_REF rather than null in the tree.
		tree.setField( this.getFieldDataRef( composite.getField() ) );
		tree.setConnectorField( this.getConnectorFieldDataRef( composite.getConnectorField() ) );
		tree.setDataElement( this.getDataElementDataRef( composite.getDataElement() ) );
		tree.setTargetElement( this.getDataElementDataRef( composite.getTargetElement() ) );
		tree.setLinkFieldType( this.getLinkFieldTypeDataRef( composite.getLinkFieldType() ) );
		// Target class and package always come from the target element's name and package name, so
		// this step needs a target element even though the DataRef above tolerates null; without
		// one it throws and convertComposite reports a MappingException.
		tree.setTargetClass( composite.getTargetElement().getName() );
		tree.setTargetPackage( composite.getTargetElement().getPackageName() );
	}

	private DataRef getFieldDataRef( FieldComposite field ) {
		if ( field == null ) {
			return NullDataRef.EMPTY_DATA_REF;
		} else {
			return field.getDataRef();
		}
	}

	private DataRef getConnectorFieldDataRef( ConnectorFieldComposite connectorField ) {
		if ( connectorField == null ) {
			return NullDataRef.EMPTY_DATA_REF;
		} else {
			return connectorField.getDataRef();
		}
	}

	private DataRef getDataElementDataRef( DataElementComposite dataElement ) {
		if ( dataElement == null ) {
			return NullDataRef.EMPTY_DATA_REF;
		} else {
			return dataElement.getDataRef();
		}
	}

	private DataRef getLinkFieldTypeDataRef( LinkFieldTypeComposite linkFieldType ) {
		if ( linkFieldType == null ) {
			return NullDataRef.EMPTY_DATA_REF;
		} else {
			return linkFieldType.getDataRef();
		}
	}
}
