package callback;

/**
 * Told how many rows a filtered list shows.
 */
public interface ItemCountListener {
    void onCountChanged(int count);
}
