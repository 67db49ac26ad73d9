package com.google.android.gms.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' task, made already finished: a null failure means success. Each
 * listener that applies is called on the main looper.
 */
public class g<T> {
    private final Exception failure;

    public g(Exception failure) {
        this.failure = failure;
    }

    public boolean b() {
        return failure == null;
    }

    public g<T> a(final c<T> listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(g.this);
            }
        });
        return this;
    }

    public g<T> a(final d listener) {
        if (failure != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.a(failure);
                }
            });
        }
        return this;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
