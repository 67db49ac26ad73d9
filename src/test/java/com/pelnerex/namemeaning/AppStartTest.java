/*
 * Checks the first start: the dashboard's toolbar title, its visible texts in order and its three
 * menu items. It also checks that the names database was copied to namingdb.sqlite and answers a
 * query for boy names under A.
 */
package com.pelnerex.namemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.info.namemeaning.R;

import org.junit.Test;

import java.util.Arrays;

public class AppStartTest extends AppTestCase {

    @Test
    public void launcherShowsDashboardAndTheCopiedDatabaseAnswers() {
        DashboardActivity dashboard = launch();

        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        assertEquals("Name Meaning", toolbar.getTitle());
        // texts walks the whole decor view depth first, so this list also pins the order of the
        // dashboard's buttons, and any new visible text changes it.
        assertEquals(Arrays.asList("Name Meaning", "Boy names", "Girl names", "Boy rashi", "Girl rashi",
                "Name rashi", "Rate us", "Share"), texts(dashboard.getWindow().getDecorView()));
        Menu menu = toolbar.getMenu();
        assertEquals("Search", menu.findItem(R.id.action_search).getTitle());
        assertEquals("Favourites", menu.findItem(R.id.action_fav).getTitle());
        assertEquals("Privacy policy", menu.findItem(R.id.action_privacy_policy).getTitle());

        assertFalse(MyApplication.getInstance().getDatabase().getNamesByGenderAndName(false, "Male", "A").isEmpty());
        assertTrue(app().getDatabasePath("namingdb.sqlite").exists());
    }
}
