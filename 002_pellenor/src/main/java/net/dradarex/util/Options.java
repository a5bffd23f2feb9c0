/*
 * Builds Option values through some() and none(); an Option is immutable and records whether a
 * value is present separately from the value itself.
 */
package net.dradarex.util;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * Optional values that, unlike java.util.Optional, may hold null: some(null) is a present value.
 */
public class Options {

    public static <T> Option<T> some(T value) {
        return new Option<>(true, value);
    }

    public static <T> Option<T> none() {
        return new Option<>(false, null);
    }

    /**
     * Serializable, so the held value must be serializable too for an Option to be written.
     */
    public static class Option<T> implements Serializable {
        private static final long serialVersionUID = 1L;

        private final boolean defined;
        private final T value;

        private Option(boolean defined, T value) {
            this.defined = defined;
            this.value = value;
        }

        public boolean isDefined() { return defined; }

        public boolean isEmpty() { return !defined; }

        /**
         * Returns null for some(null); only none() throws.
         */
        public T getValue() {
            if (!defined) {
                throw new NoSuchElementException("Option is empty");
            }
            return value;
        }

        @Override
        public String toString() {
            // Example: some("a") prints "some(a)", some(null) prints "some(null)".
            return defined ? "some(" + value + ")" : "none";
        }
    }
}
