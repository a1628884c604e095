/*
 * Loads the map objects of one area and reports the outcome to a view. It checks connectivity
 * first, shows loading, and fetches the area on a background task tied to the given request
 * handle. On completion it hides loading and shows either the area or an error. The area field
 * carries the result from the background step to the completion step.
 */
package app.maparea;

import android.app.Activity;

import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.AreaWrapper;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class MapAreaPresenterImpl implements MapAreaPresenter {
    /**
     * Set by the background fetch and read on completion, where a null value selects the error
     * view.
     */
    private AreaWrapper area;
    private MapAreaView view;

    public MapAreaPresenterImpl(MapAreaView view) {
        this.view = view;
    }

    @Override
    public void loadMapObjects(RequestHandle loader, final String areaID, final Activity activity) {
        // With no network, no task is started and the loading state is ended, so a later load can
        // start.
        if (!CommonUtils.isNetworkConnected()) {
            view.hideLoading();
            view.showNoNetwork();
            return;
        }
        view.showLoading();

        TaskRunner.execute(loader, new TaskCallback() {
            @Override
            public void onPostExecute() {
                try {
                    view.hideLoading();

                    if (area != null) {
                        view.showArea(area);
                    } else {
                        view.showError();
                    }

                } catch (Exception e) {
                    // Exceptions from the view calls are logged and not rethrown, so a failing
                    // view does not break out of the completion step.
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    CommonService commonService = new CommonService();
                    // Runs off the main thread. A null result leads to showError.
                    area = commonService.getAllMapObjectOrderByAreaID(areaID, activity);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }
}
