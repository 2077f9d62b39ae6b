/*
 * Base RecyclerView adapter that keeps its items in a LinkedList and can wrap them with one header
 * view at position 0 and one footer view at the last position. Subclasses supply onCreate and
 * onBind for data rows. getItemViewType, getItemCount and getRealPosition convert adapter
 * positions to data indices by subtracting one when a header is set. The add methods skip items
 * already present by equals. Native ad records gather in nativeAdModles so that destoryAction can
 * destroy their ad views.
 */
package com.android.app.quanmama.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.app.quanmama.bean.ListNativeAdModle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * addAllDatas and refreshAllDatas replace this object instead of filling it, so a list taken
     * earlier from getmDatas stops reflecting the adapter after either call.
     */
    private LinkedList<T> datas = new LinkedList<>();
    private View footerView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * Header and footer share one int space with subclass types from getNormalViewType. When those
     * views are set, onCreateViewHolder treats a subclass type of 0 or -1 as header or footer.
     */
    public static final int TYPE_FOOTER = -1;
    OnItemClickListener<T> itemClickListener;
    private View headerView;
    protected List<ListNativeAdModle> nativeAdModles = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, T data);

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the items with a copy of the input. Null or empty input is ignored, and no
     * notification is sent, so the caller must refresh the view.
     */
    public void addAllDatas(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            this.datas = new LinkedList<>(datas);
        }
    }

    /**
     * Header plus data rows, which is the adapter position of the footer and of the first row
     * appended next. For example, a header and 5 items give 6.
     */
    public int getItemCountWithoutFooterView() {
        if (headerView != null) {
            return getDataCount() + 1;
        } else {
            return getDataCount();
        }
    }

    /**
     * Appends only items not yet present. Input that is null, or fully contained already (this
     * includes an empty list), returns at once. For example, current [a, b] and input [b, c]
     * appends only c. Both size branches end in a full notifyDataSetChanged.
     */
    public void addDatas(List<T> datas) {
        if(datas == null || this.datas.containsAll(datas)){
            return;
        }
        if (datas != null && datas.size() > 0) {
            int oldSize = datas.size();
            int positionStart = getItemCountWithoutFooterView();
            if (oldSize > 1) {
                for (T data : datas) {
                    if (!this.datas.contains(data)) {
                        this.datas.add(data);
                    }
                }
                notifyDataSetChanged();
            } else {
                for (T data : datas) {
                    if (!this.datas.contains(data)) {
                        this.datas.add(data);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same de-duplicating append, but it counts the rows added so it can send a range insert. For
     * example, a header and 5 items give positionStart 6, and 3 new items out of 4 give
     * notifyItemRangeInserted(6, 3).
     */
    public void addDatas(List<T> datas, boolean isAutoNotify) {
        if(datas == null || this.datas.containsAll(datas)){
            return;
        }
        if (datas != null && datas.size() > 0) {
            int oldSize = datas.size();
            int count = 0;
            int positionStart = getItemCountWithoutFooterView();
            if (oldSize > 1) {
                for (T data : datas) {
                    if (!this.datas.contains(data)) {
                        this.datas.add(data);
                        count++;
                    }
                }
                if (isAutoNotify) {
                    // positionStart 0 means there was no header and no data, so a full refresh is
                    // sent instead of a range insert.
                    if (positionStart > 0) {
                        notifyItemRangeInserted(positionStart, count);
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    notifyDataSetChanged();
                }

            } else {
                for (T data : datas) {
                    if (!this.datas.contains(data)) {
                        this.datas.add(data);
                        count++;
                    }
                }

                if (isAutoNotify) {
                    if (positionStart > 0) {
                        notifyItemRangeInserted(positionStart, count);
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Clears and then copies the input. Null input leaves an empty list, and the view is always
     * fully refreshed.
     */
    public void refreshAllDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas = new LinkedList<>(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return getNormalViewType(position);
        }
        if (footerView != null && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Past the header, the position is shifted to a data index before getNormalViewType sees
        // it. With a header, position 3 becomes index 2.
        if (headerView != null) {
            position--;
        }
        return getNormalViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Each attach installs a new HeaderSpanSizeLookup built from this adapter and the grid
            // manager, replacing any lookup set on the manager before.
            gridManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridManager));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid only the holder at adapter position 0 is made full-span: the header
        // when one is set, otherwise the first data row.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    protected int getNormalViewType(int position) {
        return TYPE_NORMAL;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Data index derived from the holder's own position minus one for a header, rather than
        // from the position argument.
        final int realPosition = getRealPosition(viewHolder);
        int indexDatas = realPosition;
        // For VideoBottomGoodsAdapter with more than two items the index wraps modulo the item
        // count. With 5 items, realPosition 7 reads index 2. With two or fewer items there is no
        // wrap.
        if (this instanceof VideoBottomGoodsAdapter) {
            if (datas.size() > 2) {
                indexDatas = realPosition % (datas.size());
            }
        }
        final T data = datas.get(indexDatas);
        onBind(viewHolder, indexDatas, data);
        if (itemClickListener != null) {
            // A new click listener is set on every bind and carries the data index and item of
            // that bind, so a recycled view never reports its old row.
            viewHolder.itemView.setOnClickListener(new ItemClickListener2(this, indexDatas, data));
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getPosition();
        return headerView == null ? position : position - 1;
    }

    protected int getDataCount() {
        return datas.size();
    }

    /**
     * Data count plus one for a header and one for a footer. For example, 4 items with both views
     * give 6.
     */
    @Override
    public int getItemCount() {
        int count = getDataCount();
        if (footerView == null) {
            if (headerView != null) {
                return count + 1;
            } else {
                return count;
            }
        } else if (headerView == null) {
            if (footerView != null) {
                return count + 1;
            } else {
                return count;
            }
        } else {
            return count + 2;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == TYPE_HEADER) {
            return new Holder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            return new Holder(footerView);
        } else {
            return onCreate(parent, viewType);
        }
    }

    public LinkedList<T> getmDatas() {
        return datas;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The count is taken after the field is set, so it already includes the footer and names
        // the new last position.
        this.notifyItemInserted(getItemCount() - 1);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.notifyItemInserted(0);
    }

    public void setListNativeAdModles(List<ListNativeAdModle> listNativeAdModles) {
        nativeAdModles = listNativeAdModles;
    }

    public List<ListNativeAdModle> getListNativeAdModles() {
        return nativeAdModles;
    }

    /**
     * Destroys every ad view that is present and then empties the list. After
     * setListNativeAdModles, that list is the caller's own object, and it is emptied as well.
     */
    public void destoryAction() {
        for (ListNativeAdModle nativeAdModle : nativeAdModles) {

            if (nativeAdModle.getNativeExpressADView() != null) {
                nativeAdModle.getNativeExpressADView().destroy();
            }
        }
        nativeAdModles.clear();
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
