/*
 * Shows the models as a horizontal strip of window-sized images over a back strip of smaller
 * images that follows at a third of the speed, with a name text that slides away during a
 * horizontal drag and slides back with the name of the model where scrolling settles. Touches
 * arrive through the listener registered with MainActivity, scroll callbacks come from the front
 * scroll view, and the back view only follows it. When the front strip comes to rest with no
 * finger down, a TopStructureEvent is posted; a BottomStructureEvent moves both strips to a given
 * position. The touch listener, the scroll callbacks and the two text animations share
 * mModelIndex, mStructureName and the isTextOut, isScrollStop and isTouch flags. setHashMapData
 * runs before initScrollView, and the views are bound before any animation touches mStructureText.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.activity.UnityEvent;
import cn.ixvezo.wood_joints.base.BaseFragment;
import cn.ixvezo.wood_joints.utils.Utils;

import com.ralriza.languagelibrary.widget.AppTextView;
import com.ralriza.slidedetails.StructureEvent;
import com.taguxdesign.slidemenu.MenuEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Both scroll views report to this fragment, but each scroll callback acts only when the reporting
 * view is the front scroll view.
 */
public class StructureFragment extends BaseFragment implements ScrollViewListener {

    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.id_scrollview)
    FrontScrollView scrollView;
    @BindView(R.id.id_structure_text)
    AppTextView mStructureText;
    @BindView(R.id.id_scrollview2)
    BackScrollView scrollView2;
    @BindView(R.id.container2)
    LinearLayout mContainer2;

    private Unbinder mUnbinder;

    /**
     * Model names keyed by strip position 0 to 30; filled once per view creation by
     * setHashMapData.
     */
    private SparseArray<String> mStructureNameSA;
    /**
     * Position of the model on screen; a click sends "model" + (mModelIndex + 1), so position 0
     * gives "model1", and a BottomStructureEvent for this same position is ignored.
     */
    private int mModelIndex = 0;
    /**
     * Static, so it outlives this fragment instance; only the first layout after the class loads
     * plays the intro scroll and delayed text slide-in.
     */
    private static boolean isFirst = true;
    /**
     * True once the front strip has gone idle with no finger down; the end listener of textOut
     * reads it to decide whether to slide the name back at once.
     */
    private boolean isScrollStop = true;
    /**
     * Built with an empty SimpleOnGestureListener; onTouch returns its result for every event.
     */
    private GestureDetector mGestureDetector;
    private AnimatorSet textOutAnim;
    /**
     * Guards textOut from being started again: set at the end of textOut and when a touch scroll
     * or fling begins, cleared at the end of textIn and by the intro runnable.
     */
    private boolean isTextOut;
    /**
     * True from finger down (or a horizontal move) until finger up; while it is true the settling
     * and idle scroll states neither change the name nor post the event.
     */
    private boolean isTouch;
    /**
     * Copy of the menu state from the latest touch, read by the image click listeners.
     */
    private boolean isMenuOpen = false;
    /**
     * Name that the next textIn puts on the text view.
     */
    private String mStructureName;
    /**
     * Finger-down position, compared with each move to tell a horizontal drag from a vertical one.
     */
    private float mTempX = 0;
    private float mTempY = 0;
    /** Runs the delayed intro slide-in; cleared when the view is destroyed. */
    private Handler mHandler = new Handler();

    /**
     * Registered with MainActivity in onCreateView and unregistered in onDestroyView, so it sees
     * the touch events the activity passes on while the view exists.
     */
    MainActivity.MyOnTouchListener myOnTouchListener = new MainActivity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent ev, boolean isMenuOpen, boolean isStructureOpened) {
            // Stored on every event so image clicks can tell whether the menu is open.
            StructureFragment.this.isMenuOpen = isMenuOpen;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouch = true;
                    mTempX = ev.getX();
                    mTempY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    float x = ev.getX();
                    // For example, a drag from (100, 200) to (160, 220) gives xD 60 and yD 20, so
                    // it counts as horizontal.
                    float yD = Math.abs(mTempY - y);
                    float xD = Math.abs(mTempX - x);
                    // Only a mostly horizontal drag hides the name; a vertical one leaves it.
                    // Hiding is skipped while the menu or the details are open, or while the text
                    // is already out.
                    if (yD < xD) {
                        isTouch = true;
                        if (!isMenuOpen && !isStructureOpened && !isTextOut) {
                            textOut();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isTouch = false;
                    break;
            }
            return mGestureDetector.onTouchEvent(ev);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_structure, container, false);
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
        mStructureNameSA = new SparseArray<>();
        // Needs the fragment's context, which is available here, and sets mStructureName to the
        // first name.
        setHashMapData();
        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Tapping the name opens the details panel; tapping the menu image opens the slide menu. Both
     * only post events.
     */
    @OnClick({R.id.id_structure_text, R.id.img_menu_main})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.id_structure_text:
                EventBus.getDefault().post(new StructureEvent(StructureEvent.OPEN));
                break;
            case R.id.img_menu_main:
                EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(final BottomStructureEvent bottomStructureEvent) {
        // A null event or one for the position already shown changes nothing and plays no
        // animation.
        if (bottomStructureEvent == null || mModelIndex == bottomStructureEvent.getBackPosition()) {
            return;
        }
        mModelIndex = bottomStructureEvent.getBackPosition();
        // Adds one copy's length so the front strip lands on that model in the second copy; with a
        // 1080 px window, 62 children and position 3 this is (3 + 31) * 1080 = 36720.
        scrollView.scrollTo((bottomStructureEvent.getBackPosition() + mContainer.getChildCount() / 2) * Utils.getWinWidth(getActivity()), 0);
        // The same offset for the back strip at a third of the width: 36720 / 3 = 12240.
        scrollView2.scrollTo((bottomStructureEvent.getBackPosition() + mContainer.getChildCount() / 2) * Utils.getWinWidth(getActivity()) / 3, 0);
        mStructureName = mStructureNameSA.get(bottomStructureEvent.getBackPosition());
        textIn();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        // Drops the pending intro slide-in so it cannot run once the text view is unbound.
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaced by every textOut call.
        textOutAnim = new AnimatorSet();
        // Shows the name at position 0 before the strips are built.
        mStructureText.setText(mStructureNameSA.get(0));
        initScrollView();
    }

    /**
     * Fades the name from full to zero alpha while sliding it down by its own height, over 500 ms
     * at a constant rate; a call while the previous out animation is still running does nothing.
     */
    private void textOut() {
        if (textOutAnim != null && textOutAnim.isRunning()) {
            return;
        }
        // A new set each time, so the animators and the end listener of earlier calls are not
        // played again.
        textOutAnim = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mStructureText, "alpha", 1.0f, 0.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mStructureText, "translationY", 0f, mStructureText.getHeight());
        textOutAnim.setDuration(500);
        textOutAnim.setInterpolator(new LinearInterpolator());
        textOutAnim.playTogether(anim1, anim2);
        textOutAnim.start();
        textOutAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isTextOut = true;
                if (isScrollStop) {
                    textIn();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Sets the text first, then slides it from its own height below up to its rest position over
     * 500 ms. It has no running check, so each call starts its own set.
     */
    private void textIn() {
        AnimatorSet textInAnim = new AnimatorSet();
        mStructureText.setText(mStructureName);
        // Alpha runs from 1 to 1, which restores full opacity at once after a textOut fade instead
        // of fading in.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mStructureText, "alpha", 1.0f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mStructureText, "translationY", mStructureText.getHeight(), 0f);
        textInAnim.setDuration(500);
        textInAnim.playTogether(anim1, anim2);
        textInAnim.start();
        textInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Lets the touch listener hide the name again on the next horizontal drag.
                isTextOut = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    @Override
    public void onScrollChanged(HorizontalScrollView horizontalScrollView, boolean scroll, int x, int y, int oldx, int oldy) {
        if (horizontalScrollView == scrollView) {
            // Moves the back strip by a third of the front strip's change, in the same direction.
            // Each term is divided on its own, so a front move from 0 to 100 gives
            // scrollBy(33 - 0, y).
            scrollView2.scrollBy(x / 3 - oldx / 3, y);
        }
    }

    /**
     * Drives the name from the front strip's scroll states; the back strip's states are ignored.
     */
    @Override
    public void onScrollStateChanged(HorizontalScrollView horizontalScrollView, int state, int index) {
        if (horizontalScrollView == scrollView) {
            // While settling with no finger down, takes the reported index, clamping a negative
            // one to 0 (-1 becomes 0), and slides in that model's name; a finger still down skips
            // this.
            if (state == SCROLL_STATE_SOON_IDLE) {
                isScrollStop = false;
                if (!isTouch) {
                    mModelIndex = index < 0 ? 0 : index;
                    mStructureName = mStructureNameSA.get(mModelIndex);
                    textIn();
                }
            } else if (state == SCROLL_STATE_TOUCH_SCROLL) {
                // Marks the text as out so further moves in this drag do not call textOut again.
                isTextOut = true;
                isScrollStop = false;
            } else if (state == SCROLL_STATE_FLING) {
                isTextOut = true;
                isScrollStop = false;
            } else if (state == SCROLL_STATE_IDLE && !isTouch) {
                isScrollStop = true;
                EventBus.getDefault().post(new TopStructureEvent(index));
            }
        }
    }

    /**
     * Fills names for positions 0 to 30 from string resources structure_01_01 through
     * structure_31_01, so position n holds the resource numbered n + 1, matching the images
     * model(n + 1) added in initScrollView.
     */
    private void setHashMapData() {
        mStructureNameSA.put(0, getContext().getApplicationContext().getResources().getString(R.string.structure_01_01));
        mStructureNameSA.put(1, getContext().getApplicationContext().getResources().getString(R.string.structure_02_01));
        mStructureNameSA.put(2, getResources().getString(R.string.structure_03_01));
        mStructureNameSA.put(3, getResources().getString(R.string.structure_04_01));
        mStructureNameSA.put(4, getContext().getApplicationContext().getResources().getString(R.string.structure_05_01));
        mStructureNameSA.put(5, getContext().getApplicationContext().getResources().getString(R.string.structure_06_01));
        mStructureNameSA.put(6, getContext().getApplicationContext().getResources().getString(R.string.structure_07_01));
        mStructureNameSA.put(7, getContext().getApplicationContext().getResources().getString(R.string.structure_08_01));
        mStructureNameSA.put(8, getContext().getApplicationContext().getResources().getString(R.string.structure_09_01));
        mStructureNameSA.put(9, getContext().getApplicationContext().getResources().getString(R.string.structure_10_01));
        mStructureNameSA.put(10, getContext().getApplicationContext().getResources().getString(R.string.structure_11_01));
        mStructureNameSA.put(11, getContext().getApplicationContext().getResources().getString(R.string.structure_12_01));
        mStructureNameSA.put(12, getContext().getApplicationContext().getResources().getString(R.string.structure_13_01));
        mStructureNameSA.put(13, getContext().getApplicationContext().getResources().getString(R.string.structure_14_01));
        mStructureNameSA.put(14, getContext().getApplicationContext().getResources().getString(R.string.structure_15_01));
        mStructureNameSA.put(15, getContext().getApplicationContext().getResources().getString(R.string.structure_16_01));
        mStructureNameSA.put(16, getContext().getApplicationContext().getResources().getString(R.string.structure_17_01));
        mStructureNameSA.put(17, getContext().getApplicationContext().getResources().getString(R.string.structure_18_01));
        mStructureNameSA.put(18, getContext().getApplicationContext().getResources().getString(R.string.structure_19_01));
        mStructureNameSA.put(19, getContext().getApplicationContext().getResources().getString(R.string.structure_20_01));
        mStructureNameSA.put(20, getContext().getApplicationContext().getResources().getString(R.string.structure_21_01));
        mStructureNameSA.put(21, getContext().getApplicationContext().getResources().getString(R.string.structure_22_01));
        mStructureNameSA.put(22, getContext().getApplicationContext().getResources().getString(R.string.structure_23_01));
        mStructureNameSA.put(23, getContext().getApplicationContext().getResources().getString(R.string.structure_24_01));
        mStructureNameSA.put(24, getContext().getApplicationContext().getResources().getString(R.string.structure_25_01));
        mStructureNameSA.put(25, getContext().getApplicationContext().getResources().getString(R.string.structure_26_01));
        mStructureNameSA.put(26, getContext().getApplicationContext().getResources().getString(R.string.structure_27_01));
        mStructureNameSA.put(27, getContext().getApplicationContext().getResources().getString(R.string.structure_28_01));
        mStructureNameSA.put(28, getContext().getApplicationContext().getResources().getString(R.string.structure_29_01));
        mStructureNameSA.put(29, getContext().getApplicationContext().getResources().getString(R.string.structure_30_01));
        mStructureNameSA.put(30, getContext().getApplicationContext().getResources().getString(R.string.structure_31_01));
        mStructureName = mStructureNameSA.get(0);
    }

    /**
     * Builds the two strips, each holding its 31 images twice in a row, so the front container
     * gets 62 window-sized children and the back container 62 children a third of the window wide
     * and 100 dp high.
     */
    private void initScrollView() {
        final int[] mModelIds = {R.mipmap.model1, R.mipmap.model2, R.mipmap.model3, R.mipmap.model4, R.mipmap.model5,
                R.mipmap.model6, R.mipmap.model7, R.mipmap.model8, R.mipmap.model9, R.mipmap.model10, R.mipmap.model11,
                R.mipmap.model12, R.mipmap.model13, R.mipmap.model14, R.mipmap.model15, R.mipmap.model16,
                R.mipmap.model17, R.mipmap.model18, R.mipmap.model19, R.mipmap.model20, R.mipmap.model21,
                R.mipmap.model22, R.mipmap.model23, R.mipmap.model24, R.mipmap.model25, R.mipmap.model26,
                R.mipmap.model27, R.mipmap.model28, R.mipmap.model29, R.mipmap.model30, R.mipmap.model31};
        final int[] mModelIds2 = {R.mipmap.smodel1, R.mipmap.smodel2, R.mipmap.smodel3, R.mipmap.smodel4,
                R.mipmap.smodel5, R.mipmap.smodel6, R.mipmap.smodel7, R.mipmap.smodel8, R.mipmap.smodel9, R.mipmap.smodel10,
                R.mipmap.smodel11, R.mipmap.smodel12, R.mipmap.smodel13, R.mipmap.smodel14, R.mipmap.smodel15,
                R.mipmap.smodel16, R.mipmap.smodel17, R.mipmap.smodel18, R.mipmap.smodel19, R.mipmap.smodel20,
                R.mipmap.smodel21, R.mipmap.smodel22, R.mipmap.smodel23, R.mipmap.smodel24, R.mipmap.smodel25,
                R.mipmap.smodel26, R.mipmap.smodel27, R.mipmap.smodel28, R.mipmap.smodel29, R.mipmap.smodel30,
                R.mipmap.smodel31};
        // One LayoutParams shared by every front image, sizing each to the whole window.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWinWidth(getActivity()), Utils.getWinHeight(getActivity()));
        for (int mModelId : mModelIds) {
            FloatImageView imageView = new FloatImageView(getActivity());
            imageView.setLayoutParams(params);
            imageView.setImageResource(mModelId);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(0, 50, 0, 0);
            // Scaling draws each image 1.7 times larger around its centre without changing its
            // layout size.
            imageView.setScaleX(1.7f);
            imageView.setScaleY(1.7f);
            mContainer.addView(imageView);
            // Uses mModelIndex at click time rather than the clicked image's own position; with
            // the menu open a click posts a menu event instead of the model event.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMenuOpen) {
                        EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
                    } else {
                        EventBus.getDefault().post(new UnityEvent("MENU", "pushToModel", "model" + (mModelIndex + 1), false));
                    }
                }
            });
        }
        // Second copy of the front images, identical to the first.
        for (int mModelId : mModelIds) {
            FloatImageView imageView = new FloatImageView(getActivity());
            imageView.setLayoutParams(params);
            imageView.setImageResource(mModelId);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(0, 50, 0, 0);
            imageView.setScaleX(1.7f);
            imageView.setScaleY(1.7f);
            mContainer.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMenuOpen) {
                        EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
                    } else {
                        EventBus.getDefault().post(new UnityEvent("MENU", "pushToModel", "model" + (mModelIndex + 1), false));
                    }
                }
            });
        }
        // A third of the window wide, so three back images span one window, matching the one-third
        // scroll rate in onScrollChanged.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Utils.getWinWidth(getActivity()) / 3, Utils.dip2px(getActivity(), 100));
        for (int aMModelIds2 : mModelIds2) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(params2);
            imageView.setImageResource(aMModelIds2);
            imageView.setScaleX(1.4f);
            imageView.setScaleY(1.4f);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            mContainer2.addView(imageView);
        }
        for (int aMModelIds2 : mModelIds2) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(params2);
            imageView.setImageResource(aMModelIds2);
            imageView.setScaleX(1.4f);
            imageView.setScaleY(1.4f);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            mContainer2.addView(imageView);
        }
        // Both views report here, but the scroll callbacks act only on the front view.
        scrollView.setScrollViewListener(this);
        scrollView2.setScrollViewListener(this);
        // Runs once after the first layout, when sizes are known, then removes itself; gives the
        // front view the item width and the length of one copy (62 / 2 = 31).
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setChildWidth(Utils.getWinWidth(getActivity()));
                scrollView.setChildCount(mContainer.getChildCount() / 2);
                // Intro on first layout only: starts the front view's scroll animation, drops the
                // name below by its height and slides it back up 1000 ms later.
                if (isFirst) {
                    isFirst = false;
                    scrollView.startScrollAnim();
                    mStructureText.setTranslationY(mStructureText.getHeight());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isTextOut = false;
                            ObjectAnimator anim2 = ObjectAnimator.ofFloat(mStructureText, "translationY", mStructureText.getHeight(), 0f);
                            anim2.setDuration(500);
                            anim2.start();
                        }
                    }, 1000);
                }
            }
        });
        scrollView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the starting offset is applied only once.
                scrollView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView2.setChildWidth(Utils.getWinWidth(getActivity()) / 3);
                scrollView2.setChildCount(mContainer2.getChildCount() / 2);
                // Starts the back strip at its second copy. With a 1080 px window and 62 children
                // this is 360 * 62 / 2 = 11160.
                scrollView2.scrollBy(Utils.getWinWidth(getActivity()) / 3 * mContainer2.getChildCount() / 2, 0);
            }
        });
    }

}
