package androidx.i;

import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the transition library's scene: it keeps the current scene of each scene root, and
 * exiting a scene clears it from its root.
 */
public class l {
    private static final Map<ViewGroup, l> current = new WeakHashMap<>();
    private final ViewGroup sceneRoot;

    public l(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    public static l a(ViewGroup sceneRoot) {
        return current.get(sceneRoot);
    }

    public static void a(ViewGroup sceneRoot, l scene) {
        current.put(sceneRoot, scene);
    }

    public void a() {
        if (current.get(sceneRoot) == this) {
            current.remove(sceneRoot);
        }
    }
}
