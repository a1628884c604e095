/*
 * Contract the presenter uses to hand each page of vouchers to the screen.
 */
package app.search3;

import java.util.ArrayList;

import app.base.ScreenContract;

import app.model.Voucher;

public interface SearchResultView extends ScreenContract {
    void showVouchers(ArrayList<Voucher> list);
}
