package com.dramero.lzccommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads image URLs into image views with Glide. Loads often start from late network callbacks,
 * so a load for an Activity that is already destroyed (or without a Context) is skipped instead
 * of failing.
 */
public class CoolGlideUtil {

    /** Loads url into imageView, centre-cropped to fill it. */
    public static void urlInto(Context context, String url, ImageView imageView) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            glide.load(url).centerCrop().into(imageView);
        }
    }

    /** Loads url into imageView uncropped, so the picture keeps its own aspect ratio. */
    public static void urlIntoNoScaleType(Context context, String url, ImageView imageView) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            glide.load(url).dontTransform().into(imageView);
        }
    }

    /** Glide for this Context, or null when the Activity behind it is gone. */
    private static RequestManager glide(Context context) {
        if (context == null) {
            return null;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity && ((Activity) base).isDestroyed()) {
            return null;
        }
        return Glide.with(context);
    }
}
