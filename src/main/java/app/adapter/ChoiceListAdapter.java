/*
 * Fills a single-choice list in which each SettingsItem row shows its title and a radio button
 * that is checked only at the position given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.base.BaseDataAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

/**
 * Rows of a single-choice dialog: each setting's title, the checked row marked.
 */
public class ChoiceListAdapter extends BaseDataAdapter<SettingsItem> {

    private final int layoutId;
    /**
     * This is a position, not an id. A value outside 0..count-1, such as -1, leaves every radio
     * button unchecked.
     */
    private final int checkedItem;

    public ChoiceListAdapter(Context context, int layoutId, int checkedItem) {
        super(context);
        this.layoutId = layoutId;
        this.checkedItem = checkedItem;
    }

    @Override
    public View getItemView(SettingsItem item, View convertView, int position) {
        // A new row is inflated from layoutId only when the list hands back no row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((RadioButton) convertView.findViewById(R.id.rbChoice)).setChecked(position == checkedItem);
        return convertView;
    }
}
