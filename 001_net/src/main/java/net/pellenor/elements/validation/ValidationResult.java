/*
 * Outcome for one validated file: the file, the xmlns value read from its root element, and the
 * issues found. An empty issue list means the file passed.
 */
package net.pellenor.elements.validation;

import java.io.File;
import java.util.List;

public class ValidationResult {

    private final File file;
    private final String xmlns;
    private final List<ValidationIssue> issues;

    public ValidationResult(File file, String xmlns, List<ValidationIssue> issues) {
        this.file = file;
        this.xmlns = xmlns;
        this.issues = issues;
    }

    public File getFile() {
        return file;
    }

    public String getXmlns() {
        return xmlns;
    }

    public List<ValidationIssue> getIssues(){
        return issues;
    }
}
