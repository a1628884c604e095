package categoryfilter;

/**
 * The category filter screen's presenter; it keeps the screen it serves.
 */
public class FilterPresenterImpl implements FilterPresenter {
    private final CategorySelectionListener view;

    public FilterPresenterImpl(CategorySelectionListener view) {
        this.view = view;
    }
}
