/*
 * Row data for the name list, extending AdItem: an id, a name and a details string, all fixed by
 * the constructor.
 */
package com.pelnerex.namemeaning.model;

import com.ads.AdItem;

public class NameItem extends AdItem {
    private int id;
    private String name;
    private String details;

    public NameItem(int id, String name, String details) {
        this.id = id;
        this.name = name;
        this.details = details;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
