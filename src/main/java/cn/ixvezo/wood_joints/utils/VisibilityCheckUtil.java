/*
 * Reports whether a view and all its ancestors are VISIBLE. It walks up the parents until it
 * reaches a parent that is not a View, which is the top of an attached hierarchy.
 */
package cn.ixvezo.wood_joints.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public class VisibilityCheckUtil {
    private static final String TAG = "VisibilityCheckUtil";

    public static void check(View view) {
        Rect wrapperViewport = new Rect();

        view.getGlobalVisibleRect(wrapperViewport);
    }

    public static boolean isShown(View view) {
        boolean isShown = false;
        check(view);

        View temp = view;
        while (true) {
            // An INVISIBLE or GONE view anywhere on the path makes the result false.
            if (temp.getVisibility() != View.VISIBLE) {
                break;
            }
            ViewParent parent = temp.getParent();
            // A null parent means the walk ended without reaching a non-View parent, such as a
            // detached view, so the result stays false.
            if (parent == null) {
                break;
            }
            if (parent instanceof View) {
                temp = (View) parent;
                if (temp == null) {
                    break;
                }
            } else {
                // 已到达视图树的根部，且沿途都可见
                isShown = true;
                break;
            }
        }
        return isShown;
    }

}
