package net.pellenor.xml;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import net.pellenor.io.ModelParseException;

import org.w3c.dom.Document;

/**
 * Parses XML files and streams into DOM documents.
 */
public class DocumentReader {

    public Document readDocument(File file) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (Exception e) {
            throw new ModelParseException("Cannot read XML document " + file + ": " + e.getMessage(), e);
        }
    }

    /**
     * The stream is read to its end but not closed.
     */
    public Document readDocument(InputStream inputStream) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
        } catch (Exception e) {
            throw new ModelParseException("Cannot read XML document: " + e.getMessage(), e);
        }
    }
}
