/*
 * Checks queued work on a scene root using Recording objects that log each overridden call into
 * one shared list. A second request on the same root before the pre-draw adds nothing. The
 * pre-draw then gives capture end and play and leaves the root with no entries. A root detached
 * before its pre-draw gets only clear.
 */
package androidx.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnerex.namemeaning.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionTest extends AppTestCase {

    /** A transition that records what the manager asks of it; its copies record into the same list. */
    static class Recording extends m {
        final List<String> calls;

        Recording(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void a(ViewGroup sceneRoot, boolean start) {
            // The boolean picks the label, so a single list shows the order of both capture
            // passes.
            calls.add(start ? "capture start" : "capture end");
            super.a(sceneRoot, start);
        }

        @Override
        public void a(ViewGroup sceneRoot) {
            calls.add("play");
            super.a(sceneRoot);
        }

        @Override
        public void a(boolean start) {
            calls.add("clear");
        }
    }

    /** A scene root inside a started screen, laid out. */
    static FrameLayout sceneRoot() {
        ViewGroup content = launch().findViewById(android.R.id.content);
        FrameLayout root = new FrameLayout(content.getContext());
        content.addView(root);
        // idle lets the newly added root go through layout, so each test starts from a root that
        // has been laid out.
        idle();
        return root;
    }

    @Test
    public void aTransitionIsQueuedOnceAndStartsOnTheRootsNextPreDraw() {
        FrameLayout root = sceneRoot();
        List<String> calls = new ArrayList<>();

        o.a(root, new Recording(calls));
        o.a(root, new Recording(calls));
        // There is only one capture start despite two requests: the second Recording on the same
        // pending root logs nothing.
        assertEquals(Arrays.asList("capture start"), calls);

        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(Arrays.asList("capture start", "capture end", "play"), calls);
        assertTrue(o.getRunningTransitions().get(root).isEmpty());
        assertFalse(o.pendingRoots.contains(root));
    }

    @Test
    public void aDetachBeforeThePreDrawDropsTheStart() {
        FrameLayout root = sceneRoot();
        List<String> calls = new ArrayList<>();

        o.a(root, new Recording(calls));
        ((ViewGroup) root.getParent()).removeView(root);
        root.getViewTreeObserver().dispatchOnPreDraw();

        assertEquals(Arrays.asList("capture start", "clear"), calls);
        assertFalse(o.pendingRoots.contains(root));
    }
}
