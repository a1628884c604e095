/*
 * Screen contract that receives the list of promotion entities to display.
 */
package app.ui.itemlist;

import java.util.ArrayList;

import app.base.ScreenContract;
import app.model.PromotionEntity;

public interface ItemListView extends ScreenContract {
    void showItems(ArrayList<PromotionEntity> data);
}
