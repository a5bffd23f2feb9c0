/*
 * Links a data child to its target data element and field by building functional-key references
 * from the child's component, element and field and looking them up in the elements mapping
 * context. Linking happens once: a child whose target element is already set is left as is, and
 * its field is not resolved again. A missing target element stops processing with an exception,
 * while a missing field is stored as null.
 */
package net.pellenor.elements.correction;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.elements.ComponentDataRef;
import net.pellenor.elements.DataChildComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataElementDataRef;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldDataRef;
import net.pellenor.mapping.CompositeMappingContext;
import net.dradarex.util.Options;

public class DataChildLinker {

    private final CompositeMappingContext mappingContext;

    public DataChildLinker(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void linkDataChild(DataChildComposite dataChildComposite) {
        // The target element doubles as the "already linked" marker, so the field is only resolved
        // together with it.
        if (dataChildComposite.getTargetElement() == null) {
            dataChildComposite.setTargetElement(findTargetElement(dataChildComposite));
            dataChildComposite.setField(findField(dataChildComposite));
        }
    }

    private DataElementComposite findTargetElement(DataChildComposite dataChild) {
        ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The reference is keyed by the child's component and element, the same pair that
        // findField nests inside its field reference.
        final DataElementDataRef targetElementDataRef = DataElementDataRef.withFunctionalKey(
                ComponentDataRef.withFunctionalKey(dataChild.getChildComponent()), dataChild.getChildElement());
        Options.Option<DataElementComposite> targetElement = elementsMappingContext.findDataElement(targetElementDataRef);
        if (targetElement.isEmpty()) {
            // The message carries both the reference that was searched for and the data child's
            // name.
            throw new RuntimeException(String.format("Cannot find <DataElement %s> for <DataChild %s>", targetElementDataRef, dataChild.getName()));
        }
        return targetElement.getValue();
    }

    private FieldComposite findField(DataChildComposite dataChild) {
        ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        final FieldDataRef fieldDataRef = FieldDataRef.withFunctionalKey(DataElementDataRef.withFunctionalKey(
                ComponentDataRef.withFunctionalKey(dataChild.getChildComponent()), dataChild.getChildElement()), dataChild.getChildField());
        // Same lookup path as findTargetElement, one level deeper, keyed additionally by the
        // child's field.
        Options.Option<FieldComposite> field = elementsMappingContext.findField(fieldDataRef);
        if (field.isEmpty()) {
            // A field that cannot be found is not an error; the data child ends up linked to the
            // element with a null field.
            return null;
        }
        return field.getValue();
    }

}
