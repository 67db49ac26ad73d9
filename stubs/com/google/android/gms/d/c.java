package com.google.android.gms.d;

/**
 * Stand-in for Play services' task completion listener.
 */
public interface c<T> {
    void a(g<T> task);
}
