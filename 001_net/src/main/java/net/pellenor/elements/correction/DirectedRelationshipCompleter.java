/*
 * Links parent and child data elements by pairing each link field that has a non-shared
 * "aggregation" option with a field on the child that points back, building a synthetic back field
 * when the child has none. Each pairing becomes a DirectedRelationshipComposite. It is stored as a
 * "relationship" option on both end fields and appended to the relationship lists of the elements
 * involved. Once every element of a component has been processed, each element picks a primary
 * relationship among those where it is the child side, preferring composite aggregation. The
 * component entry point must finish the first loop before the second, because an element's
 * incoming relationships are added while its parent elements are visited.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DirectedRelationshipComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.LinkFieldComposite;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.CompositeElementUtil;
import net.dradarex.util.StringUtil;

public class DirectedRelationshipCompleter {
    public void addDirectedRelationships(ComponentComposite component) {
        for (DataElementComposite dataElement : component.getDataElements()) {
            addDirectedRelationships(dataElement);
        }
        for (DataElementComposite dataElement : component.getDataElements()) {
            setPrimaryRelationship(dataElement);
        }
    }

    public void addDirectedRelationships(final DataElementComposite dataElement) {
        for (FieldComposite field : dataElement.getFields()) {
            addDirectedRelationships(field);
        }
    }

    // TODO do NOT assume the field-type is a link-field by detecting composite options
    private void addDirectedRelationships(final FieldComposite fieldToChild) {
        ElementOption<FieldComposite> option = fieldToChild.getOption("aggregation");
        // Fields with no aggregation option, or with the value shared, get no relationship; any
        // other value, such as composite, continues.
        if (option.isEmpty() || option.getValue().equals("shared")) {
            return;
        }
        DataElementComposite parentElement = fieldToChild.getDataElement();
        // A field reaching this point must have a link field, because its target element is read
        // without a null check.
        DataElementComposite childElement = fieldToChild.getLinkField().getTargetElement();
        FieldComposite fieldToParent = null;
        // TODO use an exception or assert for no items found
        for (FieldComposite field : childElement.getFields()) {
            LinkFieldComposite linkField = field.getLinkField();
            if (linkField != null && linkField.getTargetElement() == parentElement) {
                fieldToParent = field;
                break;
            }
        }
        // if there is no reverse pointing field, create one
        if (fieldToParent == null) {
            // The synthetic back field is named after the parent with its first letter lowered, so
            // parent Application gives application. It points at the child element but is not
            // added to the child's field list.
            fieldToParent = new FieldComposite();
            fieldToParent.setDataElement(childElement);
            fieldToParent.setName(StringUtil.firstToLowerCase(parentElement.getName()));
            LinkFieldComposite linkField = new LinkFieldComposite();
            linkField.setTargetElement(parentElement);
            fieldToParent.setLinkField(linkField);
            fieldToParent.setElementOptions(new ArrayList<>());
            DirectedRelationshipComposite relationship = new DirectedRelationshipComposite();
            relationship.setSource(fieldToChild);
            relationship.setTarget(fieldToParent);
            // Marked one-directional and attached only to the parent, so it never appears in the
            // child's relationship list.
            relationship.setIsOneDirectional(true);
            addRelationshipOptions(relationship);
            // Since its target field belongs to the child while it is stored only on the parent,
            // setPrimaryRelationship never selects it for either element.
            addRelationship(parentElement, relationship);
        } else {
            DirectedRelationshipComposite relationship = new DirectedRelationshipComposite();
            relationship.setSource(fieldToChild);
            relationship.setTarget(fieldToParent);
            addRelationshipOptions(relationship);
            // detect kernel fields
            if (isKernelField(fieldToChild)) {
                addIsKernelFieldOption(fieldToChild);
            }
            addRelationship(parentElement, relationship);
            addRelationship(childElement, relationship);
        }
    }

    /**
     * Only relationships whose target field belongs to this element count, meaning this element is
     * the child. A composite source wins, otherwise the first in list order is used, and with none
     * the primary stays unset.
     */
    private void setPrimaryRelationship(DataElementComposite dataElement) {
        List<DirectedRelationshipComposite> relationships = new ArrayList<>();
        for (DirectedRelationshipComposite relationship : dataElement.getRelationships()) {
            if (relationship.getTarget().getDataElement() == dataElement) {
                relationships.add(relationship);
            }
        }
        for (DirectedRelationshipComposite relationship : relationships) {
            // Every source field here carries an aggregation option, because relationships are
            // only created for fields that have one.
            if (relationship.getSource().getOption("aggregation").getValue().equals("composite")) {
                dataElement.setPrimaryRelationship(relationship);
                return;
            }
        }
        if (!relationships.isEmpty()) {
            dataElement.setPrimaryRelationship(relationships.get(0));
        }
    }

    /**
     * Both end fields get an option holding the same relationship object, so either side can reach
     * the pair.
     */
    private void addRelationshipOptions(DirectedRelationshipComposite relationship) {
        FieldComposite source = relationship.getSource();
        FieldComposite target = relationship.getTarget();
        source.setElementOptions(CompositeElementUtil.extendList(source.getElementOptions(),
                ElementOption.some(source, "relationship", relationship)));
        target.setElementOptions(CompositeElementUtil.extendList(target.getElementOptions(),
                ElementOption.some(target, "relationship", relationship)));
    }

    /**
     * Applies only inside the component named elements. It is true when the parent field is marked
     * isComposite, the child is an option element, the parent is Application with any child other
     * than ApplicationInstance, or the parent is Component with child ComponentDependency.
     */
    private boolean isKernelField(FieldComposite fieldToChild) {
        DataElementComposite parentElement = fieldToChild.getDataElement();
        DataElementComposite childElement = fieldToChild.getLinkField().getTargetElement();
        if (!parentElement.getComponent().getName().equals("elements")) {
            return false;
        }
        return fieldToChild.getOption("isComposite").isDefined()
                || childElement.getOption("isOption").isDefined() ||
                (parentElement.getName().equals("Application")
                        && !childElement.getName().equals("ApplicationInstance")) ||
                (parentElement.getName().equals("Component")
                        && childElement.getName().equals("ComponentDependency"));
    }

    private void addIsKernelFieldOption(FieldComposite field) {
        // The option carries no value; its presence alone marks the field.
        ElementOption<FieldComposite> option = ElementOption.some(field, "isKernelField", null);
        field.setElementOptions(CompositeElementUtil.extendList(field.getElementOptions(), option));
    }

    private void addRelationship(DataElementComposite dataElement, DirectedRelationshipComposite relationship) {
        // Copies the list and stores an unmodifiable one, so the element's list is replaced rather
        // than mutated, and each call adds exactly one entry.
        List<DirectedRelationshipComposite> relationships = new ArrayList<>(dataElement.getRelationships());
        relationships.add(relationship);
        dataElement.setRelationships(Collections.unmodifiableList(relationships));
    }
}
