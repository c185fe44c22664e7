// Stands in for the system's media projection service: the screen-capture consent and the projection it grants.
package com.gartevia.stubs.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** No media_projection service here: any RESULT_OK result with data counts as granted consent. */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {
    @RealObject private MediaProjectionManager real;

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        Context context = ReflectionHelpers.getField(real, "mContext");
        // A binder with empty methods, so the system never stops or revokes this projection.
        return new MediaProjection(context, new IMediaProjection.Default());
    }
}
