/*
 * Callback a page uses to ask its host to open or close the details panel, with a smooth flag on
 * each call.
 */
package cn.ixvezo.wood_joints.base;

/**
 * Opens or closes the details panel behind the current page.
 */
public interface ISlideCallback {
    void openDetails(boolean smooth);

    void closeDetails(boolean smooth);
}
