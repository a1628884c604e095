/*
 * Stand-in for the servers' pictures: the company's image handler (/Handler/ImageHandler.ashx on
 * {code}.apphost.example, which CommonUtils.buildImageUrl asks for a menu item's picture) answers
 * with the pictures uploaded through UploadImageInventoryItem (menu_images); the vendor's event host
 * (events.vendor.example, the LinkBanner of advertises.json) answers with the picture of the banner
 * that names the address, a placeholder under stubs/server/data/banners/.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Base64;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.str;

final class PictureHandlers {

    private final Store store;

    private PictureHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        PictureHandlers h = new PictureHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", "/Handler/ImageHandler.ashx", h::uploaded);
        StandInServer.routePrefix(StandInServer.EVENTS_HOST, "GET", "/", h::banner);
    }

    /** ?FileType=1&FileResource={FileResourceID}{Extension}[&Thumbnail=true]: the uploaded picture (the same bytes for a thumbnail). */
    private Reply uploaded(Request r) {
        String resource = FiveFoodFeedbackHandlers.query(r).get("FileResource");
        JsonObject image = store.first("menu_images", i -> resource != null
                && (resource.equalsIgnoreCase(str(i, "FileResourceID")) || resource.equalsIgnoreCase(str(i, "FileResourceID") + str(i, "Extension"))));
        if (image == null) {
            return notFound(r);
        }
        return Reply.picture(Base64.getDecoder().decode(str(image, "Data")), str(image, "FileName"));
    }

    /** GET /{name}: the picture of the banner whose LinkBanner is this address (data/banners/{name}). */
    private Reply banner(Request r) throws Exception {
        String address = "https://" + r.host + r.path;
        JsonObject banner = store.first("advertises", a -> address.equalsIgnoreCase(str(a, "LinkBanner")));
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        byte[] bytes = banner == null ? null : store.file("banners/" + name);
        return bytes == null ? notFound(r) : Reply.picture(bytes, name);
    }

    private static Reply notFound(Request r) {
        JsonObject body = new JsonObject();
        body.addProperty("Success", false);
        body.addProperty("ErrorMessage", "No picture at " + r.host + r.path + (r.query == null ? "" : "?" + r.query));
        return Reply.json(404, body);
    }
}
