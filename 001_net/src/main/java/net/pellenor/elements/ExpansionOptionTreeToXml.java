/*
 * Builds a DOM element for an ExpansionOptionTree through the shared ElementBuilder. exportDetails
 * writes the two data-ref children and the value text child. exportKernel returns that element as
 * built, while exportFull also passes it to removeUndefinedFields, so the two differ only in that
 * step.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ApplicationExpansionSettingsDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionOptionTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final: setTagName changes the root tag for every export made afterwards, and it starts
     * as expansionOption.
     */
    private String tagName;

    public ExpansionOptionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "expansionOption";
    }


    public Element exportFull(ExpansionOptionTree expansionOptionTree) {
        Element expansionOptionXml = exportDetails(expansionOptionTree);
        elementBuilder.removeUndefinedFields(expansionOptionXml);
        return expansionOptionXml;
    }

    public Element exportKernel(ExpansionOptionTree expansionOptionTree) {
        return exportDetails(expansionOptionTree);
    }

    public Element exportDetails(ExpansionOptionTree expansionOptionTree) {
        Element expansionOptionXml = elementBuilder.createElement(tagName);
        ApplicationExpansionSettingsDataRefXmlWriter applicationExpansionSettingsDataRefXmlWriter = new ApplicationExpansionSettingsDataRefXmlWriter(elementBuilder);
        // Both writers are built on each call around the same ElementBuilder. For an undefined
        // option-type DataRef, the type writer returns an undefined field instead of an element
        // with a name attribute.
        ExpansionOptionTypeDataRefXmlWriter expansionOptionTypeDataRefXmlWriter = new ExpansionOptionTypeDataRefXmlWriter(elementBuilder);
        
        expansionOptionXml.appendChild( applicationExpansionSettingsDataRefXmlWriter.createDataRefField( "applicationExpansionSettings", expansionOptionTree.getApplicationExpansionSettings() ) );      // solraTia::ApplicationExpansionSettings
        expansionOptionXml.appendChild( expansionOptionTypeDataRefXmlWriter.createDataRefField( "expansionOptionType", expansionOptionTree.getExpansionOptionType() ) );      // solraTia::ExpansionOptionType
        expansionOptionXml.appendChild( elementBuilder.createTextField( "value", expansionOptionTree.getValue() ) );

        return expansionOptionXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
