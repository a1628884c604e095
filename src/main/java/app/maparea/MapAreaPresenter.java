/*
 * Declares the single call that loads the map objects of one area.
 */
package app.maparea;

import android.app.Activity;

import request.RequestHandle;

public interface MapAreaPresenter {
    void loadMapObjects(RequestHandle loader, String areaID, Activity activity);
}
