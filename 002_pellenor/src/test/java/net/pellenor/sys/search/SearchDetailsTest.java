/*
 * Checks every SearchDetails factory. The offset is always 0 and a limit of -1 means fetch all.
 * The projection is info, details or dataRef. doCountOnly keeps info with a limit of 0.
 */
package net.pellenor.sys.search;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SearchDetailsTest {

    /**
     * Joins the details, projection, offset and limit so that one string compares all four.
     */
    private static String describe(SearchDetails<String> details) {
        return details.getDetails() + " " + details.getProjection() + " " + details.getPaging().getOffset() + "/"
                + details.getPaging().getLimit();
    }

    @Test
    void factoriesSetPagingAndProjection() {
        assertEquals("q info 0/-1", describe(SearchDetails.fetchAll("q")));
        assertEquals("q info 0/5", describe(SearchDetails.fetchN("q", 5)));
        assertEquals("q details 0/-1", describe(SearchDetails.fetchAllDetails("q")));
        assertEquals("q details 0/3", describe(SearchDetails.fetchNDetails("q", 3)));
        assertEquals("q dataRef 0/-1", describe(SearchDetails.fetchAllDataRef("q")));
        assertEquals("q dataRef 0/7", describe(SearchDetails.fetchNDataRef("q", 7)));
        assertEquals("q info 0/0", describe(SearchDetails.doCountOnly("q")));
    }
}
