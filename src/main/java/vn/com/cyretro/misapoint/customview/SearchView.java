/*
 * Search bar that inflates an edit field, search icon, clear icon and cancel label, and reports to
 * callbacks set by its owner. Typing is debounced: each edit cancels the pending Timer and
 * schedules a fresh SearchTask, which later updates the clear icon and calls onTextChanged with
 * the whole text. Submitting from the keyboard goes through SearchActionListener to onSubmit, the
 * clear icon runs clearQuery, and the cancel label runs onCancel. initViews must assign the view
 * fields before any view getter is used, because a getter throws while its field is still null.
 */
package vn.com.cyretro.misapoint.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import request.RequestHandle;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtils;

public final class SearchView extends LinearLayout {
    public AppCompatImageView ivSearchIcon;
    /**
     * Callbacks are optional; every call site checks for null, so an unset callback is simply
     * skipped.
     */
    private Function1<? super String, Unit> onTextChanged;
    private Function1<? super String, Unit> onSubmit;
    private Function0<Unit> onCancel;
    private Function0<Unit> clearConsumer;
    public EditText etSearch;
    public AppCompatImageView ivClear;
    public TextView tvCancel;
    public Map<Integer, View> childViews = new LinkedHashMap<>();
    /**
     * Timer holding the pending debounced task; the next edit cancels it before a new one replaces
     * it.
     */
    private Timer searchTimer;
    private RequestHandle disposables = new RequestHandle();
    /**
     * Debounce delay in milliseconds. Example: edits at 0, 200 and 400 ms each cancel the previous
     * timer, so only one SearchTask runs, at about 900 ms.
     */
    private long timeSearchDelay = 500;

