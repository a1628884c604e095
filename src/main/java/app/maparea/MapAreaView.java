package app.maparea;

import vn.com.cyretro.cukcukmanager.entities.orderreport.AreaWrapper;

/**
 * Callbacks for loading state, the loaded area, no network, or a failed load.
 */
public interface MapAreaView {
    void showLoading();

    void hideLoading();

    void showArea(AreaWrapper areaWrapper);

    void showNoNetwork();

    void showError();
}
