/*
 * Gson type token for ArrayList<CustomerReceipt>, used to decode the invoice picker's customer
 * receipts; the activity reference is only stored.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;

class CustomerReceiptTypeToken extends TypeToken<ArrayList<CustomerReceipt>> {
    final AddReceiptActivity activity;
    
    CustomerReceiptTypeToken(AddReceiptActivity activity) {
        super();
        this.activity = activity;
    }
}
