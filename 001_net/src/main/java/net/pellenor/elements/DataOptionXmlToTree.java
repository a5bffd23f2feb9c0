package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Provides an ability to import an XML data option into a {@link DataOptionTree}.
 *
 * @see DataOptionTree
 **/
public class DataOptionXmlToTree {
    /**
     * NOTE: In nested elements this will be the parent's dataRef. For top-level data options this is the empty data ref.
     */
    private final DataRef parentDataRef;

    /**
     * Constructor.
     *
     * @param parentDataRef The parent's data ref or the empty data ref for top-level data options.
     */
    public DataOptionXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Constructor that provides the empty data ref.
     */
    public DataOptionXmlToTree() {
        // Top-level data options have no parent, so the empty data ref stands in for one.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Import an XML data option into a {@link DataOptionTree}.
     *
     * @param dataOptionXml The XML data option.
     * @return The {@link DataOptionTree}.
     */
    public DataOptionTree importFull(final Element dataOptionXml) {
        final DataOptionTree dataOptionTree = new DataOptionTree();

        // A missing name attribute gives an empty string, not null.
        final String name = dataOptionXml.getAttribute("name");
        dataOptionTree.setName(name);

        // A single ref reader is reused for every child.
        final DataOptionTypeDataRefXmlReader dataOptionTypeDataRefXmlReader =
                new DataOptionTypeDataRefXmlReader();

        final List<Element> children = XmlElementReader.getChildElements(dataOptionXml);
        // Unknown child tags are ignored. A repeated "value" or "dataOptionType" child overwrites
        // the earlier one, so the last one wins.
        for (final Element child : children) {
            final String childTagName = child.getTagName();
            if (childTagName.equals("value")) {
                final String value = XmlElementReader.getElementText(child);
                dataOptionTree.setValue(value);
            }
            else if (childTagName.equals("dataOptionType")) {
                // The child is turned into a typed reference to the data option type, not into a
                // nested tree.
                final DataRef dataOptionTypeDataRef = dataOptionTypeDataRefXmlReader.parseDataRef(child);

                dataOptionTree.setDataOptionType(dataOptionTypeDataRef);
            }
        }

        return dataOptionTree;
    }
}
