/*
 * Base RecyclerView adapter that binds one layout to each element of a list; subclasses fill views
 * in convert and, for partial rebinds, in convertItemViewHolder. Each bound item view is tagged
 * with its position and wired to the adapter's own click handler, which forwards that tag to an
 * optional OnListItemClickListener. The list is held by reference, so the reload, add and update
 * methods mutate the caller's list, while refreshListWithNewData computes a DiffUtil diff and then
 * adopts the new list. A nested FullyLinearLayoutManager measures children in onMeasure so the
 * RecyclerView can size itself to its content.
 */
package com.torvetec.common.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvetec.common.ui.viewholder.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonRcyAdapter<T> extends RecyclerView.Adapter<ViewHolder>
        implements View.OnClickListener {

    /**
     * The constructor rejects null, and getItemCount and both bind methods dereference this list
     * without a check.
     */
    protected List<T> mData;
    protected Context mContext;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    protected OnListItemClickListener mOnListItemClickListener;

    public CommonRcyAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mData = datas;

        if (mData == null) {
            throw new NullPointerException("数据集不能为空");
        }
    }

    /**
     * Swaps the list without any change notification, so the view keeps showing the old rows until
     * something notifies or rebinds.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    @Override
    public void onClick(View view) {
        if (mOnListItemClickListener != null) {
            // The tag holds the adapter position written at the last full or partial bind.
            mOnListItemClickListener.onListItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    /**
     * With isClearSrc true the contents are replaced, otherwise data is appended; either way every
     * row is redrawn through notifyDataSetChanged. Because mData is the list passed in, clear and
     * addAll change that caller-owned list, and an unmodifiable list throws here.
     */
    public void reloadData(final List<T> data, boolean isClearSrc) {
        if (data == null)
            return;

        if (mData != null) {
            if (isClearSrc) {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Same effect as reloadData(data, false).
     */
    public void addItems(final List<T> data) {
        if (data == null)
            return;

        if (mData != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Same effect as reloadData(data, true): clear, append, then a full redraw.
     */
    public void updateItems(final List<T> data) {
        if (data == null)
            return;

        if (mData != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Diffs the current list against data, dispatches the resulting notifications, then keeps data
     * itself as the backing list. A null list counts as empty, in the diff and after it. Rows that
     * the diff moved get their new positions through a partial bind.
     */
    public void refreshListWithNewData(final List<T> data) {
        // The callback captures both lists before mData is replaced, so the diff compares the rows
        // shown with the rows to come.
        DiffUtilCallback callback = new DiffUtilCallback(mData, data);
        // Runs synchronously on the calling thread, and its cost grows with the sizes of both
        // lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        result.dispatchUpdatesTo(this);
        mData = data == null ? new ArrayList<T>() : data;
        // Example: old [A, B, C], new [B, C]. The diff removes row 0, then this range change
        // rebinds rows 0 and 1 with a payload, so the partial bind writes the new positions 0 and
        // 1 into the tags of B and C.
        notifyItemRangeChanged(0, mData.size(), "position");
    }

    public List<T> getData() {
        // Never returns null; when mData is null it returns a fresh empty list that the adapter
        // does not keep.
        return mData == null ? new ArrayList<T>() : mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.get(mContext, parent, mLayoutId);
        initListener(viewHolder);

        return viewHolder;
    }

    protected void initListener(ViewHolder viewHolder) {
        // Overridable to attach listeners to child views; the base version makes the whole row
        // clickable through onClick.
        viewHolder.itemView.setOnClickListener(this);
    }

    /**
     * 绑定 ViewHolder 的时候会回调
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored so onClick can report the position without looking it up.
        holder.itemView.setTag(position);
        convert(holder, mData.get(position), position);
    }

    /**
     * 部分刷新，payloads 不为空时只调用 convertItemViewHolder
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind: the superclass version calls the two-argument
        // onBindViewHolder, which runs convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.itemView.setTag(position);
            // Only convertItemViewHolder runs here, and its default body is empty, so without an
            // override a partial rebind only refreshes the position tag.
            convertItemViewHolder(holder, mData.get(position), position);
        }
    }

    protected void convertItemViewHolder(ViewHolder viewHolder, T item, int position) {

    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnListItemClickListener {
        void onListItemClick(View view, int position);
    }

    /**
     * Compares items only by equals, for both identity and contents.
     */
    private class DiffUtilCallback extends DiffUtil.Callback {

        List<T> oldList;
        List<T> newList;

        public DiffUtilCallback(List<T> oldList, List<T> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Because identity and contents share equals, an item whose fields changed is reported
            // as a removal plus an insertion rather than as a change, and an equal item is not
            // rebound. get is never reached on a null list, because that list's size reads as 0.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }


    /**
     * LinearLayoutManager whose onMeasure adds up the measured sizes of its children along the
     * scroll axis, so the RecyclerView can wrap its content when its size is not exact on both
     * sides. Overscroll changes need the RecyclerView passed to the constructor; the Context
     * constructors leave view null.
     */
    public static class FullyLinearLayoutManager extends LinearLayoutManager {

        /**
         * Per-item size in pixels along the scroll axis, used for seeding before any child has
         * been measured.
         */
        private static final int DEFAULT_CHILD_SIZE = 100;

        private static final int CHILD_WIDTH = 0;
        private static final int CHILD_HEIGHT = 1;
        /**
         * Static, so once the reflective write fails, every instance stops trying.
         */
        private static boolean canMakeInsetsDirty = true;
        /**
         * Cached reflective handle to the private inset flag of RecyclerView.LayoutParams, shared
         * by all instances.
         */
        private static Field insetsDirtyField = null;
        private final RecyclerView view;
        /**
         * Holds the last measured or seeded child width and height, which are counted again for
         * items that are not measured.
         */
        private final int[] childDimensions = new int[2];
        private final Rect tmpRect = new Rect();
        /**
         * When true, onMeasure skips measuring and counts every item at the current
         * childDimensions.
         */
        private boolean hasChildSize;
        private int childSize = DEFAULT_CHILD_SIZE;
        private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;

        public FullyLinearLayoutManager(Context context) {
            super(context);
            view = null;
        }

        public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            this.view = null;
        }

        public FullyLinearLayoutManager(RecyclerView view) {
            super(view.getContext());
            this.view = view;
            this.overScrollMode = ViewCompat.getOverScrollMode(view);
        }

        public FullyLinearLayoutManager(RecyclerView view, int orientation, boolean reverseLayout) {
            super(view.getContext(), orientation, reverseLayout);
            this.view = view;
            this.overScrollMode = ViewCompat.getOverScrollMode(view);
        }

        public void setOverScrollMode(int overScrollMode) {
            // Accepts only the range OVER_SCROLL_ALWAYS through OVER_SCROLL_NEVER, and only when a
            // RecyclerView was given to the constructor.
            if (overScrollMode < ViewCompat.OVER_SCROLL_ALWAYS || overScrollMode > ViewCompat.OVER_SCROLL_NEVER) {
                throw new IllegalArgumentException("Unknown overscroll mode: " + overScrollMode);
            }
            if (this.view == null) {
                throw new IllegalStateException("view == null");
            }
            this.overScrollMode = overScrollMode;
            ViewCompat.setOverScrollMode(this.view, overScrollMode);
        }

        public static int makeUnspecifiedSpec() {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightSize = View.MeasureSpec.getSize(heightSpec);
            boolean hasWidthLimit = widthMode != View.MeasureSpec.UNSPECIFIED;
            boolean hasHeightLimit = heightMode != View.MeasureSpec.UNSPECIFIED;
            boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;
            boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;
            int unspecifiedSpec = makeUnspecifiedSpec();
            // With both sides exact there is nothing to wrap, so normal LinearLayoutManager
            // measuring applies.
            if (widthExact && heightExact) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            boolean isVertical = getOrientation() == VERTICAL;
            // Seeds childDimensions only when both entries are zero, which holds before the first
            // measurement and after an orientation change.
            this.initChildDimensions(widthSize, heightSize, isVertical);
            int width = 0;
            int height = 0;
            // Empties the recycler before children are fetched for measuring.
            recycler.clear();
            int stateItemCount = state.getItemCount();
            int adapterItemCount = this.getItemCount();
            for (int i = 0; i < adapterItemCount; i++) {
                if (isVertical) {
                    if (!this.hasChildSize) {
                        // Positions past the state's item count are not measured; the previous
                        // child's dimensions are counted again.
                        if (i < stateItemCount) {
                            this.measureChild(recycler, i, widthSize, unspecifiedSpec, this.childDimensions);
                        } else {
                            this.logMeasureWarning(i);
                        }
                    }
                    // Example, vertical, height AT_MOST 500, children 120 tall, padding 10 top and
                    // bottom: three items sum to 360, plus padding 380, which is kept. With five
                    // items the sum reaches 600 at the fifth, the loop stops, and 600 plus 20 is
                    // clamped to 500.
                    height += this.childDimensions[CHILD_HEIGHT];
                    if (i == 0) {
                        // The cross-axis size comes from the first item only.
                        width = this.childDimensions[CHILD_WIDTH];
                    }
                    // Stops once the limit is reached, since further items cannot change the
                    // clamped result.
                    if (hasHeightLimit && height >= heightSize) {
                        break;
                    }
                } else {
                    if (!this.hasChildSize) {
                        if (i < stateItemCount) {
                            this.measureChild(recycler, i, unspecifiedSpec, heightSize, this.childDimensions);
                        } else {
                            this.logMeasureWarning(i);
                        }
                    }
                    width += this.childDimensions[CHILD_WIDTH];
                    if (i == 0) {
                        height = this.childDimensions[CHILD_HEIGHT];
                    }
                    if (hasWidthLimit && width >= widthSize) {
                        break;
                    }
                }
            }
            if (widthExact) {
                width = widthSize;
            } else {
                // Padding is added only on a side that is not exact, and the total is then clamped
                // to an AT_MOST limit.
                width += this.getPaddingLeft() + this.getPaddingRight();
                if (hasWidthLimit) {
                    width = Math.min(width, widthSize);
                }
            }
            if (heightExact) {
                height = heightSize;
            } else {
                height += this.getPaddingTop() + this.getPaddingBottom();
                if (hasHeightLimit) {
                    height = Math.min(height, heightSize);
                }
            }
            this.setMeasuredDimension(width, height);
            if (this.view != null) {
                // In if-content-scrolls mode the view's own mode is switched: NEVER when there is
                // no limit or the content leaves the limited size unfilled, ALWAYS once the
                // content fills it.
                if (this.overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
                    boolean notFilled;
                    if (isVertical) {
                        notFilled = !hasHeightLimit || height < heightSize;
                    } else {
                        notFilled = !hasWidthLimit || width < widthSize;
                    }
                    ViewCompat.setOverScrollMode(this.view, notFilled ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
                }
            }
        }

        private void initChildDimensions(int width, int height, boolean isVertical) {
            if (childDimensions[CHILD_WIDTH] == 0 && childDimensions[CHILD_HEIGHT] == 0) {
                if (isVertical) {
                    childDimensions[CHILD_WIDTH] = width;
                    childDimensions[CHILD_HEIGHT] = childSize;
                } else {
                    childDimensions[CHILD_WIDTH] = childSize;
                    childDimensions[CHILD_HEIGHT] = height;
                }
            }
        }

        @Override
        public void setOrientation(int orientation) {
            // The null check matters because the LinearLayoutManager constructor calls
            // setOrientation before this class's field initialisers run. A real change of
            // orientation zeroes the dimensions so that they are seeded again.
            if (this.childDimensions != null) {
                if (getOrientation() != orientation) {
                    childDimensions[CHILD_WIDTH] = 0;
                    childDimensions[CHILD_HEIGHT] = 0;
                }
            }
            super.setOrientation(orientation);
        }

        /**
         * Order matters: setChildSize sets hasChildSize to true, so it has to be cleared
         * afterwards.
         */
        public void clearChildSize() {
            this.setChildSize(DEFAULT_CHILD_SIZE);
            this.hasChildSize = false;
        }

        public void setChildSize(int childSize) {
            this.hasChildSize = true;
            // Relayout is requested only when the size value changes.
            if (this.childSize != childSize) {
                this.childSize = childSize;
                requestLayout();
            }
        }

        private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
            View child;
            try {
                // A position the recycler cannot supply leaves dimensions unchanged, so the
                // previous values are counted for it.
                child = recycler.getViewForPosition(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int hPadding = this.getPaddingLeft() + this.getPaddingRight();
            int vPadding = this.getPaddingTop() + this.getPaddingBottom();
            int hMargin = p.leftMargin + p.rightMargin;
            int vMargin = p.topMargin + p.bottomMargin;
            // Marks the cached decoration insets stale so the next call recomputes them for this
            // child. The flag is set again after measuring so that later layout passes recompute
            // the insets as well.
            makeInsetsDirty(p);
            calculateItemDecorationsForChild(child, tmpRect);
            int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
            int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
            // The child spec subtracts the parent's padding plus the child's margins and
            // decorations from the size given.
            int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, p.width, this.canScrollHorizontally());
            int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, p.height, this.canScrollVertically());
            child.measure(childWidthSpec, childHeightSpec);
            // Stored sizes include decorations and margins, which is the space the child takes in
            // the list.
            dimensions[CHILD_WIDTH] = this.getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
            dimensions[CHILD_HEIGHT] = this.getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;
            makeInsetsDirty(p);
            recycler.recycleView(child);
        }

        private static void makeInsetsDirty(RecyclerView.LayoutParams p) {
            if (!canMakeInsetsDirty) {
                return;
            }
            try {
                if (insetsDirtyField == null) {
                    // Reaches a private RecyclerView field by reflection; if the field is missing
                    // or inaccessible, the failure handler turns off further attempts.
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(p, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                onMakeInsertDirtyFailed();
            }
        }

        private static void onMakeInsertDirtyFailed() {
            canMakeInsetsDirty = false;
        }

        private void logMeasureWarning(int child) {
        }
    }

}
