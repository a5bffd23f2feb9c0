/*
 * Turns an expanderFeatureTest DOM element into a tree. It reads the name attribute and then looks
 * at each child element by tag: the expanderFeature reference, baseModel text, and mappingTests
 * and templateTests containers. Each child test is built by its own converter, which is given this
 * test's DataRef.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderFeatureTestXmlToTree {
    /**
     * The parent reference given at construction. The no-argument constructor uses
     * NullDataRef.EMPTY_DATA_REF instead.
     */
    private final DataRef parentDataRef;

    public ExpanderFeatureTestXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpanderFeatureTestXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * An absent name attribute gives an empty string under DOM rules. Unknown tags are skipped,
     * and a repeated tag overwrites the earlier value.
     */
    public ExpanderFeatureTestTree importFull(final Element expanderFeatureTestXml) {
        ExpanderFeatureTestTree expanderFeatureTestTree = new ExpanderFeatureTestTree();
        expanderFeatureTestTree.setName(expanderFeatureTestXml.getAttribute("name"));

        ExpanderFeatureDataRefXmlReader expanderFeatureDataRefXmlReader = new ExpanderFeatureDataRefXmlReader();

        for(Element element : XmlElementReader.getChildElements(expanderFeatureTestXml)) {
            String tagName = element.getTagName();

            if(tagName.equals("expanderFeature")) {
                expanderFeatureTestTree.setExpanderFeature(expanderFeatureDataRefXmlReader.parseDataRef(element));
            }
            else if(tagName.equals("baseModel")) {
                expanderFeatureTestTree.setBaseModel(XmlElementReader.getElementText(element));
            }
            else if(tagName.equals("mappingTests")) {
                expanderFeatureTestTree.setMappingTests(importMappingTests(element, expanderFeatureTestTree));
            }
            else if(tagName.equals("templateTests")) {
                expanderFeatureTestTree.setTemplateTests(importTemplateTests(element, expanderFeatureTestTree));
            }
        }

        return expanderFeatureTestTree;
    }

    /**
     * One child converter is shared by all elements in the container. Every element in the
     * container is imported, whatever its tag.
     */
    private List<MappingTestTree> importMappingTests(final Element containerElement, final ExpanderFeatureTestTree expanderFeatureTestTree) {
        List<MappingTestTree> mappingTestTreeList = new ArrayList<MappingTestTree>();

        MappingTestXmlToTree mappingTestXmlToTree = new MappingTestXmlToTree(expanderFeatureTestTree.getDataRef());
        MappingTestTree mappingTestTree;

        for(Element element : XmlElementReader.getChildElements(containerElement)) {
            mappingTestTree = mappingTestXmlToTree.importFull(element);
            mappingTestTreeList.add(mappingTestTree);
        }

        return mappingTestTreeList;
    }

    /**
     * Works like importMappingTests, but for template tests. Every child element in the container
     * is imported as a TemplateTestTree in document order.
     */
    private List<TemplateTestTree> importTemplateTests(final Element containerElement, final ExpanderFeatureTestTree expanderFeatureTestTree) {
        List<TemplateTestTree> templateTestTreeList = new ArrayList<TemplateTestTree>();

        TemplateTestXmlToTree templateTestXmlToTree = new TemplateTestXmlToTree(expanderFeatureTestTree.getDataRef());
        TemplateTestTree templateTestTree;

        for(Element element : XmlElementReader.getChildElements(containerElement)) {
            templateTestTree = templateTestXmlToTree.importFull(element);
            templateTestTreeList.add(templateTestTree);
        }

        return templateTestTreeList;
    }
}
