/*
 * SAX ErrorHandler that turns each warning, error and fatal error reported during validation into
 * a ValidationIssue and keeps the issues in arrival order. None of the callbacks rethrows, so the
 * validator carries on past recoverable errors. getIssues returns the live list, to be read once
 * validation is done.
 */
package net.pellenor.elements.validation;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ValidationIssueHandler implements ErrorHandler {

    private final List<ValidationIssue> issues = new ArrayList<>();

    public List<ValidationIssue> getIssues() {
        return issues;
    }

    @Override
    public void warning(SAXParseException exception) throws SAXException {
        processException("WARNING", exception);
    }

    @Override
    public void error(SAXParseException exception) throws SAXException {
        processException("ERROR", exception);
    }

    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        processException("FATAL ERROR", exception);
    }


    /**
     * The severity comes from which callback fired. Line and column are copied from the exception
     * and are -1 when SAX has no position.
     */
    private void processException(String type, SAXParseException exception) {
        issues.add(new ValidationIssue(type, exception.getMessage(), exception.getLineNumber(), exception.getColumnNumber()));
    }

    private String toString(SAXParseException exception) {
        return "[line=" + exception.getLineNumber() + ", column=" + exception.getColumnNumber() + "]: " + exception.getMessage();
    }
}
