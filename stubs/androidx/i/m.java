package androidx.i;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the transition library's transition. It captures the start and end bounds of a
 * scene root's children. It does not animate: playing it ends it at once and tells its listeners,
 * so there is nothing to pause or resume.
 */
public class m implements Cloneable {
    private ArrayList<n> listeners = new ArrayList<>();
    private Map<View, Rect> startValues = new HashMap<>();
    private Map<View, Rect> endValues = new HashMap<>();

    /** A copy with the same listeners and nothing captured. */
    public m o() {
        try {
            m copy = (m) clone();
            copy.listeners = new ArrayList<>(listeners);
            copy.startValues = new HashMap<>();
            copy.endValues = new HashMap<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public m a(n listener) {
        listeners.add(listener);
        return this;
    }

    /** Captures the bounds of the root's children as the start or the end state. */
    public void a(ViewGroup sceneRoot, boolean start) {
        Map<View, Rect> values = start ? startValues : endValues;
        values.clear();
        for (int i = 0; i < sceneRoot.getChildCount(); i++) {
            View child = sceneRoot.getChildAt(i);
            values.put(child, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
    }

    /** Plays the transition from the start to the end state: it ends at once. */
    public void a(ViewGroup sceneRoot) {
        for (n listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }

    public void d(View sceneRoot) {
    }

    public void e(View sceneRoot) {
    }

    /** Clears the captured start or end state. */
    public void a(boolean start) {
        (start ? startValues : endValues).clear();
    }
}
