/*
 * Builds an ExpanderTree from an expander XML element. The name attribute and the parent data ref
 * go on first. Then each direct child element is matched by tag name to a setter: plain fields
 * take the element text, and references go through a data-ref reader for their type. Anchor and
 * custom anchor containers are handed to their own XML-to-tree importers, which get the expander's
 * data ref as their parent. Child tags not listed in the chain are skipped without any error.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.settings.SourceTypeDataRefXmlReader;
import net.pellenor.settings.TechnologyDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderXmlToTree {
    /**
     * Data ref of the owner this expander is imported under; it is set on every tree built here as
     * its expansion resource.
     */
    private final DataRef parentDataRef;

    public ExpanderXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Used when the expander has no owner; the empty data ref then becomes the expansion resource.
     */
    public ExpanderXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpanderTree importFull(final Element expanderXml) {
        final ExpanderTree expanderTree = new ExpanderTree();

        // DOM getAttribute returns an empty string, not null, when the attribute is missing, so a
        // nameless element gives a tree named "".
        final String name = expanderXml.getAttribute("name");
        expanderTree.setName(name);
        expanderTree.setExpansionResource(parentDataRef);

        // Each reader is created once per importFull call and reused for every child element of
        // its kind.
        final LayerTypeDataRefXmlReader layerTypeDataRefXmlReader = new LayerTypeDataRefXmlReader();
        final TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();
        final SourceTypeDataRefXmlReader sourceTypeDataRefXmlReader = new SourceTypeDataRefXmlReader();
        final ExpandableElementDataRefXmlReader expandableElementDataRefXmlReader = new ExpandableElementDataRefXmlReader();
        // Only direct children are visited, in document order. If a tag appears twice, its setter
        // runs again with the later element.
        for (final Element element : XmlElementReader.getChildElements(expanderXml)) {
            final String tagName = element.getTagName();
            if (tagName.equals("packageName")) {
                expanderTree.setPackageName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("layerType")) {
                expanderTree.setLayerType(layerTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("technology")) {
                expanderTree.setTechnology(technologyDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("sourceType")) {
                expanderTree.setSourceType(sourceTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("elementTypeName")) {
                expanderTree.setElementTypeName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("elementType")) {
                expanderTree.setElementType(expandableElementDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("artifactModifiers")) {
                expanderTree.setArtifactModifiers(XmlElementReader.getElementText(element));
            } else if (tagName.equals("artifactName")) {
                expanderTree.setArtifactName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("artifactPath")) {
                expanderTree.setArtifactPath(XmlElementReader.getElementText(element));
            } else if (tagName.equals("isApplicable")) {
                expanderTree.setIsApplicable(XmlElementReader.getElementText(element));
            } else if (tagName.equals("phase")) {
                expanderTree.setPhase(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                expanderTree.setDescription(XmlElementReader.getElementText(element));
            } else if (tagName.equals("active")) {
                expanderTree.setActive(XmlElementReader.getElementBoolean(element));
            } else if (tagName.equals("anchors")) {
                // The tree passed here already has the name and expansion resource set before the
                // loop, plus any fields from earlier siblings, when importAnchors reads its data
                // ref.
                expanderTree.setAnchors(importAnchors(element, expanderTree));
            } else if (tagName.equals("customAnchors")) {
                expanderTree.setCustomAnchors(importCustomAnchors(element, expanderTree));
            }
        }

        return expanderTree;
    }

    private List<AnchorTree> importAnchors(final Element containerElement, final ExpanderTree expanderTree) {
        final List<AnchorTree> anchorTreeList = new ArrayList<>();

        // One importer per container, parented on the expander's data ref as it stands at this
        // point of the parse.
        final AnchorXmlToTree anchorXmlToTree = new AnchorXmlToTree(expanderTree.getDataRef());

        // Each child of the container becomes one anchor tree, kept in document order; the
        // children's tag names are not checked.
        for (final Element element : XmlElementReader.getChildElements(containerElement)) {
            final AnchorTree anchorTree = anchorXmlToTree.importFull(element);

            anchorTreeList.add(anchorTree);
        }
        return anchorTreeList;
    }

    private List<CustomAnchorTree> importCustomAnchors(final Element containerElement, final ExpanderTree expanderTree) {
        final List<CustomAnchorTree> customAnchorTreeList = new ArrayList<>();

        // Follows the same scheme as importAnchors, for the customAnchors container.
        final CustomAnchorXmlToTree customAnchorXmlToTree = new CustomAnchorXmlToTree(expanderTree.getDataRef());

        for (final Element element : XmlElementReader.getChildElements(containerElement)) {
            final CustomAnchorTree customAnchorTree = customAnchorXmlToTree.importFull(element);

            customAnchorTreeList.add(customAnchorTree);
        }
        return customAnchorTreeList;
    }
}
