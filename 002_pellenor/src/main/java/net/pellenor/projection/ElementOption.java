/*
 * Pairs an element with the name of one of its option types and, when known, the option's value.
 * The static factories fix whether a value is present, and isPresent, isDefined and isEmpty all
 * read that one flag.
 */
package net.pellenor.projection;

import java.io.Serializable;

/**
 * The value of an option of an element, by option type name; none when the element has no value
 * for it.
 */
public class ElementOption<C> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final C element;
    private final String optionTypeName;
    private final boolean present;
    private final Object value;

    /**
     * The constructor is private, so outside this class an instance comes only from some or none,
     * and none always stores a null value.
     */
    private ElementOption(C element, String optionTypeName, boolean present, Object value) {
        this.element = element;
        this.optionTypeName = optionTypeName;
        this.present = present;
        this.value = value;
    }

    /**
     * The result counts as present even for a null value: some(e, "x", null) gives isPresent true,
     * unlike none(e, "x").
     */
    public static <C> ElementOption<C> some(C element, String optionTypeName, Object value) {
        return new ElementOption<>(element, optionTypeName, true, value);
    }

    public static <C> ElementOption<C> none(C element, String optionTypeName) {
        return new ElementOption<>(element, optionTypeName, false, null);
    }

    public C getElement() { return element; }

    public String getOptionTypeName() { return optionTypeName; }

    public boolean isPresent() { return present; }

    public boolean isDefined() { return present; }

    public boolean isEmpty() { return !present; }

    public Object getValue() { return value; }

    @Override
    public String toString() {
        // Prints "color=red" for some(e, "color", "red") and "color (none)" for none. The element
        // itself is left out.
        return optionTypeName + (present ? "=" + value : " (none)");
    }
}
