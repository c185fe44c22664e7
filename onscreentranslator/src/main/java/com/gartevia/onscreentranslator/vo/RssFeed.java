/*
 * Holds a feed's name and URL, and writes them to a Parcel and rebuilds them from one.
 */
package com.gartevia.onscreentranslator.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named RSS feed, parsed from the remote-config JSON.
 */
public class RssFeed implements Parcelable {
    public String name;
    public String feedUrl;

    /**
     * Left empty so parsers can create the object first and set the fields afterwards.
     */
    public RssFeed() {

    }

    /**
     * Reads in the same order writeToParcel writes: name, then feedUrl. If only one of the two
     * orders changes, the values swap.
     */
    protected RssFeed(Parcel in) {
        name = in.readString();
        feedUrl = in.readString();
    }

    public static final Creator<RssFeed> CREATOR = new Creator<RssFeed>() {
        @Override
        public RssFeed createFromParcel(Parcel in) {
            return new RssFeed(in);
        }

        @Override
        public RssFeed[] newArray(int size) {
            return new RssFeed[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(feedUrl);
    }
}
