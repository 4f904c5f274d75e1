/*
 * Factory that the banner's adapter calls once for each page it instantiates.
 */
package com.taguxdesign.banner.holder;

/**
 * Gives a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
