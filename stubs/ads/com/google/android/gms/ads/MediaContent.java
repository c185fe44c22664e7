// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the media of a native ad (a plain image area).
package com.google.android.gms.ads;

public final class MediaContent {
    public MediaContent() {
    }
}
