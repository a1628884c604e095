/*
 * Holds one printer's print settings on top of the connection data in PrintInfoBase: restaurant
 * header text, footers, logo, text sizes and bold flags, with separate option sets for printing
 * everything on one ticket and for printing items one by one. Each enum-valued setting is stored
 * twice, as an int that serialization keeps and as a transient enum field. The enum setters write
 * both forms, and the enum getters map the int back through the enum's lookup, so the int is the
 * value that counts. The constructor sets the defaults, buildFromPrintInfoBase turns a plain base
 * record into a full PrintInfo, and updateRestaurantInfoDefault fills an empty restaurant name
 * from the cached branch list.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.enums.invoice.DiacriticType;
import vn.com.cyretro.cukcukmanager.enums.invoice.DisplayItemType;
import vn.com.cyretro.cukcukmanager.enums.invoice.DisplayLanguageType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PrintTemplate;
import vn.com.cyretro.cukcukmanager.enums.invoice.PrintType;

public class PrintInfo extends PrintInfoBase {

    /**
     * setting in order print
     */
    private int printType;

    private int pageNum;

    private int languageType;

    /**
     * Transient copy of languageType as a DiacriticType; only getELanguageType and
     * setELanguageType write it, so it is null on a fresh or deserialized object until one of them
     * runs.
     */
    private transient DiacriticType ELanguageType;

    private int printTemplate;

    public int getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintTemplate(int printTemplate) {
        this.printTemplate = printTemplate;
    }

    /**
     * Int form of the display language, which the constructor sets to LANGUAGE_BY_DEVICE's value;
     * setPrintDisplayLanguageType changes it without touching the transient enum, and the enum
     * getter rebuilds that enum on its next call.
     */
    private int printDisplayLanguageType ;

    /**
     * Rebuilds the transient field from printDisplayLanguageType, so the result survives Java
     * deserialization.
     */
    public DisplayLanguageType getEPrintDisplayLanguageType() {
        return EPrintDisplayLanguageType = DisplayLanguageType.getDisplayLanguageByType(printDisplayLanguageType);
    }

    private transient DisplayLanguageType EPrintDisplayLanguageType;

    /**
     * Keeps printDisplayLanguageType in step with the enum. Null throws NullPointerException.
     */
    public void setEPrintDisplayLanguageType(DisplayLanguageType EPrintDisplayLanguageType) {
        this.EPrintDisplayLanguageType = EPrintDisplayLanguageType;
        this.printDisplayLanguageType = EPrintDisplayLanguageType.getValue();
    }

    public int getPrintDisplayLanguageType() {
        return printDisplayLanguageType;
    }

    public void setPrintDisplayLanguageType(int printDisplayLanguageType) {
        this.printDisplayLanguageType = printDisplayLanguageType;
    }

    private transient PrintTemplate printTemplateTypeOnOneTicket;

    private transient PrintTemplate printTemplateTypeOnSeparateTicket;

    public PrintTemplate getPrintTemplateTypeOnOneTicket() {
        // The template is looked up from typeOnOneticker on every call, so a later
        // setTypeOnOneticker takes effect at once without going through the enum setter.
        return PrintTemplate.getPrintTemplate(typeOnOneticker);
    }

    public void setPrintTemplateTypeOnOneTicket(PrintTemplate printTemplateTypeOnOneTicket) {
        this.printTemplateTypeOnOneTicket = printTemplateTypeOnOneTicket;
        // A null argument throws NullPointerException here, and in that case neither field is
        // updated past the first assignment.
        this.typeOnOneticker = printTemplateTypeOnOneTicket.getValue();
    }

    /**
     * Int template code for the one-ticket layout, default 1; getPrintTemplateTypeOnOneTicket
     * converts it to a PrintTemplate.
     */
    private int typeOnOneticker;

    public PrintTemplate getPrintTemplateTypeOnSeparateTicket() {
        // Same pattern as the one-ticket getter: the enum comes from typeOnSeparateTicket each
        // time it is read.
        return PrintTemplate.getPrintTemplate(typeOnSeparateTicket);
    }

    public void setPrintTemplateTypeOnSeparateTicket(PrintTemplate printTemplateTypeOnSeparateTicket) {
        this.printTemplateTypeOnSeparateTicket = printTemplateTypeOnSeparateTicket;
        this.typeOnSeparateTicket = printTemplateTypeOnSeparateTicket.getValue();
    }

    /**
     * Int template code for the separate-ticket layout, default 1.
     */
    private int typeOnSeparateTicket;



    public int getTypeOnSeparateTicket() {
        return typeOnSeparateTicket;
    }

    public void setTypeOnSeparateTicket(int typeOnSeparateTicket) {
        this.typeOnSeparateTicket = typeOnSeparateTicket;
    }

    public int getTypeOnOneticker() {
        return typeOnOneticker;
    }

    public void setTypeOnOneticker(int typeOnOneticker) {
        this.typeOnOneticker = typeOnOneticker;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public DiacriticType getELanguageType() {
        // Assigns the lookup result to the transient field and returns it, so the cache is
        // refreshed from languageType on every read.
        return ELanguageType = DiacriticType.getLanguageType(this.languageType);
    }

    public void setELanguageType(DiacriticType ELanguageType) {
        this.ELanguageType = ELanguageType;
        // A null argument throws NullPointerException; otherwise languageType takes the enum's
        // value, which getELanguageType maps back to the same kind of enum.
        this.languageType = ELanguageType.getValue();
    }

    private transient PrintTemplate EPrintTemplate;

    private transient PrintType EPrintType;

    public PrintInfo() {
        // The int and enum forms of the display language are set together so they agree from the
        // start.
        printDisplayLanguageType = DisplayLanguageType.LANGUAGE_BY_DEVICE.getValue();
        EPrintDisplayLanguageType = DisplayLanguageType.LANGUAGE_BY_DEVICE;
        // The template, type, page, language, size and display-item codes set here start at 1,
        // logo width at 100 and logo location at 0. Fields this constructor leaves out, such as
        // mLogoHeight, hasNoTax, hasPayFooter, mIsPrintOnceItemTimes and isDisplayBillNote, keep
        // Java's defaults of 0 or false.
        typeOnOneticker = 1;
        typeOnSeparateTicket = 1;
        pageType = 1;
        printType = 1;
        pageNum = 1;
        languageType = 1;
        printTemplate = 1;
        resNameStyle = true;
        resAddressStyle = true;

        hasOrderDate = true;
        hasService = true;
        hasCusInfo = true;

        orderFooterStyle = true;
        payFooterStyle = true;

        onPrint = false;

        // This is the same value the base field initializer already gave port, so a new object
        // starts at getDefaultPort() either way.
        port = PrintInfoBase.getDefaultPort();
        mLogoWidth = 100;
        mIsCustomLogoEnable = false;
        mIsDisplayBranchNameEnable = true;
        mLogoLocationInt = 0;
        mIsDisplayFoodIndex = true;

        // By default the object selects one-ticket printing: mIsPrintInOneTicket is true and
        // mIsPrintOnceItem is false.
        mIsPrintInOneTicket = true;
        mIsPrintOnceItem = false;

        mIsChoseOnceItem = false;

        mIsDisplayServiceOneTicket = true;
        mIsDisplayOrderDateOneTicket = true;
        mIsDisplayGuessQuantityOneTicket = true;
        mIsDisplayKitchenBarOneTicket = false;
        isDisplaySenderOneTicket = false;

        mIsPrintSplitItemsOnceItem = false;
        mIsDisplayServiceOnceItem = true;
        mIsDisplayOrderDateOnceItem = true;
        mIsDisplayGuessQuantityOnceItem = true;
        mIsDisplayKitchenBarOnceItem = false;
        isDisplaySenderOnceItem = false;

        isBoldHeaderOneTicket = false;
        isBoldContentOneTicket = false;
        isBoldHeaderOnceItem = false;
        isBoldContentOnceItem = false;

        sizeTypeHeaderOneTicket = 1;
        sizeTypeContentOneTicket = 1;
        sizeTypeHeaderOnceItem = 1;
        sizeTypeContentOnceItem = 1;

        mDisplayItemType = 1;
    }

    public PrintType getEPrintType() {
        // Refreshes the transient EPrintType from printType on each call; PrintType.getPrintType
        // determines what an unlisted code gives back.
        return EPrintType = PrintType.getPrintType(this.printType);
    }

    public void setEPrintType(PrintType EPrintType) {
        this.EPrintType = EPrintType;
        this.printType = EPrintType.getValue();
    }

    public PrintTemplate getEPrintTemplate() {
        // Refreshes EPrintTemplate from the int printTemplate on each read, in the same way as
        // getEPrintType.
        return EPrintTemplate = PrintTemplate.getPrintTemplate(this.printTemplate);

    }

    public void setEPrintTemplate(PrintTemplate EPrintTemplate) {
        this.EPrintTemplate = EPrintTemplate;
        // A null argument throws NullPointerException.
        this.printTemplate = EPrintTemplate.getValue();
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    /**
     * Tên nhà hàng
     */
    private String resName;

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Kiểu chữ của tên nhà hàng
     */
    private boolean resNameStyle;

    public boolean isResNameStyle() {
        return resNameStyle;
    }

    public void setResNameStyle(boolean resNameStyle) {
        this.resNameStyle = resNameStyle;
    }

    // địa chỉ công ty
    private String resAddress;

    public String getResAddress() {
        return resAddress;
    }

    public void setResAddress(String resAddress) {
        this.resAddress = resAddress;
    }

    /**
     * Kiểu chữ của địa chỉ
     */
    private boolean resAddressStyle;

    public boolean isResAddressStyle() {
        return resAddressStyle;
    }

    public void setResAddressStyle(boolean resAddressStyle) {
        this.resAddressStyle = resAddressStyle;
    }

    // sdt công ty
    private String resTel;

    private boolean hasNoTax;


    public String getResTel() {
        return resTel;
    }

    public void setResTel(String resTel) {
        this.resTel = resTel;
    }

    /**
     * The constructor does not set this flag, so it starts false.
     */
    public boolean hasNoTax() {
        return this.hasNoTax;
    }

    public void setHasNoTax(boolean hasNoTax) {
        this.hasNoTax = hasNoTax;
    }


    private boolean hasOrderDate;
    /**
     * Both isHasOrderDate and hasOrderDate read this field, so a change to its meaning affects
     * both accessors.
     */
    public boolean isHasOrderDate() {
        return hasOrderDate;
    }
    public boolean hasOrderDate() {
        return hasOrderDate;
    }
    public void setHasOrderDate(boolean hasOrderDate) {
        this.hasOrderDate = hasOrderDate;
    }

    private boolean hasService;
    public boolean hasService() {
        return hasService;
    }

    public void setHasService(boolean hasService) {
        this.hasService = hasService;
    }

    private boolean hasCusInfo;
    public boolean hasCusInfo() {
        return hasCusInfo;
    }

    public void setHasCusInfo(boolean hasCusInfo) {
        this.hasCusInfo = hasCusInfo;
    }

    /**
     * Footer trong Order Page
     */
    private String orderFooter;
    /**
     * Footer trong Order Page Style
     */
    private boolean orderFooterStyle;
    /**
     * kiem ttra xem in co footer hay ko
     */
    private boolean hasPayFooter;

    public String getOrderFooter() {
        return orderFooter;
    }

    public void setOrderFooter(String orderFooter) {
        this.orderFooter = orderFooter;
    }

    public boolean isOrderFooterStyle() {
        return orderFooterStyle;
    }

    public void setOrderFooterStyle(boolean orderFooterStyle) {
        this.orderFooterStyle = orderFooterStyle;
    }

    /**
     * Footer trong Pay Page
     */
    private String payFooter;

    /**
     * Footer trong Pay Page Style
     */
    private boolean payFooterStyle;

    /**
     * Starts false, while payFooterStyle starts true and payFooter starts null.
     */
    public boolean hasPayFooter() {
        return hasPayFooter;
    }

    public void setHasPayFooter(boolean hasPayFooter) {
        this.hasPayFooter = hasPayFooter;
    }

    public String getPayFooter() {
        return payFooter;
    }

    public void setPayFooter(String payFooter) {
        this.payFooter = payFooter;
    }

    public boolean isPayFooterStyle() {
        return payFooterStyle;
    }

    public void setPayFooterStyle(boolean payFooterStyle) {
        this.payFooterStyle = payFooterStyle;
    }


    /**
     * Có đang in khong
     */
    private boolean onPrint;

    /**
     * Within this class only the constructor and setOnPrint write this flag.
     */
    public boolean isOnPrint() {
        return onPrint;
    }

    public void setOnPrint(boolean onPrint) {
        this.onPrint = onPrint;
    }

    /**
     * Kich thứoc logo
     */
    private int mLogoWidth;

    /**
     * The constructor gives this no default, so it is 0 until setLogoHeight is called; width
     * starts at 100.
     */
    private int mLogoHeight;

    public int getLogoHeight() {
        return mLogoHeight;
    }

    public void setLogoHeight(int mLogoHeight) {
        this.mLogoHeight = mLogoHeight;
    }

    public int getLogoWidth() {
        return mLogoWidth;
    }

    public void setLogoWidth(int mLogoWidth) {
        this.mLogoWidth = mLogoWidth;
    }

    /**
     * Có custom logo không
     */
    private boolean mIsCustomLogoEnable;

    public boolean isCustomLogoEnable() {
        return mIsCustomLogoEnable;
    }

    public void setCustomLogoEnable(boolean mIsCustomLogoEnable) {
        this.mIsCustomLogoEnable = mIsCustomLogoEnable;
    }

    /**
     * Có in tên chi nhánh không
     */
    private boolean mIsDisplayBranchNameEnable;

    public boolean isDisplayBranchNameEnable() {
        return mIsDisplayBranchNameEnable;
    }

    public void setDisplayBranchNameEnable(boolean mIsDisplayBranchNameEnable) {
        this.mIsDisplayBranchNameEnable = mIsDisplayBranchNameEnable;
    }

    /**
     * Vị trí Logo
     */
    private int mLogoLocationInt;

    public int getLogoLocationInt() {
        return mLogoLocationInt;
    }

    public void setLogoLocationInt(int mLogoLocationInt) {
        this.mLogoLocationInt = mLogoLocationInt;
    }


    /**
     * có show ra thứ tự món ăn ko
     */
    private boolean mIsDisplayFoodIndex;

    public boolean isDisplayFoodIndex() {
        return mIsDisplayFoodIndex;
    }

    public void setDisplayFoodIndex(boolean mIsDisplayFoodIndex) {
        this.mIsDisplayFoodIndex = mIsDisplayFoodIndex;
    }

    /**
     * In tất cả 1 ticket
     */
    private boolean mIsPrintInOneTicket;

    /**
     * In từng món riêng
     */
    private boolean mIsPrintOnceItem;
    /**
     * The constructor does not set this field, so it starts false.
     */
    private boolean mIsPrintOnceItemTimes;

    public boolean isIsPrintOnceItemTimes() {
        return mIsPrintOnceItemTimes;
    }

    public void setIsPrintOnceItemTimes(boolean mIsPrintOnceItemTimes) {
        this.mIsPrintOnceItemTimes = mIsPrintOnceItemTimes;
    }

    /**
     * Most of the fields below come in OneTicket and OnceItem pairs, and the constructor gives
     * both halves of each pair the same default: service, order date and guest quantity on,
     * kitchen bar, sender and bold off, and size codes 1.
     */
    private boolean mIsChoseOnceItem;
    private boolean mIsDisplayServiceOneTicket;
    private boolean mIsDisplayOrderDateOneTicket;
    private boolean mIsDisplayGuessQuantityOneTicket;
    private boolean mIsDisplayKitchenBarOneTicket;
    private boolean isDisplaySenderOneTicket;
    private boolean mIsPrintSplitItemsOnceItem;
    private boolean mIsDisplayServiceOnceItem;
    private boolean mIsDisplayOrderDateOnceItem;
    private boolean mIsDisplayGuessQuantityOnceItem;
    private boolean mIsDisplayKitchenBarOnceItem;
    private boolean isDisplaySenderOnceItem;

    private boolean isBoldHeaderOneTicket;

    private boolean isBoldContentOneTicket;
    private boolean isBoldHeaderOnceItem;
    private boolean isBoldContentOnceItem;

    /**
     * The constructor does not set this field, so it starts false.
     */
    private boolean isDisplayPositionDrinkOnceItem;
    private int sizeTypeHeaderOneTicket;

    private int sizeTypeContentOneTicket;
    private int sizeTypeHeaderOnceItem;
    private int sizeTypeContentOnceItem;

    public boolean isBoldHeaderOneTicket() {
        return isBoldHeaderOneTicket;
    }

    public void setBoldHeaderOneTicket(boolean boldHeaderOneTicket) {
        isBoldHeaderOneTicket = boldHeaderOneTicket;
    }

    public boolean isBoldContentOneTicket() {
        return isBoldContentOneTicket;
    }

    public void setBoldContentOneTicket(boolean boldContentOneTicket) {
        isBoldContentOneTicket = boldContentOneTicket;
    }

    public int getSizeTypeHeaderOneTicket() {
        return sizeTypeHeaderOneTicket;
    }

    public void setSizeTypeHeaderOneTicket(int sizeTypeHeaderOneTicket) {
        this.sizeTypeHeaderOneTicket = sizeTypeHeaderOneTicket;
    }

    public int getSizeTypeContentOneTicket() {
        return sizeTypeContentOneTicket;
    }

    public void setSizeTypeContentOneTicket(int sizeTypeContentOneTicket) {
        this.sizeTypeContentOneTicket = sizeTypeContentOneTicket;
    }

    public boolean isIsChoseOnceItem() {
        return mIsChoseOnceItem;
    }

    public void setIsChoseOnceItem(boolean mIsChoseOnceItem) {
        this.mIsChoseOnceItem = mIsChoseOnceItem;
    }

    public boolean ismIsDisplayServiceOneTicket() {
        return mIsDisplayServiceOneTicket;
    }

    public void setmIsDisplayServiceOneTicket(boolean mIsDisplayServiceOneTicket) {
        this.mIsDisplayServiceOneTicket = mIsDisplayServiceOneTicket;
    }

    public boolean ismIsDisplayOrderDateOneTicket() {
        return mIsDisplayOrderDateOneTicket;
    }

    public void setmIsDisplayOrderDateOneTicket(boolean mIsDisplayOrderDateOneTicket) {
        this.mIsDisplayOrderDateOneTicket = mIsDisplayOrderDateOneTicket;
    }

    public boolean ismIsDisplayGuessQuantityOneTicket() {
        return mIsDisplayGuessQuantityOneTicket;
    }

    public void setmIsDisplayGuessQuantityOneTicket(boolean mIsDisplayGuessQuantityOneTicket) {
        this.mIsDisplayGuessQuantityOneTicket = mIsDisplayGuessQuantityOneTicket;
    }

    public boolean ismIsDisplayKitchenBarOneTicket() {
        return mIsDisplayKitchenBarOneTicket;
    }

    public void setmIsDisplayKitchenBarOneTicket(boolean mIsDisplayKitchenBarOneTicket) {
        this.mIsDisplayKitchenBarOneTicket = mIsDisplayKitchenBarOneTicket;
    }

    public boolean isIsPrintInOneTicket() {
        return mIsPrintInOneTicket;
    }

    public void setIsPrintInOneTicket(boolean mIsPrintInOneTicket) {
        this.mIsPrintInOneTicket = mIsPrintInOneTicket;
    }

    /**
     * This accessor reads and writes mIsPrintSplitItemsOnceItem, even though its name is shorter;
     * the constructor sets that field to false.
     */
    public boolean isIsPrintSplitItems() {
        return mIsPrintSplitItemsOnceItem;
    }

    public void setIsPrintSplitItems(boolean mIsPrintSplitItemsOnceItem) {
        this.mIsPrintSplitItemsOnceItem = mIsPrintSplitItemsOnceItem;
    }

    public boolean ismIsDisplayServiceOnceItem() {
        return mIsDisplayServiceOnceItem;
    }

    public void setmIsDisplayServiceOnceItem(boolean mIsDisplayServiceOnceItem) {
        this.mIsDisplayServiceOnceItem = mIsDisplayServiceOnceItem;
    }

    public boolean ismIsDisplayOrderDateOnceItem() {
        return mIsDisplayOrderDateOnceItem;
    }

    public void setmIsDisplayOrderDateOnceItem(boolean mIsDisplayOrderDateOnceItem) {
        this.mIsDisplayOrderDateOnceItem = mIsDisplayOrderDateOnceItem;
    }

    public boolean isIsDisplayGuessQuantityOnceItem() {
        return mIsDisplayGuessQuantityOnceItem;
    }

    public void setIsDisplayGuessQuantityOnceItem(boolean mIsDisplayGuessQuantityOnceItem) {
        this.mIsDisplayGuessQuantityOnceItem = mIsDisplayGuessQuantityOnceItem;
    }

    public boolean isIsDisplayKitchenBarOnceItem() {
        return mIsDisplayKitchenBarOnceItem;
    }

    public void setIsDisplayKitchenBarOnceItem(boolean mIsDisplayKitchenBarOnceItem) {
        this.mIsDisplayKitchenBarOnceItem = mIsDisplayKitchenBarOnceItem;
    }

    public boolean isIsPrintOnceItem() {
        return mIsPrintOnceItem;
    }

    public void setIsPrintOnceItem(boolean mIsPrintOnceItem) {
        this.mIsPrintOnceItem = mIsPrintOnceItem;
    }

    public int getSizeTypeHeaderOnceItem() {
        return sizeTypeHeaderOnceItem;
    }

    public void setSizeTypeHeaderOnceItem(int sizeTypeHeaderOnceItem) {
        this.sizeTypeHeaderOnceItem = sizeTypeHeaderOnceItem;
    }

    public int getSizeTypeContentOnceItem() {
        return sizeTypeContentOnceItem;
    }

    public void setSizeTypeContentOnceItem(int sizeTypeContentOnceItem) {
        this.sizeTypeContentOnceItem = sizeTypeContentOnceItem;
    }

    /**
     * convert PrintInfoBase to PrintInfo
     *
     * @param printInfoBase printInfoBase
     */
    public static PrintInfo buildFromPrintInfoBase(PrintInfoBase printInfoBase) {
        // The new object starts from the constructor's defaults, so every layout option is at its
        // default and only the seven connection fields below come from the argument. isConnected
        // is not copied and stays false. A null argument throws NullPointerException at the first
        // getter call.
        PrintInfo printInfo = new PrintInfo();
        printInfo.setPrinterName(printInfoBase.getPrinterName());
        printInfo.setIpMac(printInfoBase.getIpMac());
        printInfo.setSelected(printInfoBase.isSelected());
        printInfo.setPort(printInfoBase.getPort());
        // setConnectType and setPageType also refresh the transient EConnectType and EPageType, so
        // the copy holds both forms as soon as it is built.
        printInfo.setConnectType(printInfoBase.getConnectType());
        printInfo.setPageType(printInfoBase.getPageType());
        printInfo.setRatioPercent(printInfoBase.getRatioPercent());

        // The constructor already set this same value in both the int and the transient field.
        printInfo.setEPrintDisplayLanguageType(DisplayLanguageType.LANGUAGE_BY_DEVICE);
        return printInfo;
    }

    @Override
    public String toString() {
        // Only the five base connection fields are included; a null printerName or ipMac appears
        // as the text null through string concatenation.
        return "PrinterName : " + printerName
                + " - IpMac : " + ipMac
                + " - Port : " + port
                + " - ConnectType : " + connectType
                + " - PageType : " + pageType;
    }

    /**
     * IsPrint position drink once item
     */

    public void setDisplayPositionDrinkOnceItem(boolean displayPositionDrinkOnceItem) {
        isDisplayPositionDrinkOnceItem = displayPositionDrinkOnceItem;
    }

    public boolean isDisplayPositionDrinkOnceItem() {
        return isDisplayPositionDrinkOnceItem ;
    }

    public boolean isBoldHeaderOnceItem() {
        return isBoldHeaderOnceItem;
    }

    public void setBoldHeaderOnceItem(boolean boldHeaderOnceItem) {
        isBoldHeaderOnceItem = boldHeaderOnceItem;
    }

    public boolean isBoldContentOnceItem() {
        return isBoldContentOnceItem;
    }

    public void setBoldContentOnceItem(boolean boldContentOnceItem) {
        isBoldContentOnceItem = boldContentOnceItem;
    }

    public boolean isDisplaySenderOneTicket() {
        return isDisplaySenderOneTicket;
    }

    public void setDisplaySenderOneTicket(boolean displaySenderOneTicket) {
        isDisplaySenderOneTicket = displaySenderOneTicket;
    }

    public boolean isDisplaySenderOnceItem() {
        return isDisplaySenderOnceItem;
    }

    public void setDisplaySenderOnceItem(boolean displaySenderOnceItem) {
        isDisplaySenderOnceItem = displaySenderOnceItem;
    }

    /**
     * Int display-item code, default 1; getEDisplayItemType and setEDisplayItemType convert it to
     * and from DisplayItemType.
     */
    private int mDisplayItemType;

    public int getDisplayItemType() {
        return mDisplayItemType;
    }

    public void setDisplayItemType(int displayItemType) {
        mDisplayItemType = displayItemType;
    }

    private transient DisplayItemType EDisplayItemType;

    public DisplayItemType getEDisplayItemType() {
        // Refreshes the transient EDisplayItemType from mDisplayItemType on each call.
        return EDisplayItemType = DisplayItemType.getDisplayItemType(this.mDisplayItemType);
    }

    public void setEDisplayItemType(DisplayItemType EDisplayItemType) {
        this.EDisplayItemType = EDisplayItemType;
        // A null argument throws NullPointerException; otherwise the int takes the enum's value.
        this.mDisplayItemType = EDisplayItemType.getValue();
    }

    /**
     * The constructor does not set this field, so it starts false.
     */
    private boolean isDisplayBillNote;

    public boolean isDisplayBillNote() {
        return isDisplayBillNote;
    }

    public void setDisplayBillNote(boolean isDisplayBillNote) {
        this.isDisplayBillNote = isDisplayBillNote;
    }


    /**
     * Fills the restaurant name from the first cached branch when none is set.
     */
    public void updateRestaurantInfoDefault() {

        // The branch list is cached as a JSON string under the Cache_ListBranch key; when the
        // stored value is null, parsing is skipped and listBranch stays null, so the method
        // changes nothing.
        String mListBranchCache = PreferenceHelper.getInstance().getString("Cache_ListBranch");
        List<Branch> listBranch = null;

        if (mListBranchCache != null) {
            // The anonymous TypeToken subclass keeps the generic type List<Branch> at runtime, so
            // Gson builds Branch objects rather than generic maps.
            Type type = new TypeToken<List<Branch>>() {
            }.getType();
            // If the JSON is malformed, Gson throws JsonSyntaxException, and this method does not
            // catch it.
            listBranch = GsonUtils.createGson().fromJson(mListBranchCache, type);
        }

        if (listBranch != null && !listBranch.isEmpty()) {
            // A non-empty name is kept, and TextUtils.isEmpty treats both null and length 0 as
            // unset. For example, with resName null and cached branches named A then B, resName
            // becomes A. Only the first entry is tried, so a null first entry or one with an empty
            // name leaves resName unset even if later branches have names.
            if (TextUtils.isEmpty(this.getResName())) {
                Branch defaultBranch = listBranch.get(0);
                if (defaultBranch != null && !TextUtils.isEmpty(defaultBranch.getBranchName())) {
                    this.setResName(defaultBranch.getBranchName());
                }
            }
        }
    }

}
