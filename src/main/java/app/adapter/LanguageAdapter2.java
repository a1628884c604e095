/*
 * Shows a list of languages and marks the selected one with a visible icon and a full-opacity
 * name; the other rows hide the icon and dim the name to 0.7 alpha. The items and the inflater
 * come from BaseListAdapter. A row click reports its position to OnLanguageSelectedListener, but
 * the mark moves only when setSelectedPosition is called.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnLanguageSelectedListener;
import app.ui.base.BaseListAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Language;

public class LanguageAdapter2 extends BaseListAdapter<Language, LanguageAdapter2.LanguageViewHolder> {
    private OnLanguageSelectedListener listener;
    /**
     * Defaults to 0, so the first language is marked until a selection is set.
     */
    private int selectedPosition = 0;

    public LanguageAdapter2(Context context) {
        super(context);
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(inflater.inflate(R.layout.item_national_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(this.items.get(position), position);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds every row, so the previously marked row loses its icon and the new one gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView iconText;
        TextView nameText;
        private View rootView;

        public LanguageViewHolder(View view) {
            super(view);
            this.rootView = view;
            iconText = view.findViewById(R.id.tvIcon);
            nameText = view.findViewById(R.id.tvName);
            // One listener per holder, attached when the holder is created; it reads the position
            // from the view tag that bind refreshes, so a recycled holder reports its current row
            // rather than the one it was created for. Nothing is reported when no listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLanguageSelected((Integer) v.getTag());
                    }
                }
            });
        }

        public void bind(Language item, int position) {
            try {
                nameText.setText(item.getName());
                // Stored as an Integer, which the click handler casts back to get the position.
                rootView.setTag(position);
                if (selectedPosition == position) {
                    iconText.setVisibility(View.VISIBLE);
                    nameText.setAlpha(1f);
                } else {
                    iconText.setVisibility(View.GONE);
                    nameText.setAlpha(0.7f);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }
}
