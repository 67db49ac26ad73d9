/*
 * Holds the fields shown on one name's detail page: an id, the name, its meaning, rashi, gemstone,
 * rudrakash, origin, numerology and description, plus a favorite flag. It extends AdItem, and
 * MeaningPagerAdapter passes a list of these to its ad-aware base class and reads the getters into
 * text views. Objects are filled through setters after construction, so until a setter runs the
 * strings stay null, id stays 0 and favorite stays false.
 */
package com.pelnerex.namemeaning.model;

import com.ads.AdItem;

public class NameDetails extends AdItem {
    private int id;
    private String name;
    private String meaning;
    private String rashi;
    private String gemstone;
    private String rudrakash;
    private String origin;
    private String numerology;
    private String description;
    private boolean favorite;

    public void setName(String name) {
        this.name = name;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getName() {
        return name;
    }

    public void setRashi(String rashi) {
        this.rashi = rashi;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setGemstone(String gemstone) {
        this.gemstone = gemstone;
    }

    public String getRashi() {
        return rashi;
    }

    public void setRudrakash(String rudrakash) {
        this.rudrakash = rudrakash;
    }

    public String getGemstone() {
        return gemstone;
    }

    public void setNumerology(String numerology) {
        this.numerology = numerology;
    }

    public String getRudrakash() {
        return rudrakash;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public String getNumerology() {
        return numerology;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFavorite() {
        return favorite;
    }

}
