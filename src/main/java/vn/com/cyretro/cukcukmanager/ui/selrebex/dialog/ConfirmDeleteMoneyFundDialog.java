/*
 * Asks the user to confirm deleting an income or expense money-fund entry and, on yes, calls
 * DeleteSuccessListener.onSuccess. All inputs are fixed in the constructor: the action decides
 * whether a message is set, and the ref type picks the income or the expense wording, with the
 * item name inserted into HTML-formatted text. Both Delete and Edit fire onSuccess on yes, but
 * only Delete sets a message, so Edit keeps the layout's own text. The no-argument constructor
 * leaves every field null.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base2.BaseDialogFragment;
import enums.DeleteAction;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;

public class ConfirmDeleteMoneyFundDialog extends BaseDialogFragment {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.tvTitleDialog)
    TextView tvTitleDialog;
    /**
     * Final fields are set once at construction, so the message and the listener cannot change
     * after the dialog is created.
     */
    private final String itemName;
    private final MoneyFundRefType refType;
    private final DeleteAction action;
    private final DeleteSuccessListener listener;

    public ConfirmDeleteMoneyFundDialog() {
        this(null, null, null, null);
    }

    public ConfirmDeleteMoneyFundDialog(DeleteAction action, String itemName, MoneyFundRefType refType, DeleteSuccessListener listener) {
        this.itemName = itemName;
        this.refType  = refType;
        this.action   = action;
        this.listener = listener;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onYesClicked(View v){
        try {
            // A switch on a null action throws NullPointerException, which is caught and logged,
            // so the dialog then stays open.
            switch (action) {
                case Delete:
                case Edit:
                    listener.onSuccess();
                    break;
                default: break;
            }
            dismiss();
        } catch (Exception e) {
           CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_delete;
    }

    @Override
    protected void onAttachInit() {
        // Declared for extend abstract function
        // Not use
    }

    @Override
    protected void releaseResources() {
        // Declared for extend abstract function
        // Not use
    }

    @Override
    protected void initViews() {
        switch (action) {
            case Delete:
                // A ref type in neither group falls to default and leaves the title and content as
                // the layout defines them.
                switch (refType) {
                    case INCOME_CASH:
                    case INCOME_BANK:
                    case INCOME_DEBIT_CASH:
                    case INCOME_DEBIT_TRANSFER_BANK:
                    case INCOME_DEBIT_CARD_BANK:
                        // Html.fromHtml renders the markup in the string resource after itemName
                        // fills its placeholder.
                        tvContent.setText(Html.fromHtml(getString(R.string.text_dialog_confirm_delete_income_money_fund, itemName)));
                        tvTitleDialog.setText(getString(R.string.title_dialog_confirm_delete_income_money_fund));
                        break;
                    case EXPENSE_CASH:
                    case EXPENSE_BANK:
                    case EXPENSE_SUPPLIER_BANK:
                    case EXPENSE_SUPPLIER_CASH:
                        tvContent.setText(Html.fromHtml(getString(R.string.text_dialog_confirm_delete_expense_money_fund, itemName)));
                        tvTitleDialog.setText(getString(R.string.title_dialog_confirm_delete_expense_money_fund));
                        break;
                    default: break;
                }
                break;
            case Edit:
                break;
            default:
                break;
        }

    }

    @Override
    protected void initListeners() {
        btnNo.setOnClickListener(view -> onCancelClicked(view));
        btnYes.setOnClickListener(view -> onYesClicked(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window takes 80% of the screen width with height wrapping content; this runs in
        // onStart because the dialog window exists by then.
        DisplayMetrics displayMetrics = getDisplayMetrics();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Called on yes for Delete or Edit, just before the dialog dismisses; no data is passed back.
     */
    public interface DeleteSuccessListener{
        void onSuccess();
    }
}
