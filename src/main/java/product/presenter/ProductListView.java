/*
 * Callbacks through which a product screen receives one promotion, a promotion list, an error code
 * or an exchanged voucher.
 */
package product.presenter;

import java.util.ArrayList;

import app.base.ScreenContract;

import app.model.PromotionEntity;
import app.model.Voucher;

public interface ProductListView extends ScreenContract {
    void onItemLoaded(PromotionEntity item);

    void onListLoaded(ArrayList<PromotionEntity> promotions);

    void onErrorCode(int errorCode);
    void onResultLoaded(Voucher voucher);



}
