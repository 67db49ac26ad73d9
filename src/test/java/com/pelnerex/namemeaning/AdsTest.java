/*
 * Drives the ad code through the app's screens. serve puts three ids into the Remote Config SERVER
 * map and runs MyApplication.onCreate again, so a new AdManager loads them. The tests then read
 * what the ads SDK logged under the "Ads" tag, or the texts shown in ad containers. The cases
 * cover stored ids reused on the next start, banners on three screens, retries of a malformed id,
 * native ads in their slots until the cache runs out, listeners that remove themselves, the
 * interstitial on back, and starts with no ids.
 */
package com.pelnerex.namemeaning;

import static com.google.firebase.e.a_2.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ads.AdConfig;
import com.ads.AdManager;
import com.ads.NativeAdLoader;
import com.ads.PagerAdViewHolder;
import com.ads.cache.NativeAdCache;
import com.info.namemeaning.R;
import com.pelnerex.namemeaning.adapter.MeaningPagerAdapter;
import com.pelnerex.namemeaning.model.NameDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsTest extends AppTestCase {
    static final String BANNER = "ca-app-pub-1000/1";
    static final String NATIVE = "ca-app-pub-1000/2";
    static final String INTERSTITIAL = "ca-app-pub-1000/3";

    /** Puts ad ids for this app on the stand-in Remote Config server and starts the app again. */
    static void serve(String bannerId) {
        SERVER.put("com_info_namemeaning_banner_id", bannerId);
        SERVER.put("com_info_namemeaning_naitve_id", NATIVE);
        SERVER.put("com_info_namemeaning_interstitial_id", INTERSTITIAL);
        // Calling onCreate again builds a fresh AdManager and AdConfig. idle then runs what that
        // start posted to the main looper within 200 ms.
        app().onCreate();
        idle();
    }

    /** What the stand-in ads SDK was asked, in order. */
    static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        // Each ads SDK call appears as one log message under the Ads tag, so this list keeps the
        // calls in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            calls.add(item.msg);
        }
        return calls;
    }

    static List<String> banner(Activity activity) {
        return texts(activity.findViewById(R.id.adViewtop));
    }

    /** The pager's page that is not a meaning page. */
    static View adPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Meaning pages carry a tag, so the first untagged child of the pager is taken to be
            // the ad page.
            if (pager.getChildAt(i).getTag() == null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no ad page");
    }

    @Test
    public void servedIdsAreStoredAndTheNextStartUsesThemAtOnce() {
        serve(BANNER);
        // An AdConfig made with a null callback must already return the served ids, which shows
        // the ids were stored when they were loaded.
        AdConfig config = new AdConfig(app(), null, app().getPackageName());
        assertEquals(BANNER, config.getBannerId());
        assertEquals(NATIVE, config.getNativeId());
        assertEquals(INTERSTITIAL, config.getInterstitialId());
        assertNotNull(AdManager.getInstance().getNativeAdLoader());
        assertNotNull(AdManager.getInstance().getInterstitialAdManager());

        // After the server map is cleared and the log is reset, a new start still requests the
        // native and interstitial ads with the kept ids, and nothing else.
        SERVER.clear();
        ShadowLog.reset();
        app().onCreate();
        assertEquals(Arrays.asList("request " + NATIVE, "request " + INTERSTITIAL), adCalls());
    }

    @Test
    public void bannersShowOnTheScreensAndAMalformedIdIsRetriedThreeTimes() {
        serve(BANNER);
        assertEquals(Collections.singletonList("Ad " + BANNER), banner(launch()));
        assertEquals(Collections.singletonList("Ad " + BANNER), banner(NamesTest.boyName("Arjun")));
        assertEquals(Collections.singletonList("Ad " + BANNER), banner(ReadingTest.namkaran()));

        serve("banner-1");
        ShadowLog.reset();
        launch();
        // Four requests for the malformed id are the first try plus the three retries.
        assertEquals(4, Collections.frequency(adCalls(), "request banner-1"));
    }

    @Test
    public void nativeAdsFillTheInstallSlotListRowsAndAdPagesWhileValid() throws Exception {
        serve(BANNER);
        app().onCreate();
        DashboardActivity dashboard = launch();
        assertEquals("Ad " + NATIVE, texts(dashboard.findViewById(R.id.rl_native_ads)).get(0));

        RecyclerView rows = NamesTest.boyNamesWithA().findViewById(R.id.recycler_view);
        assertEquals("Ad " + NATIVE, texts(rows.getChildAt(1)).get(0));
        DescActivity desc = NamesTest.boyName("Arjun");
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        // Position 10 is one of the two slots that loadNames places for boy names under A (rows 1
        // and 10), so the pager shows an ad page there.
        pager.setCurrentItem(10);
        idle();
        assertEquals("Ad " + NATIVE, texts(adPage(pager)).get(0));

        Field cacheField = NativeAdLoader.class.getDeclaredField("adCache");
        cacheField.setAccessible(true);
        NativeAdCache cache = (NativeAdCache) cacheField.get(AdManager.getInstance().getNativeAdLoader());
        // Setting the load time exactly VALIDITY_MILLIS back makes the elapsed time a full hour,
        // so isValid returns false and the newly opened list hides its ad row.
        cache.setNativeAdTime(System.currentTimeMillis() - NativeAdCache.VALIDITY_MILLIS);
        rows = NamesTest.boyNamesWithA().findViewById(R.id.recycler_view);
        assertEquals(View.GONE, rows.getChildAt(1).getVisibility());
    }

    @Test
    public void adPagesSideBySideEachShowTheAdAndALayoutWithoutAnAdViewIsHidden() {
        serve(BANNER);
        DescActivity desc = NamesTest.boyName("Arjun");
        ArrayList<NameDetails> adPages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            adPages.add(new NameDetails());
            adPages.get(i).setType(1);
        }
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        pager.setAdapter(new MeaningPagerAdapter(desc, adPages, 18));
        assertEquals(2, pager.getChildCount());
        assertEquals("Ad " + NATIVE, texts(pager.getChildAt(1)).get(0));

        RelativeLayout layout = new RelativeLayout(desc);
        TextView body = new TextView(desc);
        body.setTag("ad_body");
        layout.addView(body);
        // This layout holds only an ad_body text view and no ad view, and bindAd is expected to
        // hide the whole layout.
        AdManager.getInstance().getNativeAdLoader().bindAd(new PagerAdViewHolder(layout), true);
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void everyListenerIsToldWhileOneRemovesItself() {
        final AdManager manager = AdManager.getInstance();
        final List<String> told = new ArrayList<>();
        manager.addListener("first", () -> {
            told.add("first");
            manager.removeListener("first");
        });
        manager.addListener("second", () -> told.add("second"));
        // The second call shows that first removed itself during the first pass. That removal
        // works because onNativeAdLoaded loops over a copy of the listeners.
        manager.onNativeAdLoaded();
        manager.onNativeAdLoaded();
        assertEquals(Arrays.asList("first", "second", "second"), told);
    }

    @Test
    public void backShowsTheInterstitialAndTheScreenFinishes() {
        serve(BANNER);
        DescActivity desc = NamesTest.boyName("Arjun");
        ShadowLog.reset();
        desc.onBackPressed();
        assertEquals("show " + INTERSTITIAL, adCalls().get(0));
        assertTrue(desc.isFinishing());
    }

    @Test
    public void withNoIdsServedTheScreensShowNoAdAndBackFinishesAtOnce() {
        DashboardActivity dashboard = launch();
        assertEquals(0, ((ViewGroup) dashboard.findViewById(R.id.adViewtop)).getChildCount());
        assertEquals(0, ((ViewGroup) dashboard.findViewById(R.id.rl_native_ads)).getChildCount());
        RecyclerView rows = NamesTest.boyNamesWithA().findViewById(R.id.recycler_view);
        assertEquals(View.GONE, rows.getChildAt(1).getVisibility());

        DescActivity desc = NamesTest.boyName("Arjun");
        desc.onBackPressed();
        assertTrue(desc.isFinishing());
        // With no ids served, no interstitial may be shown, so the log must not contain a show
        // call for a null id.
        assertFalse(adCalls().contains("show null"));
    }
}
