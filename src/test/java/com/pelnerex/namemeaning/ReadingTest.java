/*
 * Drives the app's reading screens and checks what they show and do. namkaran walks from the
 * dashboard through two category lists to a category description. The tests use that screen and a
 * name description from NamesTest to check styled text, font steps, day and night mode, the
 * draggable main button, the share and rate intents and the privacy-policy browser. inDialog,
 * touch and sharedText wrap a click in the reading dialog, one touch event and the read of the
 * last share intent. Font and mode go through SettingsStore, so a change made on one screen must
 * show on the next one opened.
 */
package com.pelnerex.namemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.info.namemeaning.R;
import com.pelnerex.namemeaning.util.SettingsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Categories and their descriptions, the reading settings, share, rate and the privacy policy.
 */
public class ReadingTest extends AppTestCase {

    /** Dashboard, Name rashi, Naming ceremony, Namkaran: its description. */
    static GrammerDescripitionActivity namkaran() {
        // Each level checks its title and its exact list of rows before tapping, so a renamed or
        // reordered category fails here rather than at a later assertion.
        SubListActivity top = open(launch(), R.id.ll_namerahi);
        assertEquals("Name rashi", top.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Rashi and letters", "Naming ceremony"),
                NamesTest.names((RecyclerView) top.findViewById(R.id.recycler_view)));
        NamesTest.tap((RecyclerView) top.findViewById(R.id.recycler_view), "Naming ceremony");
        SubListActivity sub = follow(top);
        assertEquals("Naming ceremony", sub.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Namkaran", "Choosing a name"),
                NamesTest.names((RecyclerView) sub.findViewById(R.id.recycler_view)));
        NamesTest.tap((RecyclerView) sub.findViewById(R.id.recycler_view), "Namkaran");
        return follow(sub);
    }

