/*
 * Pages through name entries from the database in a ViewPager, with favorite toggling, sharing,
 * font size and day/night mode. onCreate binds the views, then loadData reads the extras and
 * starts LoadItemsTask. The task fills a private list off the main thread, and loadNames returns
 * the index of the first page to show. onPostExecute copies that list into items and builds the
 * pager, or finishes with a toast if nothing was found. From then on, onPageSelected keeps
 * currentPosition in step with the visible page, and favorite, share and icon updates read it.
 * Font size and mode live in SettingsStore and are reapplied through refreshPager.
 */
package com.pelnerex.namemeaning;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ads.ExitAdActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.info.namemeaning.R;
import com.pelnerex.namemeaning.adapter.MeaningPagerAdapter;
import com.pelnerex.namemeaning.db.NameDatabaseHelper;
import com.pelnerex.namemeaning.model.NameDetails;
import com.pelnerex.namemeaning.util.AdShareHelper;
import com.pelnerex.namemeaning.util.SettingsStore;

import java.util.ArrayList;

public class DescActivity extends ExitAdActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Stays empty until onPostExecute. Methods that index it first check items.size() <=
     * currentPosition so that they do nothing before loading.
     */
    private ArrayList<NameDetails> items = new ArrayList<>();
    private ViewPager viewPager;
    private MeaningPagerAdapter pagerAdapter;

    /**
     * Passed to loadNames. loadData sets it true for any from value other than des or search.
     */
    private boolean favoritesOnly = false;

    /**
     * Index of the page on screen. It is first set to loadNames' result, then updated by
     * onPageSelected.
     */
    private int currentPosition;
    /**
     * Comes from the "position" extra, defaulting to 0, and is passed to loadNames.
     */
    private int startPosition;
    private String category = "";
    private String title = "";
    private String name = "";
    /**
     * On the des path this holds the "for" extra; on the search path it holds the from value
     * itself.
     */
    private String lookupMode = "";
    /**
     * True means a white background. It is read from SettingsStore in loadData.
     */
    private boolean dayMode;
    private FloatingActionButton fabMain, fabShare, fabFont, fabMode;
    private View contentView;
    /**
     * Null until onCreateOptionsMenu runs, so most callers check it before use.
     */
    private MenuItem favMenuItem;

    private NameDatabaseHelper dataSource;


    /**
     * pagerAdapter exists only after setupPager, which then takes the mode from the field. The
     * choice is saved first, then the pages are redrawn.
     */
    private void setDayMode(boolean dayMode) {
        SettingsStore.setDayMode(this, dayMode);
        this.dayMode = dayMode;
        contentView.setBackgroundColor(this.dayMode ? Color.WHITE : Color.BLACK);
        if (pagerAdapter != null)
            pagerAdapter.setLightMode(this.dayMode);
        refreshPager();

    }

    /**
     * The size is stored exactly as given; for example, a stored 16 becomes 17 after one plus tap.
     * refreshPager then passes the new size to the adapter.
     */
    private void setFontSize(int fontSize) {
        SettingsStore.setFontSize(this, fontSize);
        refreshPager();

    }

    /**
     * fabMain is left out because it is the button that toggles the other three.
     */
    @SuppressLint("RestrictedApi")
    private void setFabVisibility(int flag) {
        fabShare.setVisibility(flag);
        fabFont.setVisibility(flag);
        fabMode.setVisibility(flag);

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Registers this activity as the page listener, so selecting a page updates currentPosition
     * and the toolbar.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_detail);
        fabMain = (FloatingActionButton) findViewById(R.id.fb_main);
        fabShare = (FloatingActionButton) findViewById(R.id.fb_share);
        fabFont = (FloatingActionButton) findViewById(R.id.fb_font);
        fabMode = (FloatingActionButton) findViewById(R.id.fb_mode);

        fabMain.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabFont.setOnClickListener(this);
        fabMode.setOnClickListener(this);
        contentView = findViewById(R.id.content_main);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Needs contentView and the action bar, so it runs after setupToolbar and bindViews.
     */
    private void loadData() {
        dataSource = MyApplication.getInstance().getDatabase();
        dayMode = SettingsStore.isDayMode(this);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            String from = extras.getString("from");
            // from=des reads the type, title, name, "for" and position extras and clears
            // favoritesOnly. from=search reads the name, title and position and keeps
            // favoritesOnly false. Any other value loads favorites only.
            if (from.equalsIgnoreCase("des")) {
                category = extras.getString("type");
                title = extras.getString("tittle");
                name = extras.getString("name");
                startPosition = getIntent().getIntExtra("position", 0);
                getSupportActionBar().setTitle(name);
                lookupMode = extras.getString("for");
                favoritesOnly = false;
            } else if (from.equalsIgnoreCase("search")) {
                name = extras.getString("name");
                startPosition = getIntent().getIntExtra("position", 0);
                getSupportActionBar().setTitle(name);
                lookupMode = extras.getString("from");
                title = extras.getString("tittle");
            } else {
                favoritesOnly = true;
            }

        }
        // The background follows the stored mode before the pager exists.
        contentView.setBackgroundColor(dayMode ? Color.WHITE : Color.BLACK);


        // loadNames fills the task's list and returns the start page off the main thread.
        // onPostExecute hands the names to items on the main thread.
        new LoadItemsTask().execute();
    }


    /**
     * Called only from onPostExecute with a non-empty list. The font size is read once here, and
     * setCurrentItem jumps to the index returned by loadNames.
     */
    private void setupPager() {
        pagerAdapter = new MeaningPagerAdapter(this, items, SettingsStore.getFontSize(this));
        pagerAdapter.setLightMode(dayMode);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);


        // If the menu is not created yet, favMenuItem is null and onCreateOptionsMenu sets the
        // icon later.
        updateFavoriteIcon();
    }

    /**
     * Shows the filled heart for a favorite and the outline heart otherwise, based on the current
     * page's entry.
     */
    private void updateFavoriteIcon() {
        boolean isFav = items.get(currentPosition).isFavorite();
        if (favMenuItem != null) {
            favMenuItem.setIcon(isFav ? R.drawable.like_fill : R.drawable.like_non_fill);
        }
    }

    /**
     * Flips the in-memory flag and saves it as 1 or 0. For example, a favorite item gets the empty
     * icon and updateFavorite(id, 0). Before the names have loaded there is nothing to flip.
     */
    private void toggleFavorite() {
        if (items.size() <= currentPosition)
            return;
        boolean isFav = items.get(currentPosition).isFavorite();
        favMenuItem.setIcon(isFav ? R.drawable.like_non_fill : R.drawable.like_fill);
        items.get(currentPosition).setFavorite(!isFav);
        dataSource.updateFavorite(items.get(currentPosition).getId(), isFav ? 0 : 1);

    }

    /**
     * Shares the current entry's name followed by a newline; a name N goes out as N plus a line
     * break.
     */
    private void shareText() {
        if (items.size() <= currentPosition)
            return;
        AdShareHelper.shareApp(items.get(currentPosition).getName() + "\n", this);
    }

    /**
     * The minus and plus buttons both go to this activity's onClick, so each tap saves and redraws
     * at once. The ok button only dismisses the dialog.
     */
    private void showFontDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_font, null);
        inflate.findViewById(R.id.dlg_minus_font).setOnClickListener(this);
        inflate.findViewById(R.id.dlg_plus_font).setOnClickListener(this);
        builder.setView(inflate);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Ticks the box that matches the stored mode. Tapping a row acts only when the stored mode
     * differs from that row, so a repeat tap does nothing.
     */
    private void showModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dlg_select_mode, null);
        final CheckBox dayCheck = (CheckBox) inflate.findViewById(R.id.dlg_cb_day);
        final CheckBox nightCheck = (CheckBox) inflate.findViewById(R.id.dlg_cb_night);
        (SettingsStore.isDayMode(this) ? dayCheck : nightCheck).setChecked(true);
        inflate.findViewById(R.id.dlg_rl_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SettingsStore.isDayMode(DescActivity.this)) {
                    setDayMode(true);
                    dayCheck.setChecked(true);
                    nightCheck.setChecked(false);
                }
            }
        });
        inflate.findViewById(R.id.dlg_rl_night).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SettingsStore.isDayMode(DescActivity.this)) {
                    setDayMode(false);
                    dayCheck.setChecked(false);
                    nightCheck.setChecked(true);
                }
            }
        });
        builder.setView(inflate);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * fabShare's visibility stands in for all three sub-buttons: when open, a tap hides them and
     * shows the plus icon; when closed, it shows them and the cross icon.
     */
    private void toggleFabs() {
        int flag;
        if (fabShare.getVisibility() == View.VISIBLE) {
            fabMain.setImageResource(R.drawable.plus_white);
            flag = View.GONE;
        } else {
            fabMain.setImageResource(R.drawable.cross);

            flag = View.VISIBLE;
        }
        setFabVisibility(flag);
    }

    /**
     * If this is called before setupPager has created the adapter, the call on null throws and is
     * caught here, so nothing changes.
     */
    private void refreshPager() {
        try {
            pagerAdapter.setTextSize(SettingsStore.getFontSize(this));
            pagerAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPageSelected(int position) {
        // This must be set first, because updateFavoriteIcon and the toolbar title read the entry
        // at this index.
        currentPosition = position;

        if (items.get(position).getType() == 1) {
            // pages of type 1 hide the title, favorite and action buttons
            fabMain.setVisibility(View.GONE);
            // Resets the main button to the plus icon and hides the sub-buttons, so the menu
            // starts closed on the next normal page.
            fabMain.setImageResource(R.drawable.plus_white);
            setFabVisibility(View.GONE);
            getSupportActionBar().setTitle("");
            if (favMenuItem != null) {
                favMenuItem.setVisible(false);
            }
        } else {
            // Normal pages show the favorite item with the current state, show the main button and
            // use the entry's name as the title.
            updateFavoriteIcon();
            if (favMenuItem != null) {
                favMenuItem.setVisible(true);
            }
            fabMain.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(items.get(position).getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        int fontSize;
        // Dialog buttons and floating buttons share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.dlg_plus_font:
                // Each plus or minus tap reads the stored size again, so repeated taps add up, for
                // example 16, 17, 18.
                fontSize = SettingsStore.getFontSize(this) + 1;
                setFontSize(fontSize);
                break;
            case R.id.dlg_minus_font:
                fontSize = SettingsStore.getFontSize(this) - 1;
                setFontSize(fontSize);
                break;
            case R.id.fb_main:
                toggleFabs();
                break;
            case R.id.fb_share:
                shareText();
                break;
            case R.id.fb_font:
                showFontDialog();
                break;
            case R.id.fb_mode:
                showModeDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before the ad and the toolbar, and loadData
        // uses the views and action bar set up before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewtop);
        AdShareHelper.showNativeAd(adContainer);
        setupToolbar();
        bindViews();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_desc, menu);
        // The menu can be created before or after the task finishes. The size check skips the icon
        // while items is still empty.
        favMenuItem = menu.findItem(R.id.action_fav);
        if (items.size() > currentPosition) {
            boolean isFav = items.get(currentPosition).isFavorite();
            if (favMenuItem != null) {
                favMenuItem.setIcon(isFav ? R.drawable.like_fill : R.drawable.like_non_fill);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_fav) {
            toggleFavorite();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The query runs in doInBackground, and every touch of items and the views happens in
     * onPostExecute on the main thread.
     */
    private class LoadItemsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only in the background, then copied into items on the main thread so items is not
         * written off that thread.
         */
        private final ArrayList<NameDetails> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            // currentPosition is written on the background thread. Until onPostExecute fills items,
            // the main thread only compares it with the empty list's size.
            currentPosition = dataSource.loadNames(false, loaded, title, category, startPosition, favoritesOnly, lookupMode);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            items.addAll(loaded);
            // With no names, the screen shows a short toast and closes instead of building an
            // empty pager.
            if (items.size() > 0) {
                setupPager();
            } else {
                Toast.makeText(DescActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }
}
