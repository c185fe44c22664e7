// Stands in for the device's PDF renderer (PDFium): pages are measured and rendered by the host's poppler (pdfinfo, pdftoppm).
package com.gartevia.stubs.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Register with {@link Page} and Robolectric's ShadowParcelFileDescriptor (the host can't close a real descriptor
 * without --add-opens java.base/java.io); needs graphicsMode NATIVE and Debian's poppler-utils.
 */
@Implements(value = PdfRenderer.class, isInAndroidSdk = false)
public class ShadowPdfRenderer {
    private static final Pattern PAGE_SIZE = Pattern.compile("Page\\s+\\d+ size:\\s+([\\d.]+) x ([\\d.]+) pts");
    @RealObject private PdfRenderer realRenderer;
    private File pdf;
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        pdf = File.createTempFile("renderer", ".pdf");
        pdf.deleteOnExit();
        // The descriptor stays open for the caller to close, as the real renderer leaves it.
        Files.write(pdf.toPath(), new FileInputStream(input.getFileDescriptor()).readAllBytes());
        Matcher m = PAGE_SIZE.matcher(run("pdfinfo", "-f", "1", "-l", "100000", pdf.getPath()));
        while (m.find()) {
            sizes.add(new int[] {Math.round(Float.parseFloat(m.group(1))), Math.round(Float.parseFloat(m.group(2)))});
        }
        if (sizes.isEmpty()) throw new IOException("not a PDF");
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // There is no range or open-page check, unlike the platform's exceptions; a bad index
        // fails later in getWidth or getHeight.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /**
     * Only deletes the copy, whereas the platform renderer also closes the descriptor it was
     * given.
     */
    @Implementation
    protected void close() {
        pdf.delete();
    }

    private static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + out);
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page: its size in points and its picture from pdftoppm. */
    @Implements(value = PdfRenderer.Page.class, isInAndroidSdk = false)
    public static class Page {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer owner, int index) {
            this.renderer = Shadow.extract(owner);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return renderer.sizes.get(index)[0];
        }

        @Implementation
        protected int getHeight() {
            return renderer.sizes.get(index)[1];
        }

        /** Without a transform the page fills the bitmap; with one, the page's points are mapped by it. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // With a null transform the page fills the whole bitmap and destClip only crops it,
            // whereas the platform stretches the page into the clip; renderMode and the bitmap
            // config go unchecked.
            int width = transform == null ? destination.getWidth() : getWidth();
            int height = transform == null ? destination.getHeight() : getHeight();
            try {
                File out = File.createTempFile("page", "");
                String page = String.valueOf(index + 1);
                run("pdftoppm", "-f", page, "-l", page, "-singlefile", "-png", "-scale-to-x", String.valueOf(width),
                        "-scale-to-y", String.valueOf(height), renderer.pdf.getPath(), out.getPath());
                File png = new File(out.getPath() + ".png");
                byte[] bytes = Files.readAllBytes(png.toPath());
                out.delete();
                png.delete();
                Canvas canvas = new Canvas(destination);
                if (destClip != null) canvas.clipRect(destClip);
                // The transform scales a raster made at one pixel per point, not the page itself.
                if (transform != null) canvas.concat(transform);
                canvas.drawBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 0f, 0f, null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        protected void close() {}
    }
}
