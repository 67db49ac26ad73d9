package androidx.b;

import androidx.collection.ArrayMap;

/**
 * The map type of the vendored androidx.i.o, under its shortened name: the served ArrayMap.
 */
public class a_2<K, V> extends ArrayMap<K, V> {
}
