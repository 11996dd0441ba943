/*
 * STAND-IN for the barteksc PDF viewer's PDFView (com.github.barteksc.pdfviewer), which Maven
 * Central doesn't serve (and which renders through a native pdfium build for a phone's CPU): a
 * renderer, so a plain view. fromFile(...)...load() takes the file and the settings the app gives;
 * the page shown (defaultPage) is drawn, fitted to the width, through the platform's PdfRenderer
 * where the platform has one that works (a device); where it has none (the JVM) the view stays
 * blank. No swiping, zoom or annotations.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private File file;
    private Bitmap page;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * The argument is ignored here, unlike the library, where it turns page swiping on or off;
         * swipeHorizontal, enableDoubletap and enableAnnotationRendering likewise only return
         * this.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * The password is dropped here, unlike the library, which uses it to open an encrypted
         * PDF; here PdfRenderer refuses such a file and the view stays blank.
         */
        public Configurator password(String password) {
            return this;
        }

        public void load() {
            show(file, defaultPage);
        }
    }

    private void show(File file, int pageIndex) {
        this.file = file;
        page = null;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            if (pageIndex >= 0 && pageIndex < renderer.getPageCount()) {
                try (PdfRenderer.Page pdfPage = renderer.openPage(pageIndex)) {
                    Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth() * 2, pdfPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page = bitmap;
                }
            }
        } catch (Throwable e) {
            // no file, no PDF, or no renderer on this platform: the view stays blank
            page = null;
        }
        invalidate();
    }

    /** The file load() was given last. */
    public File getFile() {
        return file;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page != null && getWidth() > 0) {
            int height = page.getHeight() * getWidth() / page.getWidth();
            canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(), height), null);
        }
    }
}
