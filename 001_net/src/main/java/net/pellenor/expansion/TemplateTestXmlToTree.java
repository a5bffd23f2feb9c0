package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Import a partial {@link TemplateTestTree} from the given TemplateTest XML {@link Element}.
 *
 */
public class TemplateTestXmlToTree {

    /**
     * Stays EMPTY_DATA_REF when the no-argument constructor is used.
     */
    private final DataRef parentDataRef;

    public TemplateTestXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public TemplateTestXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Parses the full details of the given '&lt;templateTest&gt;' element.
     *
     * @param templateTestXml The candidate '&lt;templateTest&gt;' element.
     * @return The parsed {@link TemplateTestTree}.
     */
    public TemplateTestTree importFull(Element templateTestXml) {
        // Unknown child tags are skipped. A repeated tag overwrites the earlier value, and a
        // missing one leaves the empty-string default. The element's own tag is not checked.
        TemplateTestTree templateTestTree = new TemplateTestTree();
        templateTestTree.setName(templateTestXml.getAttribute("name"));
        templateTestTree.setExpanderFeatureTest(parentDataRef);
        for (Element element : XmlElementReader.getChildElements(templateTestXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("model")) {
                templateTestTree.setModel(XmlElementReader.getElementText(element));
            } else if (tagName.equals("mapping")) {
                templateTestTree.setMapping(XmlElementReader.getElementText(element));
            } else if (tagName.equals("template")) {
                templateTestTree.setTemplate(XmlElementReader.getElementText(element));
            }
        }
        return templateTestTree;
    }

}
