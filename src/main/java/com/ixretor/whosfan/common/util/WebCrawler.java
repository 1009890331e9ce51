/*
 * Fetches a web page on a background thread and builds a link preview from its Open Graph meta
 * tags. It reports the result or a cancellation to a listener through two Handlers. start either
 * reports a stored preview that matches the current URL or launches a MetaFetchThread. That thread
 * reads the tags and posts a LinkPreview or null to successHandler, or posts an empty message to
 * cancelHandler when cancelled. The running flag is set by start and cleared by cancel or when
 * either handler runs.
 */
package com.ixretor.whosfan.common.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

public class WebCrawler {

    private boolean running = false;

    private String url;
    private LinkPreview result;
    private MetaFetchThread fetchThread;
    private WebCrawlerListener listener;

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so the crawler
     * must be built on a looper thread such as the main thread, and the callbacks run there.
     */
    Handler successHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            running = false;
            // msg.obj may be null: pages with neither title nor image, and fetch errors, both
            // deliver null.
            if (listener != null) listener.onResult((LinkPreview) msg.obj);
        }
    };

    Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            running = false;
            if (listener != null) listener.onCancel();
        }
    };

    public WebCrawler(@NonNull String url, @Nullable WebCrawlerListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Only sets a flag that the thread checks between tags and before posting; a request already
     * in flight is not interrupted.
     */
    public void cancel() {
        Logger.logDebug("WebCrawler", "WebCrawler.cancel()");

        running = false;

        if (fetchThread != null) {
            fetchThread.cancel();
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isRunning() {
        return running;
    }

    public void setUrl(String newUrl) {
        // The comparison ignores case; a changed URL drops the stored preview so the next start
        // fetches again.
        if (url.equalsIgnoreCase(newUrl)) return;

        url = newUrl;
        result = null;
    }

    public void start() {
        Logger.logDebug("WebCrawler", "WebCrawler.start()");

        // cache for the same url
        if (result != null && result.url.equalsIgnoreCase(url)) {
            // Here onResult runs on the caller's thread at once, not through a handler.
            if (listener != null) listener.onResult(result);
            running = false;
        } else {
            running = true;
            // Each start makes a new thread, and fetchThread keeps the latest one so cancel
            // reaches it.
            fetchThread = new MetaFetchThread();
            fetchThread.start();
        }
    }

    private class MetaFetchThread extends Thread {

        /**
         * volatile so a cancel set on the caller's thread is seen by the worker thread.
         */
        private volatile boolean cancelled;

        private void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            Logger.logDebug("WebCrawler", "run");
            try {
                String titleText = "";
                String descText = "";
                String imageUrl = "";
                String urlText = "";
                String typeText = "";

                // fetch the page and collect its Open Graph meta tags
                ArrayList els = org.jsoup.Jsoup.connect(com.ixretor.whosfan.api.ApiManager.localUrl(url)).get().select("meta[property^=og:]");
                if (els != null) {
                    for (int i = 0; i < els.size(); i++) {
                        org.jsoup.nodes.Element el = (org.jsoup.nodes.Element) els.get(i);
                        // Checked on every tag so a cancel ends the loop and reports onCancel
                        // instead of a result.
                        if (cancelled) {
                            cancelHandler.sendEmptyMessage(0);
                            return;
                        }

                        String attrValue = el.attr("property");
                        if ("og:image".equals(attrValue)) {
                            // Only the first og:image is kept, while for the other properties a
                            // later tag replaces an earlier one.
                            if (SpanUtils.isBlankString(imageUrl)) {
                                imageUrl = el.attr("content");
                            }
                        } else if ("og:title".equals(attrValue)) {
                            titleText = el.attr("content");
                        } else if ("og:description".equals(attrValue)) {
                            descText = el.attr("content");
                        } else if ("og:url".equals(attrValue)) {
                            urlText = el.attr("content");
                        } else if ("og:type".equals(attrValue)) {
                            typeText = el.attr("content");
                        }
                    }
                }

                LinkPreview preview;
                // A preview needs a title or an image; with neither, null is delivered as the
                // result.
                if (SpanUtils.isBlankString(titleText) && SpanUtils.isBlankString(imageUrl)) {
                    preview = null;
                } else {
                    preview = new LinkPreview();
                    preview.description = descText;
                    preview.title = titleText;
                    preview.imageUrl = imageUrl;
                    preview.type = typeText;
                    // url is the requested URL, which is what start compares against.
                    preview.url = url;
                }

                Message msg = successHandler.obtainMessage();
                msg.obj = preview;

                // Checked again after parsing, so a cancel during the last tags still ends in
                // onCancel.
                if (cancelled) {
                    cancelHandler.sendEmptyMessage(0);
                } else {
                    successHandler.sendMessage(msg);
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                // Errors are delivered as a result with a null preview, not as a cancel.
                successHandler.sendMessage(successHandler.obtainMessage());
            } catch (IOException e1) {
                e1.printStackTrace();
                successHandler.sendMessage(successHandler.obtainMessage());
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
                successHandler.sendMessage(successHandler.obtainMessage());
            }
        }
    }

    /**
     * Holder for the Open Graph values; any field may be an empty string when its tag was absent,
     * but title or imageUrl is non-blank.
     */
    public static class LinkPreview {
        public String description;
        public String title;
        public String url;
        public String imageUrl;
        public String type;
    }

    /**
     * Handler-delivered callbacks run on the crawler's looper thread.
     */
    public interface WebCrawlerListener {
        void onResult(@Nullable LinkPreview preview);
        void onCancel();
    }
}
