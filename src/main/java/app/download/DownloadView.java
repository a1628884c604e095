/*
 * Callbacks the presenter uses to push each loaded result to the screen, alongside the onDataReady
 * and onAttachContext calls it inherits from ScreenContract.
 */
package app.download;

import java.util.ArrayList;

import app.base.ScreenContract;

import app.model.PointEntity;
import app.model.PromotionEntity;
import app.model.PromotionTopEntity;
import app.model.UserInformation;

public interface DownloadView extends ScreenContract {
    void showStatus(String status);
    void showUserInfo(UserInformation user);
    void showAccount(PromotionTopEntity entity);
    void showProducts(ArrayList<PromotionEntity> products);
    void showUserProfile(PointEntity point);
}
