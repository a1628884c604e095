package listitem;

/**
 * A title row of a MultiTypeAdapter list (bound by ItemTitleBinder); a highlighted title is shown
 * in bold.
 */
public class TitleItem {
    private final String title;
    private boolean highlighted;

    public TitleItem(String title) {
        this(title, false);
    }

    public TitleItem(String title, boolean highlighted) {
        this.title = title;
        this.highlighted = highlighted;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setBold(boolean bold) {
        highlighted = bold;
    }
}
