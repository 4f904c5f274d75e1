package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image share: an image given by URL or by resource id,
 * with an optional thumb. Nothing is loaded.
 */
public class UMImage {
    private String mUrl;
    private int mResId;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    /** The image's URL, or null for a resource image. */
    public String getUrl() {
        return mUrl;
    }

    /** The image's resource id, or 0 for a URL image. */
    public int getResId() {
        return mResId;
    }

    public UMImage getThumb() {
        return mThumb;
    }
}
