package vn.com.cyretro.cukcukmanager.ui.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.adapter.MenuAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * The "Other" tab of the main navigation: the menu list drawn by MenuAdapter in
 * fragment_navigation_drawer. Its rows and the screens they start come with the "Other" menu part.
 */
public class NavigationDrawerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        try {
            ((TextView) rootView.findViewById(R.id.title_toolbar)).setText(R.string.nav_other);
            rootView.findViewById(R.id.btnLeft).setVisibility(View.GONE);
            MenuAdapter menuAdapter = new MenuAdapter(getContext());
            menuAdapter.setShowArrow(true);
            menuAdapter.setItems(new ArrayList<>());
            ((ListView) rootView.findViewById(R.id.lvMenu)).setAdapter(menuAdapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return rootView;
    }
}
