/*
 * Holds one album's id and two display names, set once in the constructor; AlbumsAdapter shows the
 * names.
 */
package com.dranonor.alsunna.Models;

/**
 * A gallery album: page_id is the page the media server lists its images under.
 */
public class Album {
    private int page_id;
    private String english_name;
    private String arabic_name;

    /**
     * There are no setters, so an Album never changes after it is built.
     */
    public Album(int page_id, String english_name, String arabic_name) {
        this.page_id = page_id;
        this.english_name = english_name;
        this.arabic_name = arabic_name;
    }

    public int getPage_id() {
        return page_id;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public String getArabic_name() {
        return arabic_name;
    }
}
