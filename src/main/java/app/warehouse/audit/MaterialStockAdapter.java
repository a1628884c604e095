/*
 * Lists inventory items with name, code, on-book quantity and unit in the item_material_ware_house
 * layout. hideAmount, fixed at construction, is passed to each view holder, which hides the
 * quantity audit block once when it is created. bind fills the row from the item it is given, and
 * a tap forwards that item to the base adapter's listener.
 */
package app.warehouse.audit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BaseViewHolder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;

public class MaterialStockAdapter extends BaseRecyclerAdapter<InventoryItemObject> {
    private boolean hideAmount = false;
    private CheckingType displayMode;

    public MaterialStockAdapter(boolean hideAmount) {
        this.hideAmount = hideAmount;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_material_ware_house;
    }

    @Override
    public BaseViewHolder<InventoryItemObject> createViewHolder(View itemView) {
        return new MaterialStockViewHolder(itemView, hideAmount);
    }

    public void setDisplayMode(CheckingType displayMode) {
        this.displayMode = displayMode;
    }


    public class MaterialStockViewHolder extends BaseViewHolder<InventoryItemObject> {
        private TextView itemNameView;
        private TextView itemCodeView;
        private TextView quantityView;
        private TextView unitView;


        /**
         * The parameter shadows the outer field with the same value; the block's visibility is set
         * once and kept for the holder's lifetime.
         */
        public MaterialStockViewHolder(View itemView, boolean hideAmount) {
            super(itemView);
            itemNameView = itemView.findViewById(R.id.tvItemName);
            itemCodeView = itemView.findViewById(R.id.tvItemCode);
            quantityView = itemView.findViewById(R.id.tvItemQuantity);
            unitView = itemView.findViewById(R.id.tvItemUnit);
            LinearLayout llQuantityAudit = itemView.findViewById(R.id.llQuantityAudit);
            llQuantityAudit.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bind(InventoryItemObject item) {
            itemNameView.setText(item.getInventoryItemName());
            itemCodeView.setText(item.getInventoryItemCode());
            // Uses formatQuantity, not the formatInventoryQuantity used by the audit detail rows.
            quantityView.setText(CommonUtils.formatQuantity(item.getQuantityOnBook()));
            // The unit is wrapped in parentheses, e.g. kg becomes (kg); String.format renders a
            // null unit as (null).
            unitView.setText(String.format("(%s)", item.getUnitName()));
        }

        @Override
        public InventoryItemObject getItem() {
            // Resolves the item by adapter position, while bind and onItemClick use the item
            // passed to them.
            return getItems().get(getAdapterPosition());
        }

        @Override
        public void onItemClick(InventoryItemObject entity) {
            getListener().onItemSelected(entity);
        }
    }
}
