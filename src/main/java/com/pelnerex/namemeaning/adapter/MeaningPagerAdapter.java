/*
 * Builds one ViewPager page per NameDetails entry, showing its meaning, origin, rashi, gemstone,
 * rudrakash, numerology and description. The PagerAdAdapter base calls createContentView for each
 * page, which also shows an install ad when AdManager has an instance with a native ad loader.
 * Text size and light or dark colors sit in fields that createContentView reads when it builds a
 * page. Because getItemPosition returns POSITION_NONE, a notifyDataSetChanged after setTextSize or
 * setLightMode makes the pager rebuild its pages with the new values.
 */
package com.pelnerex.namemeaning.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ads.AdManager;
import com.ads.PagerAdAdapter;
import com.info.namemeaning.R;
import com.pelnerex.namemeaning.model.NameDetails;
import com.pelnerex.namemeaning.util.AdShareHelper;

import java.util.ArrayList;

public class MeaningPagerAdapter extends PagerAdAdapter {
    private LayoutInflater inflater;
    private ArrayList<NameDetails> meanings;
    private View placeholder = null;
    private Context context;
    private int textSize;
    /**
     * False by default, which gives the dark scheme: a black card with white text.
     */
    private boolean lightMode;

    public MeaningPagerAdapter(Context context, ArrayList<NameDetails> meanings,int textSize) {
        // The same list also goes to the base class, together with the native pager ad layout;
        // getCount and createContentView read this class's own reference to it.
        super(meanings, R.layout.native_pager_ad_app_install, context);
        this.meanings = meanings;
        inflater = LayoutInflater.from(context);
        this.textSize = textSize;
        this.context = context;
    }

    @Override
    public int getCount() {
        return meanings.size();
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so pages are destroyed
     * and recreated on notifyDataSetChanged instead of being reused.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Pages are matched by identity, so the object kept for a page must be the page View itself;
     * destroyItem relies on this too when it casts the object to View.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    protected View createContentView(ViewGroup container, int position) {
        NameDetails meaningItem = meanings.get(position);
        View layoutDescription = inflater.inflate(R.layout.layout_desc_item, container, false);
        // With no AdManager instance or no native ad loader, the page is still built, just without
        // the ad call.
        if (AdManager.getInstance() != null) {
            if (AdManager.getInstance().getNativeAdLoader() != null) {
                AdShareHelper.showInstallAd((RelativeLayout) layoutDescription.findViewById(R.id.rl_native_ads), context);
            }
        }
        CardView cardView = layoutDescription.findViewById(R.id.card_view);
        TextView textView = layoutDescription.findViewById(R.id.tvmeaning);
        TextView tvname = layoutDescription.findViewById(R.id.tv_name_tittle);
        TextView tvorigin = layoutDescription.findViewById(R.id.tv_origin_tittle);
        TextView tvorigintext = layoutDescription.findViewById(R.id.tv_origin);
        TextView tvrashi = layoutDescription.findViewById(R.id.tv_rashi_tittle);
        TextView tvrashiData = layoutDescription.findViewById(R.id.tv_rashi);
        TextView tvgemstone = layoutDescription.findViewById(R.id.tv_gemstone_tittle);
        TextView tvgemstoneData = layoutDescription.findViewById(R.id.tv_gemstone);
        TextView tvrudrash = layoutDescription.findViewById(R.id.tv_rudrash_tittle);
        TextView tvrudrashData = layoutDescription.findViewById(R.id.tv_rudrakash);
        TextView tvnum = layoutDescription.findViewById(R.id.tv_num_tittle);
        TextView tvnumData = layoutDescription.findViewById(R.id.tv_numerology);
        TextView tvdesc = layoutDescription.findViewById(R.id.tv_desc);
        tvdesc.setText(meaningItem.getDescription());
        tvrashiData.setText(meaningItem.getRashi());
        textView.setText(meaningItem.getMeaning());
        tvorigintext.setText(meaningItem.getOrigin());
        tvgemstoneData.setText(meaningItem.getGemstone());
        tvrudrashData.setText(meaningItem.getRudrakash());
        tvnumData.setText(meaningItem.getNumerology());
        // Only the description follows textSize, given in scaled pixels; the other fields keep the
        // sizes from the layout.
        tvdesc.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        cardView.setCardBackgroundColor(lightMode ? Color.WHITE : Color.BLACK);
        textView.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvname.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvorigin.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvorigintext.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvrashi.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvrashiData.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvgemstone.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvgemstoneData.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvrudrash.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvrudrashData.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvnum.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvnumData.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        tvdesc.setTextColor(lightMode ? Color.BLACK : Color.WHITE);
        // Tags each page with its position, so the page at position 3 gets the tag pager_item3.
        layoutDescription.setTag("pager_item" + position);
        return layoutDescription;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Stores the size only; pages already built keep the old size until they are recreated.
     */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
    }
}
