/*
 * Holds one first-page entry's name, asset path and file extension, all set once in the
 * constructor.
 */
package com.dranonor.alsunna.Models;

/**
 * One row of the first page: its name, its file under assets and that file's extension.
 */
public class QuickInfo {
    private String name;
    private String file_path;
    private String file_extenshion;
    private int n;

    public QuickInfo(String name, String file_path, String file_extenshion, int n) {
        this.name = name;
        this.file_path = file_path;
        this.file_extenshion = file_extenshion;
        this.n = n;
    }

    public String getName() {
        return name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_extenshion() {
        return file_extenshion;
    }
}
