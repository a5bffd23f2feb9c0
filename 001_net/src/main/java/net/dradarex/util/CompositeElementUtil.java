package net.dradarex.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompositeElementUtil {
    
    /** 
     * Returns an unmodifiable copy of the given list with the new element
     * appended.
     *
     * @param  elements   the original elements
     * @param  newElement the element to append
     * @return            an unmodifiable list of the elements followed by
     *                    the new element
     */
    public static <T> List<T> extendList(final List<T> elements, final T newElement){
        // Copy first so the caller's list is never changed.
        ArrayList<T> result = new ArrayList<T>(elements);
        result.add(newElement);
        return Collections.unmodifiableList(result);
    }
    
    /**
     * Returns an unmodifiable copy of elements followed by newElements; neither input list is
     * modified, and a null list throws NullPointerException.
     */
    public static <T> List<T> joinLists(final List<T> elements, final List<T> newElements){
        ArrayList<T> result = new ArrayList<T>(elements);
        result.addAll(newElements);
        return Collections.unmodifiableList(result);
    }

    public static <T> List<T> emptyList(){
        return Collections.emptyList();
    }
}
