// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the SDK start-up status.
package com.google.android.gms.ads.initialization;

/**
 * Holds no per-adapter status, unlike the library's.
 */
public final class InitializationStatus {
    public InitializationStatus() {
    }
}
