package categoryfilter;

/**
 * The category filter screen as its presenter sees it.
 */
public interface CategorySelectionListener {
}
