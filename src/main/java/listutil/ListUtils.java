package listutil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters lists with a ListPredicate.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Adds to out the items of source that the predicate keeps, in order, and returns out. */
    public static <T> List<T> filter(List<T> source, ListPredicate<T> predicate, List<T> out) {
        if (source != null) {
            for (T item : source) {
                if (predicate.test(item)) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** Removes from the list the items that the predicate does not keep. */
    public static <T> void filterInPlace(List<T> list, ListPredicate<T> predicate) {
        if (list == null) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!predicate.test(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /** Returns the mapper's value for each item of source, in order. */
    public static <I, O> List<O> map(List<I> source, ListMapper<I, O> mapper) {
        List<O> out = new ArrayList<>();
        if (source != null) {
            for (I item : source) {
                out.add(mapper.map(item));
            }
        }
        return out;
    }
}
