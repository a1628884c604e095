// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * The easing curves of an animation; only the one the app passes is listed.
     */
    public enum EasingOption {
        EaseOutSine
    }
}
