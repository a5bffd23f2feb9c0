package net.pellenor.sys.search;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * generic class to hold information about a search
 * <p/>
 * T: your object that holds searching attributes
 * <p/>
 * Helpful methods to call the constructor with specific paging info.
 *
 */

public class SearchDetails<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Projection value. This defines how the data should be returned,
     * e.g. "info", "details" or "dataRef".
     */
    private String projection = "info";
    /**
     * the specific criteria to search on
     */
    private T details;
    /**
     * how to sort the values returned, list allows for sorting more than one field
     */
    private List<SortField> sortFields = Collections.emptyList();
    /**
     * limit returns and offset values
     */
    private Paging paging = new Paging();
    /**
     * Skip the total item count for the result set? The default is to not skip counting the results.
     */
    private boolean skipCount = false;

    /**
     * The sort list stays the immutable list from Collections.emptyList(), so adding to
     * getSortFields() throws UnsupportedOperationException. Only the one-argument constructor
     * gives a list that can be added to.
     */
    public SearchDetails() {}
    /**
     * Every factory below goes through this constructor, so their sort lists accept added fields.
     * Projection stays "info" and skipCount stays false unless a factory sets them.
     */
    public SearchDetails(T details) {
        this.details = details;
        this.sortFields = new LinkedList<SortField>();
    }

    public static <U> SearchDetails<U> fetchAll(U details) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.fetchAll());
        return searchDetails;
    }

    public static <U> SearchDetails<U> fetchN(U details, int number) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.fetchN(number));
        return searchDetails;
    }

    /**
     * Uses the same paging as fetchAll but returns the "details" projection instead of "info".
     */
    public static <U> SearchDetails<U> fetchAllDetails(U details) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.fetchAll());
        searchDetails.setProjection("details");
        return searchDetails;
    }

    public static <U> SearchDetails<U> fetchNDetails(U details, int number) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.fetchN(number));
        searchDetails.setProjection("details");
        return searchDetails;
    }

    /**
     * Uses the same paging as fetchAll but returns the "dataRef" projection.
     */
    public static <U> SearchDetails<U> fetchAllDataRef(U details) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.fetchAll());
        searchDetails.setProjection("dataRef");
        return searchDetails;
    }

    public static <U> SearchDetails<U> fetchNDataRef(U details, int number) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.fetchN(number));
        searchDetails.setProjection("dataRef");
        return searchDetails;
    }

    /**
     * Only the paging differs from the defaults. The projection stays "info" and skipCount stays
     * false.
     */
    public static <U> SearchDetails<U> doCountOnly(U details) {
        SearchDetails<U> searchDetails = new SearchDetails<U>(details);
        searchDetails.setPaging(Paging.doCountOnly());
        return searchDetails;
    }

    public String getProjection() {
        return this.projection;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public T getDetails() {
        return details;
    }

    public void setDetails(T details) {
        this.details = details;
    }

    public List<SortField> getSortFields() {
        return sortFields;
    }

    /**
     * The list is stored as given, so later changes by the caller show through. Null is accepted.
     */
    public void setSortFields(List<SortField> sortFields) {
        this.sortFields = sortFields;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Named get rather than is, so tools that expect the boolean is-prefix convention will not see
     * it as a property.
     */
    public boolean getSkipCount() {
        return skipCount;
    }

    public void setSkipCount(boolean skipCount) {
        this.skipCount = skipCount;
    }
}
