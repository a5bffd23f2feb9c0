/*
 * Builds an ExpansionTree from an expansion XML element. The element's name attribute becomes the
 * tree's name, and each recognised child element is routed by tag name. Some children go to a
 * direct setter; others go to a private helper that turns the child's own child elements into a
 * list of sub-trees. Each helper gives its importer the data ref of the tree being built, so
 * sub-trees are created against the expansion that holds them. Child elements with unrecognised
 * tags are skipped without error, and each importFull call builds a new tree.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceDataRefXmlReader;
import net.pellenor.elements.ArtifactTree;
import net.pellenor.elements.ArtifactXmlToTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionXmlToTree
{
	/**
	 * Fixed at construction; the no-argument constructor sets it to NullDataRef.EMPTY_DATA_REF
	 * rather than leaving it null.
	 */
	private final DataRef	parentDataRef;


	/**
	 *
	 * @param parentDataRef dataRef of parent of expansion to be imported.
	 */
	public ExpansionXmlToTree(DataRef parentDataRef)
	{
		super();
		this.parentDataRef = parentDataRef;
	}


	public ExpansionXmlToTree()
	{
		super();
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}


	/**
	 * Reads one expansion element. Under DOM, a missing name attribute gives an empty string, not
	 * null. If a tag appears twice, its setter runs twice and the later child wins; for example,
	 * two timestamp elements leave the second date in place.
	 */
	public ExpansionTree importFull(Element expansionXml)
	{
		ExpansionTree expansionTree = new ExpansionTree();

		String featureName = expansionXml.getAttribute("name");
		// The name is set before the loop, so the data ref each helper takes from expansionTree is
		// read after the name is in place.
		expansionTree.setName(featureName);

		// One reader serves every applicationInstance child in this call.
		ApplicationInstanceDataRefXmlReader	applicationInstanceDataRefXmlReader	= new ApplicationInstanceDataRefXmlReader();

		for (Element element : XmlElementReader.getChildElements(expansionXml))
		{
			String tagName = element.getTagName();

			if (tagName.equals("timestamp"))
			{
				expansionTree.setTimestamp(XmlElementReader.getElementDate(element));
			}
			else if (tagName.equals("applicationInstance"))
			{
				expansionTree.setApplicationInstance(applicationInstanceDataRefXmlReader.parseDataRef(element));
			}
			else if (tagName.equals("elementInstances"))
			{
				expansionTree.setElementInstances(this.importElementInstances(element, expansionTree));
			}
			else if (tagName.equals("customFeatures"))
			{
				expansionTree.setCustomFeatures(this.importCustomFeatures(element, expansionTree));
			}
			else if (tagName.equals("artifacts"))
			{
				expansionTree.setArtifacts(this.importArtifacts(element, expansionTree));
			}
			else if (tagName.equals("customExtensions"))
			{
				expansionTree.setCustomExtensions(this.importCustomExtensions(element, expansionTree));
			}
			else if (tagName.equals("expandedExpansionResources"))
			{
				expansionTree.setExpandedExpansionResources(this.importExpandedExpansionResources(element, expansionTree));
			}
		}

		return expansionTree;
	}


	/**
	 * Every child element of the container is passed to the element-instance importer in document
	 * order, whatever its tag; an empty container gives an empty list. The importer is built once
	 * per call and shared by all children.
	 */
	private List<ElementInstanceTree> importElementInstances(Element containerElement, ExpansionTree expansionTree)
	{
		List<ElementInstanceTree> definedElementTrees = new ArrayList<ElementInstanceTree>();

		ElementInstanceXmlToTree elementInstanceXmlToTree = new ElementInstanceXmlToTree(expansionTree.getDataRef());

		for (Element element : XmlElementReader.getChildElements(containerElement))
		{
			ElementInstanceTree elementInstanceTree = elementInstanceXmlToTree.importFull(element);
			definedElementTrees.add(elementInstanceTree);
		}

		return definedElementTrees;
	}


	/**
	 * Follows the same pattern as importElementInstances, using a CustomFeatureXmlToTree bound to
	 * the expansion's data ref; results keep document order.
	 */
	private List<CustomFeatureTree> importCustomFeatures(Element containerElement, ExpansionTree expansionTree)
	{
		List<CustomFeatureTree> customFeatureTrees = new ArrayList<CustomFeatureTree>();

    CustomFeatureXmlToTree customFeatureXmlToTree = new CustomFeatureXmlToTree(expansionTree.getDataRef());

		for (Element element : XmlElementReader.getChildElements(containerElement))
		{
			CustomFeatureTree customFeatureTree = customFeatureXmlToTree.importFull(element);
			customFeatureTrees.add(customFeatureTree);
		}

		return customFeatureTrees;
	}


  /**
   * Delegates each child to ArtifactXmlToTree from the elements package. No child is skipped, so a
   * container with three child elements gives three artifact trees.
   */
  private List<ArtifactTree> importArtifacts(Element containerElement, ExpansionTree expansionTree)
  {
    List<ArtifactTree> artifactTrees = new ArrayList<ArtifactTree>();

    ArtifactXmlToTree artifactXmlToTree = new ArtifactXmlToTree(expansionTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement))
    {
      ArtifactTree artifactTree = artifactXmlToTree.importFull(element);
      artifactTrees.add(artifactTree);
    }

    return artifactTrees;
  }


	/**
	 * One CustomExtensionXmlToTree is built per call, and each child element yields exactly one
	 * tree in the returned list.
	 */
	private List<CustomExtensionTree> importCustomExtensions(Element containerElement, ExpansionTree expansionTree)
	{
		List<CustomExtensionTree> customExtensionTrees = new ArrayList<CustomExtensionTree>();

    CustomExtensionXmlToTree customExtensionXmlToTree = new CustomExtensionXmlToTree(expansionTree.getDataRef());

		for (Element element : XmlElementReader.getChildElements(containerElement))
		{
			CustomExtensionTree customExtensionTree = customExtensionXmlToTree.importFull(element);
			customExtensionTrees.add(customExtensionTree);
		}

		return customExtensionTrees;
	}


	/**
	 * Handles the expandedExpansionResources container in the same way; the list is new on each
	 * call, so the caller owns it.
	 */
	private List<ExpandedExpansionResourceTree> importExpandedExpansionResources(Element containerElement, ExpansionTree expansionTree)
	{
		List<ExpandedExpansionResourceTree> expandedExpansionResourceTrees = new ArrayList<ExpandedExpansionResourceTree>();

		ExpandedExpansionResourceXmlToTree expandedExpansionResourceXmlToTree = new ExpandedExpansionResourceXmlToTree(expansionTree.getDataRef());

		for (Element element : XmlElementReader.getChildElements(containerElement))
		{
			ExpandedExpansionResourceTree expandedExpansionResourceTree = expandedExpansionResourceXmlToTree.importFull(element);
			expandedExpansionResourceTrees.add(expandedExpansionResourceTree);
		}

		return expandedExpansionResourceTrees;
	}
}
