package com.dramero.lzccommon.view.banner.listener;

/** Hears taps on a BannerView's pictures. */
public interface OnBannerListener {

    /** The picture at this 0-based index of the banner's list was tapped. */
    void OnBannerClick(int position);
}
