/*
 * Pairs an int version number with a listener whose two callbacks, onClose and onDetails, react to
 * the banner. Both fields are final and set once by the constructor.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class BannerNewFeatureModel {
    private final int newestVersion;
    private final IOnBannerClickListener onBannerClickListener;

    public BannerNewFeatureModel(int newestVersion, IOnBannerClickListener onBannerClickListener) {
        this.newestVersion = newestVersion;
        this.onBannerClickListener = onBannerClickListener;
    }

    public int getNewestVersion() {
        return newestVersion;
    }

    /**
     * Returns the whole listener, so callers reach onDetails through it as well as onClose.
     */
    public IOnBannerClickListener getOnCloseListener() {
        return onBannerClickListener;
    }

    public interface IOnBannerClickListener {
        void onClose();
        void onDetails();
    }
}
