/*
 * Runs the app's main screen: a sliding side menu that swaps content fragments, a Unity player
 * overlay that opens and closes behind a white fade, an update banner shown when the server
 * reports a newer version, and an ad splash overlay that hides itself. Event bus events from other
 * screens drive the menu, the detail slider and the Unity overlay. Several fields carry state
 * between callbacks: mFragmentIndex decides which fragment onPostResume rebuilds, isStructureOpen
 * is kept current by the slide listener and passed to touch listeners, and mUpdateTextWidth is
 * captured once after layout and reused by both banner animations. mDisposables holds the version
 * request and the splash timer until onDestroy.
 */
package cn.ixvezo.wood_joints.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatDelegate;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.about.AboutFragment;
import cn.ixvezo.wood_joints.api.VersionRequest;
import cn.ixvezo.wood_joints.base.BaseActivity;
import cn.ixvezo.wood_joints.base.ISlideCallback;
import cn.ixvezo.wood_joints.bean.Version;
import cn.ixvezo.wood_joints.bean.ad.Datum;
import cn.ixvezo.wood_joints.iView.ISplashView;
import cn.ixvezo.wood_joints.knowledge.KnowledgeFragment;
import cn.ixvezo.wood_joints.language.ClassEvent;
import cn.ixvezo.wood_joints.language.LanguageActivity;
import cn.ixvezo.wood_joints.presenter.SplashActivityPresenter;
import cn.ixvezo.wood_joints.share.ShareActivity;
import cn.ixvezo.wood_joints.structure.main.StructureBottomFragment;
import cn.ixvezo.wood_joints.structure.main.StructureFragment;
import cn.ixvezo.wood_joints.ui.SlideScrollView;
import cn.ixvezo.wood_joints.utils.SharedPreferencesUtils;
import cn.ixvezo.wood_joints.utils.Utils;
import cn.ixvezo.wood_joints.workshop.WorkshopFragment;

import com.orhanobut.logger.Logger;
import com.ralriza.languagelibrary.util.ViewUtil;
import com.ralriza.slidedetails.SlideDetailsLayout;
import com.ralriza.slidedetails.StructureEvent;
import com.taguxdesign.slidemenu.MenuEvent;
import com.taguxdesign.slidemenu.SlidingMenu;
import com.unity3d.player.UnityPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the slide callback for its own fragments, the SlideDetailsLayout status listener and the
 * splash view that the presenter reports into.
 */
public class MainActivity extends BaseActivity implements ISlideCallback, SlideDetailsLayout.OnSlideDetailsListener, ISplashView {

