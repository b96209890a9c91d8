package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfium-android's PdfiumCore, whose native PDF renderer (libjniPdfium, an Android .so) can't load on
 * the JVM: the members that android-pdf-viewer's PDFView calls. It reads a document's pages and their media boxes
 * from the PDF's text, and renders each page as a blank white sheet of its size; links, bookmarks and metadata are
 * empty.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final int mCurrentDpi;
    /** The size in points of each page of each open document. */
    private final Map<PdfDocument, List<float[]>> pages = Collections.synchronizedMap(new WeakHashMap<>());

    public PdfiumCore(Context context) {
        mCurrentDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            PdfDocument document = newDocument(in.readAllBytes(), password);
            document.parcelFileDescriptor = fd;
            return document;
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File is not a PDF");
        }
        // A page without its own media box takes the first one of the document (its page tree's), else A4.
        Matcher box = MEDIA_BOX.matcher(text);
        float[] defaultSize = box.find() ? size(box) : new float[]{595, 842};
        List<float[]> sizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int end = text.indexOf("endobj", page.end());
            Matcher own = MEDIA_BOX.matcher(text).region(Math.max(0, text.lastIndexOf("obj", page.start())), end < 0 ? text.length() : end);
            sizes.add(own.find() ? size(own) : defaultSize);
        }
        if (sizes.isEmpty()) {
            throw new IOException("PDF has no pages");
        }
        PdfDocument document = new PdfDocument();
        document.mNativeDocPtr = System.identityHashCode(document);
        pages.put(document, sizes);
        return document;
    }

    private static float[] size(Matcher box) {
        return new float[]{
                Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
    }

    public int getPageCount(PdfDocument document) {
        return pages.get(document).size();
    }

    public long openPage(PdfDocument document, int pageIndex) {
        long pointer = document.mNativeDocPtr * 10_000 + pageIndex + 1;
        document.mNativePagesPtr.put(pageIndex, pointer);
        return pointer;
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument document, int index) {
        float[] points = pages.get(document).get(index);
        return new Size(Math.round(points[0] * mCurrentDpi / 72), Math.round(points[1] * mCurrentDpi / 72));
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument document) {
        pages.remove(document);
        document.mNativePagesPtr.clear();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page points to the device rectangle that shows the page at (startX, startY), sizeX by sizeY. */
    public RectF mapRectToDevice(PdfDocument document, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        float[] points = pages.get(document).get(pageIndex);
        float scaleX = sizeX / points[0];
        float scaleY = sizeY / points[1];
        return new RectF(startX + coords.left * scaleX, startY + (points[1] - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (points[1] - coords.bottom) * scaleY);
    }
}
