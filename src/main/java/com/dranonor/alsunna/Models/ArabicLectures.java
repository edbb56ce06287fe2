/*
 * Holds one lecture entry's section id, name, title and count, all fixed in the constructor with
 * no setters.
 */
package com.dranonor.alsunna.Models;

/**
 * One Arabic lecture row: id is the playlist section on the media server (negative for a link).
 */
public class ArabicLectures {
    private int id;
    private String name;
    private String title;
    /**
     * count is stored as given and only returned by its getter.
     */
    private int count;

    public ArabicLectures(int id, String name, String title, int count) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
