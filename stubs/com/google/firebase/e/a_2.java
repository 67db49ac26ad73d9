package com.google.firebase.e;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. Its server is the map below, empty unless a test fills it:
 * a(long) fetches a copy of it, b() activates what was fetched, a(key) reads the active value ("" when
 * there is none). Developer mode is off.
 */
public class a_2 {
    public static final Map<String, String> SERVER = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static a_2 a() {
        return new a_2();
    }

    public Task<Void> a(long cacheExpirationSeconds) {
        fetched = new HashMap<>(SERVER);
        return Tasks.forResult(null);
    }

    public boolean b() {
        active = fetched;
        return true;
    }

    public String a(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public b c() {
        return new b();
    }

    /** The config's info. */
    public static class b {
        public c a() {
            return new c();
        }
    }

    /** The config's settings. */
    public static class c {
        public boolean a() {
            return false;
        }
    }
}
