package com.ads;

/**
 * Told by NativeAdAdapter each time its last position is bound.
 */
public interface OnLastItemListener {
    void onLastItemBound();
}
