/*
 * Shows one HTML description, read from the database for the category id passed in the "id" extra,
 * in a TextView. It has the same floating menu as the name pages: share the app, change the font
 * size, and switch between day and night. onCreate shows a top native ad, and shows an install ad
 * when an ad manager and loader exist. It then wires the buttons, loads the text and applies the
 * stored colors and size. Font and mode changes are saved to SettingsStore and applied straight to
 * the text view and background, since there is no pager to redraw.
 */
package com.pelnerex.namemeaning;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ads.AdManager;
import com.ads.ExitAdActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.info.namemeaning.R;
import com.pelnerex.namemeaning.util.AdShareHelper;
import com.pelnerex.namemeaning.util.SettingsStore;

public class GrammerDescripitionActivity extends ExitAdActivity implements View.OnClickListener {

    /**
     * fabMain toggles the visibility of the other three buttons.
     */
    private FloatingActionButton fabMain, fabShare, fabFont, fabMode;
    private View contentView;
    private Toolbar toolbar;
    private TextView descriptionText;
    /**
     * True means a white background with black text.
     */
    private boolean dayMode;
    /**
     * Saves the choice, then sets the colors as a pair: a white background with black text, or a
     * black background with white text.
     */
    private void setDayMode(boolean dayMode) {
        SettingsStore.setDayMode(this,dayMode);
        this.dayMode = dayMode;
        contentView.setBackgroundColor(this.dayMode ? Color.WHITE : Color.BLACK);
        descriptionText.setTextColor(this.dayMode ? Color.BLACK : Color.WHITE);

    }


    /**
     * Html.fromHtml turns the stored markup into styled text for the TextView. onCreate calls this
     * only when the intent has extras.
     */
    private void loadDescription(int categoryId){
        String description = MyApplication.getInstance().getDatabase().getHindiByCategory(categoryId);
        descriptionText.setText(Html.fromHtml(description));


    }

    /**
     * fabMain is left out because it is the toggle itself.
     */
    @SuppressLint("RestrictedApi")
    private void setFabVisibility(int flag) {
        fabShare.setVisibility(flag);
        fabFont.setVisibility(flag);
        fabMode.setVisibility(flag);

    }
    /**
     * Saves the size and applies it directly to the text view; for example, a stored 16 becomes 15
     * after one minus tap.
     */
    private void setFontSize(int fontSize) {
        SettingsStore.setFontSize(this,fontSize);
        descriptionText.setTextSize(fontSize);

    }
    /**
     * fabShare's visibility stands for all three sub-buttons, and the main icon switches between
     * cross and plus to match.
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
     * Shares the app with nothing from the description added.
     */
    private void shareText() {
        AdShareHelper.shareApp("", this);
    }
    /**
     * The plus and minus buttons go to this activity's onClick, which applies each step at once.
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
     * Ticks the box for the stored mode. A row acts only when it differs from that mode.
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
                if (!SettingsStore.isDayMode(GrammerDescripitionActivity.this)) {
                    setDayMode(true);
                    dayCheck.setChecked(true);
                    nightCheck.setChecked(false);
                }
            }
        });
        inflate.findViewById(R.id.dlg_rl_night).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SettingsStore.isDayMode(GrammerDescripitionActivity.this)) {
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

    @Override
    public void onClick(View view) {
        int fontSize;
        switch (view.getId()) {
            case R.id.dlg_plus_font:
                // Each tap reads the stored size again, so repeated taps add up.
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammer_descripition);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewtop);
        AdShareHelper.showNativeAd(adContainer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Unlike the dashboard, this does not wait for the loader to finish or register a
        // listener. It calls showInstallAd right away whenever the manager and loader exist.
        if (AdManager.getInstance() != null && AdManager.getInstance().getNativeAdLoader() != null) {
            RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.rl_native_ads);
            AdShareHelper.showInstallAd(nativeAdContainer, this);
        }

        // true means the white, day look.
        dayMode = SettingsStore.isDayMode(this);
        fabMain = (FloatingActionButton) findViewById(R.id.fb_main);
        fabShare = (FloatingActionButton) findViewById(R.id.fb_share);
        fabFont = (FloatingActionButton) findViewById(R.id.fb_font);
        fabMode = (FloatingActionButton) findViewById(R.id.fb_mode);
        fabMain.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabFont.setOnClickListener(this);
        fabMode.setOnClickListener(this);


        contentView = findViewById(R.id.content_main);

        // descriptionText must be bound before loadDescription runs, because it writes into this
        // view.
        descriptionText= (TextView) findViewById(R.id.tv_grammer_des);

        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // A missing "id" key yields 0, which Bundle.getInt returns by default.
            int categoryId=bundle.getInt("id");
            loadDescription(categoryId);
        }
        // Colors and size are applied once here from the stored settings; later changes go through
        // setDayMode and setFontSize.
        contentView.setBackgroundColor(dayMode ? Color.WHITE : Color.BLACK);
        descriptionText.setTextColor(dayMode ? Color.BLACK : Color.WHITE);
        descriptionText.setTextSize(SettingsStore.getFontSize(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
