/*
 * Maps a LinkFieldTree to a LinkFieldComposite by resolving its references against composites
 * already registered in the elements sub-context of the shared mapping context. convertTree first
 * registers an empty composite under the tree's reference and then fills it. Filling rewrites the
 * tree's target element reference so it carries its component, copies the plain values, and looks
 * up each reference. If no target element was resolved, it searches by target class and package.
 * transformTree runs an enrichment pass after that, and any defined reference that is not
 * registered stops mapping with a RuntimeException.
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

public class LinkFieldTreeToComposite implements TreeToComposite<LinkFieldTree, LinkFieldComposite> {
	/**
	 * Both constructors store their context here, and every registration and lookup goes through
	 * its ElementsTreeToCompositeMappingContext view.
	 */
	private final CompositeMappingContext mappingContext;

    public LinkFieldTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public LinkFieldTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public LinkFieldComposite convertTree(LinkFieldTree tree) {
		if (tree == null) {
			return null;
		}

		// The composite is registered before it is filled, so from here on the context returns
		// this partly built instance for the tree's reference.
		LinkFieldComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}

	@Override
	public LinkFieldComposite transformTree(LinkFieldTree tree) {
		if (tree == null) {
			return null;
		}

		LinkFieldComposite composite = convertTree(tree);
		// Enrichment runs only on the fully mapped composite; calling convertTree alone skips it.
		resolveOptions(composite);
		return composite;
	}

	@Override
	public LinkFieldComposite registerTree(LinkFieldTree tree) {
		// The key comes from the tree's current id and name, so both must be set before this call.
		DataRef dataRef = tree.getDataRef();

		LinkFieldComposite composite = new LinkFieldComposite();
		mappingContext
			.getMappingContext(ElementsTreeToCompositeMappingContext.class)
			.addLinkField(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(LinkFieldTree tree, LinkFieldComposite composite) {

		// The list fixes the order in which the references are resolved, and each name selects one
		// branch of the loop below.
		List<String> defaultMapping = new ArrayList<String>(Arrays.asList("field", "connectorField", "dataElement", "targetElement", "linkFieldType"));
        // This must run before the lookups because it can replace the tree's target element
        // reference, and the targetElement branch reads the replaced value. It changes the
        // caller's tree.
        updateTargetElementBeforeTransform(tree);
        // The target package and class are copied before the loop because customMapTargetElement
        // reads them from the composite afterwards.
        transformValues(tree, composite);

		for (String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("field")) {
				composite.setField(getFieldRef(tree.getField()));
			}
			else if (mappedFieldName.equals("connectorField")) {
				composite.setConnectorField(getConnectorFieldRef(tree.getConnectorField()));
			}
			else if (mappedFieldName.equals("dataElement")) {
				composite.setDataElement(getDataElementRef(tree.getDataElement()));
			}
			else if (mappedFieldName.equals("targetElement")) {
				// The target element is looked up as a data element, in the same way as
				// dataElement.
				composite.setTargetElement(getDataElementRef(tree.getTargetElement()));
			}
			else if (mappedFieldName.equals("linkFieldType")) {
				composite.setLinkFieldType(getLinkFieldTypeRef(tree.getLinkFieldType()));
			}
        }

        // attempt custom mapping if potentially failed to map from dataRef
        if (composite.getTargetElement() == null && composite.getTargetClass() != null && !composite.getTargetClass().isEmpty()) {
            // This runs only when the target reference was undefined, so the lookup gave null, and
            // a non-empty target class was copied. A defined but unregistered reference would
            // already have thrown.
            composite.setTargetElement(customMapTargetElement(composite));
        }
    }

	@Override
	public void resolveOptions(LinkFieldComposite composite) {
        // A new enricher is created on each call, over the same mapping context.
        new LinkFieldCompositeEnricher(mappingContext).enrich(composite);
	}

    private void transformValues(LinkFieldTree tree, LinkFieldComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setTargetPackage(tree.getTargetPackage());
        composite.setTargetClass(tree.getTargetClass());
    }

    private FieldComposite getFieldRef(DataRef fieldRef) {
        // An undefined reference maps to null and is not an error. A defined reference must
        // resolve, and this rule holds for all four lookup helpers.
        if (!DataRefValidation.isDataRefDefined(fieldRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<FieldComposite> maybeField = compMappingContext.findField(fieldRef);
        if (maybeField.isEmpty()) {
            // The message names the unresolved reference, and the exception aborts the whole
            // mapTree call partway through.
            throw new RuntimeException(String.format("Cannot find Field('%s')", fieldRef.toString()));
        }

        return maybeField.getValue();
    }

    private ConnectorFieldComposite getConnectorFieldRef(DataRef connectorFieldRef) {
        if (!DataRefValidation.isDataRefDefined(connectorFieldRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ConnectorFieldComposite> maybeConnectorField = compMappingContext.findConnectorField(connectorFieldRef);
        if (maybeConnectorField.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ConnectorField('%s')", connectorFieldRef.toString()));
        }

        return maybeConnectorField.getValue();
    }

    /**
     * Used for both the dataElement reference and the targetElement reference.
     */
    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if (maybeDataElement.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }

        return maybeDataElement.getValue();
    }

    private LinkFieldTypeComposite getLinkFieldTypeRef(DataRef linkFieldTypeRef) {
        if (!DataRefValidation.isDataRefDefined(linkFieldTypeRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<LinkFieldTypeComposite> maybeLinkFieldType = compMappingContext.findLinkFieldType(linkFieldTypeRef);
        if (maybeLinkFieldType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find LinkFieldType('%s')", linkFieldTypeRef.toString()));
        }

        return maybeLinkFieldType.getValue();
    }

    private void updateTargetElementBeforeTransform(LinkFieldTree linkFieldTree) {
        DataRef targetElementRef = linkFieldTree.getTargetElement();
        if (!DataRefValidation.isDataRefDefined(targetElementRef)) {
            return;
        }
        // A target reference that already names a defined component is kept unchanged.
        if (targetElementRef instanceof DataElementDataRef && DataRefValidation.isDataRefDefined(((DataElementDataRef) targetElementRef).getComponent())) {
            // targetElementRef does not need to be fixed
            return;
        }

        DataRef fieldRef = linkFieldTree.getField();
        DataRef connectorFieldRef = linkFieldTree.getConnectorField();

        // The component comes from the regular field's data element when there is one. Otherwise
        // it comes from the connector field's data command's data element. If neither reference
        // has the expected concrete type, the target reference stays as it is.
        if (fieldRef instanceof FieldDataRef) {
            fixTargetElementForRegularField(linkFieldTree, targetElementRef, (FieldDataRef) fieldRef);
        } else if (connectorFieldRef instanceof ConnectorFieldDataRef) {
            fixTargetElementForConnectorField(linkFieldTree, targetElementRef, (ConnectorFieldDataRef) connectorFieldRef);
        }
    }

    private void fixTargetElementForRegularField(LinkFieldTree linkFieldTree, DataRef targetElementRef, FieldDataRef fieldRef) {
        DataRef dataElementRef = fieldRef.getDataElement();
        if (dataElementRef instanceof DataElementDataRef) {
            fixTargetElementForDataElement(linkFieldTree, targetElementRef, (DataElementDataRef) dataElementRef);
        }
    }

    private void fixTargetElementForConnectorField(LinkFieldTree linkFieldTree, DataRef targetElementRef, ConnectorFieldDataRef connectorFieldRef) {
        // Each step checks the concrete reference type, so a plain DataRef anywhere along the
        // chain leaves the target unchanged.
        DataRef dataCommandRef = connectorFieldRef.getDataCommand();
        if (dataCommandRef instanceof DataCommandDataRef) {
            DataRef dataElementRef = ((DataCommandDataRef) dataCommandRef).getDataElement();
            if (dataElementRef instanceof DataElementDataRef) {
                fixTargetElementForDataElement(linkFieldTree, targetElementRef, (DataElementDataRef) dataElementRef);
            }
        }
    }

    private void fixTargetElementForDataElement(LinkFieldTree linkFieldTree, DataRef targetElementRef, DataElementDataRef dataElementRef) {
        DataRef component = dataElementRef.getComponent();
        // The new reference keeps the old target's name and places it within the component.
        // Example: a target named Customer under a field whose data element belongs to component
        // sales becomes Customer within sales.
        DataRef fixedRef = DataElementDataRef.withFunctionalKey(component, targetElementRef.getName());

        // This writes the reference back into the tree, so the caller's tree keeps the changed
        // target after mapping.
        linkFieldTree.setTargetElement(fixedRef);
    }

    private DataElementComposite customMapTargetElement(LinkFieldComposite linkFieldComposite) {
        try {
            String targetClass = linkFieldComposite.getTargetClass();
            String targetPackage = linkFieldComposite.getTargetPackage();

            // A package written as component.jar#package carries the component name before the
            // hash. Example: "core.jar#net.x" gives component "core" and package "net.x". A split
            // that does not give exactly two parts keeps the whole string as the package.
            String[] parts = targetPackage.split("#");
            // The default is computed even when the package overrides it. A missing data element
            // or component along the field chain therefore fails here, and the catch below reports
            // it.
            String componentName = getDefaultComponentName(linkFieldComposite);

            if (parts.length == 2) {
                componentName = parts[0].replaceAll(".jar$", "");
                targetPackage = parts[1];
            }

            // First attempt: the target class as a data element within the component. With neither
            // a field nor a connector field, the component name is empty.
            Options.Option<DataElementComposite> dataElement = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .findDataElement(DataElementDataRef.withFunctionalKey(
                    ComponentDataRef.withFunctionalKey(componentName), targetClass));

            if (dataElement.isDefined()) {
                return dataElement.getValue();
            } else {
                // Fallback: a plain reference named by the fully qualified class. Example: package
                // net.x and class Customer give net.x.Customer.
                dataElement = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)
                    .findDataElement(DataRef.withName(targetPackage + "." + targetClass));

                if (dataElement.isDefined()) {
                    return dataElement.getValue();
                }
            }
        } catch (Exception e) {
            // Any exception in the block, including a null target package, is wrapped with the
            // package, class and link field, and the cause is kept.
            throw new RuntimeException(String.format("Error when trying to find targetElement %s.%s for linkField %s",
                    linkFieldComposite.getTargetPackage(), linkFieldComposite.getTargetClass(), linkFieldComposite.toString()), e);
        }

        // Reached when neither lookup finds a data element, so this path never returns a null
        // target.
        throw new RuntimeException(String.format("Error when trying to find targetElement %s.%s for linkField %s",
                linkFieldComposite.getTargetPackage(), linkFieldComposite.getTargetClass(), linkFieldComposite.toString()));
    }

    private String getDefaultComponentName(LinkFieldComposite linkFieldComposite) {
        FieldComposite field = linkFieldComposite.getField();
        ConnectorFieldComposite connectorField = linkFieldComposite.getConnectorField();

        // The regular field takes precedence over the connector field when both are set.
        if (field != null) {
            return field.getDataElement().getComponent().getName();
        } else if (connectorField != null) {
            return connectorField.getDataCommand().getDataElement().getComponent().getName();
        } else {
            return "";
        }
    }
}