    public SearchView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews(context);
    }

    private final void initViews(final Context context) {
        // Inflating with this view as root attaches the layout to the SearchView itself, so the
        // lookups below find the children inside it.
        final View rootView = LayoutInflater.from(context).inflate(LayoutIds.view_search, this);
        View searchEditView = rootView.findViewById(ViewIds.etSearch);
        Intrinsics.checkNotNullExpressionValue(searchEditView, "view.findViewById(R.id.etSearch)");
        setEtSearch((EditText) searchEditView);
        View searchIconView = rootView.findViewById(ViewIds.ivSearchIcon);
        Intrinsics.checkNotNullExpressionValue(searchIconView, "view.findViewById(R.id.ivSearchIcon)");
        setIvSearchIcon((AppCompatImageView) searchIconView);
        View clearView = rootView.findViewById(ViewIds.ivClear);
        Intrinsics.checkNotNullExpressionValue(clearView, "view.findViewById(R.id.ivClear)");
        setIvClear((AppCompatImageView) clearView);
        View cancelView = rootView.findViewById(ViewIds.tvCancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.tvCancel)");
        setTvCancel((TextView) cancelView);
        getIvClear().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onClearClicked(SearchView.this, view);
            }
        });
        getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Cancelling drops the scheduled task and ends that Timer's thread, so a burst of
                // typing does not produce one callback per key.
                if (searchTimer != null) {
                    Timer timer = searchTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cancelled Timer cannot schedule again, so each edit needs a new one. The delay
                // is read at this point, so changing it affects only later edits.
                searchTimer = new Timer();
                Timer timer = searchTimer;
                if (timer != null) {
                    timer.schedule(new SearchTask(context, SearchView.this), getTimeSearchDelay());
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        });
        getEtSearch().setOnEditorActionListener(new SearchActionListener(context, this));
        getTvCancel().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onCancelClicked(SearchView.this, view);
            }
        });
    }

    private static final void onClearClicked(SearchView searchView, View view) {
        Intrinsics.checkNotNullParameter(searchView, "this$0");
        searchView.clearQuery();
    }

    private static final void onCancelClicked(SearchView searchView, View view) {
        Intrinsics.checkNotNullParameter(searchView, "this$0");
        Function0<Unit> onCancel = searchView.onCancel;
        if (onCancel != null) {
            onCancel.invoke();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The isDisposed check keeps a second detach from calling dispose again.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Same lookup-and-store scheme as in CustomButton: found views are kept by ID, and a miss is
     * searched again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = childViews;
        View v = map.get(id);
        if (v == null) {
            v = findViewById(id);
            if (v == null) {
                return null;
            }
            map.put(id, v);
            return v;
        }
        return v;
    }

    public final String getQuery() {
        return getEtSearch().getText().toString();
    }

    /**
     * Throws an uninitialized-property error if called before initViews has assigned the field;
     * the other view getters follow the same rule.
     */
    public final EditText getEtSearch() {
        EditText editText = etSearch;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etSearch");
        }
        return editText;
    }

    public final void setEtSearch(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.etSearch = editText;
    }

    public final AppCompatImageView getIvClear() {
        AppCompatImageView imageView = ivClear;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClear");
        }
        return imageView;
    }

    public final void setIvClear(AppCompatImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.ivClear = imageView;
    }

    public final TextView getTvCancel() {
        TextView textView = tvCancel;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
        }
        return textView;
    }

    public final void setTvCancel(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvCancel = textView;
    }

    public final long getTimeSearchDelay() {
        return timeSearchDelay;
    }

    /**
     * A negative value makes Timer.schedule throw IllegalArgumentException at the next edit.
     */
    public final void setTimeSearchDelay(long timeSearchDelay) {
        this.timeSearchDelay = timeSearchDelay;
    }

    /**
     * Failures such as an unknown resource ID are logged instead of thrown.
     */
    public final void setHint(int hintResId) {
        try {
            getEtSearch().setHint(hintResId);
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * setText("") also fires the text watcher, so beyond the direct calls here a SearchTask later
     * hides the clear icon and sends an empty string to onTextChanged. The clear callback runs
     * before onSubmit receives the empty query. The keyboard is hidden and focus dropped last.
     */
    public final void clearQuery() {
        getEtSearch().setText("");
        Function0<Unit> supplier = clearConsumer;
        if (supplier != null) {
            supplier.invoke();
        }
        Function1<? super String, Unit> consumer = onSubmit;
        if (consumer != null) {
            consumer.invoke("");
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AppUtils.INSTANCE.hideKeyboard(this, context);
        getEtSearch().clearFocus();
    }

    public final Function0<Unit> getClearConsumer() {
        return clearConsumer;
    }

    public final void setClearConsumer(Function0<Unit> supplier) {
        clearConsumer = supplier;
    }

    public final void setOnCancel(Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    public final void setOnTextChanged(Function1<? super String, Unit> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    public final void setOnSubmit(Function1<? super String, Unit> onSubmit) {
        this.onSubmit = onSubmit;
    }

    public final AppCompatImageView getIvSearchIcon() {
        AppCompatImageView imageView = ivSearchIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSearchIcon");
        }
        return imageView;
    }

    public final void setIvSearchIcon(AppCompatImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        ivSearchIcon = imageView;
    }

    public final void setVisibleIconSearch(boolean isVisible) {
        if (isVisible) {
            // A hidden icon is GONE, so it takes no layout space.
            getIvSearchIcon().setVisibility(View.VISIBLE);
        } else {
            getIvSearchIcon().setVisibility(View.GONE);
        }
    }

    // Accessors used by SearchTask and SearchActionListener
    public static final Function1 getSubmitCallback(SearchView searchView) {
        return searchView.onSubmit;
    }

    public final void setVisibleCancelButton(boolean isVisible) {
        if (isVisible) {
            getTvCancel().setVisibility(View.VISIBLE);
        } else {
            getTvCancel().setVisibility(View.GONE);
        }
    }

    public static final Function1 getTextChangedCallback(SearchView view) {
        return view.onTextChanged;
    }

    /**
     * Static accessors for the debounce timer field; setting a new timer does not cancel the one
     * it replaces.
     */
    public static final Timer getSearchTimer(SearchView view) {
        return view.searchTimer;
    }

    public static final void setSearchTimer(SearchView view, Timer timer) {
        view.searchTimer = timer;
    }
}
