/*
 * Contract for a screen that receives voucher search results; the presenter passes null as result
 * when the request fails.
 */
package app.search2;

import app.base.ScreenContract;
import app.model.VoucherList;

public interface SearchResultView extends ScreenContract {

    void showItems(int voucherType, VoucherList result);

}
