/*
 * Builds the linked ReferenceField composite from its flat tree. Conversion is split in two:
 * registerTree creates an empty composite and registers it in the elements mapping context under
 * the tree's DataRef, and mapTree copies the plain values and resolves each linked DataRef to a
 * composite found in that context. convertTree runs both steps together, and transformTree adds
 * enrichment through resolveOptions. Loaders can call the steps separately so that all composites
 * are registered before any links are resolved.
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

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//   Class: ReferenceFieldTreeToComposite
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//

public class ReferenceFieldTreeToComposite implements TreeToComposite<ReferenceFieldTree, ReferenceFieldComposite>
{
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Constructor
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public ReferenceFieldTreeToComposite(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors store into the same field, so a TreeToCompositeMappingContext passed here
     * must also be a CompositeMappingContext.
     */
    public ReferenceFieldTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   TreeToComposite Implementation
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    @Override
    public ReferenceFieldComposite convertTree(ReferenceFieldTree source)
    {
        // A null tree gives a null composite, and nothing is registered.
        if (source == null)
        {
            return null;
        }

        // Registration comes first so the composite is already in the context, keyed by the tree's
        // DataRef, while its links are resolved.
        ReferenceFieldComposite result = registerTree(source);
        mapTree(source, result);

        return result;
    }

    @Override
    public ReferenceFieldComposite transformTree(ReferenceFieldTree source)
    {
        // This check is needed even though convertTree also handles null, because resolveOptions
        // would otherwise receive a null composite.
        if (source == null)
        {
            return null;
        }

        // -- Perform the basic conversion of the tree.
        //
        ReferenceFieldComposite result = convertTree(source);

        // -- Enrich the composite in a post processing step.
        //
        resolveOptions(result);

        return result;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Overrideable Methods
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    @Override
    public void resolveOptions(ReferenceFieldComposite composite)
    {
        // A new enricher is created on each call from the stored context; a subclass can override
        // this method to change the post-processing.
        ReferenceFieldCompositeEnricher enricher = new ReferenceFieldCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Default Helper Methods
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    @Override
    public ReferenceFieldComposite registerTree(ReferenceFieldTree source)
    {
        // -- Get the key for the ReferenceField being registered.
        //
        DataRef dataRef = source.getDataRef();

        // -- Register the ReferenceField
        //
        ReferenceFieldComposite target = new ReferenceFieldComposite();

        // The composite is registered empty, and its fields are filled only when mapTree runs.
        // Looking the context up by class means the wrapped context must supply an
        // ElementsTreeToCompositeMappingContext, or the cast fails.
        ElementsTreeToCompositeMappingContext mapContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        mapContext.addReferenceField(dataRef, target);

        return target;
    }


    @Override
    public void mapTree(ReferenceFieldTree source, ReferenceFieldComposite target)
    {

        // -- The reference fields that are resolved through the mapping context.
        //
        List<String> defaultMapping =
            new ArrayList<>(
                Arrays.asList(
                    "dataProjection",
                    "dataElement",
                    "field"));

        // -- Now, update the field definition so it has the embedded dataElementRef
        //
        updateField(source);

        // -- Transform the mapped values to the result.
        //
        transformValues(source, target);

        // The list fixes the order of link resolution as dataProjection, dataElement, field, and a
        // name matched by no branch is ignored. updateField has already rewritten the tree's field
        // ref, so the field lookup uses the patched reference.
        for (String mappedFieldName : defaultMapping)
        {
            if (mappedFieldName.equals("dataProjection")) target.setDataProjection(getDataProjectionRef(source.getDataProjection()));
            else if (mappedFieldName.equals("dataElement")) target.setDataElement(getDataElementRef(source.getDataElement()));
            else if (mappedFieldName.equals("field")) target.setField(getFieldRef(source.getField()));
        }
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   PRIVATE: Mapping Helpers
    // // - - - - - - - - - - - - - - - - - - - - - - - -  - - - - - - - -
    // //


    private void transformValues(ReferenceFieldTree source, ReferenceFieldComposite target)
    {
        // Only id, name and disabled are copied here. The links are set separately in mapTree.
        target.setId(source.getId());
        target.setName(source.getName());
        target.setDisabled(source.getDisabled());
    }

    /**
     * Each link resolver follows the same rule: an undefined ref gives a null link, a defined ref
     * is looked up in the mapping context, and a defined ref with no match throws RuntimeException
     * naming it, which stops the whole mapping.
     */
    private DataProjectionComposite getDataProjectionRef(DataRef dataProjectionRef)
    {
        if (!DataRefValidation.isDataRefDefined(dataProjectionRef))
        {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<DataProjectionComposite> maybeDataProjection = compMappingContext.findDataProjection(dataProjectionRef);
        if (maybeDataProjection.isEmpty())
        {
            throw new RuntimeException(String.format("Cannot find DataProjection('%s')", dataProjectionRef.toString()));
        }

        return maybeDataProjection.getValue();
    }

    private DataElementComposite getDataElementRef(DataRef dataElementRef)
    {
        if (!DataRefValidation.isDataRefDefined(dataElementRef))
        {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if (maybeDataElement.isEmpty())
        {
            throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        }

        return maybeDataElement.getValue();
    }

    private FieldComposite getFieldRef(DataRef fieldRef)
    {
        if (!DataRefValidation.isDataRefDefined(fieldRef))
        {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<FieldComposite> maybeField = compMappingContext.findField(fieldRef);
        if (maybeField.isEmpty())
        {
            throw new RuntimeException(String.format("Cannot find Field('%s')", fieldRef.toString()));
        }

        return maybeField.getValue();
    }

    /**
     * Patches the tree in place so that a bare field reference carries the data element it belongs
     * to, and the field lookup in mapTree sees the patched reference.
     */
    private void updateField(ReferenceFieldTree source)
    {
        DataRef field = source.getField();
        if (!DataRefValidation.isDataRefDefined(field))
        {
            return;
        }

        // A FieldDataRef that already names a defined data element is left as it is.
        if ((field instanceof FieldDataRef) &&
            DataRefValidation.isDataRefDefined(((FieldDataRef) field).getDataElement()))
        {
            return;
        }

        DataRef dataProjectionRef = source.getDataProjection();
        // The data element is taken from the projection reference: for a field named "city" under
        // a projection ref that names element E, the field becomes
        // FieldDataRef.withFunctionalKey(E, "city"). If the projection ref is any other DataRef
        // type, the field stays unchanged.
        if (dataProjectionRef instanceof DataProjectionDataRef)
        {
            // -- Need to add the dataElementRef into the field ref.
            //
            DataRef dataElement = ((DataProjectionDataRef) dataProjectionRef).getDataElement();

            DataRef fixedRef = FieldDataRef.withFunctionalKey(dataElement, field.getName());
            source.setField(fixedRef);

            return;
        }
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Member Variables
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    private final CompositeMappingContext mappingContext;
}
