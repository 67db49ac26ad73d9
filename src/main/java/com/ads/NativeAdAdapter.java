/*
 * RecyclerView adapter over a raw List. An AdItem of type 1 becomes an ad row (view type 1), and
 * everything else becomes a content row (0) that the subclass creates and binds. Ad rows wrap the
 * inflated layoutRes in a RelativeLayout inside a NativeAdViewHolder. Binding an ad row posts two
 * tasks after 100 ms: one binds from the native loader's cache and one refreshes that cache. The
 * optional listener is told when the last position is bound.
 */
package com.ads;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created with the adapter, so it posts to the looper of the thread that built it. The bind
     * path also makes a fresh Handler on each call.
     */
    Handler handler = new Handler();
    private List items;
    private int layoutRes;
    private OnLastItemListener listener;

    public NativeAdAdapter(List items, int layoutRes, OnLastItemListener listener) {
        this.items = items;
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item;
        // Example: with 3 items, position 3 yields null and view type 0. An AdItem of type 2 also
        // yields 0.
        if (items == null || items.size() <= position) {
            item = null;
        } else {
            item = items.get(position);
        }
        if (!(item instanceof AdItem)) {
            return 0;
        }
        return ((AdItem) item).getType() != 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return createContentViewHolder(parent, viewType);
        }
        // The wrapper is needed because NativeAdViewHolder casts its item view to RelativeLayout.
        RelativeLayout rl = new RelativeLayout(parent.getContext());
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        rl.removeAllViews();
        rl.addView(v);
        return new NativeAdViewHolder(rl);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            final NativeAdViewHolder holderAd = (NativeAdViewHolder) holder;
            if (!(AdManager.getInstance() == null || AdManager.getInstance().getNativeAdLoader() == null)) {
                // Both tasks go through whichever loader AdManager holds when they run. The first
                // fills this row from the cached regular ad only, and the second starts a new load
                // for later rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().getNativeAdLoader().bindAd(holderAd, false);
                    }
                }, 100);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().getNativeAdLoader().refresh(false);
                    }
                }, 100);
            }
        } else {
            bindContentViewHolder(holder, position);
        }
        // Fires for the last position whether it is an ad or a content row, and again each time
        // that position is rebound.
        if (listener != null && position == items.size() - 1) {
            listener.onLastItemBound();
        }
    }

    protected abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);
}
