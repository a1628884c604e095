/*
 * Shows a calculator-style numeric keypad in a dialog. The user types a number, or a chain of
 * numbers joined by plus and minus, and the evaluated result goes to a Callback when accepted.
 * bindViews routes every key to onClick, which dispatches by view id. Editing keys go through
 * appendInput, backspace, removeOperatorAtCursor, deleteCharAtCursor and clearInput; each rewrites
 * the EditText and cursor, reformatting operands with buildExpression and formatExpression.
 * Accept, equals, negate and the ±1 buttons first call computeTotal, which leaves the sum in the
 * shared runningTotal field. NumberFormatType sets the upper limit, the allowed decimals and the
 * display format.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.common.Sign;

/**
 * Acts as the OnClickListener for every key, so one onClick handles all input; bindViews registers
 * this instance on each key view.
 */
public class NumericKeyboardDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Picks which range message showRangeError builds; only MAX_INPUT is passed by the shown code,
     * from the accept path.
     */
    public enum InputBound {
        MIN_INPUT,
        MAX_INPUT
    }
    /**
     * onCancel is called from the close button and onAccept with runningTotal once accept passes
     * its checks; the dialog does not dismiss itself after onAccept.
     */
    public interface Callback {
        public void onCancel(NumericKeyboardDialog fragment);

        public void onAccept(NumericKeyboardDialog fragment, Double value);
    }
    /**
     * Characters treated as operand boundaries by formatExpression; the keypad itself inserts only
     * the plus and minus strings.
     */
    private String operators = "+-*/";
    private Context context;
    private EditText amountInput;
    /**
     * Formatted with formatValue and written into the input by bindViews.
     */
    private Double initialValue;
    private NumberFormatType numberType;
    /**
     * Written and read only inside backspace.
     */
    private int cursorPosition;
    /**
     * Scratch text shared by the editing helpers; each of them reloads it from the input before
     * use, so no value carries from one key press to the next.
     */
    private String currentText = "";
    private TextView acceptButton, equalKey, plusKey, minusKey, commaKey, plusButton, minusButton, titleView;
    private Callback callback;
    private String title;
    /**
     * Filled by buildExpression and read by appendInput right after it; a call with isFirst set to
     * true starts it over.
     */
    private StringBuilder expression;
    /**
     * Stays null when the second constructor is used; accept then turns zero or negative totals
     * into 0 instead of rejecting them.
     */
    private Double minValue = null;
    /**
     * Sum left by the last computeTotal call; every top-level call (isFirst true) resets it to 0
     * before adding operands.
     */
    private double runningTotal = 0.0;

    /**
     * Used when the framework recreates the dialog; onCreateView then restores the fields from the
     * arguments bundle.
     */
    public NumericKeyboardDialog() {
    }

    /**
     * Fields get the values for immediate use, and all but context and callback are mirrored into
     * the arguments bundle so a recreated instance can read them back. minValue is a primitive
     * here, so after boxing it is never null and accept requires runningTotal to reach it.
     */
    @SuppressLint("ValidFragment")
    public NumericKeyboardDialog(Context context, Double initialValue, double minValue,
                                 String title,
                                 Callback callback, NumberFormatType type) {
        try {
            this.context = context;
            this.initialValue = initialValue;
            this.callback = callback;
            this.minValue = minValue;
            this.title = title;
            this.numberType = type;
            Bundle args = new Bundle();
            args.putSerializable("initialValue", initialValue);
            args.putSerializable("minValue", minValue);
            args.putString("title", title);
            args.putSerializable("numberType", type);
            setArguments(args);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Leaves minValue out of the bundle and the field, so it stays null and accept uses its
     * no-minimum rules.
     */
    @SuppressLint("ValidFragment")
    public NumericKeyboardDialog(Context context, String title, Double initialValue, Callback callback,
                                 NumberFormatType type) {
        try {
            this.context = context;
            this.initialValue = initialValue;
            this.callback = callback;
            this.title = title;
            this.numberType = type;
            Bundle args = new Bundle();
            args.putSerializable("initialValue", initialValue);
            args.putString("title", title);
            args.putSerializable("numberType", type);
            setArguments(args);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    /**
     * Removes the window title, restores state if recreated, inflates the keypad layout and wires
     * it through bindViews. An exception in bindViews is logged and the view is still returned, so
     * the dialog opens even if some keys stay unwired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is attached, so this runs before any
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A dialog the system recreates through the no-argument constructor reads its values back
        // from the arguments and takes the host activity as its context; its callback is lost.
        if (context == null && getArguments() != null) {
            context = getActivity();
            initialValue = (Double) getArguments().getSerializable("initialValue");
            minValue = (Double) getArguments().getSerializable("minValue");
            title = getArguments().getString("title");
            numberType = (NumberFormatType) getArguments().getSerializable("numberType");
        }
        // Inflates through the context's inflater rather than the one passed in; after recreation
        // context is the host activity.
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.dialog_keyboard_general, null, false);

        try {
            bindViews(v);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return v;
    }

    /**
     * Sets the width each time the dialog starts, because window layout has to be set once the
     * dialog window exists. On tablets the width is screen width times a ratio resource, e.g. 0.5
     * of 1600 px gives 800 px; otherwise the width comes from CommonUtils.getDialogWidth, which
     * needs context to be an Activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getResources().getBoolean(R.bool.isTablet)) {
            // On tablets the dialog width is a fraction of the screen width
            TypedValue widthRatio = new TypedValue();
            getResources().getValue(R.dimen.width_dialog_keyboard, widthRatio, true);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            getDialog().getWindow().setLayout((int) (screenWidth * widthRatio.getFloat()),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout(CommonUtils.getDialogWidth((Activity) context),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Selects the whole initial value. A digit key then replaces it: the range check is skipped
     * for a full selection and appendInput splices over the selected range.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            amountInput.setSelection(0, amountInput.getText().toString().length());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * The watcher enables the decrement button only when the text is neither "0" nor empty. It is
     * added after bindViews has written the initial text, so it first runs on the next edit.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equalsIgnoreCase("0") && !s.toString().equalsIgnoreCase("")) {
                    minusButton.setEnabled(true);
                    minusButton.setClickable(true);
                } else {
                    minusButton.setEnabled(false);
                    minusButton.setClickable(false);
                }
            }
        });
    }


    /**
     * Every branch runs inside one try, so an exception is logged and the key press simply stops
     * at the step that failed.
     */
    @Override
    public void onClick(View v) {
        try {
            String append = "";
            switch (v.getId()) {

                case R.id.btn_title_dialog_close:
                    // A recreated dialog has no callback, and still closes.
                    if (callback != null) {
                        callback.onCancel(NumericKeyboardDialog.this);
                    }
                    dismiss();
                    break;

                // Accept evaluates the whole text into runningTotal, then: empty text shows a
                // toast; a total at or above the type's limit shows the max error; with a minimum,
                // totals below it show a toast naming the formatted minimum. Without a minimum,
                // zero or negative totals are reported as 0. For example "5-8" with no minimum
                // gives -3, fails the positive test, and onAccept receives 0.0.
                case R.id.dialog_key_btnAccept:

                    CommonUtils.disableButtonBriefly(v);
                    String text = amountInput.getText().toString();
                    // Sign.PLUS with isFirst true resets runningTotal so an earlier total never
                    // leaks into this one.
                    computeTotal(text, Sign.PLUS, true);

                    if (!amountInput.getText().toString().trim().equals("")) {
                        if (isWithinMax(runningTotal)) {
                            if (minValue != null && runningTotal >= minValue) {
                                callback.onAccept(this, runningTotal);
                            }
                            else if (minValue == null && runningTotal > 0) {
                                callback.onAccept(this, runningTotal);
                            }
                            else if (minValue == null) {
                                runningTotal = 0.0;
                                callback.onAccept(this, runningTotal);
                            } else {
                                CommonUtils.showToast(getActivity(),
                                        String.format(context.getString(R.string.keyboard_min_value_number_quantity_keyboard), formatValue(minValue)));
                            }
                        } else {
                            showRangeError(InputBound.MAX_INPUT);
                        }
                    } else {
                        CommonUtils.showToast(getActivity(), context.getString(R.string.keyboard_msg_empty_number_quantity_keyboard));
                    }
                    break;

                // Equals replaces the expression with its formatted total, e.g. "100+25-5" becomes
                // 120, and swaps the equals key back to accept, since no operator is left in the
                // text.
                case R.id.tv_key_equal:
                    computeTotal(amountInput.getText().toString(), Sign.PLUS, true);
                    amountInput.setText("");
                    appendInput(formatValue(runningTotal));
                    acceptButton.setVisibility(View.VISIBLE);
                    equalKey.setVisibility(View.GONE);
                    break;

                // With a range selected from position 0 (such as the full selection at open), the
                // cursor collapses to the end so the operator is appended instead of replacing the
                // value. Otherwise any operator just before the cursor is removed first, so a new
                // operator replaces the old one.
                case R.id.tv_key_minus:
                case R.id.tv_key_plus:
                    if (amountInput.getSelectionStart() != amountInput.getSelectionEnd()) {
                        if (amountInput.getSelectionStart() == 0) {
                            amountInput.setSelection(amountInput.getText().toString().length());
                        } else {
                            removeOperatorAtCursor();
                        }
                    } else {
                        removeOperatorAtCursor();
                    }

                    // Removes an operator right before or after the cursor. For example, "12+5"
                    // with the cursor after "+" loses the "+", and pressing minus then gives
                    // "12-5".
                    deleteCharAtCursor();
                    append = v.getId() == R.id.tv_key_plus ? context.getString(R.string.plus) : context.getString(R.string.minus);
                    appendInput(append);
                    break;

                // Digit keys, including the triple-zero key, share one path: parse what the
                // operand would become and append only if it stays under the limit.
                case R.id.dialog_key_btnKey1:
                case R.id.dialog_key_btnKey2:
                case R.id.dialog_key_btnKey3:
                case R.id.dialog_key_btnKey4:
                case R.id.dialog_key_btnKey5:
                case R.id.dialog_key_btnKey6:
                case R.id.dialog_key_btnKey7:
                case R.id.dialog_key_btnKey8:
                case R.id.dialog_key_btnKey9:
                case R.id.dialog_key_btnKey0:
                case R.id.dialog_key_btnKey000:

                    // The operand around the cursor, excluding selected text, gets the key's text
                    // added at its end and is parsed; the leading operator returned with it keeps
                    // its sign.
                    double total = CommonUtils.parseAmount(getCurrentOperand() + ((TextView) v)
                            .getText()
                            .toString()).doubleValue();

                    // Math.abs makes a negative operand obey the same limit. A full selection
                    // skips the check, since the typed digit will replace everything. For
                    // QUANTITY, "99999999" plus "0" would be 999999990, at or above 100000000, so
                    // the key is ignored.
                    if (isWithinMax(Math.abs(total)) || (amountInput.getSelectionStart() == 0
                            && amountInput.getSelectionEnd() == amountInput
                            .getText()
                            .length())) {
                        append = ((TextView) v).getText().toString();
                        appendInput(append);
                    }
                    break;

                // The cursor handling matches the operator keys, and then the separator is added
                // only if the current operand has none yet. The key is wired only when decimals
                // are allowed.
                case R.id.dialog_key_btnKeyComma:
                    if (amountInput.getSelectionStart() != amountInput.getSelectionEnd()) {
                        if (amountInput.getSelectionStart() == 0) {
                            amountInput.setSelection(amountInput.getText().toString().length());
                        } else {
                            removeOperatorAtCursor();
                        }
                    } else {
                        removeOperatorAtCursor();
                    }
                    // The separator comes from CommonUtils, the same character formatExpression
                    // later maps to "." for parsing.
                    if (canAddDecimalPoint()) {
                        append = String.valueOf(CommonUtils.getDecimalSeparatorChar());
                        appendInput(append);
                    }
                    break;

                case R.id.dialog_key_btnKeyClear:
                    clearInput();
                    break;

                case R.id.dialog_key_btnKeyBack:
                    backspace();
                    break;

                // Negates the evaluated total and shows it formatted, e.g. "10-15" gives -5 and
                // then 5; the result holds no operator, so accept is shown again.
                case R.id.dialog_key_btnKeyNegative:
                    computeTotal(amountInput.getText().toString(), Sign.PLUS, true);
                    runningTotal = runningTotal * (-1);
                    amountInput.setText("");
                    append = formatValue(runningTotal);

                    appendInput(append);
                    acceptButton.setVisibility(View.VISIBLE);
                    equalKey.setVisibility(View.GONE);
                    break;

                // Decrement floors at 0: a total of 3 becomes 2, while 0.5 or 1 becomes 0, so this
                // button never produces a negative value.
                case R.id.dialog_key_btnKeyMinus:
                    computeTotal(amountInput.getText().toString(), Sign.PLUS, true);
                    if (runningTotal > 1) {
                        runningTotal -= 1;
                    } else {
                        runningTotal = 0;
                    }
                    // Formats with the default locale's symbols from a fresh DecimalFormatSymbols,
                    // with grouping and up to getMaxDecimals fraction digits, then moves the
                    // cursor to the end.
                    amountInput.setText(formatNumber(runningTotal, new DecimalFormatSymbols()));
                    amountInput.setSelection(amountInput.getText().toString().length());
                    break;

                // Increment adds 1 to the evaluated total with no limit check; the limit is
                // enforced later on accept.
                case R.id.dialog_key_btnKeyPlus:
                    computeTotal(amountInput.getText().toString(), Sign.PLUS, true);

                    runningTotal = runningTotal + 1;
                    amountInput.setText(formatNumber(runningTotal, new DecimalFormatSymbols()));
                    amountInput.setSelection(amountInput.getText().toString().length());
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    /**
     * Looks up every key, writes the formatted initial value with the cursor at the end, and
     * registers this dialog as the click listener. The comma key is enabled only when the number
     * type allows decimals. Must run before any handler, since onClick and the editing helpers use
     * the view fields it assigns.
     */
    public void bindViews(View v) {

        amountInput = v.findViewById(R.id.dialog_key_txtMoney);
        amountInput.setText(formatValue(initialValue));
        plusKey = v.findViewById(R.id.tv_key_plus);
        minusKey = v.findViewById(R.id.tv_key_minus);
        equalKey = v.findViewById(R.id.tv_key_equal);

        amountInput.setSelection(amountInput.getText().length());
        acceptButton = v.findViewById(R.id.dialog_key_btnAccept);

        v.findViewById(R.id.btn_title_dialog_close).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKeyNegative).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKeyBack).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKeyClear).setOnClickListener(this);

        v.findViewById(R.id.dialog_key_btnKey0).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey000).setOnClickListener(this);

        v.findViewById(R.id.dialog_key_btnKey1).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey2).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey3).setOnClickListener(this);

        v.findViewById(R.id.dialog_key_btnKey4).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey5).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey6).setOnClickListener(this);

        v.findViewById(R.id.dialog_key_btnKey7).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey8).setOnClickListener(this);
        v.findViewById(R.id.dialog_key_btnKey9).setOnClickListener(this);

        plusKey.setOnClickListener(this);
        minusKey.setOnClickListener(this);
        equalKey.setOnClickListener(this);

        acceptButton.setOnClickListener(this);

        minusButton = v.findViewById(R.id.dialog_key_btnKeyMinus);
        minusButton.setOnClickListener(this);
        plusButton = v.findViewById(R.id.dialog_key_btnKeyPlus);
        plusButton.setOnClickListener(this);

        commaKey = v.findViewById(R.id.dialog_key_btnKeyComma);
        // The comma key shows the locale separator so the label matches the character appendInput
        // inserts.
        commaKey.setText(String.valueOf(CommonUtils.getDecimalSeparatorChar()));
        if (getMaxDecimals() > 0) {
            commaKey.setEnabled(true);
            commaKey.setOnClickListener(this);
        } else {
            commaKey.setEnabled(false);
        }

        titleView = v.findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
    }

    /**
     * Only an upper bound is tested, and it is exclusive: BigDecimal.compareTo returns 1 only when
     * the limit is greater than the value. For MONEY, 999999999999999 passes and 1000000000000000
     * fails. Negative values always pass. Any exception, such as numberType being null in the
     * switch, yields false.
     */
    private boolean isWithinMax(double value) {
        try {
            switch (numberType) {
                case MONEY:
                case UNIT_PRICE:
                    BigDecimal max = BigDecimal.valueOf(1000000000000000d);
                    return max.compareTo(BigDecimal.valueOf(value)) == 1;
                case QUANTITY:
                    BigDecimal maxQuantity = BigDecimal.valueOf(100000000d);
                    return maxQuantity.compareTo(BigDecimal.valueOf(value)) == 1;
                case PERCENTAGE:
                    BigDecimal maxPercent = BigDecimal.valueOf(100000000d);
                    return maxPercent.compareTo(BigDecimal.valueOf(value)) == 1;
                case INTEGER:
                default:
                    BigDecimal maxInt = BigDecimal.valueOf(100000000d);
                    return maxInt.compareTo(BigDecimal.valueOf(value)) == 1;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    /**
     * Rebuilds the text with each operand reformatted. It splits at the earliest plus or minus,
     * formats the part before it, and recurses on the rest with that operator as the next sign.
     * "1000+25-3" becomes "1,000", then "+25", then "-3", assuming a comma grouping separator.
     */
    private void buildExpression(String input, Sign sign, boolean isFirst) {
        try {
            if (isFirst) {
                expression = new StringBuilder();
            }

            // Looks up the plus and minus resource strings, while computeTotal splits on literal
            // "+" and "-".
            int plusIndex = input.indexOf(getString(R.string.plus));
            int minusIndex = input.indexOf(getString(R.string.minus));
            // No sign is written while the expression is still empty. A leading minus is therefore
            // dropped: "-5" formats its empty first part to "", and "5" is then appended with no
            // sign. appendInput strips and restores a leading minus itself for this reason.
            if (!expression.toString().isEmpty()) {
                expression.append(sign == Sign.PLUS ? getString(R.string.plus) : getString(R.string.minus));
            }

            if (plusIndex == -1 && minusIndex == -1) {
                expression.append(formatExpression(input));
            }
            else {
                // The minus branch is taken when a minus exists and comes no later than any plus,
                // so the earlier operator of the two is always the split point.
                if (minusIndex != -1 && (plusIndex == -1 || plusIndex >= minusIndex)) {
                    String temp = input.substring(0, minusIndex);
                    expression.append(formatExpression(temp));
                    input = input.substring(minusIndex + 1);
                    sign = Sign.MINUS;
                } else {
                    String temp = input.substring(0, plusIndex);
                    expression.append(formatExpression(temp));
                    input = input.substring(plusIndex + 1);
                    sign = Sign.PLUS;
                }
                // A trailing operator survives: "12+" appends "12", then the recursive call adds
                // "+" and formats an empty rest to "".
                buildExpression(input, sign, false);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Decimal places allowed per type; INTEGER allows none. The value drives comma enablement, the
     * maximum fraction digits in formatNumber and truncation in formatExpression.
     */
    private int getMaxDecimals() {
        switch (numberType) {
            case MONEY:
                return CommonUtils.getAmountDecimalDigits();
            case QUANTITY:
                return CommonUtils.getQuantityDigits();
            case PERCENTAGE:
                return CommonUtils.getCoefficientDigits();
            case UNIT_PRICE:
                return CommonUtils.getUnitPriceDigits();
            case INTEGER:
                return 0;
            default:
                return CommonUtils.getQuantityDigits();
        }
    }

    /**
     * Normalises one operand or a short run of operands for display. Each run between operators is
     * cut to the allowed decimals, stripped of grouping separators, parsed with "." as decimal
     * point and reformatted. Returns "" for null or empty input and on any exception, which
     * callers treat as an empty operand.
     */
    private String formatExpression(String expression) {
        String result = "";
        try {
            if (!CommonUtils.isNullOrEmpty(expression)) {
                // Fraction digits past the limit are cut, not rounded, in the operand holding the
                // first separator; the operands after it stay. For example, with 2 decimals
                // "1.2345" becomes "1.23" and "1.2345+6" becomes "1.23+6".
                if (expression.length() > (getMaxDecimals() + 1)
                        && expression.contains(String.valueOf(CommonUtils.getDecimalSeparatorChar()))) {
                    // Scans from the first separator to the next operator to find where that
                    // operand's digits end.
                    int indexSeparator = expression.indexOf(CommonUtils.getDecimalSeparatorChar());
                    int operandEnd = indexSeparator + 1;
                    while (operandEnd < expression.length()
                            && !operators.contains(String.valueOf(expression.charAt(operandEnd)))) {
                        operandEnd++;
                    }
                    if (operandEnd > indexSeparator + getMaxDecimals() + 1) {
                        expression = expression.substring(0,
                                expression.indexOf(CommonUtils.getDecimalSeparatorChar()) + getMaxDecimals() + 1)
                                + expression.substring(operandEnd);
                    }
                }
                // Grouping separators are removed first so the regrouped output never doubles
                // them, e.g. "1,2345" and "12345" both come out as "12,345".
                String separatorRemoved = expression
                        .replace(String.valueOf(CommonUtils.getGroupingSeparatorChar()), "");
                String temp = "";
                String numberFormatted = "";
                // Maps the locale decimal separator to "." so Double.parseDouble can read it;
                // formatNumber maps it back through CommonUtils.decimalSymbols.
                String parsed = separatorRemoved.replace(String.valueOf(CommonUtils.getDecimalSeparatorChar()),
                        ".");
                // Only with an operator present is the text split into runs; otherwise the whole
                // string is parsed as one number.
                if ((parsed.indexOf("+") != -1)
                        || (parsed.indexOf("-") != -1)
                        || (parsed.indexOf("*") != -1)
                        || (parsed.indexOf("/") != -1)) {
                    // Each operator is copied through after the formatted run before it; an
                    // operator directly after another is copied with an empty run before it.
                    for (int i = 0; i < parsed.length(); i++) {
                        if (!operators.contains(String.valueOf(parsed.charAt(i)))) {
                            temp = temp.concat(String.valueOf(parsed.charAt(i)));
                        } else {
                            if (!CommonUtils.isNullOrEmpty(temp)) {
                                numberFormatted = formatNumber(Double.parseDouble(temp),
                                        CommonUtils.decimalSymbols);
                            }
                            result += numberFormatted + String.valueOf(parsed.charAt(i));
                            temp = "";
                            numberFormatted = "";
                        }
                    }
                    if (!CommonUtils.isNullOrEmpty(temp)) {
                        if (!operators.contains(temp)) {
                            result += formatNumber(Double.parseDouble(temp),
                                    CommonUtils.decimalSymbols);
                        } else {
                            result += temp;
                        }
                    }

                } else {
                    // DecimalFormat drops trailing zeros and a trailing separator, so "12." gives
                    // "12" and "1.50" gives "1.5"; appendInput handles a zero typed after the
                    // separator specially because of this.
                    result = formatNumber(Double.parseDouble(parsed), CommonUtils.decimalSymbols);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return result;
    }

    /**
     * Resets to "0"; appendInput treats "0" like empty text, so the next digit replaces it instead
     * of following it.
     */
    private void clearInput() {
        amountInput.setText("0");
        amountInput.requestFocus();
        amountInput.setSelection(amountInput.getText().toString().length());
    }

    /**
     * Evaluates the text the same way buildExpression splits it, adding or subtracting each
     * operand with the sign of the operator before it. "100+25-5" adds 100 with PLUS, adds 25 (the
     * sign before it was plus), then subtracts 5 for 120. On an exception the error is logged and
     * runningTotal keeps the partial sum.
     */
    private void computeTotal(String input, Sign sign, boolean isFirst) {
        try {
            if (isFirst) {
                runningTotal = 0.0;
            }
            int plusIndex = input.indexOf("+");
            int minusIndex = input.indexOf("-");
            if (plusIndex == -1 && minusIndex == -1) {
                double operand = CommonUtils.parseAmount(input).doubleValue();
                accumulate(sign, operand);
            }
            else {
                if (minusIndex != -1 && (plusIndex == -1 || plusIndex >= minusIndex)) {
                    double operand = CommonUtils.parseAmount(input.substring(0, minusIndex)).doubleValue();
                    accumulate(sign, operand);
                    input = input.substring(minusIndex + 1);
                    sign = Sign.MINUS;
                } else {
                    double operand = CommonUtils.parseAmount(input.substring(0, plusIndex)).doubleValue();
                    accumulate(sign, operand);
                    input = input.substring(plusIndex + 1);
                    sign = Sign.PLUS;
                }
                // Recursion passes isFirst false so the running sum is not reset partway through
                // the expression.
                computeTotal(input, sign, false);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Applies one operand to runningTotal; any sign other than MINUS adds.
     */
    private void accumulate(Sign sign, double value) {
        switch (sign) {
            case MINUS:
                runningTotal = runningTotal - value;
                break;
            case PLUS:
            default:
                runningTotal = runningTotal + value;
                break;
        }
    }

    /**
     * Returns the text of the operand around the cursor, leaving out any selected text. The part
     * before the cursor is cut back to the nearest operator, which is kept, and the part after is
     * cut at an operator. "12+345" with the cursor after "3" gives "+345". Text with no plus or
     * minus is returned whole; an exception returns "".
     */
    private String getCurrentOperand() {
        try {
            String currentText = amountInput.getText().toString();
            int selectionStartOfNumber = amountInput.getSelectionStart();
            int selectionEndOfNumber = amountInput.getSelectionEnd();
            int index_plus = currentText.indexOf("+");
            int index_minus = currentText.indexOf("-");
            if (index_plus != -1 || index_minus != -1) {
                String currentTextBeforeSelected = currentText.substring(0, selectionStartOfNumber);
                String currentTextAfterSelected = currentText.substring(selectionEndOfNumber);

                int p_before = currentTextBeforeSelected.lastIndexOf("+");
                int m_before = currentTextBeforeSelected.lastIndexOf("-");
                int p_after = currentTextAfterSelected.indexOf("+");
                int m_after = currentTextAfterSelected.indexOf("-");

                if ((p_before != -1) && (p_before > m_before)) {
                    currentTextBeforeSelected = currentTextBeforeSelected.substring(p_before);
                } else if ((m_before != -1) && (m_before > p_before)) {
                    currentTextBeforeSelected = currentTextBeforeSelected.substring(m_before);
                }
                if ((p_after != -1) && (p_after > m_after)) {
                    currentTextAfterSelected = currentTextAfterSelected.substring(0, p_after);
                } else if ((m_after != -1) && (m_after > p_after)) {
                    currentTextAfterSelected = currentTextAfterSelected.substring(0, m_after);
                }
                return currentTextBeforeSelected + currentTextAfterSelected;
            }
            return currentText;

        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return "";
        }
    }

    /**
     * True only when the text is exactly the decimal separator, the plus string or the minus
     * string.
     */
    private boolean isOperatorOrSeparator(String selectedText) {
        try {
            if (selectedText.equals(String.valueOf(CommonUtils.getDecimalSeparatorChar()))
                    || selectedText.equals(context.getString(R.string.plus))
                    || selectedText.equals(context.getString(R.string.minus))) {
                return true;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return false;
    }

    /**
     * Acts only when the text from one character before the selection start to the selection end
     * is exactly an operator, which means a collapsed cursor just after plus or minus. The text is
     * always written back and the cursor collapses to the selection start.
     */
    private void removeOperatorAtCursor() {
        try {
            currentText = amountInput.getText().toString();
            int selectionStartOfNumber = amountInput.getSelectionStart();
            int selectionEndOfNumber = amountInput.getSelectionEnd();
            // With the cursor at position 0 the start index is -1, so substring throws and the
            // exception is logged here.
            String operatorText = currentText.substring(selectionStartOfNumber - 1, selectionEndOfNumber);
            if (operatorText.equals(context.getString(R.string.minus))
                    || operatorText.equals(context.getString(R.string.plus))) {

                // At the end of the text the operator is cut and the cursor moves back one, so
                // "12-" becomes "12".
                if (selectionEndOfNumber == amountInput.length()) {
                    currentText = currentText
                            .substring(0, selectionStartOfNumber - 1);
                    selectionStartOfNumber--;
                } else
                {
                    String currentTextBeforeSelected = currentText.substring(0, selectionStartOfNumber);
                    String currentTextAfterSelected = currentText.substring(selectionEndOfNumber);
                    // Mid-text, the operator before the cursor stays, and only an operator or
                    // separator directly after the cursor is dropped, so "12+,5" with the cursor
                    // after "+" becomes "12+5".
                    if (currentTextBeforeSelected.isEmpty()) {
                        if (!currentTextAfterSelected.isEmpty()
                                && isOperatorOrSeparator(currentTextAfterSelected.substring(0, 1))) {
                            currentTextAfterSelected = currentTextAfterSelected
                                    .substring(1);
                        }
                    } else if (isOperatorOrSeparator(
                            currentTextBeforeSelected.substring(currentTextBeforeSelected.length() - 1))) {
                        if (!currentTextAfterSelected.isEmpty()
                                && isOperatorOrSeparator(currentTextAfterSelected.substring(0, 1))) {
                            currentTextAfterSelected = currentTextAfterSelected
                                    .substring(1);
                        }
                    }
                    currentText = currentTextBeforeSelected + currentTextAfterSelected;
                }
            }
            amountInput.setText(currentText);
            amountInput.setSelection(selectionStartOfNumber);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Removes a plus or minus directly before the cursor and one directly after it, leaving digits
     * and separators alone. Both positions are read from the selection start, so any selection is
     * handled as a collapsed cursor.
     */
    private void deleteCharAtCursor() {
        try {
            currentText = amountInput.getText().toString();
            int selectionStartOfNumber = amountInput.getSelectionStart();
            int selectionEndOfNumber = amountInput.getSelectionStart();
            // Returns without change on empty text.
            if ((currentText.length() == 0)
                    || ((selectionStartOfNumber == 0) && (selectionEndOfNumber == currentText.length()))) {
                return;
            }
            String beforeSelected = "";
            String afterSelected = "";

            String testText = "";
            if (selectionStartOfNumber == selectionEndOfNumber) {

                if (selectionStartOfNumber == 0) {
                    afterSelected = currentText.substring(0, 1);
                } else if (selectionEndOfNumber == currentText.length()) {
                    beforeSelected = currentText.substring(currentText.length() - 1);
                } else {
                    beforeSelected = currentText.substring(selectionStartOfNumber - 1, selectionStartOfNumber);
                    afterSelected = currentText.substring(selectionEndOfNumber, selectionEndOfNumber + 1);
                }
            } else {
                beforeSelected = currentText.substring(selectionStartOfNumber - 1, selectionStartOfNumber);
                afterSelected = currentText.substring(selectionEndOfNumber, selectionEndOfNumber + 1);
            }
            // When the character before the cursor is an operator, it is dropped and the cursor
            // moves back one, e.g. "12+5" with the cursor after "+" becomes "125" with the cursor
            // at 2.
            if (context.getString(R.string.minus).equals(beforeSelected)
                    || context.getString(R.string.plus).equals(beforeSelected)) {
                testText = currentText.substring(0, selectionStartOfNumber - 1);
                selectionStartOfNumber -= 1;
            } else {
                testText = currentText.substring(0, selectionStartOfNumber);
            }


            // Skips the one character after the cursor when it is an operator; otherwise
            // everything from the cursor on is kept.
            if (context.getString(R.string.minus).equals(afterSelected)
                    || context.getString(R.string.plus).equals(afterSelected)) {
                testText += currentText.substring(selectionEndOfNumber + 1, currentText.length());
            } else {
                testText += currentText.substring(selectionEndOfNumber, currentText.length());
            }
            amountInput.setText(testText);
            amountInput.setSelection(selectionStartOfNumber);

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Allows a separator only when the operand around the cursor has none yet; any exception
     * answers false, so no separator is added.
     */
    private boolean canAddDecimalPoint() {
        try {
            String currentOperand = getCurrentOperand();

            boolean isContains = currentOperand
                    .contains(String.valueOf(CommonUtils.getDecimalSeparatorChar()));
            return !isContains;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }
    /**
     * Inserts key text at the cursor or over the selection, then rebuilds the formatted text and
     * puts the cursor where the typing continues. extraChars counts characters that formatting
     * adds, mostly grouping separators, so the cursor can skip past them.
     */
    private void appendInput(String append) {
        try {
            currentText = amountInput.getText().toString();

            // On empty or "0" text, a separator gives "0" plus the separator, an operator or the
            // triple-zero key leaves "0", and anything else replaces the text, so "0" then "7"
            // gives "7".
            if (currentText.length() == 0 || currentText.equals("0")) {
                if (append.equals(String.valueOf(CommonUtils.getDecimalSeparatorChar()))) {
                    append = "0" + append;
                    currentText = append;
                } else if (append.equals(context.getString(R.string.minus))
                        || append.equals(context.getString(R.string.plus))
                        || append.equals(getString(R.string.key000))) {
                    currentText = "0";
                } else {
                    currentText = append;
                }
                amountInput.setText(currentText);
                amountInput.requestFocus();
                amountInput.setSelection(currentText.length());
                return;
            }

            int selected = 0;
            int selectionStartOfNumber = amountInput.getSelectionStart();
            int selectionEndOfNumber = amountInput.getSelectionEnd();

            // A leading minus is stripped before formatting, because buildExpression would drop
            // it, and is re-added near the end; selection indices shift left by one, clamped at 0.
            if (currentText.substring(0, 1).equals(getString(R.string.minus))) {
                selected = 1;
                currentText = currentText.substring(1, currentText.length());
                selectionStartOfNumber -= selected;
                selectionEndOfNumber -= selected;
                if (selectionEndOfNumber < 0) {
                    selectionEndOfNumber = 0;
                }
                if (selectionStartOfNumber < 0) {
                    selectionStartOfNumber = 0;
                }
            }


            String appendText;
            int extraChars;
            boolean replaceZeroWithDecimalChar;

            // This branch handles digits and formatted totals from the equals and negate keys,
            // i.e. anything other than the separator, plus or minus.
            if (!append.equals(String.valueOf(CommonUtils.getDecimalSeparatorChar()))) {
                if (!append.equals(context.getString(R.string.minus))
                        && !append.equals(context.getString(R.string.plus))) {
                    replaceZeroWithDecimalChar =
                            CommonUtils.parseAmount(currentText.substring(selectionEndOfNumber))
                                    .doubleValue() == 0
                                    && append.equals(
                                    String.valueOf(CommonUtils.getDecimalSeparatorChar()));
                    String separator = String.valueOf(CommonUtils.getDecimalSeparatorChar());
                    String separatorZero = separator + "0";
                    // Matches a zero typed at the end right after the separator or after
                    // separator-zero. The text is formatted without the new zero and
                    // separator-zero is appended, so "1." plus "0" shows "1.0" instead of being
                    // reformatted to "1".
                    if (append.equals("0") && selectionEndOfNumber == amountInput.length()
                            && (currentText.substring(selectionEndOfNumber - 1).equals(separator)
                            || selectionEndOfNumber >= 2
                            && currentText.substring(selectionEndOfNumber - 2).equals(separatorZero))) {
                        // A zero typed right after the decimal separator would be lost by reformatting
                        buildExpression(currentText, Sign.PLUS, true);
                        expression.append(separatorZero);
                        replaceZeroWithDecimalChar = true;
                    } else {
                        // Typical path: splice, then reformat. "1234" with the cursor at the end
                        // plus "5" gives "12345", formatted "12,345", so extraChars is 1 and the
                        // cursor lands at 4 + 1 + 1 = 6, the end.
                        currentText = currentText.substring(0, selectionStartOfNumber) +
                                append +
                                currentText.substring(selectionEndOfNumber);
                        buildExpression(currentText, Sign.PLUS, true);
                    }
                    appendText = expression.toString();
                    extraChars = appendText.length() - currentText.length();
                } else if (selectionEndOfNumber == currentText.length()) {
                    currentText = currentText.substring(0, selectionStartOfNumber);
                    if (currentText.substring(currentText.length() - 1)
                            .equals(String.valueOf(CommonUtils.getDecimalSeparatorChar()))) {
                        currentText = currentText.substring(0, currentText.length() - 1);
                        selectionStartOfNumber -= 1;
                    }
                    buildExpression(currentText, Sign.PLUS, true);
                    extraChars = expression.toString().length() - currentText.length();
                    currentText = currentText + append;
                    appendText = currentText;
                    replaceZeroWithDecimalChar = false;
                } else {
                    replaceZeroWithDecimalChar =
                            CommonUtils.parseAmount(currentText.substring(selectionEndOfNumber))
                                    .doubleValue() == 0
                                    && append.equals(
                                    String.valueOf(CommonUtils.getDecimalSeparatorChar()));

                    currentText = currentText.substring(0, selectionStartOfNumber) +
                            append +
                            currentText.substring(selectionEndOfNumber);

                    // Reads the character before the insertion point, which here is the one typed
                    // just before the new operator.
                    String separatorToTest = currentText.substring(selectionStartOfNumber - 1, selectionStartOfNumber);
                    if (separatorToTest.equals(String.valueOf(CommonUtils.getDecimalSeparatorChar()))) {
                        currentText = currentText.substring(0, selectionStartOfNumber - 1) +
                                currentText.substring(selectionStartOfNumber);
                        selectionStartOfNumber -= 1;
                    }
                    buildExpression(currentText, Sign.PLUS, true);
                    appendText = expression.toString();
                    extraChars = appendText.length() - currentText.length();
                }

            } else {
                // A separator typed mid-text: if everything after the cursor is operator-free and
                // parses to zero, the flag is set. After formatting, the separator is appended and
                // the cursor goes to the end. "500" with the cursor after "5" becomes "5.00",
                // formatted "5", shown as "5.".
                if (selectionEndOfNumber != currentText.length()) {
                    replaceZeroWithDecimalChar =
                            !currentText.substring(selectionEndOfNumber).contains(getString(R.string.plus))
                                    && !currentText.substring(selectionEndOfNumber).contains(getString(R.string.minus))
                                    && CommonUtils.parseAmount(currentText.substring(selectionEndOfNumber))
                                    .doubleValue() == 0
                                    && append.equals(
                                    String.valueOf(CommonUtils.getDecimalSeparatorChar()));

                    currentText = currentText.substring(0, selectionStartOfNumber) +
                            append + currentText.substring(selectionEndOfNumber);
                    // A separator typed right after plus or minus replaces that operator.
                    String operatorToTest = currentText.substring(selectionStartOfNumber - 1, selectionStartOfNumber);
                    if (operatorToTest.equals(context.getString(R.string.minus))
                            || operatorToTest.equals(context.getString(R.string.plus))) {
                        currentText = currentText.substring(0, selectionStartOfNumber - 1) +
                                currentText.substring(selectionStartOfNumber);
                        selectionStartOfNumber -= 1;
                    }
                    buildExpression(currentText, Sign.PLUS, true);
                    appendText = expression.toString();
                    extraChars = appendText.length() - currentText.length();
                    if (replaceZeroWithDecimalChar) {
                        appendText = appendText + String
                                .valueOf(CommonUtils.getDecimalSeparatorChar());
                    }
                } else
                {
                    // A separator at the end cuts the text at the selection start, drops a
                    // trailing operator and appends the separator unformatted, because formatting
                    // would remove a bare trailing separator.
                    currentText = currentText.substring(0, selectionStartOfNumber);
                    String operatorToTest = currentText.substring(currentText.length() - 1);
                    if (operatorToTest.equals(context.getString(R.string.minus))
                            || operatorToTest.equals(context.getString(R.string.plus))) {
                        currentText = currentText.substring(0, currentText.length() - 1);
                        selectionStartOfNumber -= 1;
                    }
                    buildExpression(currentText, Sign.PLUS, true);
                    extraChars = expression.toString().length() - currentText.length();
                    currentText = currentText + append;
                    appendText = currentText;
                    replaceZeroWithDecimalChar = false;
                }
            }
            // Puts the stripped minus back and counts it in extraChars so the cursor offset still
            // matches the shown text.
            if (selected == 1) {
                extraChars += 1;
                appendText = String
                        .format("%s%s", getString(R.string.minus), appendText);
            }

            // The equals key replaces accept whenever plus or minus appears after position 0. A
            // lone leading minus means a negative number, not an expression, so accept stays.
            if ((appendText.length() > 0) && ((appendText.lastIndexOf(getString(R.string.minus)) > 0) || (appendText
                    .lastIndexOf(getString(R.string.plus)) > 0))) {
                acceptButton.setVisibility(View.GONE);
                equalKey.setVisibility(View.VISIBLE);
            } else {
                acceptButton.setVisibility(View.VISIBLE);
                equalKey.setVisibility(View.GONE);
            }
            amountInput.setText(appendText);
            amountInput.requestFocus();

            // Zero or separator cases keep the cursor at the end. After a separator the cursor
            // goes just past it with no extraChars, since that text was not reformatted. Otherwise
            // it moves by the inserted length plus the formatting growth, clamped to the text
            // length.
            if (replaceZeroWithDecimalChar) {
                amountInput.setSelection(appendText.length());
            } else if (append.equals(String.valueOf(CommonUtils.getDecimalSeparatorChar()))) {
                selectionStartOfNumber += append.length();
                amountInput.setSelection(selectionStartOfNumber);
            } else {
                selectionStartOfNumber += append.length() + extraChars;
                if (selectionStartOfNumber > appendText.length()) {
                    selectionStartOfNumber = appendText.length();
                }
                amountInput.setSelection(selectionStartOfNumber);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
    /**
     * Deletes one character before the cursor, or the selected range, and then reformats and
     * repositions the cursor by the change in length. Text of exactly "0" is left alone.
     */
    private void backspace() {
        try {
            currentText = amountInput.getText().toString();
            if (currentText.equals("0")) {
                return;
            }
            int selectionStartOfNumber, selectionEndOfNumber;
            // Nothing is deleted when both selection ends are at 0, since there is no character
            // before the cursor.
            if (!(amountInput.getSelectionStart() > 0 | amountInput.getSelectionEnd() > 0)) {
                return;
            }

            if (amountInput.getSelectionStart() == amountInput.getSelectionEnd()) {
                if (currentText.length() == 0)
                {
                    amountInput.setText(currentText);
                } else if (currentText.length() == 1)
                {
                    // Deleting the last remaining character leaves "0" rather than empty text,
                    // which keeps the "0 means empty" rule used by appendInput.
                    currentText = "0";
                    amountInput.setText(currentText);
                    amountInput.setSelection(amountInput.length());
                } else
                {
                    // When cursorPosition is above 1 and a grouping separator sits just before the
                    // cursor, the digit before it goes too. "1,234" with the cursor after ","
                    // removes "1," and gives "234" with the cursor at 0.
                    cursorPosition = amountInput.getSelectionStart();
                    int removal = 1;
                    if (cursorPosition > 1)
                    {
                        // Deleting a grouping separator also deletes the digit before it
                        if (currentText.substring(cursorPosition - 1, cursorPosition)
                                .equals(String.valueOf(CommonUtils.getGroupingSeparatorChar()))) {
                            removal = 2;
                            currentText = currentText
                                    .substring(0, cursorPosition - removal) + currentText
                                    .substring(cursorPosition);
                        } else {
                            currentText = currentText
                                    .substring(0, cursorPosition - 1) + currentText
                                    .substring(cursorPosition);
                        }
                    } else {
                        currentText = currentText
                                .substring(0, cursorPosition - 1) + currentText
                                .substring(cursorPosition);
                    }

                    // Reformatting regroups the digits. "12,345" with the cursor at 6 loses the
                    // "5", giving "12,34" and then "1,234", which is the same length, so the
                    // cursor goes to 6 - 1 + 0 = 5.
                    String formatted = formatExpression(currentText);
                    int addition = formatted.length() - currentText.length();
                    amountInput.setText(formatted);
                    // A result of "0" puts the cursor after it, so the next digit replaces it
                    // through appendInput.
                    if (!formatted.equals("0")) {
                        amountInput.setSelection(cursorPosition - removal + addition);
                    } else {

                        amountInput.setSelection(formatted.length());
                    }
                }

                amountInput.requestFocus();
            } else {
                // Deleting a selection removes exactly the selected range; an empty result becomes
                // "0".
                selectionStartOfNumber = amountInput.getSelectionStart();
                selectionEndOfNumber = amountInput.getSelectionEnd();
                currentText = currentText
                        .substring(0, selectionStartOfNumber) + currentText
                        .substring(selectionEndOfNumber);

                if (currentText.isEmpty()) {
                    currentText = "0";
                }
                // The cursor is placed at the old selection start plus the length change from
                // reformatting, or after the "0" when everything was removed.
                String formatted = formatExpression(currentText);
                int addition = formatted.length() - currentText.length();
                amountInput.setText(formatted);
                amountInput.requestFocus();
                amountInput.setSelection(selectionStartOfNumber + addition);
                if (currentText.equals("0")) {
                    amountInput.setSelection(currentText.length());
                } else {
                    amountInput.setSelection(selectionStartOfNumber + addition);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Builds a toast with a message for the number type and bound; the max messages include
     * getMaxValue formatted through CommonUtils.formatAmountRounded. Exceptions are logged and no
     * toast is shown.
     */
    private void showRangeError(InputBound boundType) {
        try {
            String message = "";

            switch (numberType) {

                case MONEY:
                case UNIT_PRICE:
                    switch (boundType) {

                        case MIN_INPUT:
                            message = context.getString(R.string.keyboard_msg_0_number_money_keyboard);
                            break;
                        case MAX_INPUT:
                            message = context.getString(
                                    R.string.keyboard_msg_invalid_max_value_number_money_keyboard,
                                    CommonUtils.formatAmountRounded(getMaxValue()));
                            break;
                    }
                    break;
                case QUANTITY:
                    switch (boundType) {

                        case MIN_INPUT:
                            message = context.getString(R.string.keyboard_msg_0_number_quantity_keyboard);
                            break;
                        case MAX_INPUT:
                            message = context.getString(
                                    R.string.keyboard_invalid_max_value_number_quantity_keyboard,
                                    CommonUtils.formatAmountRounded(getMaxValue()));
                            break;
                    }
                    break;

                case PERCENTAGE:
                    switch (boundType) {

                        case MIN_INPUT:
                            message = context.getString(R.string.keyboard_msg_0_number_percent_keyboard);
                            break;
                        case MAX_INPUT:
                            message = context.getString(
                                    R.string.keyboard_invalid_max_value_number_general_keyboard,
                                    CommonUtils.formatAmountRounded(getMaxValue()));
                            break;
                    }
                    break;

                case INTEGER:
                default:
                    switch (boundType) {

                        case MIN_INPUT:
                            message = context.getString(R.string.keyboard_msg_0_number_quantity_keyboard);
                            break;
                        case MAX_INPUT:
                            message = context.getString(
                                    R.string.keyboard_invalid_max_value_number_quantity_keyboard,
                                    CommonUtils.formatAmountRounded(getMaxValue()));
                            break;
                    }
                    break;
            }
            CommonUtils.showToast(getActivity(), message);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * One below the exclusive limit used by isWithinMax, so the message shows the largest whole
     * number accepted, e.g. 99999999 for QUANTITY and 999999999999999 for MONEY. If the switch
     * fails, as with a null numberType, 100000000 is returned.
     */
    private double getMaxValue() {
        try {
            switch (numberType) {
                case MONEY:
                case UNIT_PRICE:
                    return BigDecimal.valueOf(1000000000000000d).subtract(BigDecimal.ONE).doubleValue();

                case QUANTITY:
                case PERCENTAGE:
                case INTEGER:
                default:
                    return BigDecimal.valueOf(100000000d).subtract(BigDecimal.ONE).doubleValue();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return 100000000d;
        }
    }

    /**
     * A fresh DecimalFormat on each call uses grouping, the given symbols (or
     * CommonUtils.decimalSymbols when null) and at most getMaxDecimals fraction digits. Extra
     * digits are rounded half-even, DecimalFormat's default, and trailing zeros are not shown, so
     * 2.0 prints as "2".
     */
    private String formatNumber(double value, DecimalFormatSymbols decimalSymbols) {
        if (decimalSymbols == null) {
            decimalSymbols = CommonUtils.decimalSymbols;
        }
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(decimalSymbols);
        formatter.setMaximumFractionDigits(getMaxDecimals());
        formatter.setGroupingUsed(true);
        return formatter.format(value);
    }

    /**
     * Picks the CommonUtils formatter for the number type. It is used for the initial value, the
     * equals and negate results and the minimum in the accept toast; INTEGER and unknown types
     * share the quantity formatter.
     */
    private String formatValue(Double value) {
        switch (numberType) {
            case MONEY:
                return CommonUtils.formatAmountRounded(value);
            case QUANTITY:
                return CommonUtils.formatQuantityRounded(value);
            case PERCENTAGE:
                return CommonUtils.formatCoefficient(value);
            case INTEGER:
                return CommonUtils.formatQuantityRounded(value);
            case UNIT_PRICE:
                return CommonUtils.formatUnitPriceRounded(value);
            default:
                return CommonUtils.formatQuantityRounded(value);
        }
    }

}
