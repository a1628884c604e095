/*
 * Lays out child views in rows, left to right, wrapping to a new line when the next child would
 * pass the available width. Children stay on one row when singleLine is set, and RTL layouts are
 * mirrored. Children are not added directly: setData wraps the list in a FlowTagAdapter, and views
 * are built from that adapter's view holders. Adapter notifications then reach the children
 * through an observer that adds, removes or rebinds them. ViewHolderCache records which holder
 * sits at which adapter position, keeping child index equal to adapter position so rebinding can
 * reuse views. onMeasure and onLayout run the same wrapping walk over visible children, so
 * measured size and placement agree.
 */
package vn.com.cyretro.cukcukmanager.customview.CCFlowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * A view works the same as FlowLayout. Besides fully support RTL.
 */
public class CCFlowLayout<T> extends ViewGroup {
    /**
     * Pixel gaps: itemSpacing is added after each child on a row, and lineSpacing between the
     * bottom of one row and the top of the next.
     */
    private int itemSpacing, lineSpacing;
    /**
     * Created lazily by setData or by either listener setter. Each creation path registers the
     * observer right after creating it, so one adapter gets one observer.
     */
    private FlowTagAdapter<T> adapter;
    /**
     * The list last passed to setData, returned as is by getData.
     */
    private List<T> data;
    /**
     * Pushed to the adapter as its editable flag whenever the adapter is created or given new
     * data, so a value set before setData still applies.
     */
    private boolean enabled = true;
    /**
     * Lets refreshViews find the holder already shown at a position and rebind it in place instead
     * of inflating a new view.
     */
    final ViewHolderCache viewHolderCache = new ViewHolderCache();

    protected boolean isSingleLine() {
        return singleLine;
    }

    /**
     * When true, the wrap test in onMeasure and onLayout is skipped and every child stays on the
     * first row, even past the width.
     */
    private boolean singleLine = false;

    public CCFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Resolves this layout's own size against a spec. EXACTLY takes the parent size, AT_MOST
     * clamps, and UNSPECIFIED keeps the content size. For example, content 300 under AT_MOST 200
     * gives 200.
     */
    private static int resolveChildSize(int parentSize, int measureSpecMode, int childSize) {
        switch (measureSpecMode) {
            case MeasureSpec.EXACTLY:
                return parentSize;
            case MeasureSpec.AT_MOST:
                return Math.min(childSize, parentSize);
            case MeasureSpec.UNSPECIFIED:
            default:
                return childSize;
        }
    }

    /**
     * Discards every child and inflates one per adapter item in position order, caching each
     * holder at its index. An exception is printed and leaves only the children built so far.
     */
    private void rebuildViews() {
        try {
            removeAllViews();
            //xây lại view
            if (adapter != null) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    int viewType = adapter.getItemViewType(i);
                    // This layout is passed as parent so the holder's view gets layout params
                    // suited to it.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(CCFlowLayout.this, viewType);
                    adapter.onBindViewHolder(holder, i);
                    addView(holder.itemView);
                    viewHolderCache.cacheViewHolder(holder, i);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // No default style attribute or resource is given, so only the XML attributes and theme
        // are read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CCFlowLayout, 0, 0);
        // Both spacings default to 0 px.
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.CCFlowLayout_flowLineSpacing, 0);
        itemSpacing = typedArray.getDimensionPixelSize(R.styleable.CCFlowLayout_flowItemSpacing, 0);
        // The TypedArray must be recycled once the two spacings are read.
        typedArray.recycle();
    }

