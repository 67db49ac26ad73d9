package androidx.i;

/**
 * Stand-in for the transition library's default transition, the one o falls back to: a plain m.
 */
public class b extends m {
}
