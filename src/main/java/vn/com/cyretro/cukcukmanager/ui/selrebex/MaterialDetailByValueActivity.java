/*
 * Runs the stock-audit entry screen for one material. It shows the book amount and book quantity,
 * lets the user type a counted amount or a counted quantity on an on-screen keypad, and shows the
 * difference from the book figure while they type. initData fills the screen from an
 * InventoryItemObject passed as JSON in the intent extras; when CommonUtils returns an audit
 * detail, the detail's saved figures overwrite the item's. One click listener handles every key
 * and both mode panels: isValueMode picks which display a key edits, and typedValue holds the last
 * parsed input for both modes. On accept, saveAudit rejects differences of opposite sign, builds
 * or updates a ResponseGetDetailInAudit, posts it and a change event on the default EventBus, and
 * closes the screen.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import app.ui.base2.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditProcessType;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;

/**
 * Mô tả : màn thêm nguyên liệu kiểm kho
 */
public class MaterialDetailByValueActivity extends BaseActivity {

    // region variables
    private double typedValue = 0;
    private TextView titleText;
    private LinearLayout auditLayout;
    private ImageView actionImage;
    private View valueIndicator;
    private View quantityIndicator;
    private LinearLayout valueLayout;
    private LinearLayout quantityLayout;
    /**
     * The decimal separator from CommonUtils.decimalSymbols, as a one-character string. Every
     * check on typed text looks for this string, and it is regex-quoted before splitting.
     */
    private static final String decimalSeparator = String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator());

    private TextView amountOnBookText;

    private TextView checkingAmountText;

    private TextView amountDiffText;

    private TextView checkingQuantityText;

    private TextView quantityOnBookText;

    private TextView quantityDiffText;
    private ImageView backButton;
    /**
     * True while the amount panel is selected, so keys edit checkingAmountText; false sends them
     * to checkingQuantityText. The screen starts in amount mode.
     */
    private boolean isValueMode = true;
    /**
     * Parsed from the intent extras. When no detail exists, saveAudit copies its id, name, unit,
     * price and book figures into a new detail.
     */
    private InventoryItemObject inventoryItem = null;
    /**
     * Read from CommonUtils in initData. When present, saveAudit updates and posts this object
     * instead of building a new one.
     */
    private ResponseGetDetailInAudit detailInAudit = null;
    /**
     * When set, the counted figures start at 0 instead of the book figures, and the audit panel is
     * hidden.
     */
    private boolean isDisableUseStockInventory = false;
    /**
     * When set, saveAudit leaves the detail's unit id and name as they are instead of copying the
     * item's.
     */
    private boolean isKeepUnitName = false;
    private TextView acceptKey;
    private TextView commaKey;
    private TextView clearKey;
    private AppCompatImageView backspaceKey;
    private TextView key000;
    private TextView key0;
    private TextView key1;
    private TextView key2;
    private TextView key3;
    private TextView key4;
    private TextView key5;
    private TextView key6;
    private TextView key7;
    private TextView key8;
    private TextView key9;
    private CheckingFilter warehouseSettings;
    // endregion

    private final View.OnClickListener keypadClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // Each digit, separator, backspace and clear key edits only the display picked by
            // isValueMode. It then recomputes that mode's difference from the new text, and the
            // other mode's difference stays as it was.
            switch (v.getId()) {
                case R.id.dialog_key_btnKey0:
                case R.id.dialog_key_btnKey1:
                case R.id.dialog_key_btnKey2:
                case R.id.dialog_key_btnKey3:
                case R.id.dialog_key_btnKey4:
                case R.id.dialog_key_btnKey5:
                case R.id.dialog_key_btnKey6:
                case R.id.dialog_key_btnKey7:
                case R.id.dialog_key_btnKey8:
                case R.id.dialog_key_btnKey9:
                // The 000 key takes the same path as a digit. The button's own label is the text
                // appended, so all three characters count against the length limit.
                case R.id.dialog_key_btnKey000:
                    appendDigit(((TextView) v).getText().toString());
                    updateDiffDisplay(parseInputAmount(
                            isValueMode ? checkingAmountText.getText().toString() : checkingQuantityText.getText().toString()
                    ));
                    break;
                case R.id.dialog_key_btnKeyComma:
                    appendDecimalSeparator();
                    updateDiffDisplay(parseInputAmount(
                            isValueMode ? checkingAmountText.getText().toString() : checkingQuantityText.getText().toString()
                    ));
                    break;
                case R.id.dialog_key_btnKeyBack:
                    deleteLastDigit();
                    updateDiffDisplay(parseInputAmount(
                            isValueMode ? checkingAmountText.getText().toString() : checkingQuantityText.getText().toString()
                    ));
                    break;
                case R.id.dialog_key_btnKeyClear:
                    clearInput();
                    updateDiffDisplay(parseInputAmount(
                            isValueMode ? checkingAmountText.getText().toString() : checkingQuantityText.getText().toString()
                    ));
                    break;
                case R.id.dialog_key_btnAccept:
                    // The cached detail key is removed before saving, the same key the back button
                    // removes.
                    PreferenceHelper.getInstance().remove("CACHE_DetailInAudit");
                    saveAudit();
                    break;
                // Switching panels changes only isValueMode and the highlight. Neither display nor
                // typedValue is reset, and no difference is recomputed.
                case R.id.llValue:
                    isValueMode = true;
                    valueLayout.setBackground(ContextCompat.getDrawable(MaterialDetailByValueActivity.this, R.drawable.bg_choose_value_type_selected));
                    quantityLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    valueIndicator.setBackgroundColor(getResources().getColor(R.color.num_selected));
                    quantityIndicator.setBackgroundColor(getResources().getColor(R.color.line));
                    break;
                case R.id.llQuantity:
                    isValueMode = false;
                    quantityLayout.setBackground(ContextCompat.getDrawable(MaterialDetailByValueActivity.this, R.drawable.bg_choose_value_type_selected));
                    valueLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    quantityIndicator.setBackgroundColor(getResources().getColor(R.color.num_selected));
                    valueIndicator.setBackgroundColor(getResources().getColor(R.color.line));
                    break;
            }
        }
    };

    // region method
    private void updateDiffDisplay(final double realGood) {
        // The difference is the parsed counted value minus the book figure read back from its own
        // text view. For example, counted 80 against book 100 gives -20, shown pink; a positive
        // difference shows blue_light and zero shows the background colour.
        if (isValueMode) {
            final double diffAmount = PreciseDouble.subtract(realGood,
                    CommonUtils.parseAmount(amountOnBookText.getText().toString())
            ).getValue();
            amountDiffText.setText(CommonUtils.formatAmount(diffAmount));
            if (diffAmount < 0) {
                amountDiffText.setTextColor(getResources().getColor(R.color.pink));
            } else if (diffAmount > 0) {
                amountDiffText.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                amountDiffText.setTextColor(getResources().getColor(R.color.background_app));
            }
        } else {
            // The quantity branch follows the same rule but formats with the inventory-quantity
            // format instead of the amount format.
            final double diffQuantity = PreciseDouble.subtract(realGood,
                    CommonUtils.parseAmount(quantityOnBookText.getText().toString())
            ).getValue();
            quantityDiffText.setText(CommonUtils.formatInventoryQuantity(diffQuantity));
            if (diffQuantity < 0) {
                quantityDiffText.setTextColor(getResources().getColor(R.color.pink));
            } else if (diffQuantity > 0) {
                quantityDiffText.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                quantityDiffText.setTextColor(getResources().getColor(R.color.background_app));
            }
        }
    }

    /**
     * Decides whether appendText may be added to the active display. Any NumberFormatException
     * falls through to accepting the input.
     */
    private boolean canAppendInput(final String appendText) {
        final int MAX_LENGTH = 13;
        final int DECIMAL_FRACTION_NUMBER = 2;
        try {
            String currentDisplay;
            if (isValueMode) {
                currentDisplay = checkingAmountText.getText().toString();
            } else {
                currentDisplay = checkingQuantityText.getText().toString();
            }
            // Length is measured on the displayed text, so any formatting characters count toward
            // the 13-character cap, and a 000 press needs three free places.
            if (currentDisplay.length() + appendText.length() > MAX_LENGTH) {
                return false;
            }
            // Once two fraction digits follow the separator, nothing more may be added; for
            // example "12,34" rejects "5". The endsWith guard matters because "12," splits into
            // one part, so indexing [1] would throw.
            if (currentDisplay.contains(decimalSeparator)
                    && !currentDisplay.endsWith(decimalSeparator)
                    && currentDisplay.split(Pattern.quote(decimalSeparator))[1].length() >= DECIMAL_FRACTION_NUMBER) {
                return false;
            }
            // Quantity mode accepts a separator while the text has none and is not negative, so
            // "0" may become "0,". Value mode below also needs a value above zero, so "0" cannot
            // take a separator there.
            if (!isValueMode) {
                if (TextUtils.equals(appendText, decimalSeparator)) {
                    return !(currentDisplay.contains(decimalSeparator) || parseInputAmount(currentDisplay) < 0 || currentDisplay.endsWith(decimalSeparator));
                }

                return true;
            }
            if (TextUtils.equals(appendText, decimalSeparator)) {
                return !(currentDisplay.contains(decimalSeparator)
                        || parseInputAmount(currentDisplay) <= 0
                        || currentDisplay.endsWith(decimalSeparator));
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * Turns display text into a number. Empty text is 0, a trailing separator is dropped so "12,"
     * parses as 12, and any exception from CommonUtils.parseAmount also yields 0, so callers
     * cannot tell bad text from a real zero.
     */
    private double parseInputAmount(final String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return 0;
            }

            String amountText = input;
            if (amountText.contains(decimalSeparator) && amountText.endsWith(decimalSeparator)) {
                amountText = amountText.substring(0, amountText.length() - 1);
            }

            return CommonUtils.parseAmount(amountText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Mô tả : xóa dữ liệu
     */
    private void clearInput() {
        // Resets typedValue together with the active display, so the next digit replaces the "0"
        // instead of appending to it.
        try {
            if (isValueMode) {
                typedValue = 0;
                checkingAmountText.setText("0");
            } else {
                typedValue = 0;
                checkingQuantityText.setText("0");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void appendDecimalSeparator() {
        // The separator is appended raw and typedValue is left untouched. It only becomes part of
        // the number when a later digit is parsed.
        if (canAppendInput(decimalSeparator)) {
            if (isValueMode) {
                checkingAmountText.append(decimalSeparator);
            } else {
                checkingQuantityText.append(decimalSeparator);
            }
        }
    }

    private void appendDigit(final String digit) {
        try {
            if (canAppendInput(digit)) {
                String display;
                if (isValueMode) {
                    display = checkingAmountText.getText().toString();
                } else {
                    display = checkingQuantityText.getText().toString();
                }
                // A digit is appended when earlier input exists (typedValue not zero) and
                // otherwise replaces the display, so the first key overwrites a figure pre-filled
                // from the book. In quantity mode a separator already on the display also makes it
                // append, so "0," plus 5 gives "0,5", not "5".
                if ((isValueMode && typedValue != 0)
                        || (!isValueMode && (typedValue != 0 || checkingQuantityText.getText().toString().contains(decimalSeparator)))) {
                    display = display + digit;
                } else {
                    display = digit;
                }
                // The new text is parsed back and reformatted, so the display shows the rounded,
                // formatted form of typedValue rather than the raw keystrokes. A single zero typed
                // after the separator is kept as typed, so "12,0" can go on to "12,05". A trailing
                // separator is dropped by parseInputAmount before parsing.
                typedValue = parseInputAmount(display);
                final boolean keepTyped = TextUtils.equals(digit, "0") && display.contains(decimalSeparator);
                if (isValueMode) {
                    checkingAmountText.setText(keepTyped ? display : CommonUtils.formatAmountRounded(typedValue));
                } else {
                    checkingQuantityText.setText(keepTyped ? display : CommonUtils.formatQuantityRounded(typedValue));
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void deleteLastDigit() {
        try {
            String display;
            if (isValueMode) {
                display = checkingAmountText.getText().toString();
            } else {
                display = checkingQuantityText.getText().toString();
            }

            // Nothing is removed while the display parses to zero, which covers "0" and also text
            // such as "0," or "0,0".
            if (parseInputAmount(display) == 0) {
                return;
            }

            // With one character left, clearing resets the display to "0" and zeroes typedValue.
            if (display.length() == 1) {
                clearInput();
            } else {
                // Drops the last character, reparses, and redisplays in the rounded format. For
                // example "12,5" becomes "12,", which parses as 12 and is shown from that number,
                // so the trailing separator does not survive.
                final String updatedInput = display.substring(0, display.length() - 1);
                typedValue = parseInputAmount(updatedInput);
                if (isValueMode) {
                    checkingAmountText.setText(CommonUtils.formatAmountRounded(typedValue));
                } else {
                    checkingQuantityText.setText(CommonUtils.formatQuantityRounded(typedValue));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mô tả : button back
     *
     * @param v
     */
    private void onBackButtonClick(final View v) {
        // xóa cache
        PreferenceHelper.getInstance().remove("CACHE_DetailInAudit");
        onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "MaterialDetailByValueAc";
    }

    /**
     * Mô tả : lưu dữ liệu
     */
    private void saveAudit() {
        // An empty amount-difference text blocks saving with a toast.
        if (CommonUtils.isNullOrEmpty(amountDiffText.getText().toString())
                || CommonUtils.isNullOrEmpty(amountDiffText.getText().toString())) {
            CommonUtils.showToast(this, getString(R.string.text_show_empty_audit));
        } else {
            // Differences of opposite sign are rejected, such as quantity +2 with amount -50. Both
            // are parsed back from the formatted difference texts, so any save below has diffs
            // that agree in sign or where one is zero.
            if ((parseInputAmount(quantityDiffText.getText().toString()) > 0
                    && parseInputAmount(amountDiffText.getText().toString()) < 0)
                    || (parseInputAmount(quantityDiffText.getText().toString()) < 0
                    && parseInputAmount(amountDiffText.getText().toString()) > 0)) {
                CommonUtils.showToast(this, getString(R.string.text_show_err_input_value_checking));
            } else {
                // The master's edit version decides the stamp: an empty version sets CreatedBy,
                // otherwise ModifiedBy. A new detail is flagged Add in both cases.
                MasterINAudit masterInAudit = CommonUtils.getMasterInAudit();
                if (detailInAudit == null) {
                    ResponseGetDetailInAudit newDetail = new ResponseGetDetailInAudit();
                    newDetail.setInventoryItemID(inventoryItem.getInventoryItemID());
                    newDetail.setInventoryItemName(inventoryItem.getInventoryItemName());
                    if (!isKeepUnitName) {
                        newDetail.setUnitID(inventoryItem.getUnitID());
                        newDetail.setUnitName(inventoryItem.getUnitName());
                    }
                    if (CommonUtils.isNullOrEmpty(masterInAudit.getEditVersion())) {
                        newDetail.setEditMode(CrudAction.Add.getValue());
                        newDetail.setCreatedBy(UserSession.getEmployeeId());
                    } else {
                        newDetail.setEditMode(CrudAction.Add.getValue());
                        newDetail.setModifiedBy(UserSession.getEmployeeId());
                    }
                    newDetail.setUnitPrice(inventoryItem.getUnitPrice());
                    final double diffAmount = parseInputAmount(amountDiffText.getText().toString());
                    final double diffQuantity = parseInputAmount(quantityDiffText.getText().toString());
                    // The process follows the differences: any negative gives STOCK_OUT, otherwise
                    // any positive gives STOCK_IN, else EMPTY. For example, amount -20 with
                    // quantity 0 is STOCK_OUT.
                    if (diffAmount < 0 || diffQuantity < 0) {
                        newDetail.setProcess(AuditProcessType.STOCK_OUT.getValue());
                    } else if (diffAmount > 0 || diffQuantity > 0) {
                        newDetail.setProcess(AuditProcessType.STOCK_IN.getValue());
                    } else {
                        newDetail.setProcess(AuditProcessType.EMPTY.getValue());
                    }
                    // Counted figures come from the display texts, while book figures come from
                    // the item, not from the book text views.
                    newDetail.setDiffQuantity(diffQuantity);
                    newDetail.setQuantityAudit(parseInputAmount(checkingQuantityText.getText().toString()));
                    newDetail.setQuantityOnBook(inventoryItem.getQuantityOnBook());
                    newDetail.setDiffAmount(diffAmount);
                    newDetail.setAmountAudit(parseInputAmount(checkingAmountText.getText().toString()));
                    newDetail.setAmountOnBook(inventoryItem.getAmountOnBook());
                    EventBus.getDefault().post(newDetail);
                } else {
                    // An existing detail is flagged Edit only when the master has an edit version
                    // and the detail already has a RefDetailID; otherwise it stays an Add.
                    if (CommonUtils.isNullOrEmpty(masterInAudit.getEditVersion())) {
                        detailInAudit.setEditMode(CrudAction.Add.getValue());
                        detailInAudit.setCreatedBy(UserSession.getEmployeeId());
                    } else {
                        if (CommonUtils.isNullOrEmpty(detailInAudit.getRefDetailID())) {
                            detailInAudit.setEditMode(CrudAction.Add.getValue());
                        } else {
                            detailInAudit.setEditMode(CrudAction.Edit.getValue());
                        }
                        detailInAudit.setModifiedBy(UserSession.getEmployeeId());
                    }
                    if (!isKeepUnitName) {
                        detailInAudit.setUnitID(inventoryItem.getUnitID());
                        detailInAudit.setUnitName(inventoryItem.getUnitName());
                    }
                    final double diffAmount = parseInputAmount(amountDiffText.getText().toString());
                    final double diffQuantity = parseInputAmount(quantityDiffText.getText().toString());
                    if (diffAmount < 0 || diffQuantity < 0) {
                        detailInAudit.setProcess(AuditProcessType.STOCK_OUT.getValue());
                    } else if (diffAmount > 0 || diffQuantity > 0) {
                        detailInAudit.setProcess(AuditProcessType.STOCK_IN.getValue());
                    } else {
                        detailInAudit.setProcess(AuditProcessType.EMPTY.getValue());
                    }
                    // Book figures on an existing detail are kept. Only counted values,
                    // differences, process, unit (unless kept) and audit stamps are rewritten
                    // before the same object is posted.
                    detailInAudit.setDiffAmount(diffAmount);
                    detailInAudit.setAmountAudit(parseInputAmount(checkingAmountText.getText().toString()));
                    detailInAudit.setDiffQuantity(diffQuantity);
                    detailInAudit.setQuantityAudit(parseInputAmount(checkingQuantityText.getText().toString()));
                    EventBus.getDefault().post(detailInAudit);
                }
                // Posted after the detail on both paths, and only then does the screen finish, so
                // nothing is posted when validation fails.
                EventBus.getDefault().post(WareHouseEvent.CHANGE_MATERIAL);
                finish();
            }
        }
    }
    // endregion

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_detail_by_value;
    }

    @Override
    protected void initViews() {
        // Binds every view that the keypad, the difference logic and initData use, so this must
        // run before initData and initEvents.
        backButton = findViewById(R.id.btnLeft);
        actionImage = findViewById(R.id.ivAction);
        titleText = findViewById(R.id.title_toolbar);

        amountOnBookText = findViewById(R.id.tvAmountOnBook);

        checkingAmountText = findViewById(R.id.tvCheckingAmount);

        amountDiffText = findViewById(R.id.tvAmountDiff);

        checkingQuantityText = findViewById(R.id.tvCheckingQuantity);

        quantityOnBookText = findViewById(R.id.tvQuantityOnBook);

        quantityDiffText = findViewById(R.id.tvQuantityDiff);

        quantityLayout = findViewById(R.id.llQuantity);
        valueLayout = findViewById(R.id.llValue);
        quantityIndicator = findViewById(R.id.viewQuantity);
        valueIndicator = findViewById(R.id.viewValue);

        acceptKey = findViewById(R.id.dialog_key_btnAccept);
        commaKey = findViewById(R.id.dialog_key_btnKeyComma);
        clearKey = findViewById(R.id.dialog_key_btnKeyClear);
        backspaceKey = findViewById(R.id.dialog_key_btnKeyBack);

        key000 = findViewById(R.id.dialog_key_btnKey000);
        key0 = findViewById(R.id.dialog_key_btnKey0);
        key1 = findViewById(R.id.dialog_key_btnKey1);
        key2 = findViewById(R.id.dialog_key_btnKey2);
        key3 = findViewById(R.id.dialog_key_btnKey3);
        key4 = findViewById(R.id.dialog_key_btnKey4);
        key5 = findViewById(R.id.dialog_key_btnKey5);
        key6 = findViewById(R.id.dialog_key_btnKey6);
        key7 = findViewById(R.id.dialog_key_btnKey7);
        key8 = findViewById(R.id.dialog_key_btnKey8);
        key9 = findViewById(R.id.dialog_key_btnKey9);

        auditLayout = findViewById(R.id.llAudit);
        // Hides the toolbar action icon and gives the left button a back arrow.
        actionImage.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.ic_back_svg);
    }

    @Override
    protected void initData() {
        // region get warehouse settings
        CheckingFilter filter = CommonUtils.getSelreBexSetting();
        warehouseSettings = filter;
        // endregion

        Bundle bundle = getIntent().getExtras();
        // The cached detail is read first but applied after the extras, so when it exists its
        // figures win on screen.
        detailInAudit = CommonUtils.getDetailInAudit();
        if (bundle != null) {
            // The item arrives as a JSON string under KEY_InventoryItemObject and is decoded with
            // the project's Gson setup. A missing string leaves inventoryItem null and the item
            // fields unset.
            inventoryItem = GsonUtils.createGson().fromJson(bundle.getString("KEY_InventoryItemObject"), InventoryItemObject.class);
            isDisableUseStockInventory = bundle.getBoolean("KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY", false);
            isKeepUnitName = bundle.getBoolean("IS_KEEP_UNIT_NAME", false);
            if (inventoryItem != null) {
                titleText.setText(inventoryItem.getInventoryItemName());
                amountOnBookText.setText(CommonUtils.formatAmount(inventoryItem.getAmountOnBook()));
                // Counted fields start at the book figures, so an untouched count means a zero
                // difference. They start at 0 when stock inventory use is disabled.
                checkingAmountText.setText(CommonUtils.formatInventoryQuantity(isDisableUseStockInventory ? 0 : inventoryItem.getAmountOnBook()));

                quantityOnBookText.setText(CommonUtils.formatInventoryQuantity(inventoryItem.getQuantityOnBook()));
                checkingQuantityText.setText(CommonUtils.formatInventoryQuantity(isDisableUseStockInventory ? 0 : inventoryItem.getQuantityOnBook()));
            }
        }
        // Difference texts and colours are set here only for an existing detail, using the same
        // colour rule as updateDiffDisplay.
        if (detailInAudit != null) {
            titleText.setText(detailInAudit.getInventoryItemName());
            amountOnBookText.setText(CommonUtils.formatAmount(detailInAudit.getAmountOnBook()));
            checkingAmountText.setText(CommonUtils.formatInventoryQuantity(detailInAudit.getAmountAudit()));

            amountDiffText.setText(CommonUtils.formatAmount(detailInAudit.getDiffAmount()));
            if (detailInAudit.getDiffAmount() < 0) {
                amountDiffText.setTextColor(getResources().getColor(R.color.pink));
            } else if (detailInAudit.getDiffAmount() > 0) {
                amountDiffText.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                amountDiffText.setTextColor(getResources().getColor(R.color.background_app));
            }

            quantityOnBookText.setText(CommonUtils.formatInventoryQuantity(detailInAudit.getQuantityOnBook()));

            quantityDiffText.setText(CommonUtils.formatInventoryQuantity(detailInAudit.getDiffQuantity()));
            checkingQuantityText.setText(CommonUtils.formatInventoryQuantity(detailInAudit.getQuantityAudit()));
            if (detailInAudit.getDiffQuantity() < 0) {
                quantityDiffText.setTextColor(getResources().getColor(R.color.pink));
            } else if (detailInAudit.getDiffQuantity() > 0) {
                quantityDiffText.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                quantityDiffText.setTextColor(getResources().getColor(R.color.background_app));
            }
        }
        // With stock inventory use disabled, the audit panel is hidden whichever source filled the
        // screen.
        auditLayout.setVisibility(isDisableUseStockInventory ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        // All keypad keys and both mode panels share keypadClickListener, which dispatches on view
        // id. The back button removes the cached detail key before leaving.
        backButton.setOnClickListener(this::onBackButtonClick);
        acceptKey.setOnClickListener(keypadClickListener);
        key0.setOnClickListener(keypadClickListener);
        key1.setOnClickListener(keypadClickListener);
        key2.setOnClickListener(keypadClickListener);
        key3.setOnClickListener(keypadClickListener);
        key4.setOnClickListener(keypadClickListener);
        key5.setOnClickListener(keypadClickListener);
        key6.setOnClickListener(keypadClickListener);
        key7.setOnClickListener(keypadClickListener);
        key8.setOnClickListener(keypadClickListener);
        key9.setOnClickListener(keypadClickListener);
        key000.setOnClickListener(keypadClickListener);
        backspaceKey.setOnClickListener(keypadClickListener);
        commaKey.setOnClickListener(keypadClickListener);
        clearKey.setOnClickListener(keypadClickListener);
        quantityLayout.setOnClickListener(keypadClickListener);
        valueLayout.setOnClickListener(keypadClickListener);
    }
}
