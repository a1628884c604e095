/*
 * Handles a choice in the item-type dialog by writing the chosen type into the fragment's
 * settings, saving them and reloading the report.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bestsell;

import vn.com.cyretro.cukcukmanager.common.HotSellItemType;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

import app.dialogs.SingleChoiceDialog;

class ItemTypeSelectListener implements SingleChoiceDialog.SelectionListener<SettingsItem> {
    final BestSellItemsFragmentv2 fragment;

    ItemTypeSelectListener(BestSellItemsFragmentv2 fragment){
        this.fragment = fragment;
    }

    @Override
    public String getLabel(SettingsItem item) {
        return item.getTitle();
    }

    @Override
    public void onItemSelected(SettingsItem item, int position) {
        // Xử lý lưu cài đặt mới khi chọn thay đổi
        SettingsItem settingsItem = fragment.itemTypes.get(position);
        // The option is looked up by position in fragment.itemTypes; saving comes before the
        // reload because reloadSettingsAndData re-reads settings from preferences.
        if (settingsItem != null) {
            HotSellItemType hotSellType = HotSellItemType.getItemHotSellType(settingsItem.getSettingEnum());
            this.fragment.settings.setInventoryItemType(hotSellType);
        }
        this.fragment.saveSettings();
        this.fragment.reloadSettingsAndData();
    }
}
