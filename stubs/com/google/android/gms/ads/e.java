package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: it has no ad server (see c) and, once a
 * request fills, shows its ad unit id in the banner's place.
 */
public class e extends TextView {
    private String adUnitId;
    private a_2 listener;

    public e(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 243, 224));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(d size) {
        setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(c request) {
        c.send(adUnitId, new a_2() {
            @Override
            public void a() {
                setText("Ad " + adUnitId);
                if (listener != null) {
                    listener.a();
                }
            }

            @Override
            public void a(int errorCode) {
                if (listener != null) {
                    listener.a(errorCode);
                }
            }
        });
    }
}
