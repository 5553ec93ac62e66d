/*
 * Stand-in for com.youth.banner.listener.OnBannerListener, which is not served here: written from
 * this app's caller (TabFragment1), not the original library.
 */
package com.youth.banner.listener;

/**
 * 点了轮播图：position 是第几张图（从 0 数，和 setImages 的列表一致）
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
