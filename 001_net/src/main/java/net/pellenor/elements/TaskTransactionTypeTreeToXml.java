/*
 * Builds the XML element for one TaskTransactionType tree: an element named by tagName that
 * carries the tree's name, with a description text field as its child. exportFull and exportKernel
 * return the same result, because both delegate to exportDetails.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskTransactionTypeTreeToXml {

	private final ElementBuilder elementBuilder;
	/**
	 * Starts as taskTransactionType. setTagName renames the element for every export made after
	 * the call.
	 */
	private String tagName;
	
	public TaskTransactionTypeTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "taskTransactionType";
	}

	public Element exportFull(TaskTransactionTypeTree taskTransactionTypeTree) {
		return exportDetails(taskTransactionTypeTree);
	}

	public Element exportKernel(TaskTransactionTypeTree taskTransactionTypeTree) {
		return exportDetails(taskTransactionTypeTree);
	}

	public Element exportDetails(TaskTransactionTypeTree taskTransactionTypeTree) {
		Element taskTransactionTypeXml = elementBuilder.createDataElement(tagName, taskTransactionTypeTree.getName());

		// The description child is appended even when the tree's description is null. How a null
		// is written is up to ElementBuilder.
		Element descriptionXml = elementBuilder.createTextField("description", taskTransactionTypeTree.getDescription());
		taskTransactionTypeXml.appendChild(descriptionXml);

		return taskTransactionTypeXml;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
}
