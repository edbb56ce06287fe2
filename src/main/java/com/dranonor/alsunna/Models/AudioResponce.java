/*
 * Carries an audio item's id, name, duration text and link, and flattens them to a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: id first, then the three
 * strings.
 */
package com.dranonor.alsunna.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playable audio item. Parcelable so a list of them can be put in a Bundle.
 */
public class AudioResponce implements Parcelable {
    /**
     * The adapters compare id with the player's current index, so it stands for the item's place
     * in the player's list.
     */
    private int id;
    private String name;
    private String duration;
    private String url;

    public AudioResponce(int id, String name, String duration, String url) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(duration);
        parcel.writeString(url);
    }

    public static final Creator<AudioResponce> CREATOR = new Creator<AudioResponce>() {
        @Override
        public AudioResponce createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run in the same order as the
            // writes; reordering one side only would swap the strings.
            return new AudioResponce(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AudioResponce[] newArray(int size) {
            // Gives Parcel a typed array when it reads a whole array of these.
            return new AudioResponce[size];
        }
    };
}
