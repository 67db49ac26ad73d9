/*
 * Runs the home screen: tapping one of the seven layouts starts a name list, a rashi list, a
 * category list, the store page or a share, and the menu opens search, favorites or the privacy
 * page. onCreate shows a top native ad, calls loadAd and wires the click rows. loadAd shows an
 * install ad at once if the manager's native loader has finished. Otherwise it registers this
 * activity, under its class name, as the manager's listener. onAdLoaded then unregisters, sets
 * adShown and calls loadAd again. onDestroy removes the listener under the same key.
 */
package com.pelnerex.namemeaning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ads.AdManager;
import com.ads.listener.AdCallback;
import com.pelnerex.namemeaning.util.AdShareHelper;
import com.info.namemeaning.R;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, AdCallback {


    /**
     * Each row uses this activity as its click listener, and onClick tells them apart by view id.
     */
    private LinearLayout
            boyButton,
            girlButton,
            boyRashiLayout,
            nameRashiLayout,
            girlRashiLayout, rateUsLayout, shareLayout;
    /**
     * Becomes true on the first load callback, so loadAd registers a listener at most once and
     * onAdLoaded acts only once.
     */
    private boolean adShown = false;

    /**
     * Returns without doing anything when there is no AdManager or it has no native loader.
     */
    private void loadAd() {

        if (AdManager.getInstance() == null || AdManager.getInstance().getNativeAdLoader() == null) {
            return;
        }

        // show the ad when it is ready, otherwise wait for the load callback
        if (AdManager.getInstance().getNativeAdLoader().isLoaded()) {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.rl_native_ads);
            AdShareHelper.showInstallAd(adContainer, this);
        } else {
            // The class name is the key that removeListener in onAdLoaded and onDestroy uses to
            // drop this entry.
            if (!adShown)
                AdManager.getInstance().addListener(getClass().getName(), this);
        }

    }

    private void openBrowser() {
        Intent intent = new Intent(this, BrowserActivity.class);
        startActivity(intent);
    }

    /**
     * Must run after setContentView, since all seven lookups read the inflated layout.
     */
    private void initViews() {

        boyButton = (LinearLayout) findViewById(R.id.btn_boy);
        girlButton = (LinearLayout) findViewById(R.id.btn_girl);
        boyRashiLayout = (LinearLayout) findViewById(R.id.ll_boyrashi);
        nameRashiLayout = (LinearLayout) findViewById(R.id.ll_namerahi);
        girlRashiLayout = (LinearLayout) findViewById(R.id.ll_girlrashi);
        rateUsLayout = (LinearLayout) findViewById(R.id.ll_rateUs);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        boyButton.setOnClickListener(this);
        girlButton.setOnClickListener(this);
        nameRashiLayout.setOnClickListener(this);
        boyRashiLayout.setOnClickListener(this);
        girlRashiLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    private void rateApp() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // No store app: its web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onClick(View view) {
        // The default case returns before startActivity, so a null intent is never started.
        Intent intent = null;
        switch (view.getId()) {
            // Boy and girl send type Male or Female with for=byname, and the two rashi rows send
            // the same types with for=byrashi. Cases that break share the startActivity call at
            // the end.
            case R.id.btn_boy:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", "Male");
                intent.putExtra("for", "byname");
                break;
            case R.id.btn_girl:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", "Female");
                intent.putExtra("for", "byname");
                break;

            case R.id.ll_boyrashi:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", "Male");
                intent.putExtra("for", "byrashi");
                break;

            // This row starts SubListActivity with from=category and parentId 0, and returns
            // because it has already started it.
            case R.id.ll_namerahi:
                intent = new Intent(this, SubListActivity.class);
                intent.putExtra("from", "category");
                intent.putExtra("parentId", 0);
                startActivity(intent);
                return;

            case R.id.ll_girlrashi:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", "Female");
                intent.putExtra("for", "byrashi");
                break;

            // Rate and share perform their own action, so they return without reaching the shared
            // startActivity.
            case R.id.ll_rateUs:
                rateApp();
                return;

            case R.id.ll_share:
                AdShareHelper.shareApp("", this);
                return;

            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The top native ad uses the adViewtop container. loadAd puts the install ad in the
        // separate rl_native_ads container.
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewtop);
        AdShareHelper.showNativeAd(adContainer);
        loadAd();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_search provides the search, favorites and privacy items that onOptionsItemSelected
        // handles.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.action_fav:
                // DescActivity treats any from value other than des or search as favorites-only,
                // so "fav" lists only favorites.
                intent = new Intent(this, DescActivity.class);
                intent.putExtra("from", "fav");
                startActivity(intent);
                break;
            case R.id.action_privacy_policy:
                openBrowser();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().removeListener(getClass().getName());
    }

    @Override
    public void onAdLoaded() {
        if (!adShown) {
            adShown = true;
            if (AdManager.getInstance() != null)
                AdManager.getInstance().removeListener(getClass().getName());
            loadAd();
        }
    }
}
