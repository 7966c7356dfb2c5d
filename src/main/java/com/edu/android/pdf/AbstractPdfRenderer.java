/*
 * Runs PDF page rendering on one background HandlerThread and leaves document loading and drawing
 * to subclasses through five abstract hooks. The public entry points check their arguments on the
 * caller's thread and then post the work to the render handler. Document state (path, page count,
 * page size, descriptor) is therefore only changed on that thread. Each job opens the document,
 * reusing it when the path matches, then opens the page, clears the bitmap to white, renders and
 * closes the page. Drawable results are posted back to the looper of the thread that built the
 * instance, and release tears resources down on the render thread.
 */
package com.edu.android.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public abstract class AbstractPdfRenderer {

    /**
     * Subclass constructors overwrite this, but the superclass constructor has already named the
     * render thread with this default value.
     */
    protected String logTag = "AbsPdfRenderer";

    /**
     * Bound to the constructing thread's looper, so an instance must be created on a thread that
     * has a Looper; release nulls it so late results are dropped.
     */
    private volatile Handler mainHandler;

    private volatile Handler renderHandler;

    private volatile HandlerThread renderThread;

    private volatile ParcelFileDescriptor descriptor;

    protected String filePath;

    /**
     * -1 means no document is loaded; openDocument treats a value above zero with a matching path
     * as already open.
     */
    protected int pageCount = -1;

    /**
     * Set by the subclass in openPage; renderPage refuses to draw while either dimension is zero.
     */
    protected int pdfWidth;

    protected int pdfHeight;

    /**
     * Checked at each entry point and stage, so work already queued or running when release is
     * called does nothing further.
     */
    private volatile boolean released = false;

    public AbstractPdfRenderer() {
        mainHandler = new Handler(Looper.myLooper());
        renderThread = new HandlerThread(logTag);
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
    }

    /**
     * 渲染PDF到PageDrawable上
     */
    public void renderToDrawable(final String filePath, final int pageNo,
                                              final PageDrawable drawable, final RenderCallback callback) {
        // After release the call is silently ignored and the callback never fires.
        if (released) {
            return;
        }
        if (TextUtils.isEmpty(filePath) || drawable == null) {
            throw new IllegalArgumentException("pdf path == null || drawable == null");
        }
        renderHandler.post(new Runnable() {
            public void run() {
                doRenderToDrawable(filePath, pageNo, drawable, callback);
            }
        });
    }

    private void doRenderToDrawable(String filePath, int pageNo,
                                    PageDrawable drawable, final RenderCallback callback) {
        Throwable error = null;
        try {
            openDocument(filePath);
            openPageChecked(pageNo);
            // The drawable counts as borrowed from here until the finally block, so its draw shows
            // white instead of a half-written bitmap.
            Bitmap bitmap = drawable.borrowBitmap();
            renderPage(bitmap, pageNo);
            closePage(pageNo);
        } catch (Throwable e) {
            error = e;
            e.printStackTrace();
        } finally {
            // Runs even when opening or rendering throws, so the drawable never stays stuck
            // showing white.
            drawable.returnBitmap();
        }
        final Throwable result = error;
        // Read once into a local because release may null the field from another thread between
        // the check and the post.
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                public void run() {
                    notifyResult(result, callback, pageNo);
                }
            });
        }
    }

    private static void notifyResult(Throwable error,
                                     RenderCallback callback, int pageNo) {
        if (error == null) {
            callback.onSuccess(pageNo);
        } else {
            callback.onError(error);
        }
    }

    /**
     * 渲染PDF到bitmap上
     */
    private void renderToBitmap(final String filePath, final int pageNo,
                                final Bitmap bitmap, final RenderCallback callback) {
        if (released) {
            return;
        }
        if (TextUtils.isEmpty(filePath) || bitmap == null) {
            throw new IllegalArgumentException("pdf path == null || drawable == null");
        }
        renderHandler.post(new Runnable() {
            public void run() {
                doRenderToBitmap(filePath, pageNo, bitmap, callback);
            }
        });
    }

    private void doRenderToBitmap(String filePath, int pageNo,
                                  Bitmap bitmap, final RenderCallback callback) {
        Throwable error = null;
        try {
            openDocument(filePath);
            openPageChecked(pageNo);
            renderPage(bitmap, pageNo);
            closePage(pageNo);
        } catch (Throwable e) {
            error = e;
            e.printStackTrace();
        }
        // Unlike the drawable path, the callback is called here on the render thread, not posted
        // to the main handler.
        if (error == null) {
            callback.onSuccess(pageNo);
        } else {
            callback.onError(error);
        }
    }

    /**
     * 循环渲染所有的pdf页面到bitmap
     */
    public void renderAllPages(final String filePath, final Bitmap bitmap,
                                            final RenderCallback callback) {
        if (released) {
            return;
        }
        if (TextUtils.isEmpty(filePath) || bitmap == null) {
            throw new IllegalArgumentException("pdf path == null || drawable == null");
        }
        renderHandler.post(new Runnable() {
            public void run() {
                doRenderAllPages(filePath, bitmap, callback);
            }
        });
    }

    private void doRenderAllPages(String filePath, Bitmap bitmap,
                                  RenderCallback callback) {
        try {
            openDocument(filePath);
            // Each page is posted as its own task behind this one, in page order, and all pages
            // draw into the same bitmap, so the callback must use the bitmap before the next task
            // overwrites it; with pageCount 3, tasks for pages 0, 1 and 2 are queued.
            for (int i = 0; i < pageCount; i++) {
                renderToBitmap(filePath, i, bitmap, callback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openDocument(String filePath) throws Throwable {
        if (released) {
            return;
        }
        // Rendering page 0 and then page 5 of the same file loads the document only once.
        if (filePath.equals(this.filePath) && pageCount > 0) {
            // already open
            return;
        }
        this.filePath = filePath;
        long time0 = SystemClock.uptimeMillis();
        // Reset before closing so that, if loading fails below, the next call does not mistake the
        // stale path for an open document.
        pageCount = -1;
        // The old document is closed before its descriptor, since the subclass renderer reads from
        // that descriptor.
        closeDocument();
        if (descriptor != null) {
            descriptor.close();
            descriptor = null;
        }
        descriptor = ParcelFileDescriptor.open(new File(filePath),
                ParcelFileDescriptor.MODE_READ_ONLY);
        if (descriptor != null) {
            loadDocument(descriptor);
        }
        // Covers both a loader that leaves the count at -1 and a document with zero pages.
        if (pageCount <= 0) {
            throw new RuntimeException(String.format("open file fail, page count:%s!",
                    pageCount));
        }
        long time1 = SystemClock.uptimeMillis();
        Log.d(logTag, "open pdf time:" + (time1 - time0));
    }

    private void openPageChecked(int pageNo) {
        if (released) {
            return;
        }
        // 打开pdf页面
        if (pageNo >= pageCount) {
            // With 4 pages, index 4 or above is rejected here.
            throw new IllegalArgumentException(String.format("open page fail, " +
                    "page index:%s >= page count:%s", pageNo, pageCount));
        }
        long time0 = SystemClock.uptimeMillis();
        openPage(pageNo);
        long time1 = SystemClock.uptimeMillis();
        Log.d(logTag, "open pdf page: " + pageNo + " time: " + (time1 - time0));
    }

    private void renderPage(Bitmap bitmap, int pageNo) {
        if (released) {
            return;
        }
        if (pdfWidth == 0 || pdfHeight == 0) {
            throw new RuntimeException("pdfWidth == 0 || pdfHeight == 0");
        }

        if (bitmap == null || bitmap.isRecycled()) {
            throw new RuntimeException("bitmap == null || bitmap.isRecycled()");
        }
        long time0 = SystemClock.uptimeMillis();
        // The bitmap is reused across pages and jobs, so clearing it first keeps areas the page
        // does not paint from showing earlier content.
        bitmap.eraseColor(Color.WHITE);
        //将pdf绘制到bitmap
        renderPageInto(bitmap, pageNo);
        long time1 = SystemClock.uptimeMillis();
        Log.d(logTag, "render pdf time: " + (time1 - time0));
    }

    public final void release() {
        released = true;
        if (mainHandler != null) {
            // Drops result callbacks that have not been delivered yet.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (renderHandler != null) {
            // Removes queued render jobs; a job already running finishes first, because
            // releaseResources is posted to the same thread and runs after it.
            renderHandler.removeCallbacksAndMessages(null);
            renderHandler.post(new Runnable() {
                public void run() {
                    releaseResources();
                }
            });
        }
    }

    private void releaseResources() {
        try {
            long time0 = SystemClock.uptimeMillis();
            closeDocument();
            if (descriptor != null) {
                descriptor.close();
                descriptor = null;
            }
            if (renderThread != null) {
                // Quitting from a task on the render thread lets this task finish, after which the
                // looper stops and later posts are not run.
                renderThread.quit();
                renderThread = null;
            }
            long time1 = SystemClock.uptimeMillis();
            Log.d(logTag, "destroy pdf time:" + (time1 - time0));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must set pageCount; a value of zero or less makes openDocument throw.
     */
    public abstract void loadDocument(
            ParcelFileDescriptor parcelFileDescriptor) throws IOException;

    public abstract void closeDocument();

    /**
     * Must set pdfWidth and pdfHeight for the opened page.
     */
    public abstract void openPage(int pageNo);

    public abstract void renderPageInto(Bitmap bitmap, int pageNo);

    public abstract void closePage(int pageNo);

    public interface RenderCallback {
        void onSuccess(int pageNo);

        void onError(Throwable error);
    }
}
