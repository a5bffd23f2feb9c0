/*
 * Exports a CommandAccessRightTree as an XML element named by tagName, which defaults to
 * commandAccessRight. exportDetails appends one child per link plus mayExecute, using a separate
 * DataRef writer for each link type. It then asks the builder to remove the children marked
 * undefined. exportFull and exportKernel return the same element as exportDetails. The tree's id,
 * name and application link are not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * TreeProjection to XmlElement conversion for CommandAccessRight instances.
 */
public class CommandAccessRightTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Not final, so setTagName can change the element name; the change applies to all exports made
     * afterwards.
     */
    private String tagName;

    /**
     * Constructor.
     *
     * @param elementBuilder the xml element builder used to export to XML
     */
    public CommandAccessRightTreeToXml(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "commandAccessRight";
    }

    public Element exportFull(final CommandAccessRightTree commandAccessRightTree) {
        return exportDetails(commandAccessRightTree);
    }

    public Element exportKernel(final CommandAccessRightTree commandAccessRightTree) {
        return exportDetails(commandAccessRightTree);
    }

    public Element exportDetails(final CommandAccessRightTree commandAccessRightTree) {
        final Element commandAccessRightXml = elementBuilder.createElement(tagName);
        // The writers are created on each call and all use this converter's builder, so every
        // child is made by the same builder as the parent element.
        final DataCommandDataRefXmlWriter dataCommandDataRefXmlWriter = new DataCommandDataRefXmlWriter(elementBuilder);
        final ApplicationProfileDataRefXmlWriter applicationProfileDataRefXmlWriter = new ApplicationProfileDataRefXmlWriter(elementBuilder);
        final ApplicationUserDataRefXmlWriter applicationUserDataRefXmlWriter = new ApplicationUserDataRefXmlWriter(elementBuilder);
        final ApplicationUserGroupDataRefXmlWriter applicationUserGroupDataRefXmlWriter = new ApplicationUserGroupDataRefXmlWriter(elementBuilder);
        final ComponentDataRefXmlWriter componentDataRefXmlWriter = new ComponentDataRefXmlWriter(elementBuilder);

        // Children are appended in a fixed order: scope, profile, user, userGroup, mayExecute,
        // component.
        commandAccessRightXml.appendChild(dataCommandDataRefXmlWriter.createDataRefField("scope", commandAccessRightTree.getScope()));
        commandAccessRightXml.appendChild(applicationProfileDataRefXmlWriter.createDataRefField("profile", commandAccessRightTree.getProfile()));
        commandAccessRightXml.appendChild(applicationUserDataRefXmlWriter.createDataRefField("user", commandAccessRightTree.getUser()));
        commandAccessRightXml.appendChild(applicationUserGroupDataRefXmlWriter.createDataRefField("userGroup", commandAccessRightTree.getUserGroup()));
        commandAccessRightXml.appendChild(elementBuilder.createBooleanField("mayExecute", commandAccessRightTree.getMayExecute()));
        commandAccessRightXml.appendChild(componentDataRefXmlWriter.createDataRefField("component", commandAccessRightTree.getComponent()));

        // drop the fields that were left undefined
        elementBuilder.removeUndefinedFields(commandAccessRightXml);

        return commandAccessRightXml;
    }

    /**
     * Takes effect on the next export; elements already built keep their old tag.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
