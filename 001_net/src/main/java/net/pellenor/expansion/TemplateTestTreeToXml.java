/*
 * Writes a TemplateTest tree as an XML element. The tree's name goes to createDataElement together
 * with the tag, and model, mapping and template become text child fields. The tag is templateTest
 * unless setTagName changes it. exportFull, exportKernel and exportDetails all produce the same
 * element, and none of them writes the id or the ExpanderFeatureTest reference.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TemplateTestTreeToXml {

        private final ElementBuilder elementBuilder;
        /**
         * Not final so that setTagName can change it; a change applies to every export call made
         * afterwards on this instance.
         */
        private String tagName;

        public TemplateTestTreeToXml(ElementBuilder elementBuilder) {
            this.elementBuilder = elementBuilder;
            tagName = "templateTest";
        }

        public Element exportFull(TemplateTestTree templateTestTree) {
            return exportDetails(templateTestTree);
        }

        public Element exportKernel(TemplateTestTree templateTestTree) {
            return exportDetails(templateTestTree);
        }

        public Element exportDetails(TemplateTestTree templateTestTree) {
            Element templateTestXml = elementBuilder.createDataElement(tagName, templateTestTree.getName());
            
            // Children are written as model, mapping, template; TemplateTestXmlToTree matches
            // children by tag name, so their order does not matter when reading back.
            templateTestXml.appendChild(elementBuilder.createTextField("model", templateTestTree.getModel()));
            templateTestXml.appendChild(elementBuilder.createTextField("mapping", templateTestTree.getMapping()));
            templateTestXml.appendChild(elementBuilder.createTextField("template", templateTestTree.getTemplate()));
            
            return templateTestXml;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

}
