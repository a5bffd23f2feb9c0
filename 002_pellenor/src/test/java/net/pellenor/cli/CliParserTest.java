/*
 * Checks in one parse that CliParser reads a short option with its value, a long flag, and a
 * default for an absent option, and that it keeps the unconsumed arguments in order.
 */
package net.pellenor.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CliParserTest {

    @Test
    void parsesOptionsFlagsAndRemainingArguments() {
        List<CliOption> options = List.of(
                new CliOption("file", "f", "input file", "FILE").setRequired(true),
                new CliOption("output", "o", "output directory", "DIR"),
                new CliOption("all", null, "all files"),
                new CliOption("junit", null, "report file", "FILE"));

        // "-f" takes "in.bin" as the value of file, and "--all" sets a flag. A lone "-" is not an
        // option, so it stays among the remaining arguments between "first" and "last".
        CliParser parser = new CliParser(new String[] {"first", "-f", "in.bin", "--all", "-", "last"}, options);

        assertEquals("in.bin", parser.getRequiredOption("file"));
        assertEquals("out", parser.getOption("output", "out"));
        assertTrue(parser.hasOption("all"));
        assertFalse(parser.hasOption("junit"));
        assertEquals(List.of("first", "-", "last"), parser.getRemainingArguments());
    }
}
