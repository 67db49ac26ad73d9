package com.ads;

import androidx.appcompat.app.AppCompatActivity;

public class ExitAdActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdManager.getInstance() != null && AdManager.getInstance().getInterstitialAdManager() != null) {
            // When no interstitial is ready, show() finishes this activity at once.
            AdManager.getInstance().getInterstitialAdManager().show(this);
        }
    }
}
