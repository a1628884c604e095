/*
 * Display contract for a branch list: show items or an empty state, and show or hide loading.
 */
package app.branch;

import multitype.ItemList;

public interface BranchView {
    void showItems(ItemList itemList);
    void showEmptyView();
    void showLoading();
    void hideLoading();
}
