/*
 * Builds the rows of a printed provisional receipt from invoice detail groups, each holding a
 * parent detail and an optional list of child details. getView inflates a row or reuses a recycled
 * one together with its holder, then bind fills the row. If the first child is not an addition, it
 * fills the promotion and remaining-amount lines. Every other child becomes an italic sub row
 * built by createSubItemView. The shared printInfo drives index numbering, localized labels and
 * child descriptions, and negateValues applies the same sign rules to parent, promotion and
 * sub-row numbers.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.adapter.BaseSpinnerAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.MySAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.PrintInfo;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType;

public class ProvisionalReceiptAdapter extends BaseSpinnerAdapter<MySAInvoiceDetail> {

    /**
     * Handed to every row holder and read on each bind, so it decides numbering, labels and which
     * child descriptions are listed for all rows.
     */
    private PrintInfo printInfo;

    // When set, quantities are shown as positive and prices and amounts as negative
    private boolean negateValues;

    /**
     * The layout resource given to the base adapter is the same one getView inflates for each row.
     */
    public ProvisionalReceiptAdapter(Context context, PrintInfo printInfo, boolean negateValues) {
        super(context, R.layout.item_print_provisional_receipt_k80);
        this.printInfo = printInfo;
        this.negateValues = negateValues;
    }

    /**
     * An inner class rather than a static one, so bind can read negateValues and call getContext
     * and createSubItemView on the adapter. One instance is made per inflated row and kept as that
     * row's tag.
     */
    private class ItemViewHolder {
        private View bottomLineView;
        private LinearLayout rootLayout;
        private TextView itemNameView;
        private TextView quantityView;
        private TextView descByTimeView;
        private TextView priceView;
        private TextView moneyView;
        private TextView promotionNameView;
        private TextView promotionQuantityView;
        private TextView promotionPriceView;
        private TextView promotionMoneyView;
        private TextView remainNameView;
        private TextView remainMoneyView;
        private TextView childDescriptionView;
        private LinearLayout promotionLayout;
        private LinearLayout remainLayout;
        private LinearLayout subAdditionLayout;
        private PrintInfo printInfo;

        /**
         * Looks up every child view once so that later binds of a recycled row skip findViewById.
         * bind expects each of these ids to exist in the row layout.
         */
        public ItemViewHolder(View v, PrintInfo printInfo) {
            this.printInfo = printInfo;
            itemNameView = v.findViewById(R.id.tvItemName);
            quantityView = v.findViewById(R.id.tvQuantity);
            priceView = v.findViewById(R.id.tvPrice);
            moneyView = v.findViewById(R.id.tvMoney);
            descByTimeView = v.findViewById(R.id.tvDesByTime);
            bottomLineView = v.findViewById(R.id.iBottomLine);
            promotionNameView = v.findViewById(R.id.tvPromotionName);
            promotionQuantityView = v.findViewById(R.id.tvPromotionQuantity);
            promotionPriceView = v.findViewById(R.id.tvPromotionPrice);
            promotionMoneyView = v.findViewById(R.id.tvPromotionMoney);
            childDescriptionView = v.findViewById(R.id.tvChildDescription);
            remainNameView = v.findViewById(R.id.tvRemainName);
            remainMoneyView = v.findViewById(R.id.tvRemainMoney);
            promotionLayout = v.findViewById(R.id.layout_promotion);
            remainLayout = v.findViewById(R.id.layout_remain);
            rootLayout = v.findViewById(R.id.layout_root);
            subAdditionLayout = v.findViewById(R.id.layout_sub_addition);
        }

        public void bind(MySAInvoiceDetail mySAInvoiceDetail, int position, int count) {

            // The last row hides its bottom line and uses the other background drawable. For
            // example, with a count of 5 only position 4 takes the else branch. Both branches set
            // visibility and background because a recycled row keeps whatever state its previous
            // item left.
            if (position != count - 1) {
                bottomLineView.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.bg_item_receipt_left_right_bottom);
            } else {
                bottomLineView.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.drawable.bg_item_receipt_left_right_bottom_1);
            }
            SAInvoiceDetail parentInvoiceDetail = mySAInvoiceDetail.getParentInvoiceDetail();
            List<SAInvoiceDetail> listChildInvoiceDetail = mySAInvoiceDetail.getListChildInvoiceDetail();

            String itemName = parentInvoiceDetail.getItemName();
            // Numbering is one-based, so position 0 with name "Tea" prints as "1. Tea".
            if (printInfo.isDisplayFoodIndex()) {
                itemNameView.setText(String.format("%d. %s", position + 1, itemName));
            } else {
                itemNameView.setText(itemName);
            }
            // Only null hides the line. An empty string still leaves the view visible with no
            // text.
            if (parentInvoiceDetail.getDescriptionItemByTime() != null) {
                descByTimeView.setText(parentInvoiceDetail.getDescriptionItemByTime());
                descByTimeView.setVisibility(View.VISIBLE);
            } else {
                descByTimeView.setVisibility(View.GONE);
            }

            // A value is flipped only when it does not yet have its target sign. With negateValues
            // set, quantity -2 becomes 2, price 15000 becomes -15000, and amount -30000 stays
            // -30000. When negateValues is clear, all three pass through unchanged.
            double quantity = parentInvoiceDetail.getQuantity();
            if (quantity < 0 && negateValues) {
                quantity *= -1;
            }
            double unitPrice = parentInvoiceDetail.getUnitPrice();
            if (unitPrice > 0 && negateValues) {
                unitPrice *= -1;
            }
            double amount = parentInvoiceDetail.getAmount();
            if (amount > 0 && negateValues) {
                amount *= -1;
            }

            quantityView.setText(CommonUtils.formatQuantity(quantity));
            priceView.setText(CommonUtils.formatUnitPrice(unitPrice));
            moneyView.setText(CommonUtils.formatUnitPrice(amount));

            // The description is computed for every item, but it is shown only for combo and
            // dish-by-material items and only when non-empty. It is then wrapped by the
            // common_note_group resource used as a format pattern.
            String listChildDescription = parentInvoiceDetail.getListChildDescription(printInfo.getEDisplayItemType());
            if ((parentInvoiceDetail.getEInventoryItemType() == InventoryItemType.COMBO
                    || parentInvoiceDetail.getEInventoryItemType() == InventoryItemType.DISH_BY_MATERIAL)
                    && !TextUtils.isEmpty(listChildDescription)) {
                childDescriptionView.setVisibility(View.VISIBLE);
                childDescriptionView.setText(String.format(getContext().getString(R.string.common_note_group), listChildDescription));
            } else {
                childDescriptionView.setVisibility(View.GONE);
            }
            // A recycled row may still hold sub rows from the item it showed before. Clearing
            // first stops them from piling up under the new item.
            subAdditionLayout.removeAllViews();
            // With no children, both the promotion and remaining lines are hidden, so a recycled
            // row does not keep the previous item's promotion.
            if (listChildInvoiceDetail == null || listChildInvoiceDetail.isEmpty()) {
                promotionLayout.setVisibility(View.GONE);
                remainLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < listChildInvoiceDetail.size(); i++) {
                    SAInvoiceDetail childDetail = listChildInvoiceDetail.get(i);
                    if (i == 0) {
                        // An addition in first place gets no promotion or remaining line. It falls
                        // through to the code below and is drawn as an ordinary sub row.
                        if (childDetail.isInventoryItemAddition()) {
                            promotionLayout.setVisibility(View.GONE);
                            remainLayout.setVisibility(View.GONE);
                        } else {
                            promotionLayout.setVisibility(View.VISIBLE);
                            remainLayout.setVisibility(View.VISIBLE);
                            StringBuilder textBuilder = new StringBuilder();
                            // The label is followed by the promotion count. The rate is appended
                            // in parentheses with a percent sign only when it is above zero.
                            textBuilder.append(InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(), R.string.print_common_label_promotion, "/"));
                            textBuilder.append(childDetail.getNumPromotion());
                            if (childDetail.getPromotionRate() > 0) {
                                textBuilder.append(" (" + CommonUtils.formatQuantity(childDetail.getPromotionRate()) + "%)");
                            }

                            // The promotion values follow the same flip-only-if-needed sign rules
                            // as the parent row.
                            double childAmount = childDetail.getAmount();
                            if (childAmount > 0 && negateValues) {
                                childAmount *= -1;
                            }

                            double childQuantity = childDetail.getQuantity();
                            if (childQuantity < 0 && negateValues) {
                                childQuantity *= -1;
                            }

                            double childUnitPrice = childDetail.getUnitPrice();
                            if (childUnitPrice > 0 && negateValues) {
                                childUnitPrice *= -1;
                            }

                            promotionNameView.setText(textBuilder.toString());
                            // INVISIBLE rather than GONE keeps the space these views take up in
                            // the row when the quantity or price is zero.
                            if (childQuantity != 0) {
                                promotionQuantityView.setText(CommonUtils.formatQuantity(childQuantity));
                                promotionQuantityView.setVisibility(View.VISIBLE);
                            } else {
                                promotionQuantityView.setVisibility(View.INVISIBLE);
                            }
                            if (childUnitPrice != 0) {
                                promotionPriceView.setText(CommonUtils.formatUnitPrice(childUnitPrice));
                                promotionPriceView.setVisibility(View.VISIBLE);
                            } else {
                                promotionPriceView.setVisibility(View.INVISIBLE);
                            }

                            // The amount is always shown, even when it is zero.
                            this.promotionMoneyView.setText(CommonUtils.formatUnitPrice(childAmount));


                            remainNameView.setText(InvoiceTextUtils.getLocalizedText(
                                    getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(), R.string.print_common_label_remain, "/"));
                            // Taking absolute values makes the result independent of the sign
                            // flips. For example, a parent amount of 100000 and a promotion amount
                            // of -20000 give 80000, with or without negateValues.
                            remainMoneyView.setText(CommonUtils.formatUnitPrice(Math.abs(amount) - Math.abs(childAmount)));
                            // The first child, when not an addition, is shown as the promotion line, not as a sub item
                            continue;
                        }
                    }
                    // Reached for every child after the first, and for the first child when it is
                    // an addition.
                    View childView = createSubItemView(childDetail);
                    subAdditionLayout.addView(childView);
                }
            }
        }
    }

    /**
     * Inflates a new view on every call with no recycling, so each bind rebuilds all sub rows of
     * the item. The sign rules match those of the parent row.
     */
    private View createSubItemView(SAInvoiceDetail saInvoiceDetail) {

        View v = inflater.inflate(R.layout.item_print_sub_item_provisional_k80, null);
        TextView subItemName = v.findViewById(R.id.tvSubName);
        TextView subItemQuantity = v.findViewById(R.id.tvSubQuantity);
        TextView subItemPrice = v.findViewById(R.id.tvSubPrice);
        TextView subItemMoney = v.findViewById(R.id.tvSubMoney);
        subItemName.setText(saInvoiceDetail.getItemName());
        // Keeps the current typeface family and only adds the italic style.
        subItemName.setTypeface(subItemName.getTypeface(), Typeface.ITALIC);

        double quantity = saInvoiceDetail.getQuantity();
        if (quantity < 0 && negateValues) {
            quantity *= -1;
        }
        double unitPrice = saInvoiceDetail.getUnitPrice();
        if (unitPrice > 0 && negateValues) {
            unitPrice *= -1;
        }
        double amount = saInvoiceDetail.getAmount();
        if (amount > 0 && negateValues) {
            amount *= -1;
        }

        subItemQuantity.setText(CommonUtils.formatQuantity(quantity));
        subItemPrice.setText(CommonUtils.formatUnitPrice(unitPrice));
        subItemMoney.setText(CommonUtils.formatUnitPrice(amount));

        return v;
    }

    /**
     * Standard view-holder reuse: a new row gets a holder stored as its tag, and a recycled row
     * takes the holder back from its tag. getCount is passed along so bind can tell whether this
     * row is the last one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_print_provisional_receipt_k80, parent, false);
            itemViewHolder = new ItemViewHolder(convertView, printInfo);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        MySAInvoiceDetail mySAInvoiceDetail = getItem(position);
        itemViewHolder.bind(mySAInvoiceDetail, position, getCount());
        return convertView;
    }
}
