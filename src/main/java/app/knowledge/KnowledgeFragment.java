/*
 * Shows a two-entry menu of lessons and opens the chosen lesson link in whatever app handles web
 * URLs. onViewCreated builds the entries, wires the views, then gives the entries to the adapter.
 * That order matters because setupAdapter uses both the list and the adapter created in initViews.
 * A tap maps the row position back to the entry's type, and the country setting picks which of two
 * links to open.
 */
package app.knowledge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.MenuAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

public class KnowledgeFragment extends Fragment {
    private ListView listView;
    private MenuAdapter adapter;
    /**
     * Filled by loadMenuItems; row positions in the ListView match indexes here one to one, which
     * openLesson relies on.
     */
    private ArrayList<MenuItem> menuItems;

    private void loadMenuItems() {
        menuItems = new ArrayList<>();

        MenuItem useAppLesson = new MenuItem();
        useAppLesson.setMenu(getString(R.string.knowledge_lesson_use_app));
        useAppLesson.setIcon(R.drawable.ic_youtube);
        useAppLesson.setType(MainMenuItem.LESSON_USE_APP);
        menuItems.add(useAppLesson);

        MenuItem marketingLesson = new MenuItem();
        marketingLesson.setMenu(getString(R.string.knowledge_lesson_marketing));
        marketingLesson.setIcon(R.drawable.ic_speaker);
        marketingLesson.setType(MainMenuItem.LESSON_MARKETING);
        menuItems.add(marketingLesson);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only inflates; child views are looked up in onViewCreated once the hierarchy exists.
        return layoutInflater.inflate(R.layout.fragment_knowledge, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Must run before setupAdapter, which hands this list to the adapter, and before any tap,
        // since openLesson indexes it.
        loadMenuItems();

        this.initViews(view);

        this.setupAdapter();
    }

    private void setupAdapter() {
        // adapter is null until initViews has run, so this must follow it.
        adapter.setItems(menuItems);
        listView.setAdapter(adapter);
    }

    private void initViews(View view) {
        view.findViewById(R.id.btnLeft).setOnClickListener(this::onBackClick);

        this.listView = view.findViewById(R.id.lvKnowledge);

        this.adapter = new MenuAdapter(getContext());
        listView.setOnItemClickListener(this::onItemClick);
    }

    private void onBackClick(View view) {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        openLesson(position);
    }

    private void openLesson(int position) {
        String url = null;
        // Chooses by the entry's type, not its position, so reordering menuItems does not change
        // which link a row opens.
        switch (menuItems.get(position).getType()) {
            case LESSON_USE_APP:
                // The Vietnam country setting gets one link, and any other country gets the
                // second.
                if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
                    url = "https://links.example/lesson-app";
                } else {
                    url = "https://learning.example/p/app-course?utm_source=app&utm_medium=manager&utm_campaign=button";
                }
                break;
            case LESSON_MARKETING:
                if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
                    url = "https://links.example/lesson-marketing";
                } else {
                    url = "https://learning.example/p/marketing-course?utm_source=app&utm_medium=manager&utm_campaign=button";
                }
                break;
        }
        // url stays null for any type the switch does not list, and then nothing is launched.
        if (url != null) {
            // ACTION_VIEW with a web URI lets the system choose a handler such as a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
}
