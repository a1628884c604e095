/*
 * Shows one inventory item during a stock audit and lets the user enter its counted quantity on an
 * on-screen keypad. initData fills the on-book, counted and difference views from the item passed
 * in the intent extras. When a cached audit detail can be read, it is applied afterwards and its
 * values take precedence. Every key goes through one click listener: the typing keys edit
 * quantityText under the rules in canAppendKey, and then the difference to the on-book figure is
 * recomputed from the texts shown. On accept, saveAudit turns those texts back into numbers,
 * builds or updates an audit detail, posts it on the default EventBus and closes the screen.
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

public class MaterialDetailActivity extends BaseActivity {
    private ImageView backButton, actionImage, incrementButton, decrementButton;
    private TextView titleText, onBookText, quantityText, diffText, checkingText;
    private TextView key0Button, key1Button, key2Button, key3Button, key4Button, key5Button, key6Button,
            key7Button, key8Button, key9Button, key000Button, commaButton, clearButton, acceptButton;
    private AppCompatImageView backspaceButton;
    private LinearLayout auditLayout;
    /**
     * Last value typed on the keypad; zero means the next digit replaces the displayed text
     * instead of being appended to it. Only the typing keys and clear change it; the plus and
     * minus buttons leave it as it is.
     */
    private double lastEnteredValue = 0;
    private CheckingFilter warehouseContext;
    /**
     * Cached detail for this audit line, if one was read; when set, saveAudit updates this object
     * instead of building a new one.
     */
    private ResponseGetDetailInAudit existingDetail = null;
    private InventoryItemObject inventoryItem = null;
    /**
     * When true, the bundle branch shows the on-book quantity as 0 and the audit section is
     * hidden.
     */
    private boolean isStockDisabled = false;
    /**
     * When true, unit ID and unit name are not copied from inventoryItem into the saved detail.
     */
    private boolean keepUnitName = false;
    /**
     * Separator taken from CommonUtils' decimal symbols; every parse, split and length rule below
     * compares against this string.
     */
    private static final String decimalSeparator = String.valueOf(CommonUtils.decimalSymbols.getDecimalSeparator());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_detail;
    }

    @Override
    public String getScreenName() {
        return MaterialDetailActivity.class.getSimpleName();
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.btnLeft);
        actionImage = findViewById(R.id.ivAction);
        titleText = findViewById(R.id.title_toolbar);
        onBookText = findViewById(R.id.tvOnBook);
        quantityText = findViewById(R.id.tvQuantity);
        diffText = findViewById(R.id.tvDiff);
        checkingText = findViewById(R.id.tvChecking);
        decrementButton = findViewById(R.id.ivDecrement);
        incrementButton = findViewById(R.id.ivIncrement);
        acceptButton = findViewById(R.id.dialog_key_btnAccept);

        commaButton = findViewById(R.id.dialog_key_btnKeyComma);
        clearButton = findViewById(R.id.dialog_key_btnKeyClear);
        backspaceButton = findViewById(R.id.dialog_key_btnKeyBack);
        key000Button = findViewById(R.id.dialog_key_btnKey000);
        key0Button = findViewById(R.id.dialog_key_btnKey0);
        key1Button = findViewById(R.id.dialog_key_btnKey1);
        key2Button = findViewById(R.id.dialog_key_btnKey2);
        key3Button = findViewById(R.id.dialog_key_btnKey3);
        key4Button = findViewById(R.id.dialog_key_btnKey4);
        key5Button = findViewById(R.id.dialog_key_btnKey5);
        key6Button = findViewById(R.id.dialog_key_btnKey6);
        key7Button = findViewById(R.id.dialog_key_btnKey7);
        key8Button = findViewById(R.id.dialog_key_btnKey8);
        key9Button = findViewById(R.id.dialog_key_btnKey9);

        auditLayout = findViewById(R.id.llAudit);

        actionImage.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.ic_back_svg);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        warehouseContext = CommonUtils.getSelreBexSetting();

        // A failure while reading the cached detail is treated as having no detail, so the screen
        // falls back to the intent item.
        try {
            existingDetail = CommonUtils.getDetailInAudit();
        } catch (Exception e) {
            existingDetail = null;
        }

        if (bundle != null) {
            String inventoryItemData = bundle.getString("KEY_InventoryItemObject");
            // saveAudit reads this item for IDs, names, prices and units, so it has to be present
            // whenever those fields are needed.
            inventoryItem = GsonUtils.createGson().fromJson(inventoryItemData, InventoryItemObject.class);
            isStockDisabled = bundle.getBoolean("KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY", false);
            keepUnitName = bundle.getBoolean("IS_KEEP_UNIT_NAME", false);

            if (inventoryItem != null) {
                titleText.setText(inventoryItem.getInventoryItemName());
                // On-book, counted and entered quantity start equal, so the starting difference is
                // zero; diffText itself is not set here.
                String quantity = CommonUtils.formatInventoryQuantity(isStockDisabled ? 0 : inventoryItem.getQuantityOnBook());
                onBookText.setText(quantity);
                checkingText.setText(quantity);
                quantityText.setText(quantity);
            }
        }

        // Runs after the bundle branch, so a cached detail overwrites the title and every figure,
        // and it also fills diffText and colours it.
        if (existingDetail != null) {
            titleText.setText(existingDetail.getInventoryItemName());
            String quantity = CommonUtils.formatInventoryQuantity(existingDetail.getQuantityOnBook());
            onBookText.setText(quantity);
            quantityText.setText(CommonUtils.formatInventoryQuantity(existingDetail.getQuantityAudit()));
            checkingText.setText(CommonUtils.formatInventoryQuantity(existingDetail.getQuantityAudit()));
            diffText.setText(CommonUtils.formatInventoryQuantity(existingDetail.getDiffQuantity()));

            int colorResId;
            // Colour by sign, with the same mapping as showDifference: above book is blue, below
            // is pink, and equal uses the background colour.
            if (existingDetail.getDiffQuantity() > 0) {
                colorResId = R.color.blue_light;
            } else if (existingDetail.getDiffQuantity() < 0) {
                colorResId = R.color.pink;
            } else {
                colorResId = R.color.background_app;
            }
            diffText.setTextColor(getResources().getColor(colorResId));
        }

        // Hides the audit section when stock use is disabled and shows it otherwise.
        auditLayout.setVisibility(isStockDisabled ? View.GONE : View.VISIBLE);
    }

    private final View.OnClickListener keypadClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View keyView) {
            int keyId = keyView.getId();

            // Plus, minus and accept return directly. The typing keys break out so the difference
            // is refreshed once, below, from the new text.
            switch (keyId) {
                case R.id.ivDecrement:
                    try {
                        double currentValue = parseQuantity(quantityText.getText().toString());

                        // Decrement only applies from 1 upward, so the buttons never push the
                        // count below zero, and 0.5 stays 0.5. PreciseDouble does the arithmetic.
                        if (currentValue >= 1) {
                            double newValue = PreciseDouble.subtract(currentValue, 1).getValue();
                            quantityText.setText(CommonUtils.formatInventoryQuantity(newValue));
                            checkingText.setText(CommonUtils.formatInventoryQuantity(newValue));
                            showDifference(newValue);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                    return;

                case R.id.ivIncrement:
                    try {
                        // Unlike decrement, increment has no upper check; the 13-character limit
                        // in canAppendKey applies only to typed keys.
                        double currentValue = parseQuantity(quantityText.getText().toString());
                        double newValue = PreciseDouble.add(currentValue, 1).getValue();
                        quantityText.setText(CommonUtils.formatInventoryQuantity(newValue));
                        checkingText.setText(CommonUtils.formatInventoryQuantity(newValue));
                        showDifference(newValue);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                    return;

                case R.id.dialog_key_btnKey0:
                case R.id.dialog_key_btnKey3:
                case R.id.dialog_key_btnKey6:
                case R.id.dialog_key_btnKey9:
                case R.id.dialog_key_btnKey2:
                case R.id.dialog_key_btnKey5:
                case R.id.dialog_key_btnKey8:
                case R.id.dialog_key_btnKey1:
                case R.id.dialog_key_btnKey4:
                case R.id.dialog_key_btnKey7:
                case R.id.dialog_key_btnKey000:
                    // The key's own label is the text that gets added, so the 000 key adds three
                    // zeros in one step.
                    appendDigit(((TextView) keyView).getText().toString());
                    break;

                case R.id.dialog_key_btnKeyComma:
                    appendDecimalSeparator();
                    break;

                case R.id.dialog_key_btnKeyBack:
                    deleteLastDigit();
                    break;

                case R.id.dialog_key_btnKeyClear:
                    resetQuantity();
                    break;

                case R.id.dialog_key_btnAccept:
                    saveAudit();
                    return;

                default:
                    return;
            }

            // Parsed from the display text, so a pending trailing separator does not change the
            // difference.
            double quantityValue = parseQuantity(quantityText.getText().toString());
            showDifference(quantityValue);
        }
    };

    private void showDifference(double quantityValue) {
        // The difference is counted minus on-book, with on-book read back from its TextView. For
        // example, counted 8 against on-book 10 gives -2, which is shown in pink.
        double difference = PreciseDouble.subtract(quantityValue, CommonUtils.parseAmount(onBookText.getText().toString())).getValue();
        diffText.setText(CommonUtils.formatInventoryQuantity(difference));

        int colorResId;
        if (difference < 0) {
            colorResId = R.color.pink;
        } else if (difference > 0) {
            colorResId = R.color.blue_light;
        } else {
            colorResId = R.color.background_app;
        }

        diffText.setTextColor(getResources().getColor(colorResId));
    }

    private boolean canAppendKey(String inputKey) {
        try {
            String currentText = quantityText.getText().toString();
            // Caps the raw text at 13 characters. A 12-character text still accepts one digit but
            // rejects the three-character 000 key.
            if (currentText.length() + inputKey.length() > 13) {
                return false;
            }

            // At most two digits after the decimal separator
            // Skipped when the text ends with the separator. split drops the trailing empty part,
            // so parts[1] would not exist there.
            if (currentText.contains(decimalSeparator) && !currentText.endsWith(decimalSeparator)) {
                String[] parts = currentText.split(Pattern.quote(decimalSeparator));
                if (parts[1].length() >= 2) {
                    return false;
                }
            }

            // A separator is allowed only once, never on a negative value, and never straight
            // after another separator.
            if (TextUtils.equals(inputKey, decimalSeparator)) {
                return !currentText.contains(decimalSeparator) && !(parseQuantity(currentText) < 0) && !currentText.endsWith(decimalSeparator);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Empty text counts as zero, and a trailing separator is dropped before parsing, so "12,"
     * reads as 12. Any parse error also yields zero, and callers cannot tell that apart from a
     * real zero.
     */
    private double parseQuantity(String quantityString) {
        try {
            if (TextUtils.isEmpty(quantityString)) {
                return 0;
            } else {
                if (quantityString.contains(decimalSeparator) && quantityString.endsWith(decimalSeparator)) {
                    quantityString = quantityString.substring(0, quantityString.length() - 1);
                }
                return CommonUtils.parseAmount(quantityString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Also zeroes lastEnteredValue, so the next digit replaces the 0 instead of being appended to
     * it.
     */
    private void resetQuantity() {
        try {
            lastEnteredValue = 0;
            quantityText.setText("0");
            checkingText.setText("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendDecimalSeparator() {
        if (canAppendKey(decimalSeparator)) {
            // The separator is appended raw without reformatting, so the text can end in it until
            // the next digit arrives.
            quantityText.append(decimalSeparator);
        }
    }

    private void appendDigit(String number) {
        try {
            if (canAppendKey(number)) {
                String currentText = String.valueOf(quantityText.getText());
                // Decided from the key alone, before number may be extended with the current text
                // below.
                final boolean keepTyped = TextUtils.equals(number, "0") && currentText.contains(decimalSeparator);
                // Appends when something has been typed or a separator is pending; otherwise the
                // key replaces the text, so the on-book figure shown at start is overwritten by
                // the first digit. For example, with 5 shown and lastEnteredValue 0, pressing 7
                // shows 7, and pressing 3 next shows 73.
                if (lastEnteredValue != 0 || quantityText.getText().toString().contains(decimalSeparator)) {
                    number = currentText + number;
                }
                // The combined text is re-parsed and reformatted, so the displayed text is the
                // formatted value rather than the raw keys. A zero typed after the separator is
                // kept as typed, so "12,0" can go on to "12,05".
                lastEnteredValue = parseQuantity(number);
                quantityText.setText(keepTyped ? number : CommonUtils.formatQuantityRounded(lastEnteredValue));
                checkingText.setText(CommonUtils.formatQuantityRounded(lastEnteredValue));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void deleteLastDigit() {
        try {
            String currentText = quantityText.getText().toString();
            double value = parseQuantity(currentText);
            // Nothing is deleted when the text parses to zero, which includes a plain "0".
            if (value == 0) {
                return;
            }
            // A single remaining character is cleared through resetQuantity, which also zeroes
            // lastEnteredValue.
            if (currentText.length() == 1) {
                resetQuantity();
            } else {
                // Drops the last character and reformats: "12,5" becomes "12,", which parses to 12
                // and is shown formatted. lastEnteredValue follows it, so later digits append.
                lastEnteredValue = parseQuantity(currentText.substring(0, currentText.length() - 1));
                quantityText.setText(CommonUtils.formatQuantityRounded(lastEnteredValue));
                checkingText.setText(CommonUtils.formatQuantityRounded(lastEnteredValue));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void saveAudit() {
        try {
            // The cached detail is removed first, even when the check below stops the save.
            PreferenceHelper.getInstance().remove("CACHE_DetailInAudit");
            MasterINAudit masterInAudit = CommonUtils.getMasterInAudit();

            // Both the difference and the counted text must be non-empty, or the user sees a toast
            // and the screen stays open.
            if (CommonUtils.isNullOrEmpty(diffText.getText().toString()) ||
                    CommonUtils.isNullOrEmpty(checkingText.getText().toString())) {
                CommonUtils.showToast(this, getString(R.string.text_show_empty_audit));
                return;
            }

            // A new line is built from inventoryItem. If a read here throws, the exception is only
            // logged and the screen stays open.
            if (existingDetail == null) {
                ResponseGetDetailInAudit newDetail = new ResponseGetDetailInAudit();
                newDetail.setInventoryItemID(inventoryItem.getInventoryItemID());
                newDetail.setInventoryItemName(inventoryItem.getInventoryItemName());

                if (!keepUnitName) {
                    newDetail.setUnitID(inventoryItem.getUnitID());
                    newDetail.setUnitName(inventoryItem.getUnitName());
                }

                newDetail.setQuantityOnBook(inventoryItem.getQuantityOnBook());

                // A master without an edit version records the creator on the new line, otherwise
                // the modifier.
                if (CommonUtils.isNullOrEmpty(masterInAudit.getEditVersion())) {
                    newDetail.setEditMode(CrudAction.Add.getValue());
                    newDetail.setCreatedBy(UserSession.getEmployeeId());
                } else {
                    newDetail.setEditMode(CrudAction.Add.getValue());
                    newDetail.setModifiedBy(UserSession.getEmployeeId());
                }

                newDetail.setUnitPrice(inventoryItem.getUnitPrice());
                // Process follows the sign of the shown difference: negative is stock out,
                // positive is stock in, and zero is empty.
                double quantityDiff = parseQuantity(diffText.getText().toString());

                if (quantityDiff < 0) {
                    newDetail.setProcess(AuditProcessType.STOCK_OUT.getValue());
                } else if (quantityDiff > 0) {
                    newDetail.setProcess(AuditProcessType.STOCK_IN.getValue());
                } else {
                    newDetail.setProcess(AuditProcessType.EMPTY.getValue());
                }

                newDetail.setDiffQuantity(quantityDiff);
                // Difference and audit amounts are sent as zero for a new line.
                newDetail.setDiffAmount(0.0);
                newDetail.setAmountAudit(0.0);
                // The counted quantity is parsed from quantityText, so a trailing separator is
                // ignored here too.
                newDetail.setQuantityAudit(parseQuantity(quantityText.getText().toString()));
                // The change event is posted before the detail object itself.
                EventBus.getDefault().post(WareHouseEvent.CHANGE_MATERIAL);
                EventBus.getDefault().post(newDetail);
            } else {
                if (CommonUtils.isNullOrEmpty(masterInAudit.getEditVersion())) {
                    existingDetail.setEditMode(CrudAction.Add.getValue());
                    existingDetail.setCreatedBy(UserSession.getEmployeeId());
                } else {
                    // For a master that has an edit version, a detail with a RefDetailID is marked
                    // Edit, and one without is marked Add.
                    existingDetail.setEditMode(!CommonUtils.isNullOrEmpty(existingDetail.getRefDetailID()) ? CrudAction.Edit.getValue() : CrudAction.Add.getValue());
                    existingDetail.setModifiedBy(UserSession.getEmployeeId());
                }

                if (!keepUnitName) {
                    existingDetail.setUnitID(inventoryItem.getUnitID());
                    existingDetail.setUnitName(inventoryItem.getUnitName());
                }

                // Same sign rule as for a new line; the unit price and on-book quantity of the
                // cached detail are kept as they were.
                double quantityDiff = parseQuantity(diffText.getText().toString());

                if (quantityDiff < 0) {
                    existingDetail.setProcess(AuditProcessType.STOCK_OUT.getValue());
                } else if (quantityDiff > 0) {
                    existingDetail.setProcess(AuditProcessType.STOCK_IN.getValue());
                } else {
                    existingDetail.setProcess(AuditProcessType.EMPTY.getValue());
                }

                existingDetail.setDiffQuantity(quantityDiff);
                existingDetail.setQuantityAudit(parseQuantity(quantityText.getText().toString()));
                EventBus.getDefault().post(WareHouseEvent.CHANGE_MATERIAL);
                EventBus.getDefault().post(existingDetail);
            }

            // The screen closes only when every step above ran without an exception.
            this.finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initEvents() {
        acceptButton.setOnClickListener(keypadClickListener);
        key0Button.setOnClickListener(keypadClickListener);
        key1Button.setOnClickListener(keypadClickListener);
        key2Button.setOnClickListener(keypadClickListener);
        key3Button.setOnClickListener(keypadClickListener);
        key4Button.setOnClickListener(keypadClickListener);
        key5Button.setOnClickListener(keypadClickListener);
        key6Button.setOnClickListener(keypadClickListener);
        key7Button.setOnClickListener(keypadClickListener);
        key8Button.setOnClickListener(keypadClickListener);
        key9Button.setOnClickListener(keypadClickListener);
        key000Button.setOnClickListener(keypadClickListener);
        backspaceButton.setOnClickListener(keypadClickListener);
        commaButton.setOnClickListener(keypadClickListener);
        clearButton.setOnClickListener(keypadClickListener);
        incrementButton.setOnClickListener(keypadClickListener);
        decrementButton.setOnClickListener(keypadClickListener);
        // The back button has its own handler instead of the shared keypad listener.
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        // Removes the cached detail before leaving, as saveAudit also does when the user accepts.
        PreferenceHelper.getInstance().remove("CACHE_DetailInAudit");
        onBackPressed();
    }
}
