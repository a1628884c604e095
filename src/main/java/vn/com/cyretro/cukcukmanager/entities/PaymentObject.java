/*
 * Gson model of one payment: an amount, an integer type code and a name, with getName choosing the
 * name to display.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentType2;

/**
 * Entity : payment object
 */
public class PaymentObject {
    @SerializedName("Amount")
    private double Amount;
    @SerializedName("PaymentName")
    private String PaymentName;
    @SerializedName("PaymentType")
    private int PaymentType;

    public double getAmount() {
        return Amount;
    }

    /**
     * The server-sent PaymentName is used only for the CARD type. Every other type code is turned
     * into a name by PaymentType2.getPaymentTypeName, and PaymentName is ignored.
     */
    public String getName() {
        if (PaymentType == PaymentType2.CARD.getValue()) {
            return PaymentName;
        }
        return PaymentType2.getPaymentTypeName(getPaymentType());
    }

    public String getPaymentName() {
        return PaymentName;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setPaymentName(String paymentName) {
        PaymentName = paymentName;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }
}
