/*
 * Scroll view that finds its Discrollvable descendants once, when inflation finishes. On every
 * vertical scroll it recomputes each one's offset within the content and calls onDiscrollve or
 * onResetDiscrollve. Views added after inflation are never tracked.
 */
package cn.ixvezo.wood_joints.structure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that drives its Discrollvable descendants: each gets a progress from 0, when the
 * scroll reaches the point where it came into view, to 1 one own height further. Scrolled back
 * above that point it is reset. A descendant visible from the start begins at scroll 0.
 */
public class DiscrollScrollView extends ScrollView {

    private final List<View> mDiscrollvables = new ArrayList<>();

    public DiscrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    private void collect(View view) {
        // The walk starts at this view and goes depth first, so the list follows layout order.
        if (view instanceof Discrollvable) {
            mDiscrollvables.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (View view : mDiscrollvables) {
            // Top of the view within the scrolled content.
            int top = 0;
            for (View v = view; v != this; v = (View) v.getParent()) {
                top += v.getTop();
            }
            // Scroll at which its top enters at the bottom edge.
            int enter = Math.max(0, top - getHeight());
            if (t < enter) {
                ((Discrollvable) view).onResetDiscrollve();
            } else {
                ((Discrollvable) view).onDiscrollve(Math.min(1f, (t - enter) / (float) view.getHeight()));
            }
        }
    }
}