    static {
        // The static block runs once when the class loads, so vector support is already on before
        // any onCreate inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.id_slide_menu)
    SlidingMenu mSlidingMenu;
    @BindView(R.id.id_menu_sound_img)
    ImageView mSoundIV;

    @BindView(R.id.id_slide_details2)
    SlideDetailsLayout mSlideDetailsLayout;

    @BindView(R.id.id_left_menu)
    SlideScrollView mLeftUpDownMenu;
    @BindView(R.id.id_main_view_bottom)
    FrameLayout mBehindFl;
    protected UnityPlayer mUnityPlayer;

    @BindView(R.id.id_main_unity)
    RelativeLayout mUnityLayout;
    @BindView(R.id.id_main_unity_view)
    LinearLayout mUnityView;
    @BindView(R.id.id_main_unity_white)
    ImageView mUnityWhiteBg;
    @BindView(R.id.id_main_unity_close)
    ImageView mCloseUnityImg;
    @BindView(R.id.id_main_unity_help)
    ImageView mUnityHelp;

    //升级
    @BindView(R.id.id_menu_update_text)
    TextView mUpdateText;
    @BindView(R.id.id_menu_update_bg)
    LinearLayout mUpdateBg;
    @BindView(R.id.id_menu_update)
    LinearLayout mUpdateLayout;
    @BindView(R.id.id_menu_update_open)
    ImageView mUpdateOpen;
    @BindView(R.id.id_menu_update_close)
    ImageView mUpdateClose;
    /**
     * Read once from the layout params after the first layout pass; the open and close banner
     * animations scale it by a value from 0 to 1.
     */
    private int mUpdateTextWidth;//打开文本框动画,textView的宽度


    /**
     * Menu page currently shown: 1 structure, 2 knowledge, 3 workshop, 4 about. onPostResume reads
     * it to rebuild the page.
     */
    private int mFragmentIndex = 1;
    /**
     * Milliseconds shared by every update-banner animator, so the width, slide and fade steps all
     * end together.
     */
    private static int UPDATE_DURATION = 150;

    private FragmentManager mFragmentManager;
    /**
     * True while the SlideDetailsLayout reports OPEN. It is passed to every MyOnTouchListener.
     */
    private boolean isStructureOpen;

    //广告图片
    @BindView(R.id.img_splash)
    ImageView splashImg;
    @BindView(R.id.id_menu_splash_tv)
    TextView     mSplashTV;
    @BindView(R.id.id_menu_splash_rl)
    RelativeLayout mSplashRL;
    private SplashActivityPresenter mPresenter;
    /** The version request and the splash timer, disposed with the activity. */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.id_bg_left_bottom)
    LinearLayout leftBottomBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The activity is passed as the ISplashView, so the presenter's results arrive through
        // setAdView or setAdViewFailed. Both of these paths end in hideSplash.
        mPresenter = new SplashActivityPresenter(this, this);
        mPresenter.loadAdListFromCache();
        mPresenter.loadAdList();

