package enums;

/**
 * What a confirmation dialog asks the user to confirm: deleting or editing a document
 * (ConfirmDeleteMoneyFundDialog, ui.selrebex.dialog.ConfirmDialog).
 */
public enum DeleteAction {
    Delete,
    Edit
}
