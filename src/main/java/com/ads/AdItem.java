/*
 * Holds an int type read by both adapters, where 1 marks an ad slot and any other value a content
 * item.
 */
package com.ads;

public class AdItem {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
