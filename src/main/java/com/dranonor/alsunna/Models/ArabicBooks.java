/*
 * Adds no fields or behaviour to QuickInfo; only the class differs.
 */
package com.dranonor.alsunna.Models;

/**
 * An Arabic book row of the first page; it opens like a QuickInfo entry.
 */
public class ArabicBooks extends QuickInfo {
    public ArabicBooks(String name, String file_path, String file_extenshion, int n) {
        super(name, file_path, file_extenshion, n);
    }
}
