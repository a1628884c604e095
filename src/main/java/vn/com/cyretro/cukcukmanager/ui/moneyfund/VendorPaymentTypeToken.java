/*
 * Gson type token for ArrayList<VendorPayment>, used to decode the invoice picker's vendor
 * payments; the activity reference is only stored.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;

class VendorPaymentTypeToken extends TypeToken<ArrayList<VendorPayment>> {
    final AddReceiptActivity activity;
    
    VendorPaymentTypeToken(AddReceiptActivity activity) {
        super();
        this.activity = activity;
    }
}
