/*
 * Contract for items ordered by an integer sort order and linked to a parent ID.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

public interface SortableItem {

    String getID();

    String getParentID();

    int getSortOrder();

    void setSortOrder(int sort);

}
