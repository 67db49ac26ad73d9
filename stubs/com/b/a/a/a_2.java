package com.b.a.a;

/**
 * Stand-in for the round letter drawable library's colour generator: b picks, for any key, one of
 * a set of darker colours that keep white text readable, the same colour for equal keys.
 */
public class a_2 {
    public static final a_2 b = new a_2(new int[]{0xFFC62828, 0xFFAD1457, 0xFF6A1B9A, 0xFF283593,
            0xFF0277BD, 0xFF00695C, 0xFF2E7D32, 0xFFEF6C00, 0xFF4E342E, 0xFF37474F});
    private final int[] colors;

    private a_2(int[] colors) {
        this.colors = colors;
    }

    public int a(Object key) {
        return colors[Math.abs(key.hashCode() % colors.length)];
    }
}
