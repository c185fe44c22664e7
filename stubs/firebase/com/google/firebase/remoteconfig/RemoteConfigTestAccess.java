// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): FOR TESTS ONLY, the one way to start the app's process anew within a test.
package com.google.firebase.remoteconfig;

/**
 * For tests only. The apps never call this: Robolectric starts each test in a new process already.
 */
public final class RemoteConfigTestAccess {
    private RemoteConfigTestAccess() {
    }

    /** For tests only: drops what this process holds; the next getInstance() reads the app's files, as at a cold start. */
    public static void newProcess() {
        synchronized (FirebaseRemoteConfig.class) {
            FirebaseRemoteConfig.instance = null;
        }
    }
}
