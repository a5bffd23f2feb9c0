/*
 * Renders one settings tree as a DOM element through the given ElementBuilder. Full and kernel
 * exports produce the same element, because both delegate to exportDetails. exportDetails emits a
 * named data element that holds one child per option: eight text fields followed by three boolean
 * fields.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class GlobalOptionSettingsTreeToXml {
	private final ElementBuilder elementBuilder;

	/**
	 * This is the root tag for exported elements. It defaults to globalOptionSettings, and a
	 * setTagName call changes it for all later exports by this instance.
	 */
	private String tagName;

	public GlobalOptionSettingsTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		tagName = "globalOptionSettings";
	}

	public Element exportFull(GlobalOptionSettingsTree globalOptionSettingsTree) {
		return exportDetails(globalOptionSettingsTree);
	}

	public Element exportKernel(GlobalOptionSettingsTree globalOptionSettingsTree) {
		return exportDetails(globalOptionSettingsTree);
	}

	public Element exportDetails(GlobalOptionSettingsTree globalOptionSettingsTree) {
		// The name goes to createDataElement. GlobalOptionSettingsXmlToTree reads it back from the
		// element's name attribute, so the two must agree.
		Element globalOptionSettingsXml = elementBuilder.createDataElement(tagName,
				globalOptionSettingsTree.getName());

		// Children are appended in a fixed order, but the reader matches them by tag name, so
		// reordering them here does not change what is read back. A tag renamed here must also be
		// renamed in GlobalOptionSettingsXmlToTree.
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("baseCompsMode",
				globalOptionSettingsTree.getBaseCompsMode()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("counterDefault",
				globalOptionSettingsTree.getCounterDefault()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("useAppAnchors",
				globalOptionSettingsTree.getUseAppAnchors()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("useLegacyFinders",
				globalOptionSettingsTree.getUseLegacyFinders()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("useJavaEESecurity",
				globalOptionSettingsTree.getUseJavaEESecurity()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("buildEngine",
				globalOptionSettingsTree.getBuildEngine()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("description",
				globalOptionSettingsTree.getDescription()));
		globalOptionSettingsXml.appendChild(elementBuilder.createTextField("beanInterfacePolicy",
				globalOptionSettingsTree.getBeanInterfacePolicy()));
		globalOptionSettingsXml.appendChild(elementBuilder.createBooleanField("enforceHttpMethod",
				globalOptionSettingsTree.getEnforceHttpMethod()));
		globalOptionSettingsXml.appendChild(elementBuilder.createBooleanField("useCsrfProtection",
				globalOptionSettingsTree.getUseCsrfProtection()));
		globalOptionSettingsXml.appendChild(elementBuilder.createBooleanField("generateArtifactLabel",
				globalOptionSettingsTree.getGenerateArtifactLabel()));
		return globalOptionSettingsXml;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
