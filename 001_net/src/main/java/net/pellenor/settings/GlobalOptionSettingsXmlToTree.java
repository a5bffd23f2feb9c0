/*
 * Builds a settings tree from one settings element: the name comes from the element's name
 * attribute, and each known child tag sets its matching field. The no-argument constructor stores
 * NullDataRef.EMPTY_DATA_REF as the parent reference.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class GlobalOptionSettingsXmlToTree {
	private final DataRef parentDataRef;

	public GlobalOptionSettingsXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public GlobalOptionSettingsXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public GlobalOptionSettingsTree importFull(Element globalOptionSettingsXml) {
		GlobalOptionSettingsTree globalOptionSettingsTree = new GlobalOptionSettingsTree();

		// Under the DOM API, a missing name attribute gives the empty string, not null.
		String name = globalOptionSettingsXml.getAttribute("name");
		globalOptionSettingsTree.setName(name);
		
		// Unknown child tags are skipped, and a missing tag leaves its field at the default (empty
		// string or FALSE). A repeated tag overwrites the earlier value, so the last one wins. The
		// id is never read and stays 0.
		for (Element element : XmlElementReader.getChildElements(globalOptionSettingsXml)) {
			String tagName = element.getTagName();
			
			if (tagName.equals("baseCompsMode")) {
			
				globalOptionSettingsTree.setBaseCompsMode(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("counterDefault")) {
			
				globalOptionSettingsTree.setCounterDefault(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("useAppAnchors")) {
			
				globalOptionSettingsTree.setUseAppAnchors(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("useLegacyFinders")) {
			
				globalOptionSettingsTree.setUseLegacyFinders(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("useJavaEESecurity")) {
			
				globalOptionSettingsTree.setUseJavaEESecurity(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("buildEngine")) {
			
				globalOptionSettingsTree.setBuildEngine(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("description")) {
			
				globalOptionSettingsTree.setDescription(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("beanInterfacePolicy")) {
			
				globalOptionSettingsTree.setBeanInterfacePolicy(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("enforceHttpMethod")) {
			
				// The three flags go through getElementBoolean, while the other eight fields keep
				// the element text as is.
				globalOptionSettingsTree.setEnforceHttpMethod(XmlElementReader.getElementBoolean(element));
			}
			else if (tagName.equals("useCsrfProtection")) {
			
				globalOptionSettingsTree.setUseCsrfProtection(XmlElementReader.getElementBoolean(element));
			}
			else if (tagName.equals("generateArtifactLabel")) {
			
				globalOptionSettingsTree.setGenerateArtifactLabel(XmlElementReader.getElementBoolean(element));
			}
		}
		return globalOptionSettingsTree;
	}
}
