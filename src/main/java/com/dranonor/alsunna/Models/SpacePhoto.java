/*
 * Wraps a single image URL and writes it to a Parcel as one string, so a list of photos can travel
 * in an intent extra.
 */
package com.dranonor.alsunna.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery image, by its URL. Parcelable so the list can go to the full preview.
 */
public class SpacePhoto implements Parcelable {
    private String url;

    public SpacePhoto(String url) {
        this.url = url;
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
        // The URL is the only field written, so it is the only one the CREATOR can restore.
        parcel.writeString(url);
    }

    public static final Creator<SpacePhoto> CREATOR = new Creator<SpacePhoto>() {
        @Override
        public SpacePhoto createFromParcel(Parcel parcel) {
            // Reads back the one string writeToParcel wrote; a new field needs changes on both
            // sides in the same order.
            return new SpacePhoto(parcel.readString());
        }

        @Override
        public SpacePhoto[] newArray(int size) {
            return new SpacePhoto[size];
        }
    };
}
