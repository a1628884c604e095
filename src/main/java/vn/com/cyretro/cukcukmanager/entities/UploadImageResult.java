/*
 * Describes one uploaded photo by its URL, extension, name, width and height, each with a plain
 * getter and setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UploadImageResult {

    private String Url;
    private String Extension;
    private String PhotoName;
    /**
     * Width and Height are ints that read 0 when never set, so a size of 0 may mean the dimensions
     * were absent rather than an empty image.
     */
    private int Width;
    private int Height;

    public String getExtension() {
        return Extension;
    }

    public int getHeight() {
        return Height;
    }

    public String getPhotoName() {
        return PhotoName;
    }

    public String getUrl() {
        return Url;
    }

    public int getWidth() {
        return Width;
    }

    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public void setPhotoName(String PhotoName) {
        this.PhotoName = PhotoName;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }
}