    /**
     * Reads the colour of content_main's background; the cast throws ClassCastException if either
     * mode sets anything but a plain colour drawable.
     */
    static int background(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.content_main).getBackground()).getColor();
    }

    /** Clicks a view of the dialog that the reading button opened. */
    static void inDialog(Activity activity, int button, int view) {
        // Dismissing and idling after each click leaves no dialog open, so the next call's
        // getLatestDialog finds the dialog that this button opened.
        activity.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(view).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    static String sharedText(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call checks the share
        // started after the last one; with no started activity it gives null and getAction throws.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aLeafCategoryShowsItsStyledDescription() {
        TextView text = namkaran().findViewById(R.id.tv_grammer_des);

        assertTrue(text.getText().toString().contains("The naming ceremony is held on the eleventh or twelfth day after birth."));
        Spanned styled = (Spanned) text.getText();
        // At least one StyleSpan shows the description was set as formatted text; plain text would
        // already fail the Spanned cast.
        assertTrue(styled.getSpans(0, styled.length(), StyleSpan.class).length > 0);
    }

    @Test
    public void readingSettingsStepTheFontSwitchTheModeAndAreSaved() {
        DescActivity desc = NamesTest.boyName("Arjun");
        View share = desc.findViewById(R.id.fb_share);
        // fb_main toggles fb_share: the first click shows it and the second hides it.
        desc.findViewById(R.id.fb_main).performClick();
        assertEquals(View.VISIBLE, share.getVisibility());
        desc.findViewById(R.id.fb_main).performClick();
        assertEquals(View.GONE, share.getVisibility());

        // One plus step gives 19 here and two minus steps later give 17, so with equal steps each
        // step is 1 sp from a start of 18.
        inDialog(desc, R.id.fb_font, R.id.dlg_plus_font);
        assertEquals(19, SettingsStore.getFontSize(desc));
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        // The page on screen is found by the tag "pager_item" plus its index, so the check does
        // not read a neighbouring page that the pager keeps.
        TextView description = pager.findViewWithTag("pager_item" + pager.getCurrentItem()).findViewById(R.id.tv_desc);
        // getTextSize is in pixels: 19 sp times scaledDensity, compared within 0.01.
        assertEquals(19 * desc.getResources().getDisplayMetrics().scaledDensity, description.getTextSize(), 0.01);
        inDialog(desc, R.id.fb_mode, R.id.dlg_rl_night);
        assertEquals(Color.BLACK, background(desc));
        assertFalse(SettingsStore.isDayMode(desc));

        // This screen opens already in night mode (black background, white text), so the mode
        // chosen on the name screen is read back when it starts.
        GrammerDescripitionActivity grammer = namkaran();
        TextView text = grammer.findViewById(R.id.tv_grammer_des);
        assertEquals(Color.BLACK, background(grammer));
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        inDialog(grammer, R.id.fb_font, R.id.dlg_minus_font);
        inDialog(grammer, R.id.fb_font, R.id.dlg_minus_font);
        // 19 minus two steps of 1 gives 17 sp.
        assertEquals(17 * grammer.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        inDialog(grammer, R.id.fb_mode, R.id.dlg_rl_day);
        assertEquals(Color.WHITE, background(grammer));
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertTrue(SettingsStore.isDayMode(grammer));
    }

    static void touch(View view, int action, float rawX, float rawY) {
        // The event is recycled after dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test
    public void theMainReadingButtonDragsWithinItsParentAndATapIsAClick() {
        DescActivity desc = NamesTest.boyName("Arjun");
        View button = desc.findViewById(R.id.fb_main);
        View parent = (View) button.getParent();
        // The press lands 5 px inside the button's corner, so the moves below start from a point
        // on the button.
        float x = button.getX() + 5;
        float y = button.getY() + 5;

        touch(button, MotionEvent.ACTION_DOWN, x, y);
        // A move far up and left pins the button at 0,0, and one far down and right pins it at the
        // parent's size minus its own, so it never leaves its parent.
        touch(button, MotionEvent.ACTION_MOVE, -1000, -1000);
        assertEquals(0, button.getX(), 0);
        assertEquals(0, button.getY(), 0);
        touch(button, MotionEvent.ACTION_MOVE, 10000, 10000);
        assertEquals(parent.getWidth() - button.getWidth(), button.getX(), 0);
        assertEquals(parent.getHeight() - button.getHeight(), button.getY(), 0);
        // A release that ends a drag is not a click: fb_share, hidden after the two clicks above,
        // stays gone.
        touch(button, MotionEvent.ACTION_UP, 10000, 10000);
        assertEquals(View.GONE, desc.findViewById(R.id.fb_share).getVisibility());

        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        // A release 5 px from its press counts as a tap and shows fb_share.
        touch(button, MotionEvent.ACTION_UP, 105, 95);
        assertEquals(View.VISIBLE, desc.findViewById(R.id.fb_share).getVisibility());
    }

    @Test
    public void shareSendsTheAppsLinkAndRateOpensItsStorePage() {
        // The dashboard and the category description share exactly this text; the name description
        // puts the name and a line break before it.
        String link = "Download Name Meaning app. \nLink : http://play.google.com/store/apps/details?id=com.info.namemeaning";
        DashboardActivity dashboard = launch();
        dashboard.findViewById(R.id.ll_share).performClick();
        assertEquals(link, sharedText(dashboard));

        DescActivity desc = NamesTest.boyName("Arjun");
        desc.findViewById(R.id.fb_share).performClick();
        assertEquals("Arjun\n" + link, sharedText(desc));

        GrammerDescripitionActivity grammer = namkaran();
        grammer.findViewById(R.id.fb_share).performClick();
        assertEquals(link, sharedText(grammer));

        // Rate opens the app's store page through a market URI.
        dashboard.findViewById(R.id.ll_rateUs).performClick();
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.info.namemeaning"), rate.getData());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndSendsLinksOut() {
        BrowserActivity browser = open(launch(), R.id.action_privacy_policy);
        WebView web = browser.findViewById(R.id.webView);
        assertEquals("Privacy Policy", browser.getSupportActionBar().getTitle());
        // The page is loaded with JavaScript enabled.
        assertEquals("https://appmaker.example/privacy-policy/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Returning true means the WebView does not load the link itself; the app starts an
        // ACTION_VIEW intent for it instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/terms"));
        Intent out = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("https://example.org/terms"), out.getData());

        // Up (home) finishes the browser activity.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertTrue(browser.isFinishing());
    }
}