    /**
     * Maps adapter notifications onto child views. A full change rebinds through refreshViews,
     * while range inserts and removals edit children and cache entries directly so child index
     * keeps matching adapter position.
     */
    private void registerAdapterObserver() {
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refreshViews();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Inserting at exactly getChildCount() is allowed and appends. Any later start
                    // would leave a gap between children and positions.
                    if (positionStart > getChildCount()) {
                        throw new IndexOutOfBoundsException("Không thể thêm vì view hiện tại chỉ có " + getChildCount() + " item trong khi vị trí cần thêm là " + positionStart);
                    }
                    // Existing entries at or after the insertion point move up first, freeing the
                    // positions the new holders take. For example, inserting 2 at 1 among 5 moves
                    // entries 1..4 to 3..6, then caches new holders at 1 and 2.
                    viewHolderCache.shiftPositions(positionStart, itemCount);
                    for (int i = positionStart; i < positionStart + itemCount; i++) {
                        if (i >= adapter.getItemCount())
                            throw new IndexOutOfBoundsException("Không thể thêm vì dữ liệu trên adapter và vị trí notify không khớp nhau.");
                        int viewType = adapter.getItemViewType(i);
                        RecyclerView.ViewHolder holder = adapter.createViewHolder(CCFlowLayout.this, viewType);
                        adapter.onBindViewHolder(holder, i);
                        // Adding at index i puts the new child at the same index as its adapter
                        // position.
                        addView(holder.itemView, i);
                        viewHolderCache.cacheViewHolder(holder, i);
                    }
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // last is the exclusive end of the removed range, so last - 1 is the highest
                    // index removed.
                    int last = positionStart + itemCount;
                    if (last > getChildCount()) {
                        throw new IndexOutOfBoundsException("Không thể xóa vì view hiện tại chỉ có " + getChildCount() + " item trong khi vị trí cần xóa là " + (last - 1));
                    }
                    // Removed from the end so that the indexes still to remove do not shift
                    for (int i = last - 1; i >= positionStart; i--) {
                        removeViewAt(i);
                        viewHolderCache.removeCachedPosition(i);
                    }
                    // Entries after the removed range move down by its size. For example, removing
                    // 2 at 1 from 5 children removes indexes 2 and 1, then moves entries 3 and 4
                    // to 1 and 2.
                    viewHolderCache.shiftPositions(last, -itemCount);
                }
            });
        }
    }

    /**
     * Makes children match the adapter without clearing everything. Each position is rebound where
     * possible and replaced otherwise, and surplus children at the end are dropped. An empty
     * adapter clears both children and cache.
     */
    public void refreshViews() {
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                removeAllViews();
                viewHolderCache.clearCache();
                return;
            }
            //bind lại các item đang có. Tránh việc xóa đi xóa lại và gây khó khăn khi quản lý view holder.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                int viewType = adapter.getItemViewType(i);
                RecyclerView.ViewHolder holder = viewHolderCache.getCachedViewHolder(viewType, i);
                // The identity check confirms the cached holder's view is still the child at that
                // index before rebinding it in place.
                if (holder != null && i < getChildCount() && getChildAt(i) == holder.itemView) {
                    adapter.onBindViewHolder(holder, i);
                } else {
                    holder = adapter.createViewHolder(CCFlowLayout.this, viewType);
                    adapter.onBindViewHolder(holder, i);
                    // The child at i had no attached cached holder of this view type, so it is swapped out
                    // to keep child index equal to position.
                    if (i < getChildCount()) {
                        removeViewAt(i);
                        addView(holder.itemView, i);
                    } else {
                        addView(holder.itemView);
                    }
                    viewHolderCache.cacheViewHolder(holder, i);
                }

            }
            //Xóa đi những item dư
            if (adapter.getItemCount() < getChildCount()) {
                // Removed from the highest index down so indexes still to remove are not shifted
                // by earlier removals.
                for (int i = getChildCount() - 1; i >= adapter.getItemCount(); i--) {
                    removeViewAt(i);
                    viewHolderCache.removeCachedPosition(i);
                }
            }
        }
    }

    public List<T> getData() {
        return data;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    protected int getLineSpacing() {
        return lineSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no children there is nothing to place.
        if (getChildCount() == 0) return;
        // In RTL, positions are computed left to right, then mirrored.
        boolean backwards = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // In RTL the paddings swap, so the walk always starts from the start-side padding before
        // positions are mirrored.
        int pl = backwards ? getPaddingRight() : getPaddingLeft();
        int pr = backwards ? getPaddingLeft() : getPaddingRight();
        int curTop = getPaddingTop();
        int curLeft = pl;
        // Right bound for children in this view's own coordinates, leaving the end padding free.
        int availableWidth = r - l - pr;
        // A new line starts below the bottom of the tallest child laid out so far
        int childBottom = curTop;
        int lineBottom = curTop;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int marginStart = 0;
            int marginEnd = 0;
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                marginStart = MarginLayoutParamsCompat.getMarginStart(params);
                marginEnd = MarginLayoutParamsCompat.getMarginEnd(params);
            }

            // For example, with availableWidth 300, curLeft 250 and a child 80 wide, 250 + 80 >
            // 300, so the child wraps to a new row.
            if (!singleLine && curLeft + marginStart + child.getMeasuredWidth() > availableWidth) {
                curLeft = pl;
                // The new row starts lineSpacing below the lowest child bottom seen so far, which
                // matches how onMeasure computes height.
                curTop = lineBottom + lineSpacing;
            }

            int childLeft = curLeft + marginStart;
            int childRight = childLeft + child.getMeasuredWidth();
            childBottom = curTop + child.getMeasuredHeight();
            // lineBottom only grows, so it holds the bottom of the tallest child across all rows
            // placed so far.
            lineBottom = Math.max(lineBottom, childBottom);

            if (backwards) {
                int unmirroredLeft = childLeft;
                // Reflects the span across availableWidth. With availableWidth 300, a child at
                // 10..60 is placed at 240..290.
                childLeft = availableWidth - childRight;
                childRight = availableWidth - unmirroredLeft;
            }
            child.layout(childLeft, curTop, childRight, childBottom);
            // The advance counts both margins, the width and itemSpacing, so itemSpacing also
            // follows the last child of a row, where it only affects the wrap test.
            curLeft += marginStart + marginEnd + child.getMeasuredWidth() + itemSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int testWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int testHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int outWidth = 0;
        int outHeight = getPaddingTop();
        // An UNSPECIFIED width becomes unbounded, so children never wrap and form a single row.
        int specIntrinsicWidth = widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY ? testWidth : Integer.MAX_VALUE;
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int curLeft = pl;
        int curTop = pt;
        // Subtracting the right padding from Integer.MAX_VALUE cannot overflow, because padding is
        // not negative.
        int availableWidth = specIntrinsicWidth - pr;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            // measureChild subtracts this view's padding from the parent's specs but ignores child
            // margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int childLeftMargin = 0;
            int childRightMargin = 0;

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                childLeftMargin += params.leftMargin;
                // The right margin is used only in the horizontal advance.
                childRightMargin += params.rightMargin;
            }

            // Same wrap rule as onLayout, so the rows counted here match the rows placed later.
            if (curLeft + childLeftMargin + child.getMeasuredWidth() > availableWidth && !isSingleLine()) {
                //wrap to another line

                curLeft = getPaddingLeft();
                // outHeight is the bottom of the tallest measured child, the same point onLayout
                // starts the next line from.
                curTop = outHeight + lineSpacing;
            }

            int childLeft = curLeft + childLeftMargin;
            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom = curTop + child.getMeasuredHeight();

            // outWidth is the right edge of the widest row reached, measured from the left edge
            // including left padding.
            if (childRight > outWidth) {
                outWidth = childRight;
            }
            outHeight = Math.max(outHeight, childBottom);
            curLeft += childLeftMargin + childRightMargin + child.getMeasuredWidth() + itemSpacing;
        }
        // Right and bottom padding are added before the totals are resolved against the parent's
        // specs.
        outWidth += pr;
        outHeight += getPaddingBottom();
        // For example, children reaching 180 plus right padding 10 under an EXACTLY 300 spec still
        // give a width of 300.
        outWidth = resolveChildSize(testWidth, widthMode, outWidth);
        outHeight = resolveChildSize(testHeight, heightMode, outHeight);

        setMeasuredDimension(outWidth, outHeight);
    }

    /**
     * With no adapter yet, one is created around data and observed, and its views are built.
     * Later calls rebuild all views if the adapter was empty, otherwise pass the list to
     * replaceItems.
     */
    public void setData(List<T> data) {
        this.data = data;
        if (adapter == null) {
            adapter = new FlowTagAdapter<>(data);
            adapter.setEditable(enabled);
            registerAdapterObserver();
            rebuildViews();
        } else {
            if (adapter.getItemCount() <= 0) {
                adapter.assignItems(data);
                adapter.setEditable(enabled);
                rebuildViews();
            } else {
                adapter.replaceItems(data);
                adapter.setEditable(enabled);
            }
        }
    }

    /**
     * Stored so that an adapter created later starts with it. An existing adapter is updated at
     * once.
     */
    public void setEnable(boolean enable) {
        enabled = enable;
        if (adapter != null)
            adapter.setEditable(enabled);
    }

    /**
     * Does not request a new layout; the spacing applies on the next measure and layout pass.
     */
    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    //listener binding
    public void setOnBindTagListener(FlowTagAdapter.TagCallbacks<T> listener) {
        // Lets callbacks be set before setData by creating the adapter around the current data,
        // which may still be null. No views are built here.
        if (adapter == null) {
            adapter = new FlowTagAdapter<>(data);
            adapter.setEditable(enabled);
            registerAdapterObserver();
        }
        adapter.setTagCallbacks(listener);
    }

    public void setOnSelectedChangeListener(FlowTagAdapter.OnTagActionListener<T> listener) {
        if (adapter == null) {
            adapter = new FlowTagAdapter<>(data);
            adapter.setEditable(enabled);
            registerAdapterObserver();
        }
        adapter.setOnTagActionListener(listener);
    }

    public void setSingleLine(boolean singleLine) {
        // Does not request a new layout, so it takes effect on the next measure and layout pass.
        this.singleLine = singleLine;
    }

    /**
     * Groups cached holders by view type in a SparseArray. Each bucket lists holder and position
     * pairs that are searched linearly.
     */
    final class ViewHolderCache {
        SparseArray<TypeBucket> bucketItems = new SparseArray<>();

        final class CachedHolder {
            RecyclerView.ViewHolder viewHolder;
            int position;
        }

        final class TypeBucket {
            final ArrayList<CachedHolder> items = new ArrayList<>();
        }

        /**
         * Returns the holder whose entry has this position in this view type's bucket, or null if
         * the bucket or position is absent or an error is logged.
         */
        RecyclerView.ViewHolder getCachedViewHolder(int viewType, int position) {
            try {
                TypeBucket bucket = bucketItems.get(viewType);
                if (bucket != null) {
                    for (CachedHolder item : bucket.items) {
                        if (item.position == position) {
                            return item.viewHolder;
                        }
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return null;
        }

        void cacheViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder == null) return;
            try {
                // The bucket is keyed by the holder's own view type, not a type passed by the
                // caller.
                TypeBucket bucket = bucketItems.get(viewHolder.getItemViewType());
                if (bucket == null) {
                    bucket = new TypeBucket();
                    bucketItems.put(viewHolder.getItemViewType(), bucket);
                }

                boolean isNeedToAddNew = true;
                for (CachedHolder item : bucket.items) {
                    // An entry with the same position in this bucket is replaced. Entries with
                    // that position in other view types' buckets are left as they are.
                    if (item.position == position) {
                        item.position = position;
                        item.viewHolder = viewHolder;
                        isNeedToAddNew = false;
                        break;
                    }
                }
                if (isNeedToAddNew) {
                    CachedHolder item = new CachedHolder();
                    item.position = position;
                    item.viewHolder = viewHolder;
                    bucket.items.add(item);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Removes the first entry found with this position, checking buckets in key order, and
         * returns at once. Returning right after the removal keeps the for-each loop from
         * continuing over the changed list.
         */
        void removeCachedPosition(int position) {
            for (int j = 0; j < bucketItems.size(); j++) {
                TypeBucket bucket = bucketItems.valueAt(j);
                if (bucket != null) {
                    for (CachedHolder item : bucket.items) {
                        if (item.position == position) {
                            bucket.items.remove(item);
                            return;
                        }
                    }
                }
            }
        }

        void clearCache() {
            bucketItems.clear();
        }

        /**
         * delta is positive for insertions and negative for removals, and applies only to entries
         * at or after fromPosition in every bucket.
         */
        private void shiftPositions(int fromPosition, int delta) {
            for (int j = 0; j < bucketItems.size(); j++) {
                TypeBucket bucket = bucketItems.valueAt(j);
                if (bucket != null) {
                    for (CachedHolder item : bucket.items) {
                        if (item.position >= fromPosition) {
                            item.position += delta;
                        }
                    }
                }
            }
        }
    }
}
