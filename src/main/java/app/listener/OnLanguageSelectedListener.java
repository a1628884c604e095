package app.listener;

/**
 * Told which row of the language list was picked.
 */
public interface OnLanguageSelectedListener {
    void onLanguageSelected(Integer position);
}
