/*
 * Each writeDocument overload wraps its target in a StreamResult and calls write. write builds a
 * new Transformer on every call, sets UTF-8 output with two-space indentation, and turns any
 * failure into a ModelExportException that keeps the cause.
 */
package net.pellenor.xml;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.pellenor.io.ModelExportException;

import org.w3c.dom.Document;

/**
 * Writes DOM documents as indented UTF-8 XML.
 */
public class DocumentWriter {

    public void writeDocument(Document document, File file) {
        write(document, new StreamResult(file));
    }

    /**
     * The stream is flushed but not closed, so System.out can be written to.
     */
    public void writeDocument(Document document, OutputStream outputStream) {
        write(document, new StreamResult(outputStream));
    }

    public void writeDocument(Document document, Writer writer) {
        write(document, new StreamResult(writer));
    }

    private void write(Document document, Result result) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The JDK's built-in transformer reads this key. INDENT alone leaves the number of
            // spaces to the implementation.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            // This sets a flag on the caller's own document, so the flag stays set after the call
            // returns.
            document.setXmlStandalone(true);
            transformer.transform(new DOMSource(document), result);
        } catch (Exception e) {
            // Checked transformer errors and runtime failures are wrapped alike.
            throw new ModelExportException("Cannot write XML document: " + e.getMessage(), e);
        }
    }
}
