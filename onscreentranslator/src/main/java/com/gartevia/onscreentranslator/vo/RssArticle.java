/*
 * Article record that carries original and translated title and description, a date, cover and
 * source links, body content, categories and a source name. It implements Parcelable so an
 * instance can be flattened into a Parcel and rebuilt from one, for example when it is passed
 * between Android components in a Bundle.
 */
package com.gartevia.onscreentranslator.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RssArticle implements Parcelable {
    public String title;
    public String translateTitle;
    public String des;
    public String translateDes;
    public String date;
    public String coverUrl;
    public String sourceUrl;
    public String content;
    public List<String> categories;
    public String sourceName;


    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later read.
     */
    protected RssArticle(Parcel in) {
        title = in.readString();
        translateTitle = in.readString();
        des = in.readString();
        translateDes = in.readString();
        date = in.readString();
        coverUrl = in.readString();
        sourceUrl = in.readString();
        content = in.readString();
        // Pairs with writeStringList, and a null list written there comes back as null here.
        categories = in.createStringArrayList();
        sourceName = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<RssArticle> CREATOR = new Creator<RssArticle>() {
        @Override
        public RssArticle createFromParcel(Parcel in) {
            return new RssArticle(in);
        }

        @Override
        public RssArticle[] newArray(int size) {
            return new RssArticle[size];
        }
    };

    /**
     * No-arg constructor that leaves every field null, so callers can fill in fields by hand.
     */
    public RssArticle() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(translateTitle);
        dest.writeString(des);
        dest.writeString(translateDes);
        dest.writeString(date);
        dest.writeString(coverUrl);
        dest.writeString(sourceUrl);
        dest.writeString(content);
        dest.writeStringList(categories);
        dest.writeString(sourceName);
    }
}
