/*
 * Defers work on an m object until a root ViewGroup's next pre-draw, and records for each thread
 * which m objects are running on each root. a() accepts a root only when it is laid out and not
 * already pending. It adds the root to pendingRoots, prepares it with the value from o(), and
 * registers a PendingStart. On pre-draw, PendingStart adds that object to the root's list, calls
 * e() on the earlier ones and starts it. If the root detaches first, PendingStart drops the
 * pending entry and calls e() on the running objects instead. An n callback later removes each
 * started object from the list.
 */
package androidx.i;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class o {
    /**
     * Used by a() only when it is given null, and even then a() passes on the value from this
     * object's o() rather than this instance.
     */
    private static m defaultTransition = new b();
    /**
     * The map is per thread and held weakly. Once it is collected, getRunningTransitions() begins a
     * new empty map, so the running-transition records start over.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<m>>>> runningTransitionsRef = new ThreadLocal<>();
    /**
     * Roots with a change scheduled whose pre-draw has not come yet. a() adds a root here and
     * onPreDraw or a detach removes it, so a root has at most one pending start at a time.
     */
    static ArrayList<ViewGroup> pendingRoots = new ArrayList<>();

    /**
     * Listens on one root for both its next pre-draw and its detach. Whichever comes first removes
     * both registrations, so each instance does its work once.
     */
    private static class PendingStart implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        ViewGroup sceneRoot;
        m transition;

        PendingStart(m transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        private void removeListeners() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override // android.view.ViewTreeObserver.OnPreDrawListener
        public boolean onPreDraw() {
            removeListeners();
            // remove() returns false when the root has already been taken off the list, for
            // instance by a detach, so nothing is started. true is still returned so the frame
            // draws.
            if (!o.pendingRoots.remove(this.sceneRoot)) {
                return true;
            }
            final ArrayMap<ViewGroup, ArrayList<m>> runningTransitions = o.getRunningTransitions();
            ArrayList<m> currentTransitions = runningTransitions.get(this.sceneRoot);
            ArrayList<m> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(this.sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // The copy is taken before this object is added, so the loop below calls e() only
                // on objects that were already running.
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            }
            currentTransitions.add(this.transition);
            // When n's a() is called with an object, that object is removed from the root's list
            // in the map captured above.
            this.transition.a(new n() {
                @Override
                public void a(m transition) {
                    runningTransitions.get(PendingStart.this.sceneRoot).remove(transition);
                }
            });
            // The order is a(root, false) on the new object, then e(root) on each earlier one,
            // then a(root).
            this.transition.a(this.sceneRoot, false);
            if (previousRunningTransitions != null) {
                Iterator<m> it = previousRunningTransitions.iterator();
                while (it.hasNext()) {
                    it.next().e(this.sceneRoot);
                }
            }
            this.transition.a(this.sceneRoot);
            return true;
        }

        @Override // android.view.View.OnAttachStateChangeListener
        public void onViewAttachedToWindow(View v) {
        }

        @Override // android.view.View.OnAttachStateChangeListener
        public void onViewDetachedFromWindow(View v) {
            // A detach cancels the pending start. The root leaves pendingRoots, every object
            // running on it gets e(root), and the new object gets a(true) instead of being added
            // to the map.
            removeListeners();
            o.pendingRoots.remove(this.sceneRoot);
            ArrayList<m> runningTransitions = o.getRunningTransitions().get(this.sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator<m> it = runningTransitions.iterator();
                while (it.hasNext()) {
                    it.next().e(this.sceneRoot);
                }
            }
            this.transition.a(true);
        }
    }

    /**
     * Ignored when the root is already pending or is not laid out yet. A null transition falls
     * back to the shared static default.
     */
    public static void a(ViewGroup sceneRoot, m transition) {
        if (!pendingRoots.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            pendingRoots.add(sceneRoot);
            m selected = transition == null ? defaultTransition : transition;
            // From here on only the value returned by o() is used, so the chosen object itself is
            // not what gets prepared or put into the running map.
            m transitionClone = selected.o();
            prepareForChange(sceneRoot, transitionClone);
            // prepareForChange has already looked up l.a(root) and called its a() before this call
            // passes null for the same root.
            l.a(sceneRoot, null);
            startOnNextPreDraw(sceneRoot, transitionClone);
        }
    }

    /**
     * Also registering for attach state covers a root that leaves the window before it ever draws.
     */
    private static void startOnNextPreDraw(ViewGroup sceneRoot, m transition) {
        if (transition != null && sceneRoot != null) {
            PendingStart listener = new PendingStart(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * Every object already running on the root gets d(root) before the new one gets a(root, true).
     */
    private static void prepareForChange(ViewGroup sceneRoot, m transition) {
        ArrayList<m> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            Iterator<m> it = runningTransitions.iterator();
            while (it.hasNext()) {
                it.next().d(sceneRoot);
            }
        }
        if (transition != null) {
            transition.a(sceneRoot, true);
        }
        l scene = l.a(sceneRoot);
        if (scene != null) {
            scene.a();
        }
    }

    /**
     * Each call re-reads the weak reference, so a caller that needs one map across steps keeps the
     * result in a local, as onPreDraw does.
     */
    static ArrayMap<ViewGroup, ArrayList<m>> getRunningTransitions() {
        ArrayMap<ViewGroup, ArrayList<m>> runningTransitions;
        WeakReference<ArrayMap<ViewGroup, ArrayList<m>>> runningTransitionsWeakRef = runningTransitionsRef.get();
        if (runningTransitionsWeakRef == null || (runningTransitions = runningTransitionsWeakRef.get()) == null) {
            ArrayMap<ViewGroup, ArrayList<m>> newTransitions = new ArrayMap<>();
            WeakReference<ArrayMap<ViewGroup, ArrayList<m>>> newWeakRef = new WeakReference<>(newTransitions);
            runningTransitionsRef.set(newWeakRef);
            return newTransitions;
        }
        return runningTransitions;
    }
}
