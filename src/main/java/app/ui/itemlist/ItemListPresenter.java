/*
 * Presenter that requests promotion items through the API service and pushes the result into an
 * attached ItemListView. attachView stores the view. loadItems sends the request through
 * RequestHelper with a callback that shows the response items on success and an empty list on
 * failure. The remaining callback events go to ResultCallback's default handlers. Results that
 * arrive while no view is attached are dropped, because both handlers check for a null view.
 */
package app.ui.itemlist;

import android.content.Context;

import java.util.ArrayList;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;
import app.model.ItemListResponse;
import app.model.PromotionEntity;
import app.model.PromotionParam;
import app.ui.AppUtils;

import request.RequestHandle;

public final class ItemListPresenter {
   private final Context context;
   private ItemListView view;

   public ItemListPresenter(Context context) {
      super();
      this.context = context;
   }

   /**
    * The anonymous callback uses this static accessor to read the view when the result arrives, so
    * a view attached after the request started still receives it.
    */
   public static final ItemListView getView(ItemListPresenter presenter) {
      return presenter.view;
   }

   public void attachView(ItemListView view) {
      try {
         this.view = view;
      } catch (Exception e) {
         AppUtils.INSTANCE.logException(e);
      }
   }

   public void loadItems(PromotionParam param) {
      try {
         (new RequestHelper(this.context)).request(new RequestHandle(), ApiProvider.instance.getApiService(this.context).createPromotion(param), new ResultCallback<ItemListResponse<PromotionEntity>>() {
            @Override
            public void onNoNetwork() {
               ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
            }

            @Override
            public void onFailure(Integer code) {
               ItemListView itemListView = ItemListPresenter.getView(ItemListPresenter.this);
               if (itemListView != null) {
                  // Failure also produces an empty list, so the view gets the same call as for a
                  // response with no items.
                  itemListView.showItems(new ArrayList<PromotionEntity>());
               }

            }

            @Override
            public void onResponseCode(int responseCode) {
               ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
            }

            @Override
            public void onSuccess(ItemListResponse<PromotionEntity> response) {
               ItemListView itemListView = ItemListPresenter.getView(ItemListPresenter.this);
               if (itemListView != null) {
                  // A null response and a null item list both show an empty list rather than
                  // leaving the view untouched.
                  itemListView.showItems(response != null && response.getItems() != null ? response.getItems() : new ArrayList<PromotionEntity>());
               }

            }

            @Override
            public void onError(Throwable error) {
               ResultCallback.ResultCallbackDefaults.onError(this, error);
            }

            @Override
            public void onFinish() {
               ResultCallback.ResultCallbackDefaults.onFinish(this);
            }

            @Override
            public void onStart() {
               ResultCallback.ResultCallbackDefaults.onStart(this);
            }
         });
      } catch (Exception e) {
         AppUtils.INSTANCE.logException(e);
      }
   }
}
