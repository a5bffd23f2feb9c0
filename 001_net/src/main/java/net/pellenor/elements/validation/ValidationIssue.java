/*
 * Immutable record of one validation problem holding its severity label, message and position;
 * toString renders it as "[ERROR][line=3, column=7]: message" for both reports.
 */
package net.pellenor.elements.validation;

public class ValidationIssue {

    private final String type;
    private final int lineNumber;
    private final int columnNumber;
    private final String message;

    public ValidationIssue(String type, String message, int lineNumber, int columnNumber) {
        this.type = type;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
        this.message = message;
    }

    @Override
    public String toString() {
        return "[" + type + "][line=" + lineNumber + ", column=" + columnNumber + "]: " + message;
    }
}
