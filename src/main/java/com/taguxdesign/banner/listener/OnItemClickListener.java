/*
 * Callback for page taps, given the page's index in the banner's list.
 */
package com.taguxdesign.banner.listener;

/**
 * A tap on a banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
