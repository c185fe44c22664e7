/*
 * Callback for RemoteConfig.init, run when the fetch finishes, successfully or not.
 */
package com.gartevia.onscreentranslator.remoteconfig;

public interface RemoteConfigListener {
    void onFinish();
}