        // Registering here lets onStatucChanged keep isStructureOpen in step with the slider.
        mSlideDetailsLayout.setOnSlideDetailsListener(this);
        setSoundView();
        setLeftBottomBg();
        initUpdateView();
        initUnityView();
        mFragmentManager = getSupportFragmentManager();
        // commitNow runs each transaction at once, so both structure fragments exist before
        // onCreate returns. The second one fills the bottom container behind the slider.
        mFragmentManager.beginTransaction().replace(R.id.id_main_view, new StructureFragment()).commitNow();
        mFragmentManager.beginTransaction().replace(R.id.id_main_view_bottom, new StructureBottomFragment()).commitNow();
    }

    /**
     * Attaches the Unity view a single time. The overlay starts INVISIBLE rather than GONE, so the
     * container still takes part in layout.
     */
    private void initUnityView() {
        mUnityPlayer = new UnityPlayer(this);
        mUnityView.addView(mUnityPlayer.getView());
        mUnityLayout.setVisibility(View.INVISIBLE);
        mUnityPlayer.requestFocus();

    }

    /**
     * Captures the banner text width, hides the banner, then asks the server for its version and
     * shows the banner only if that version is newer than the installed versionCode.
     */
    private void initUpdateView() {
        //获取TextView宽度用于动画
        mUpdateText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the width is read only once. Later animations
                // overwrite the same layout params, so a second read could capture a mid-animation
                // value.
                mUpdateText.getViewTreeObserver().removeOnGlobalLayoutListener(this);//移除监听，避免多次调用
                mUpdateTextWidth = mUpdateText.getLayoutParams().width;//textview的宽度
            }
        });

        //隐藏布局
        mUpdateLayout.setVisibility(View.GONE);
        mUpdateBg.setVisibility(View.GONE);

        // The request runs on the io scheduler and delivers on the main thread because the
        // consumer changes view visibility. It is added to mDisposables so onDestroy can cancel
        // it.
        mDisposables.add(VersionRequest.getIVersionApi().getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Version>() {
                    @Override
                    public void accept(Version version) throws Exception {
                        PackageManager pm = getPackageManager();
                        PackageInfo pi = null;
                        try {
                            pi = pm.getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // If the package info cannot be read, the installed version counts as 0.
                        // In that case any positive server version shows the banner.
                        int app_current_version = pi != null ? pi.versionCode : 0;
                        // For example, an installed versionCode of 12 and a server value of "13"
                        // give 12 < 13.0, so the banner appears. If the string is not numeric,
                        // parseFloat throws; RxJava then sends that exception to the error
                        // consumer, which logs it.
                        if (app_current_version < Float.parseFloat(version.getVersion())) {
                            mUpdateLayout.setVisibility(View.VISIBLE);
                            mUpdateBg.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable.getMessage());
                    }
                }));
    }

    /**
     * Picks the menu sound icon from the stored audio flag. It is called at start-up and again
     * after each toggle.
     */
    private void setSoundView() {
        if (SharedPreferencesUtils.isAudio(this)) {
            mSoundIV.setImageResource(R.drawable.left_soundon);
        } else {
            mSoundIV.setImageResource(R.drawable.left_soundoff);
        }
    }

    /**
     * Fades the white cover from 0 to 1 and back to 0 over 1000 ms. The Unity view is swapped out
     * while the screen is almost fully white, and at the end the whole overlay is set to GONE.
     */
    private void closeUnityView() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mUnityWhiteBg, "alpha", 0f, 1f, 0f);
        anim.setDuration(1000);
        anim.start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cVal = (float) valueAnimator.getAnimatedValue();
                // The alpha is above 0.9 only around the midpoint of the fade, roughly 500 ms in.
                // That is when the Unity view and close button disappear under the white cover.
                if (cVal > 0.9f) {
                    mUnityView.setVisibility(View.INVISIBLE);
                    mCloseUnityImg.setVisibility(View.GONE);
                }
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mUnityLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(MenuEvent menu) {
        // Only the OPEN value toggles the menu; any other value is ignored.
        if (menu.getOpen().equals(MenuEvent.OPEN) && mSlidingMenu != null) {
            mSlidingMenu.toggle();
        }
    }

    @Subscribe
    public void onEventMainThread(StructureEvent structure) {
        // Only the OPEN value opens the detail slider, using a smooth animation.
        if (structure.getOpen().equals(StructureEvent.OPEN)) {
            mSlideDetailsLayout.smoothOpen(true);
        }
    }

    /**
     * Acts only when the event says the Unity view is not already shown. It makes sure the player
     * view is attached, hides the controls, sends the event's object, method and field names to
     * Unity, and then starts the white reveal.
     */
    @Subscribe
    public void onEventMainThread(UnityEvent unityEvent) {
        if (!unityEvent.isUnityViewShow()) {
            // onPause removes every child of mUnityView, so the player view is attached again
            // whenever the count is not exactly one.
            if (mUnityView.getChildCount() != 1) {
                mUnityView.removeAllViews();
                mUnityView.addView(mUnityPlayer.getView());
            }
            mUnityLayout.setVisibility(View.VISIBLE);
            mUnityView.setVisibility(View.INVISIBLE);
            mCloseUnityImg.setVisibility(View.GONE);
            mUnityHelp.setVisibility(View.GONE);
            UnityPlayer.UnitySendMessage(unityEvent.getUnityObjName(), unityEvent.getUnityMethodName(), unityEvent.getUnityFieldName());
            showUnityViewAnim();
        }
    }


    /**
     * Fades the white cover in. When it finishes, the Unity view, close button and help button are
     * shown, and hideUnityViewAnim fades the cover back out.
     */
    private void showUnityViewAnim() {
        int duration = 3000;
        // The fade lasts 3000 ms by default. It drops to 500 ms only when the player view already
        // has a measured width and the stored double-click flag is set.
        if (mUnityPlayer.getView().getWidth() != 0 && SharedPreferencesUtils.isDoubleClick(this)) {
            duration = 500;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(mUnityWhiteBg, "alpha", 0f, 1f);
        anim.setDuration(duration);
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mUnityLayout.setVisibility(View.VISIBLE);
                mUnityView.setVisibility(View.VISIBLE);
                mCloseUnityImg.setVisibility(View.VISIBLE);
                mUnityHelp.setVisibility(View.VISIBLE);
                hideUnityViewAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fades the white cover from opaque to clear in 500 ms, uncovering the Unity view that the
     * previous animation made visible.
     */
    private void hideUnityViewAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mUnityWhiteBg, "alpha", 1f, 0f);
        anim.setDuration(500);
        anim.start();
    }


    /**
     * Runs on the main thread after a language change. It reapplies text to each menu entry and to
     * the banner text, then swaps the bottom-left image to match the new language.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(ClassEvent event) {
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_about));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_jiegou));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_knowledge));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_rate));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_sound));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_share));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_yuyan));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_store));
        ViewUtil.updateViewLanguage(findViewById(R.id.id_menu_update_text));
        setLeftBottomBg();
    }


    /**
     * Rebuilds the page for mFragmentIndex on each resume. Index 3 has no case here, so the
     * workshop fragment already in place is kept.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        switch (mFragmentIndex) {
            case 1:
                // The bottom container is visible only for the structure page, the only page that
                // also fills it.
                mBehindFl.setVisibility(View.VISIBLE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new StructureFragment()).commitNow();
                mFragmentManager.beginTransaction().replace(R.id.id_main_view_bottom, new StructureBottomFragment()).commitNow();
                break;
            case 2:
                mBehindFl.setVisibility(View.GONE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new KnowledgeFragment()).commitNow();
                break;
            case 4:
                mBehindFl.setVisibility(View.GONE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new AboutFragment()).commitNow();
                break;
        }
    }

    /**
     * Both ISlideCallback methods simply forward to the SlideDetailsLayout; the flag chooses
     * between an animated and an immediate change.
     */
    @Override
    public void openDetails(boolean smooth) {
        mSlideDetailsLayout.smoothOpen(smooth);
    }

    @Override
    public void closeDetails(boolean smooth) {
        mSlideDetailsLayout.smoothClose(smooth);
    }

    /**
     * Handles every bound click id in one switch.
     */
    @OnClick({R.id.id_main_unity_close, R.id.id_menu_update_open, R.id.id_menu_update_close,
            R.id.id_structure, R.id.id_knowledge, R.id.id_workshop, R.id.id_about,
            R.id.id_language, R.id.id_sound, R.id.id_assess, R.id.id_share, R.id.id_up, R.id.id_bg_left_bottom, R.id.id_menu_update_text})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.id_main_unity_close:
                closeUnityView();
                break;
            case R.id.id_menu_update_open:
                openUpdateLayout();
                break;
            case R.id.id_menu_update_text:
                String sunmaoLink = "http://www.studio.example/sunmao.html";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(sunmaoLink));
                // The page opens only if some activity can handle the ACTION_VIEW intent.
                // Otherwise the tap does nothing, because startActivity would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;

            case R.id.id_menu_update_close:
                closeUpdateLayout();
                break;

            case R.id.id_structure:
                // Each page case first records its index so onPostResume can restore the page,
                // then swaps the fragment and toggles the sliding menu.
                mFragmentIndex = 1;
                mBehindFl.setVisibility(View.VISIBLE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new StructureFragment()).commitNow();
                mFragmentManager.beginTransaction().replace(R.id.id_main_view_bottom, new StructureBottomFragment()).commitNow();
                mSlidingMenu.toggle();
                break;

            case R.id.id_knowledge:
                mFragmentIndex = 2;
                mBehindFl.setVisibility(View.GONE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new KnowledgeFragment()).commitNow();
                mSlidingMenu.toggle();
                break;

            case R.id.id_workshop:
                mFragmentIndex = 3;
                mBehindFl.setVisibility(View.GONE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new WorkshopFragment()).commitNow();
                mSlidingMenu.toggle();
                break;

            case R.id.id_about:
                mFragmentIndex = 4;
                mBehindFl.setVisibility(View.GONE);
                mFragmentManager.beginTransaction().replace(R.id.id_main_view, new AboutFragment()).commitNow();
                mSlidingMenu.toggle();
                break;

            case R.id.id_language:
                Intent languageIntent = new Intent(this, LanguageActivity.class);
                startActivity(languageIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.id_sound:
                // Inverts the stored flag first, so that setSoundView and playSound both see the
                // new value.
                SharedPreferencesUtils.setIsAudio(this, !SharedPreferencesUtils.isAudio(this));
                setSoundView();
                playSound();
                break;

            case R.id.id_assess:
                startMarket();
                break;

            case R.id.id_share:
                Intent shareIntent = new Intent(this, ShareActivity.class);
                shareIntent.putExtra(ShareActivity.MAIN_OR_WORKSHOP, ShareActivity.MAIN);
                startActivity(shareIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.id_up:
                // Opens the left menu's SlideScrollView.
                mLeftUpDownMenu.open();
                break;
            case R.id.id_bg_left_bottom:
                Intent fanUrlIntent = new Intent();
                fanUrlIntent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://fan.studio.example/fan.html");
                fanUrlIntent.setData(content_url);
                if (fanUrlIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(fanUrlIntent);
                }
                break;
        }
    }

    /**
     * 升级图解动画
     */
    private void openUpdateLayout() {
        // The close button is GONE only while the banner is collapsed, so this check stops an
        // already opened banner from animating open again.
        if (mUpdateClose.getVisibility() == View.GONE) {
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
            anim.setDuration(UPDATE_DURATION);
            anim.setInterpolator(new LinearOutSlowInInterpolator());
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The text width grows with the animated value. For example, with
                    // mUpdateTextWidth 300 and an animated value of 0.5, the width is 150, and
                    // requestLayout applies it on the next pass.
                    mUpdateText.getLayoutParams().width = (int) ((float) animation.getAnimatedValue() * mUpdateTextWidth);
                    mUpdateText.requestLayout();
                }
            });
            anim.start();
            // The background slides in from one banner width to the left while it fades in. It
            // reads the banner's current width, so the slide distance follows the laid-out size.
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(mUpdateBg, "translationX", -mUpdateLayout.getWidth(), 0f).setDuration(UPDATE_DURATION);
            translateAnim.setInterpolator(new LinearOutSlowInInterpolator());
            translateAnim.start();

            translateAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The close button appears only once the slide has finished.
                    mUpdateClose.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mUpdateBg, "alpha", 0f, 1f).setDuration(UPDATE_DURATION);
            animAlpha.start();

            // The open icon rises from 0.4 to full alpha, and closeUpdateLayout dims it back.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mUpdateOpen, "alpha", 0.4f, 1f).setDuration(UPDATE_DURATION);
            alpha.start();

        }
    }

    /**
     * 升级图解动画
     */
    private void closeUpdateLayout() {
        // Mirrors openUpdateLayout: the text shrinks to zero and the background slides out and
        // fades. Here the close button is hidden at once rather than when the animation ends.
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
        anim.setDuration(UPDATE_DURATION);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mUpdateText.getLayoutParams().width = (int) ((float) animation.getAnimatedValue() * mUpdateTextWidth);
                mUpdateText.requestLayout();
            }
        });
        anim.setInterpolator(new LinearOutSlowInInterpolator());
        anim.start();

        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(mUpdateBg, "translationX", 0f, -mUpdateLayout.getWidth()).setDuration(UPDATE_DURATION);
        translateAnim.setInterpolator(new LinearOutSlowInInterpolator());
        translateAnim.start();

        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mUpdateBg, "alpha", 1f, 0f).setDuration(UPDATE_DURATION);
        animAlpha.start();

        mUpdateClose.setVisibility(View.GONE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(mUpdateOpen, "alpha", 1f, 0.4f).setDuration(UPDATE_DURATION);
        alpha.start();
    }

    /**
     * Fragments add and remove themselves here. The list accepts duplicates, and remove drops only
     * the first match.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>(10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners are told about touches only while the Unity overlay is not VISIBLE. Their
        // boolean results are ignored, and the event always continues to super.
        if (mUnityLayout.getVisibility() != View.VISIBLE) {
            for (MyOnTouchListener listener : onTouchListeners) {
                listener.onTouch(ev, mSlidingMenu.isOpen(), isStructureOpen);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev, boolean isMenuOpen, boolean isStructureOpened);
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Any status other than OPEN counts as closed.
        isStructureOpen = status == SlideDetailsLayout.Status.OPEN;
    }

    /**
     * 播放声音
     */
    private void playSound() {
        ((App) getApplication()).controllerAudioPlayer();
    }

    /**
     * 评分
     */
    private void startMarket() {
        // Tries the store's market URI first. If nothing can handle it, the same intent falls back
        // to a web search page.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri data = Uri.parse("market://details?id=" + getPackageName());
        intent.setData(data);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            //引导到应用宝搜索
            intent.setData(Uri.parse("http://sj.qq.com/myapp/search.htm?kw=%E6%A6%AB%E5%8D%AF"));
            // If nothing can handle the fallback page either, the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the Unity player's pause and resume in step with the activity.
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        // Removes the player view and runs the close animation, so the overlay is hidden when the
        // user comes back. The UnityEvent handler attaches the view again when the overlay is next
        // opened.
        mUnityView.removeAllViews();
        closeUnityView();
    }

    @Override
    protected void onDestroy() {
        // Disposes the version request and splash timer before Unity quits, so their callbacks
        // cannot touch views after destruction.
        mDisposables.dispose();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the Unity player, then calls hideNavigation again. The focus and
        // permission callbacks below follow the same pattern.
        mUnityPlayer.configurationChanged(newConfig);
        hideNavigation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        hideNavigation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        hideNavigation();
    }

    /**
     * Maps the stored language code to a bottom-left image. Codes with no case leave the current
     * background unchanged. A null code would throw, because a switch on a String dereferences it.
     */
    private void setLeftBottomBg() {
        String language = SharedPreferencesUtils.getLanguage(this);
        switch (language) {
            case "zh_CN":
                leftBottomBg.setBackgroundResource(R.mipmap.leftground_ch);
                break;
            case "zh_TW":
                leftBottomBg.setBackgroundResource(R.mipmap.leftground_fan_ch);
                break;

            case "ko":
            case "ko_KR":
                leftBottomBg.setBackgroundResource(R.mipmap.leftground_kor);
                break;
            case "en":
                leftBottomBg.setBackgroundResource(R.mipmap.leftground_en);
                break;
            case "ja":
                leftBottomBg.setBackgroundResource(R.mipmap.leftground_jp);
                break;
            case "de":
            case "de_DE":
                leftBottomBg.setBackgroundResource(R.mipmap.leftground_dr);
                break;
        }
    }

    /**
     * Shows the ad bitmap with center crop, reveals the skip text, and makes a tap open the ad's
     * URL. A timer then hides the splash on its own.
     */
    @Override
    public void setAdView(final Datum datum, Bitmap asBitmap) {
        splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashImg.setImageBitmap(asBitmap);
        mSplashTV.setVisibility(View.VISIBLE);
        splashImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openUrl(MainActivity.this, datum.getUrl());
            }
        });
        // The interval emits 0, 1, 2, 3 at one-second steps, and take(4) stops it after that. The
        // value 3 arrives about four seconds in and triggers hideSplash. The timer is in
        // mDisposables, so it stops if the activity is destroyed first.
        mDisposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 3) {
                            hideSplash();
                        }
                    }
                }));
    }

    @Override
    public void setAdViewFailed() {
        // With no ad to show, the splash fades out right away.
        hideSplash();
    }


    /**
     * The skip text lets the user hide the splash before the timer does.
     */
    @OnClick(R.id.id_menu_splash_tv)
    public void skipSplash() {
        hideSplash();
    }

    private void hideSplash() {
        // Fades the splash out over 500 ms, then sets it to GONE so it stops covering the screen
        // and taking touches.
        ObjectAnimator hideSplashAnim = ObjectAnimator.ofFloat(mSplashRL, "alpha", 1f, 0f);
        hideSplashAnim.setDuration(500);
        hideSplashAnim.start();
        hideSplashAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mSplashRL.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
