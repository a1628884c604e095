/*
 * Parameter object describing a post to share: company code, restaurant and schema IDs, title,
 * description, photo name and an integer type. It has only setters, so the fields are read only by
 * code that accesses them directly, such as a serializer.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class PostSharingParam {
    private String CompanyCode;
    private String Description;
    private String PhotoName;
    private long RestaurantId;
    private long SchemaId;
    private String Title;
    private int Type;

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPhotoName(String photoName) {
        PhotoName = photoName;
    }

    public void setRestaurantId(long restaurantId) {
        RestaurantId = restaurantId;
    }

    public void setSchemaId(long schemaId) {
        SchemaId = schemaId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
