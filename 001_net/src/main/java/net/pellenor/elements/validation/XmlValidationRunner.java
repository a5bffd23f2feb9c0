/*
 * Command-line tool that validates every .xml file under the given paths and reports the results.
 * main parses the options and walks each location recursively. Each XML file goes to a
 * schema-detecting XmlValidator, and its ValidationResult is kept in a static list. The tool then
 * prints a YAML-style report to standard output, can also write a JUnit-style XML report, and
 * exits with status 1 when any issue was found. Both reports list the filtered results from
 * getResults, while the YAML totals and the exit code use all results.
 */
package net.pellenor.elements.validation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.pellenor.cli.CliOption;
import net.pellenor.cli.CliParser;
import net.pellenor.xml.DocumentWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlValidationRunner {

    /**
     * --junit takes a file path for the XML report, and --all adds files without issues to both
     * listings.
     */
    private static final List<CliOption> options = Arrays.asList(
            new CliOption("help", "h",
                    "Print this help and exit"
            ),
            new CliOption("junit", null,
                    "Write JUnit-compatible XML report to the specified file",
                    "file"
            ),
            new CliOption("all", null,
                    "Report all files checked files, including valid ones"
            )
    );

    /**
     * Static, so results pile up across every instance in the JVM, while reportAll belongs to each
     * instance.
     */
    private static List<ValidationResult> allResults = new ArrayList<>();
    private final boolean reportAll;


    public static void main(String[] args) {
        final CliParser cli = new CliParser(args, options);
        cli.setUsageMessage(
                XmlValidationRunner.class.getSimpleName() + " location [location [ ...]]",
                "Validate specified XML files using XSD schemas.\n" +
                        "Directories are checked recursively."
        );
        cli.printAndExitOnIssues();

        final List<String> arguments = cli.getRemainingArguments();
        // With no locations, the tool prints usage and exits 1 instead of reporting an empty
        // success.
        if (arguments.isEmpty()) {
            System.err.println("No locations were provided.");
            cli.printUsage();
            System.exit(1);
        }
        System.err.println("Running XSD validation...");
        final XmlValidationRunner validatorRunner = new XmlValidationRunner(cli.hasOption("all"));
        validatorRunner.validateLocations(arguments);
        // print results to standard output
        validatorRunner.printYamlReport();
        // write report to file
        String reportFileName = cli.getOption("junit", "");
        if (!reportFileName.isEmpty()) {
            File reportFile = new File(reportFileName);
            validatorRunner.writeJunitReport(reportFile);
            System.err.println("Report stored to " + reportFile.getAbsolutePath());
        }
        // Warnings count as issues too, so a file with only warnings still gives exit code 1;
        // otherwise main returns and the JVM exits with 0.
        if (validatorRunner.hasIssues()) {
            System.exit(1);
        }
    }

    public XmlValidationRunner(boolean reportAll) {
        this.reportAll = reportAll;
    }

    @SuppressWarnings("unused")
    private void printJunitReport() {
        Document report = createJunitReport();
        new DocumentWriter().writeDocument(report, System.out);
    }

    private void writeJunitReport(File file) {
        Document report = createJunitReport();
        new DocumentWriter().writeDocument(report, file);
    }

    /**
     * Builds a testsuite document with one testcase per reported file. The testcase is named by
     * the file's absolute path, uses the xmlns as classname, and gets a failure child listing
     * every issue on its own line when there are any.
     */
    private Document createJunitReport() {
        DocumentBuilder documentBuilder;
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
        Document document = documentBuilder.newDocument();
        Element testSuite = document.createElement("testsuite");
        testSuite.setAttribute("name", "net.pellenor.elements.validation.XmlValidatorRunner");
        document.appendChild(testSuite);

        // add xsd.version property
        Element properties = document.createElement("properties");
        testSuite.appendChild(properties);
        Element property = document.createElement("property");
        property.setAttribute("name", "xsd.version");
        // The version comes from the same xsd.properties resource that XmlValidator uses to build
        // namespace names.
        property.setAttribute("value", getXsdVersion());
        properties.appendChild(property);

        // add test cases
        List<ValidationResult> results = getResults();
        for (ValidationResult validationResult : results) {
            List<ValidationIssue> issues = validationResult.getIssues();
            Element testCase = document.createElement("testcase");
            testCase.setAttribute("name", validationResult.getFile().getAbsolutePath());
            testCase.setAttribute("classname", validationResult.getXmlns());
            if (!issues.isEmpty()) {
                Element failure = document.createElement("failure");
                failure.setAttribute("message", "document has " + issues.size() + " issues");
                StringBuilder s = new StringBuilder();
                for (ValidationIssue issue : issues) {
                    s.append(issue).append("\n");
                }
                failure.setTextContent(s.toString());
                testCase.appendChild(failure);
            }
            testSuite.appendChild(testCase);
        }

        // add summary
        int failuresCount = 0;
        for (ValidationResult result : results) {
            failuresCount += result.getIssues().isEmpty() ? 0 : 1;
        }
        testSuite.setAttribute("failures", String.valueOf(failuresCount));
        testSuite.setAttribute("errors", "0");
        testSuite.setAttribute("skipped", "0");
        testSuite.setAttribute("tests", String.valueOf(results.size()));
        return document;
    }

    public static String getXsdVersion() {
        Properties properties = new Properties();
        // Loaded through XmlValidator's class loader. An IOException is only printed, and the
        // property then comes back null.
        try (InputStream inputStream = XmlValidator.class.getClassLoader().getResourceAsStream("net/pellenor/elements/validation/xsd.properties")) {
            properties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties.getProperty("xsd.version");
    }


    private void validateLocations(List<String> locations) {
        for (String location : locations) {
            validateLocation(new File(location));
        }
    }

    /**
     * A hidden file or directory is skipped along with everything below it. Files not ending in
     * .xml are ignored, and a directory whose listing returns null is passed over. Children are
     * visited in the order listFiles gives.
     */
    private void validateLocation(File file) {
        if (file.isHidden()) {
            return;
        }
        if (file.isFile()) {
            if (file.getName().endsWith(".xml")) {
                validateXml(file);
            }
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                validateLocation(child);
            }
        }
    }

    private void validateXml(File file) {
        // A new validator per file, so the schema set is compiled again for each file. Schema
        // detection fills in a missing root xmlns before validating.
        XmlValidator validator = new XmlValidator();
        validator.setDetectSchema(true);
        ValidationResult result = validator.validate(file);
        allResults.add(result);
    }

    /**
     * Sums issues over all results, not the filtered list, so the exit code does not depend on
     * --all.
     */
    public boolean hasIssues() {
        int issuesCount = 0;
        for (ValidationResult result : allResults) {
            issuesCount += result.getIssues().size();
        }
        return issuesCount > 0;
    }

    private List<ValidationResult> getResults() {
        List<ValidationResult> results;
        // With --all the static list itself is returned; otherwise a new list holds only the files
        // that have issues.
        if (reportAll) {
            results = allResults;
        } else {
            results = new ArrayList<ValidationResult>();
            for (ValidationResult result : allResults) {
                if (!result.getIssues().isEmpty()) {
                    results.add(result);
                }
            }
        }
        return results;
    }

    /**
     * Lists the filtered results, but the closing totals count every checked file. For 5 files
     * with 2 failing it prints files: 5 and failures: 2 whether or not --all is set.
     */
    private void printYamlReport() {
        System.out.println("files:");
        List<ValidationResult> results = getResults();
        for (ValidationResult validationResult : results) {
            File file = validationResult.getFile();
            List<ValidationIssue> issues = validationResult.getIssues();
            System.out.println("  - " + file.getName() + ":");
            System.out.println("     file: " + file.getAbsolutePath());
            System.out.println("     valid: " + (validationResult.getIssues().isEmpty() ? "true" : "false"));
            if (!issues.isEmpty()) {
                System.out.println("     issues:");
                for (ValidationIssue issue : issues) {
                    System.out.println("       - " + issue);
                }
            }
        }
        int failuresCount = 0;
        for (ValidationResult validationResult : allResults) {
            failuresCount += validationResult.getIssues().isEmpty() ? 0 : 1;
        }
        System.out.println("result:");
        System.out.println("  failures: " + failuresCount);
        System.out.println("  files: " + allResults.size());
        System.out.println("  success: " + (failuresCount == 0 ? "true" : "false"));
    }
}
