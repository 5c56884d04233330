// Stand-in for AndroidX RecyclerView (not served here): a framework LinearLayout that shows one row
// per adapter item, each made by onCreateViewHolder and bound by onBindViewHolder, after setAdapter
// and each notifyDataSetChanged. Rows are not recycled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub; the real RecyclerView uses it to avoid remeasuring itself on adapter
     * changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof LinearLayoutManager) setOrientation(((LinearLayoutManager) layout).orientation);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        showRows();
    }

    @SuppressWarnings("unchecked")
    private void showRows() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Always view type 0 here; the real RecyclerView asks the adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.showRows();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
