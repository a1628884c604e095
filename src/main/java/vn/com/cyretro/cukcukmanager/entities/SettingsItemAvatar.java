/*
 * Pairs a title with an ImageSourceType. The only constructor takes both, and the setters can
 * replace either one later.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.common.ImageSourceType;

public class SettingsItemAvatar {
    private String title;
    private ImageSourceType chooseAvatarImageType;

    public SettingsItemAvatar(String title, ImageSourceType chooseAvatarImageType) {
        this.title = title;
        this.chooseAvatarImageType = chooseAvatarImageType;
    }

    public ImageSourceType getChooseAvatarImageType() {
        return chooseAvatarImageType;
    }

    public String getTitle() {
        return title;
    }

    public void setChooseAvatarImageType(ImageSourceType chooseAvatarImageType) {
        this.chooseAvatarImageType = chooseAvatarImageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
