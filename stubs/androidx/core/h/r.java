package androidx.core.h;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * The view helper of the vendored androidx.i.o, under its shortened name: hands on to the served
 * ViewCompat.
 */
public class r {
    public static boolean w(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
