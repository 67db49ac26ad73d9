/*
 * Static helpers that put ads into a caller-supplied RelativeLayout and share a download text for
 * the app. showNativeAd hands the layout to the application's manager. showInstallAd first fills
 * the layout with an inflated install-ad view and then binds a holder for it to the manager's
 * native ad loader. shareApp adds a store link built from the package name and starts an
 * ACTION_SEND activity.
 */
package com.pelnerex.namemeaning.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.AdManager;
import com.ads.NativeAdViewHolder;
import com.info.namemeaning.R;
import com.pelnerex.namemeaning.MyApplication;

public class AdShareHelper {

    public static void showNativeAd(RelativeLayout relativeLayout) {
        if (MyApplication.getInstance().getManager() != null)
            MyApplication.getInstance().getManager().loadAd(relativeLayout);
    }

    public static void showInstallAd(RelativeLayout relativeLayout, Context context) {
        // When the ad manager, its loader or the layout is missing, nothing is inflated or bound,
        // and the layout keeps its current content.
        if (AdManager.getInstance() != null
                && AdManager.getInstance().getNativeAdLoader() != null
                && relativeLayout != null)
            MyApplication.getInstance().getManager()
                    .getNativeAdLoader()
                    .bindHolder(createInstallAdView(relativeLayout, context));
    }

    public static void shareApp(String mText, Context context) {
        mText += "Download " + context.getString(R.string.app_name) + " app. \n"
                + "Link : http://play.google.com/store/apps/details?id=";

        final Intent item = new Intent();
        item.setAction(Intent.ACTION_SEND);
        // The package name completes the link that ends in "?id=", so package a.b gives
        // "...details?id=a.b".
        item.putExtra(Intent.EXTRA_TEXT, mText + context.getPackageName());
        item.setType("text/plain");
        context.startActivity(item);
    }

    private static NativeAdViewHolder createInstallAdView(RelativeLayout relativeLayout, Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.native_list_ad_app_install, null, false);
        // Clearing the layout first means repeated calls leave only one ad view in it.
        relativeLayout.removeAllViews();
        relativeLayout.addView(view);
        return new NativeAdViewHolder(relativeLayout);
    }
}
