/*
 * STAND-IN: PDFView of the barteksc PDF viewer (com.github.barteksc:android-pdf-viewer), a PDF
 * renderer that the registry does not serve. The members that SPDFViewer calls: a document from a
 * file, bytes, an asset or a stream, the configurator's options (kept, not acted on), load(),
 * fitToWidth (nothing to fit: the pages are blank). load() reads
 * the document, counts its pages (the page objects of the file) and reports them to onRender, or
 * the failure (unreadable, not a PDF, no page) to onError. The view draws blank pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount = 0;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.LTGRAY);
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> Files.readAllBytes(file.toPath()));
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(() -> bytes);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> {
            try (InputStream in = stream) {
                return in.readAllBytes();
            }
        });
    }

    /**
     * Does nothing in this stub, while the library's PDFView zooms so that the given page fills
     * the view's width.
     */
    public void fitToWidth(int page) {
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(() -> {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                return in.readAllBytes();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 0) canvas.drawColor(Color.WHITE);
    }

    private interface Source {
        byte[] read() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private OnRenderListener onRenderListener;
        private OnErrorListener onErrorListener;

        private Configurator(Source source) {
            this.source = source;
        }

        /**
         * In this stub this and the option setters below ignore their argument, while the library
         * applies them to how it shows the document.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Reads the document and counts its pages at once on the calling thread, while the library
         * decodes the document with its renderer in a background task and calls the listeners
         * afterwards.
         */
        public void load() {
            try {
                byte[] bytes = source.read();
                String text = new String(bytes, StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) throw new IOException("File not in PDF format or corrupted");
                int pages = 0;
                Matcher matcher = PAGE.matcher(text);
                while (matcher.find()) pages++;
                if (pages == 0) throw new IOException("No pages");
                pageCount = pages;
                invalidate();
                if (onRenderListener != null) onRenderListener.onInitiallyRendered(pages);
            } catch (Exception e) {
                pageCount = 0;
                if (onErrorListener != null) onErrorListener.onError(e);
                else Log.e("PDFView", "load failed", e);
            }
        }
    }
}
