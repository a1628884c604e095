/*
 * Holds one integer id constant, view_tree_view_model_store_owner.
 */
package app.lifecycle;

public final class ViewTreeIds {
    public static final int view_tree_view_model_store_owner = 2131364224;
}
