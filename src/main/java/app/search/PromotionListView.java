/*
 * Contract through which the search presenter hands each page of found promotions to the screen.
 */
package app.search;

import app.base.ScreenContract;
import app.model.PromotionEntity;

import java.util.ArrayList;

public interface PromotionListView extends ScreenContract{
    void showPromotions(ArrayList<PromotionEntity> promotionEntities);
}
