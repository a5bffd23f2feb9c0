package net.pellenor.sys.search;

import java.io.Serializable;

/**
 * Which part of a result set to return: offset is the index of the first item, limit the most
 * items to return. A limit of -1 returns all items, a limit of 0 only counts them.
 */
public class Paging implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final int NO_LIMIT = -1;

    private int offset = 0;
    private int limit = NO_LIMIT;

    /**
     * Same as fetchAll: offset 0, no limit.
     */
    public Paging() {}

    private Paging(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public static Paging fetchAll() {
        return new Paging(0, NO_LIMIT);
    }

    public static Paging fetchN(int number) {
        return new Paging(0, number);
    }

    public static Paging doCountOnly() {
        return new Paging(0, 0);
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
