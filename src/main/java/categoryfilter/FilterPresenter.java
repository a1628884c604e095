package categoryfilter;

/**
 * Presenter of the category filter screen.
 */
public interface FilterPresenter {
}
