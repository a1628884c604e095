/*
 * A fragment dialog that pages through photos, one PhotoFragment per URL, and closes only through
 * its close button. Butter Knife binds the views in onCreateView and releases them in
 * onDestroyView. onViewCreated then builds the pages, ties the counter to page changes and moves
 * to the starting page. Saved state carries the URL list and the page on screen, and onCreate
 * reads them back only when no list was set directly.
 */
package vn.com.cyretro.cukcukmanager.customview.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PhotoPagerAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.adapter.PhotoFragment;

/**
 * Full-screen pager of photo URLs with an "n/total" counter. photoUrls and initialPage are plain
 * fields set by newInstance, not arguments; they are kept across recreation via the saved state.
 */
public class PreviewRatingPhotoDialogFragment extends DialogFragment {
    private List<String> photoUrls;
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvCurrentNumber)
    TextView tvCurrentNumber;
    private List<PhotoFragment> photoFragments;
    private Unbinder unbinder;
    private int initialPage;
    private static final String KEY_PHOTO_URLS = "photoUrls";
    private static final String KEY_INITIAL_PAGE = "initialPage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment reaches this point with photoUrls null; one built by
        // newInstance keeps its own fields.
        if (savedInstanceState != null && photoUrls == null) {
            photoUrls = savedInstanceState.getStringArrayList(KEY_PHOTO_URLS);
            initialPage = savedInstanceState.getInt(KEY_INITIAL_PAGE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUrls != null) {
            // Copies into an ArrayList because the Bundle call only accepts that type.
            outState.putStringArrayList(KEY_PHOTO_URLS, new ArrayList<>(photoUrls));
        }
        // Saves the page on screen rather than the starting page, so recreation reopens the photo
        // being viewed. Before the pager exists, the starting page is saved as it is.
        outState.putInt(KEY_INITIAL_PAGE, viewPager != null ? viewPager.getCurrentItem() : initialPage);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog gets its content, which is why
        // this happens here rather than after the view is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With both flags off, neither the back button nor a touch outside closes the dialog, so
        // onCloseButtonClick is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preview_rating_photo, container);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view is no longer referenced.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            photoFragments = new ArrayList<>();
            // A null photoUrls throws here; the catch prints the error and the pager stays without
            // an adapter.
            int size = photoUrls.size();
            for (int i = 0; i < size; i++) {
                PhotoFragment photoFragment = PhotoFragment.newInstance(photoUrls.get(i));
                photoFragments.add(photoFragment);
            }
            PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getChildFragmentManager(), photoFragments);
            viewPager.setAdapter(photoPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The counter is one-based: position 2 of 3 pages shows 3/3.
                    tvCurrentNumber.setText((position + 1) + "/" + photoFragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // setCurrentItem only reports a page change when the page differs from the current
            // one, so starting at 0 never fires onPageSelected and the counter is set by hand, for
            // example to 1/3. A start of 2 fires it and shows 3/3.
            if (initialPage == 0) {
                tvCurrentNumber.setText((initialPage + 1) + "/" + photoFragments.size());
            }
            viewPager.setCurrentItem(initialPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PreviewRatingPhotoDialogFragment newInstance(List<String> photoUrls, int initialPage) {
        PreviewRatingPhotoDialogFragment previewRatingPhotoDialogFragment = new PreviewRatingPhotoDialogFragment();
        previewRatingPhotoDialogFragment.setPhotoUrls(photoUrls);
        previewRatingPhotoDialogFragment.initialPage = initialPage;
        return previewRatingPhotoDialogFragment;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    /**
     * Wired through the generated binding, which calls this when the close button is clicked.
     */
    @OnClick(R.id.ibClose)
    void onCloseButtonClick() {
        dismiss();
    }
}
