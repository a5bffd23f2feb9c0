package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Provides an ability to import an XML data option type into a {@link DataOptionTypeTree}.
 *
 * @see DataOptionTypeTree
 **/
public class DataOptionTypeXmlToTree {
    /**
     * NOTE: In nested elements this will be the parent's dataRef. For top-level data option types this is the empty data ref.
     */
    private final DataRef parentDataRef;

    /**
     * Constructor.
     *
     * @param parentDataRef The parent's data ref or the empty data ref for top-level data option types.
     */
    public DataOptionTypeXmlToTree(final DataRef parentDataRef) {
        // Nested data option types get their parent's ref here.
        this.parentDataRef = parentDataRef;
    }

    /**
     * Constructor that provides the empty data ref.
     */
    public DataOptionTypeXmlToTree() {
        // Top-level data option types have no parent, so the empty data ref stands in for one.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Import an XML data option type into a {@link DataOptionTypeTree}.
     *
     * @param dataOptionTypeXml The XML data option type.
     * @return The {@link DataOptionTypeTree}.
     */
    public DataOptionTypeTree importFull(final Element dataOptionTypeXml) {
        final DataOptionTypeTree dataOptionTypeTree = new DataOptionTypeTree();

        // A missing name attribute does not fail here; the DOM returns an empty string instead of
        // null.
        final String name = dataOptionTypeXml.getAttribute("name");
        dataOptionTypeTree.setName(name);

        final List<Element> children = XmlElementReader.getChildElements(dataOptionTypeXml);
        // Only "description" children are read and any other child tag is skipped. If
        // "description" appears more than once, the last one wins.
        for (final Element child : children) {
            final String childTagName = child.getTagName();
            if (childTagName.equals("description")) {
                final String description = XmlElementReader.getElementText(child);
                dataOptionTypeTree.setDescription(description);
            }
        }

        return dataOptionTypeTree;
    }
}
