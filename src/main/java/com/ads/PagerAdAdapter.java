/*
 * Builds pages from a list whose entries are cast to AdItem, so each entry must be an AdItem or
 * null. A null entry or type 1 becomes an ad page, and any other type goes to the subclass's
 * createContentView. An ad page inflates a fresh holder, fills it from the shared loader with
 * video preferred, uses the holder's container as the page, then starts a new load. The
 * constructor starts one load up front, so the cache may already hold an ad when the first ad page
 * is built.
 */
package com.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Each ad page gets an ad holder of its own, so ad pages can be shown side by side.
 */
public abstract class PagerAdAdapter extends PagerAdapter {
    /**
     * Points at the most recently inflated holder, and each ad page replaces it.
     */
    PagerAdViewHolder adHolder;
    private Context context;
    private List items;
    private int layoutRes;
    private RelativeLayout container;

    public PagerAdAdapter(List items, int layoutRes, Context context) {
        this.items = items;
        this.layoutRes = layoutRes;
        this.context = context;
        container = new RelativeLayout(context);
        if (AdManager.getInstance() != null && AdManager.getInstance().getNativeAdLoader() != null) {
            // Also inflates an initial holder, which the first ad page replaces with its own.
            AdManager.getInstance().getNativeAdLoader().refresh(true);
            inflateAdHolder(context);
        }
    }

    protected abstract View createContentView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        AdItem item = (AdItem) items.get(position);
        View view = null;
        if (item == null || item.getType() == 1) {
            try {
                if (!(AdManager.getInstance() == null || AdManager.getInstance().getNativeAdLoader() == null)) {
                    // Every ad page gets a new container view. If binding throws, it is logged,
                    // nothing is added and null is returned.
                    inflateAdHolder(context);
                    AdManager.getInstance().getNativeAdLoader().bindAd(adHolder, true);
                    view = adHolder.container;
                    AdManager.getInstance().getNativeAdLoader().refresh(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view = createContentView(parent, position);
        }
        // view is also null here when AdManager or its loader is missing.
        if (view != null) {
            parent.addView(view);
        }
        return view;
    }

    public void inflateAdHolder(Context context) {
        RelativeLayout rl = new RelativeLayout(context);
        // Inflating with a null parent means the root layout_* attributes of the layout are not
        // applied. The RelativeLayout wrapper is needed because the holder casts its item view to
        // one.
        View v = LayoutInflater.from(context).inflate(layoutRes, null, false);
        rl.removeAllViews();
        rl.addView(v);
        adHolder = new PagerAdViewHolder(rl);
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        // Pages are keyed by their own view, so the object returned by instantiateItem is the view
        // to remove.
        parent.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
