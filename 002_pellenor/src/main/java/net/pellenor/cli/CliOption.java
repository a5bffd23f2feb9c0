package net.pellenor.cli;

/**
 * A command-line option, given as "--name" or "-shortName". An option with an argument name takes
 * the next argument as its value; one without is a flag.
 */
public class CliOption {
    private final String name;
    private final String shortName;
    private final String description;
    private final String argumentName;
    private boolean required;

    public CliOption(String name, String shortName, String description) {
        this(name, shortName, description, null);
    }

    public CliOption(String name, String shortName, String description, String argumentName) {
        this.name = name;
        this.shortName = shortName;
        this.description = description;
        this.argumentName = argumentName;
    }

    /**
     * Returns this option, so it can be set where the option list is built.
     */
    public CliOption setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public String getName() {
        return name;
    }

    /** Null when the option has no short form. */
    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    /** Null for a flag. */
    public String getArgumentName() {
        return argumentName;
    }

    @Override
    public String toString() {
        return "--" + name + (shortName == null ? "" : " (-" + shortName + ")");
    }
}
