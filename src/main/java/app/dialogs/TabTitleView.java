/*
 * Draws a tab header: the tab name plus a count badge. The constructor inflates the layout and
 * keeps both text views. setName and setCount update them separately.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Tiêu đề của một tab: tên và số mục chưa đọc (ẩn khi bằng 0)
 */
public class TabTitleView extends LinearLayout {
    private TextView nameText;
    private TextView countText;

    public TabTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_tab_title, this);
        nameText = findViewById(R.id.tvTabName);
        countText = findViewById(R.id.tvTabCount);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * The text is set even for zero, but zero or a negative count removes the badge from the
     * layout.
     */
    public void setCount(int count) {
        countText.setText(String.valueOf(count));
        countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
