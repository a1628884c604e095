/*
 * Adds paging details to the shared service result of a notification list: page number, a page
 * token, an unread count, and the payload as one raw string in Data.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Response trả về khi get danh sách thông báo
 */
public class GetListNotificationResponse extends Base5FoodServiceResult {
    int  Page;
    String TokenPage;
    int TotalNotRead;

    public String getData() {
        return Data;
    }

    public int getPage() {
        return Page;
    }

    public String getTokenPage() {
        return TokenPage;
    }

    public int getTotalNotRead() {
        return TotalNotRead;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setPage(int page) {
        Page = page;
    }

    public void setTokenPage(String tokenPage) {
        TokenPage = tokenPage;
    }

    private String Data;

}
