package com.google.android.gms.d;

/**
 * Stand-in for Play services' task failure listener.
 */
public interface d {
    void a(Exception exception);
}
