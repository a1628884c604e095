/*
 * Holds a printer's connection data: name, address, port, connect type, page type, print ratio,
 * and the selected and connected flags. The class is Serializable, and it keeps enum-valued
 * settings as ints alongside transient enum copies; serialization drops the copies, and the
 * getters rebuild them from the ints.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.io.Serializable;

import vn.com.cyretro.cukcukmanager.enums.invoice.ConnectType;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceTaxType;

public class PrintInfoBase implements Serializable {
    /**
     * This is the one source of the default port; both the field initializer below and PrintInfo's
     * constructor use it.
     */
    public static int getDefaultPort() {
        return 9100;
    }

    protected String printerName;

    protected String ipMac;

    protected boolean isSelected;

    protected boolean isConnected;

    // lưu port mặc định
    protected int port = PrintInfoBase.getDefaultPort();

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
        // Keeps the transient EConnectType matching the int, so after this setter both forms
        // agree.
        this.EConnectType = ConnectType.getConnectType(connectType);
    }

    protected int connectType;

    protected transient ConnectType EConnectType;

    protected transient InvoiceTaxType EPageType;

    public ConnectType getEConnectType() {
        // Recomputes the value from connectType on every call without touching EConnectType, so
        // the result is correct even after deserialization has cleared the transient field.
        return ConnectType.getConnectType(this.connectType);
    }

    public void setEConnectType(ConnectType EConnectType) {
        this.EConnectType = EConnectType;
        // A null argument throws NullPointerException.
        this.connectType = EConnectType.getValue();
    }

    public int getRatioPercent() {
        return ratioPercent;
    }

    public void setRatioPercent(int ratioPercent) {
        this.ratioPercent = ratioPercent;
    }

    // Tỷ lệ in
    protected int ratioPercent = 100;

    protected int pageType;

    public InvoiceTaxType getEPageType() {
        // Refreshes the transient EPageType from pageType on each call and returns it.
        return EPageType = InvoiceTaxType.getPageType(this.pageType);
    }

    public void setEPageType(InvoiceTaxType EPageType) {
        this.EPageType = EPageType;
        this.pageType = EPageType.getValue();
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getIpMac() {
        return ipMac;
    }

    public void setIpMac(String ipMac) {
        this.ipMac = ipMac;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        this.EPageType = InvoiceTaxType.getPageType(pageType);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

}
