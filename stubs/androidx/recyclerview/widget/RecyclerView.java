// Stand-in for androidx.recyclerview.widget.RecyclerView: no recycling. It builds and binds one
// row per adapter item in a LinearLayout inside a ScrollView (or HorizontalScrollView, after the
// LinearLayoutManager's orientation), and builds the rows again on notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public Adapter adapter;
    // Holds the item views, one per adapter position.
    public LinearLayout itemsLayout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        boolean horizontal = ((LinearLayoutManager) layout).orientation == HORIZONTAL;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(itemsLayout);
        removeAllViews();
        addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindItems();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerView = this;
        bindItems();
    }

    // As in the real widget, nothing is shown until both a layout manager and an adapter are set.
    public void bindItems() {
        if (itemsLayout == null) return;
        itemsLayout.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(itemsLayout, 0);
            adapter.onBindViewHolder(holder, i);
            itemsLayout.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        // The list showing this adapter, told of data changes.
        public RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.bindItems();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // Rows are never recycled here, so there is nothing to switch off.
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class LayoutManager {
    }
}
