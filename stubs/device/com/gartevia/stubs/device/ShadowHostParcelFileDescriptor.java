// Stands in for the device kernel closing a file descriptor: the host closes it itself, as Robolectric's own close path needs --add-opens java.base/java.io.
package com.gartevia.stubs.device;

import android.os.ParcelFileDescriptor;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** The real close always hands the descriptor to Robolectric's release interceptor, so this one does the close itself. */
@Implements(value = ParcelFileDescriptor.class, isInAndroidSdk = false)
public class ShadowHostParcelFileDescriptor {
    @RealObject private ParcelFileDescriptor real;

    @Implementation
    protected void close() throws IOException {
        FileDescriptor fd = real.getFileDescriptor();
        // Skips the real close's status report to a comm peer.
        if (fd.valid()) new FileInputStream(fd).close();
        ReflectionHelpers.setField(real, "mClosed", true);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(real, "mGuard"), "close");
    }
}
