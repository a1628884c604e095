/*
 * Where an image comes from (picked locally, captured, or default), with codes 0, 1 and 2.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum ImageSourceType {
    GET_IMAGE_LOCAL(0),
    GET_IMAGE_CAPTURE(1),
    GET_IMAGE_DEFAULT(2);
    int valueCode;
    ImageSourceType(int valueCode){
        this.valueCode = valueCode;
    }

    public int getValueCode() {
        return valueCode;
    }
}
