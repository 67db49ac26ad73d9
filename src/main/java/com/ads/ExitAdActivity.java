package com.ads;

import androidx.appcompat.app.AppCompatActivity;

public class ExitAdActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        if (AdManager.getInstance() != null && AdManager.getInstance().getInterstitialAdManager() != null) {
            // When no interstitial is ready, show() finishes this activity at once; else closing
            // the ad finishes it.
            AdManager.getInstance().getInterstitialAdManager().show(this);
        } else {
            super.onBackPressed();
        }
    }
}
