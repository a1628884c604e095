/*
 * Receives RemoteDataPresenter results on a screen; info and account may be null after a failure,
 * while products always arrive as a list.
 */
package app.presenter;

import java.util.ArrayList;

import app.base.ScreenContract;

import app.model.HistoryResponse;
import app.model.PointEntity;
import app.model.PromotionEntity;

public interface RemoteDataView extends ScreenContract {
    void onInfoLoaded(HistoryResponse userInfo);

    void onProductsLoaded(ArrayList<PromotionEntity> products);

    void onAccountLoaded(PointEntity entity);
}
