/*
 * Walks the name screens as a user would. Helpers open the dashboard, tap buttons and list rows,
 * follow the activity that was started, and then read titles and visible texts. The cases cover
 * letter and rashi lists, the meaning pager and swiping through it, favourites through the heart,
 * what happens before the background name load has run, prefix search, and where loadNames places
 * its slots and how many.
 */
package com.pelnerex.namemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.info.namemeaning.R;
import com.pelnerex.namemeaning.model.NameDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NamesTest extends AppTestCase {

    /**
     * Arjun is at name index 8. With the slot at row 1 it moves to items index 9, which is the
     * index loadNames returns below.
     */
    static final List<String> BOY_A_NAMES = Arrays.asList("Aarav", "Abhay", "Aditya", "Ajay", "Akash",
            "Aman", "Amit", "Anand", "Arjun", "Ashok", "Ayaan");

    /** The names that the list shows, in order. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tvname);
            // Rows without a tvname view add nothing, so only name rows are counted.
            if (name != null) {
                names.addAll(texts(name));
            }
        }
        return names;
    }

    /** Taps the row that shows the given text. */
    static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /** The texts of the page that the pager shows. */
    static List<String> page(DescActivity desc) {
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        // Pages are tagged pager_item plus their position. When the current position has no such
        // tagged page, the texts of the whole pager are read instead.
        View page = pager.findViewWithTag("pager_item" + pager.getCurrentItem());
        return page == null ? texts(pager) : texts(page);
    }

    /** Dashboard, Boy names, the letter A: the list of those names. */
    static SubListActivity boyNamesWithA() {
        MainActivity letters = open(launch(), R.id.btn_boy);
        tap((RecyclerView) letters.findViewById(R.id.recycler_view), "A");
        return follow(letters);
    }

    /** Opens the meaning page of a boy's name that starts with A. */
    static DescActivity boyName(String name) {
        SubListActivity list = boyNamesWithA();
        tap((RecyclerView) list.findViewById(R.id.recycler_view), name);
        return follow(list);
    }

    static void tapHeart(DescActivity desc) {
        ((Toolbar) desc.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_fav, 0);
    }

    static int heart(DescActivity desc) {
        Menu menu = ((Toolbar) desc.findViewById(R.id.toolbar)).getMenu();
        // The heart's state is read as the drawable resource its icon was made from, like_fill or
        // like_non_fill.
        return shadowOf(menu.findItem(R.id.action_fav).getIcon()).getCreatedFromResId();
    }

    @Test
    public void boyNamesByLetterOpenTheChosenNamesMeaning() {
        SubListActivity list = boyNamesWithA();
        assertEquals("A", list.getSupportActionBar().getTitle());
        assertEquals(BOY_A_NAMES, names((RecyclerView) list.findViewById(R.id.recycler_view)));

        tap((RecyclerView) list.findViewById(R.id.recycler_view), "Arjun");
        DescActivity desc = follow(list);

        assertEquals("Arjun", desc.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Meaning", "Bright, shining", "Origin", "Sanskrit", "Rashi", "Mesh (Aries)",
                "Gemstone", "Red coral", "Rudraksha", "Three mukhi", "Numerology", "9",
                "Arjun is the great archer of the Mahabharata."), page(desc));
    }

    @Test
    public void girlRashiListsThatRashisNamesWithItsIcon() {
        MainActivity rashis = open(launch(), R.id.ll_girlrashi);
        RecyclerView grid = rashis.findViewById(R.id.recycler_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        // Child 11 is the last of the twelve cells; its icon must be visible and have a drawable.
        ImageView icon = grid.getChildAt(11).findViewById(R.id.iv_rashi);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(icon.getDrawable());

        tap(grid, "Meen");
        SubListActivity list = follow(rashis);
        assertEquals("Meen", list.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Charu"), names((RecyclerView) list.findViewById(R.id.recycler_view)));

        tap((RecyclerView) list.findViewById(R.id.recycler_view), "Charu");
        DescActivity desc = follow(list);
        assertEquals("Charu", desc.getSupportActionBar().getTitle());
        assertTrue(page(desc).contains("Beautiful"));
    }

    @Test
    public void swipingMovesThroughTheSameListAndTheTitleFollows() {
        DescActivity desc = boyName("Arjun");
        ViewPager pager = desc.findViewById(R.id.vp_detail);

        // One step back from Arjun is Anand, as in BOY_A_NAMES.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertEquals("Anand", desc.getSupportActionBar().getTitle());
        assertTrue(page(desc).contains("Joy"));

        // Two steps on from Anand at items index 8 is the slot at index 10, where the title is
        // empty and the fb_main button is hidden.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        assertEquals("", desc.getSupportActionBar().getTitle());
        assertEquals(View.GONE, desc.findViewById(R.id.fb_main).getVisibility());

        // The next position is Ashok at index 11, so the title and the button come back.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("Ashok", desc.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, desc.findViewById(R.id.fb_main).getVisibility());
    }

    @Test
    public void theHeartSavesAFavouriteAndFavouritesListOnlyThose() {
        tapHeart(boyName("Arjun"));
        assertEquals(R.drawable.like_fill, heart(boyName("Arjun")));

        DescActivity favourites = open(launch(), R.id.action_fav);
        assertTrue(page(favourites).contains("Bright, shining"));
        // A count of 2 for a single favourite matches a slot placed right after the first row.
        assertEquals(2, ((ViewPager) favourites.findViewById(R.id.vp_detail)).getAdapter().getCount());

        tapHeart(favourites);
        DescActivity none = open(launch(), R.id.action_fav);
        // Once the last favourite is removed, the favourites screen shows the No Data Found toast
        // and finishes.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void beforeTheNamesLoadTheHeartAndShareDoNothingAndTheModeIsKept() {
        List<Runnable> loading = new ArrayList<>();
        // Background tasks are queued instead of run, so the screen is used before its names have
        // loaded.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        DescActivity desc = boyName("Arjun");
        tapHeart(desc);
        desc.findViewById(R.id.fb_main).performClick();
        desc.findViewById(R.id.fb_share).performClick();
        // Taps on the heart, fb_main and share must start no activity while the names are loading.
        assertNull(shadowOf(desc).getNextStartedActivity());
        ReadingTest.inDialog(desc, R.id.fb_mode, R.id.dlg_rl_night);

        // Running the queued task finishes the load. The earlier heart tap must not have saved a
        // favourite, while the night mode chosen earlier must still turn the card black.
        loading.get(0).run();
        idle();
        assertTrue(page(desc).contains("Bright, shining"));
        assertEquals(R.drawable.like_non_fill, heart(desc));
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        CardView card = pager.findViewWithTag("pager_item" + pager.getCurrentItem()).findViewById(R.id.card_view);
        assertEquals(Color.BLACK, card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void searchListsNamesWithThePrefixAndOpensOne() {
        SearchActivity search = open(launch(), R.id.action_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("Adi");
        idle();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Only names starting with Adi are listed, from both genders, in order.
        assertEquals(Arrays.asList("Aditi", "Aditya"), names(list));

        tap(list, "Aditi");
        DescActivity desc = follow(search);
        assertEquals("Aditi", desc.getSupportActionBar().getTitle());
        assertTrue(page(desc).contains("Boundless"));
    }

    @Test
    public void loadNamesPlacesSlotsAfterTheFirstAndEveryEighthRowAndFindsTheChosenId() {
        ArrayList<NameDetails> items = new ArrayList<>();
        int index = MyApplication.getInstance().getDatabase().loadNames(false, items, "A", "Male", 9, false, "byname");

        // The count is eleven names plus slots at rows 1 and 10, so 11 + 2 = 13. The two names
        // after row 10 are too few for another slot.
        assertEquals(13, items.size());
        assertEquals(9, index);
        assertEquals("Arjun", items.get(index).getName());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(i == 1 || i == 10 ? 1 : 0, items.get(i).getType());
        }
        // Asking for an id that is not in the list returns 0. Resetting ShadowCloseGuard first
        // lets the test check that nothing was left unclosed on that path.
        ShadowCloseGuard.reset();
        assertEquals(0, MyApplication.getInstance().getDatabase().loadNames(false, items, "A", "Male", 99, false, "byname"));
        assertTrue(ShadowCloseGuard.getErrors().isEmpty());
    }

    @Test
    public void premiumCapsTheSlotsAtThree() {
        ArrayList<NameDetails> items = new ArrayList<>();
        MyApplication.getInstance().getDatabase().loadNames(false, items, "", "", 0, false, "search");
        // An empty search key matches 36 names. With the first argument false they get five slots;
        // with it true they get three.
        assertEquals(36 + 5, items.size());
        MyApplication.getInstance().getDatabase().loadNames(true, items, "", "", 0, false, "search");
        assertEquals(36 + 3, items.size());
    }
}
