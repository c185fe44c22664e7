// Stands in for the quick-settings panel behind a tile: startActivityAndCollapse(PendingIntent) (API 34+) sends the PendingIntent.
package com.gartevia.stubs.device;

import android.app.PendingIntent;
import android.service.quicksettings.TileService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTileService;

@Implements(TileService.class)
public class ShadowQsTileService extends ShadowTileService {
    @Implementation(minSdk = 34)
    protected void startActivityAndCollapse(PendingIntent pendingIntent) {
        try {
            // Only sends it, unlike TileService, which also collapses the panel.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }
}
