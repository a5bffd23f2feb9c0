package net.pellenor.sys.search;

import java.io.Serializable;

/**
 * One field to sort a search result on, ascending or descending.
 */
public class SortField implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private boolean ascending;

    public SortField(String name, boolean ascending) {
        this.name = name;
        this.ascending = ascending;
    }

    public String getName() {
        return name;
    }

    public boolean isAscending() {
        return ascending;
    }
}
