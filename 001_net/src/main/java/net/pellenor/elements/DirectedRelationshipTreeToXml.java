package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Converts DirectedRelationshipTree instances into their Xml representation.
 */
public class DirectedRelationshipTreeToXml {

    // Builder used to create the XML elements.
    private final ElementBuilder elementBuilder;

    // The name of the XML element to render as.
    private String tagName;

    /**
     * The tag defaults to "directedRelationship"; setTagName affects only elements created after
     * it is called.
     */
    public DirectedRelationshipTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "directedRelationship";
    }

    // Export methods.

    /**
     * Export all fields for the specified DirectedRelationshipTree tree.
     *
     * @param directedRelationshipTree the tree to export.
     * @return
     */
    public Element exportFull(DirectedRelationshipTree directedRelationshipTree) {
        return exportDetails(directedRelationshipTree);
    }

    /**
     * Export only the 'kernel fields' for the specified DirectedRelationshipTree tree.
     *
     * @param directedRelationshipTree the tree to export.
     * @return
     */
    public Element exportKernel(DirectedRelationshipTree directedRelationshipTree) {
        // Both the kernel and the full export delegate to exportDetails, so their output is
        // identical.
        return exportDetails(directedRelationshipTree);
    }

    /**
     * Export the details fields for the specified DirectedRelationshipTree tree.
     *
     * @param directedRelationshipTree the tree to export.
     * @return
     */
    public Element exportDetails(DirectedRelationshipTree directedRelationshipTree) {
            // Each call creates a new element from the shared builder, so the result belongs to
            // that builder's document.
            Element directedRelationshipXml = elementBuilder.createDataElement(tagName, directedRelationshipTree.getName());

    FieldDataRefXmlWriter fieldDataRefXmlWriter = new FieldDataRefXmlWriter(elementBuilder);
    FinderDataRefXmlWriter finderDataRefXmlWriter = new FinderDataRefXmlWriter(elementBuilder);
    
            // Children are appended as source, target, parentFinder, isOneDirectional;
            // DirectedRelationshipXmlToTree matches them by tag name, so reading back does not
            // depend on this order.
            directedRelationshipXml.appendChild(fieldDataRefXmlWriter.createDataRefField("source", directedRelationshipTree.getSource()));

        directedRelationshipXml.appendChild(fieldDataRefXmlWriter.createDataRefField("target", directedRelationshipTree.getTarget()));

        directedRelationshipXml.appendChild(finderDataRefXmlWriter.createDataRefField("parentFinder", directedRelationshipTree.getParentFinder()));

        directedRelationshipXml.appendChild(elementBuilder.createBooleanField("isOneDirectional", directedRelationshipTree.getIsOneDirectional()));

        return directedRelationshipXml;
    }

    // Getters / Setters.

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
  }
