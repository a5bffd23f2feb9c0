package net.pellenor.cli;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the arguments against the given options. Arguments not starting with '-' are kept, in
 * order, as the remaining arguments. Unknown options, options missing their value and missing
 * required options are collected as issues, which printAndExitOnIssues reports.
 */
public class CliParser {
    private final List<CliOption> options;
    /** Keyed by option name. A flag that was given has the value "". */
    private final Map<String, String> values = new HashMap<>();
    private final List<String> remainingArguments = new ArrayList<>();
    private final List<String> issues = new ArrayList<>();
    private String usage;
    private String description;

    public CliParser(String[] args, List<CliOption> options) {
        this.options = options;
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (!arg.startsWith("-") || arg.length() == 1) {
                remainingArguments.add(arg);
                continue;
            }
            CliOption option = findOption(arg);
            if (option == null) {
                issues.add("Unknown option: " + arg);
            } else if (option.getArgumentName() == null) {
                values.put(option.getName(), "");
            } else if (i + 1 < args.length) {
                values.put(option.getName(), args[++i]);
            } else {
                issues.add("Missing value <" + option.getArgumentName() + "> for option: " + arg);
            }
        }
        for (CliOption option : options) {
            if (option.isRequired() && !values.containsKey(option.getName())) {
                issues.add("Missing required option: " + option);
            }
        }
    }

    private CliOption findOption(String arg) {
        boolean longForm = arg.startsWith("--");
        String key = arg.substring(longForm ? 2 : 1);
        for (CliOption option : options) {
            if (key.equals(longForm ? option.getName() : option.getShortName())) {
                return option;
            }
        }
        return null;
    }

    /**
     * The usage line follows "Usage: ", the description is printed below it.
     */
    public void setUsageMessage(String usage, String description) {
        this.usage = usage;
        this.description = description;
    }

    /**
     * With --help, prints the usage to standard output and exits with 0. Otherwise, when there are
     * issues, prints them and the usage to standard error and exits with 1.
     */
    public void printAndExitOnIssues() {
        if (hasOption("help")) {
            printUsage(System.out);
            System.exit(0);
        }
        if (!issues.isEmpty()) {
            issues.forEach(System.err::println);
            printUsage();
            System.exit(1);
        }
    }

    /** Prints the usage to standard error. */
    public void printUsage() {
        printUsage(System.err);
    }

    private void printUsage(PrintStream out) {
        if (usage != null) {
            out.println("Usage: " + usage);
        }
        if (description != null) {
            out.println(description);
        }
        out.println("Options:");
        for (CliOption option : options) {
            String names = (option.getShortName() == null ? "    " : "-" + option.getShortName() + ", ")
                    + "--" + option.getName()
                    + (option.getArgumentName() == null ? "" : " <" + option.getArgumentName() + ">");
            out.println(String.format("  %-24s %s%s", names, option.getDescription(),
                    option.isRequired() ? " (required)" : ""));
        }
    }

    public boolean hasOption(String name) {
        return values.containsKey(name);
    }

    public String getOption(String name, String defaultValue) {
        return values.getOrDefault(name, defaultValue);
    }

    /**
     * Exits through printAndExitOnIssues when this option is missing or any other issue was found,
     * so a value is always returned.
     */
    public String getRequiredOption(String name) {
        CliOption option = findOption("--" + name);
        String issue = "Missing required option: " + (option == null ? "--" + name : option);
        if (!hasOption(name) && !issues.contains(issue)) {
            issues.add(issue);
        }
        printAndExitOnIssues();
        return values.get(name);
    }

    public List<String> getRemainingArguments() {
        return remainingArguments;
    }
}
