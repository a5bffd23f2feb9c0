/*
 * Builds a DOM element for an AccessRightTree through the caller's ElementBuilder. The component,
 * scope, profile, user and userGroup references are written first by type-specific data-ref
 * writers, followed by the four permission flags as boolean fields. Undefined fields are then
 * pruned from the element. Full and kernel export give the same result. The tag name defaults to
 * "accessRight" and can be changed before exporting.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class AccessRightTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Read on each export, so a setTagName call affects only elements built after it.
     */
    private String tagName;

    public AccessRightTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "accessRight";
    }

    /**
     * Both exportFull and exportKernel delegate to exportDetails, so there is no kernel-only
     * subset of fields.
     */
    public Element exportFull(AccessRightTree accessRightTree) {
        return exportDetails(accessRightTree);
    }

    public Element exportKernel(AccessRightTree accessRightTree) {
        return exportDetails(accessRightTree);
    }

    public Element exportDetails(AccessRightTree accessRightTree) {
        Element accessRightXml = elementBuilder.createElement(tagName);

        // The data-ref writers are built per call on the same builder, so their fields are created
        // alongside the access-right element.
        ComponentDataRefXmlWriter componentDataRefXmlWriter = new ComponentDataRefXmlWriter(elementBuilder);
        DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);
        ApplicationProfileDataRefXmlWriter applicationProfileDataRefXmlWriter = new ApplicationProfileDataRefXmlWriter(elementBuilder);
        ApplicationUserDataRefXmlWriter applicationUserDataRefXmlWriter = new ApplicationUserDataRefXmlWriter(elementBuilder);
        ApplicationUserGroupDataRefXmlWriter applicationUserGroupDataRefXmlWriter = new ApplicationUserGroupDataRefXmlWriter(elementBuilder);

        // add composite fields
        accessRightXml.appendChild(componentDataRefXmlWriter.createDataRefField("component", accessRightTree.getComponent()));
        // Children are appended in a fixed order: the five references first, then the four flags.
        // That sequence is the order of the child elements in the output.
        accessRightXml.appendChild(dataElementDataRefXmlWriter.createDataRefField("scope", accessRightTree.getScope()));
        accessRightXml.appendChild(applicationProfileDataRefXmlWriter.createDataRefField("profile", accessRightTree.getProfile()));
        accessRightXml.appendChild(applicationUserDataRefXmlWriter.createDataRefField("user", accessRightTree.getUser()));
        accessRightXml.appendChild(applicationUserGroupDataRefXmlWriter.createDataRefField("userGroup", accessRightTree.getUserGroup()));

        // The four permission flags always follow the references, in the order read, edit, create,
        // delete.
        accessRightXml.appendChild(elementBuilder.createBooleanField("mayRead", accessRightTree.getMayRead()));
        accessRightXml.appendChild(elementBuilder.createBooleanField("mayEdit", accessRightTree.getMayEdit()));
        accessRightXml.appendChild(elementBuilder.createBooleanField("mayCreate", accessRightTree.getMayCreate()));
        accessRightXml.appendChild(elementBuilder.createBooleanField("mayDelete", accessRightTree.getMayDelete()));

        // remove undefined elements
        elementBuilder.removeUndefinedFields(accessRightXml);
        // Pruning runs only after every child has been appended, so any field the builder treats
        // as undefined is missing from the returned element rather than written empty.
        return accessRightXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
