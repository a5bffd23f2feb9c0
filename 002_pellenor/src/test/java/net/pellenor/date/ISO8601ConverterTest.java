/*
 * Checks that dates format in UTC to the minute and parse with their offset, and that a string
 * without a time gives null.
 */
package net.pellenor.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ISO8601ConverterTest {

    @Test
    void formatsInUtcToTheMinuteAndParsesOffsets() {
        // 97,445,000 ms is one day plus 3 h 4 min 5 s, so the 5 seconds are dropped.
        assertEquals("1970-01-02T03:04+0000", ISO8601Converter.toISOString(new Date(97_445_000L)));
        // 01:30 at +0100 is 00:30 UTC, which is 1,800,000 ms.
        assertEquals(new Date(1_800_000L), ISO8601Converter.toDate("1970-01-01T01:30+0100"));
        assertNull(ISO8601Converter.toDate("1970-01-01"));
    }
}
