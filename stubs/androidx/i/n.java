package androidx.i;

/**
 * Stand-in for the transition library's listener, told when a transition ends.
 */
public interface n {
    void a(m transition);
}
