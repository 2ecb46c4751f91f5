package com.dramero.lzccommon.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.dramero.lzccommon.utils.CoolGlideUtil;

/** Loads a BannerView's picture URLs into its pages with Glide. */
public class GlideImageLoader {

    public void displayImage(Context context, String url, ImageView imageView) {
        CoolGlideUtil.urlInto(context, url, imageView);
    }
}
