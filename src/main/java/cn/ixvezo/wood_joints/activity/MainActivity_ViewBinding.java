/*
 * Connects MainActivity to its layout. The constructor fills nineteen view fields on the activity.
 * It attaches one debounced listener to fourteen views, which forwards to click(View), and a
 * separate listener on the splash text, which calls skipSplash(). The binding keeps the activity
 * in target and the listened views in clickViews and skipView until unbind() reverses everything.
 * A view may be bound both as a field and as a click source, as the update, unity-close,
 * left-bottom and splash-text views are.
 */
package cn.ixvezo.wood_joints.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.ui.SlideScrollView;

import com.ralriza.slidedetails.SlideDetailsLayout;
import com.taguxdesign.slidemenu.SlidingMenu;

/**
 * Butter Knife binding: looks up the required views, routes the @OnClick ids to click(View) and
 * the skip text to skipSplash().
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Order matters only for clickViews indexing; target.click receives the clicked view itself.
   */
  private static final int[] CLICK_IDS = {R.id.id_main_unity_close, R.id.id_menu_update_open,
      R.id.id_menu_update_close, R.id.id_structure, R.id.id_knowledge, R.id.id_workshop,
      R.id.id_about, R.id.id_language, R.id.id_sound, R.id.id_assess, R.id.id_share, R.id.id_up,
      R.id.id_bg_left_bottom, R.id.id_menu_update_text};

  /**
   * Set to null by unbind; the guard there relies on this.
   */
  private MainActivity target;

  /**
   * Slot i holds the view found for CLICK_IDS[i], kept so that unbind can detach its listener.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  private View skipView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the field in the message, so a layout change that breaks a binding fails at bind
    // time.
    target.mSlidingMenu = Utils.findRequiredViewAsType(source, R.id.id_slide_menu, "field 'mSlidingMenu'", SlidingMenu.class);
    target.mSoundIV = Utils.findRequiredViewAsType(source, R.id.id_menu_sound_img, "field 'mSoundIV'", ImageView.class);
    target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.id_slide_details2, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
    target.mLeftUpDownMenu = Utils.findRequiredViewAsType(source, R.id.id_left_menu, "field 'mLeftUpDownMenu'", SlideScrollView.class);
    target.mBehindFl = Utils.findRequiredViewAsType(source, R.id.id_main_view_bottom, "field 'mBehindFl'", FrameLayout.class);
    target.mUnityLayout = Utils.findRequiredViewAsType(source, R.id.id_main_unity, "field 'mUnityLayout'", RelativeLayout.class);
    target.mUnityView = Utils.findRequiredViewAsType(source, R.id.id_main_unity_view, "field 'mUnityView'", LinearLayout.class);
    target.mUnityWhiteBg = Utils.findRequiredViewAsType(source, R.id.id_main_unity_white, "field 'mUnityWhiteBg'", ImageView.class);
    target.mCloseUnityImg = Utils.findRequiredViewAsType(source, R.id.id_main_unity_close, "field 'mCloseUnityImg'", ImageView.class);
    target.mUnityHelp = Utils.findRequiredViewAsType(source, R.id.id_main_unity_help, "field 'mUnityHelp'", ImageView.class);
    target.mUpdateText = Utils.findRequiredViewAsType(source, R.id.id_menu_update_text, "field 'mUpdateText'", TextView.class);
    target.mUpdateBg = Utils.findRequiredViewAsType(source, R.id.id_menu_update_bg, "field 'mUpdateBg'", LinearLayout.class);
    target.mUpdateLayout = Utils.findRequiredViewAsType(source, R.id.id_menu_update, "field 'mUpdateLayout'", LinearLayout.class);
    target.mUpdateOpen = Utils.findRequiredViewAsType(source, R.id.id_menu_update_open, "field 'mUpdateOpen'", ImageView.class);
    target.mUpdateClose = Utils.findRequiredViewAsType(source, R.id.id_menu_update_close, "field 'mUpdateClose'", ImageView.class);
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'splashImg'", ImageView.class);
    target.mSplashTV = Utils.findRequiredViewAsType(source, R.id.id_menu_splash_tv, "field 'mSplashTV'", TextView.class);
    target.mSplashRL = Utils.findRequiredViewAsType(source, R.id.id_menu_splash_rl, "field 'mSplashRL'", RelativeLayout.class);
    target.leftBottomBg = Utils.findRequiredViewAsType(source, R.id.id_bg_left_bottom, "field 'leftBottomBg'", LinearLayout.class);

    // One listener serves every click id; the debouncing state is shared by all listeners anyway.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    };
    // The same listener instance goes on every id, so click must branch on the view it is given.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'click'");
      clickViews[i].setOnClickListener(clickListener);
    }
    // This id was already bound to mSplashTV above; here it is looked up again only for its click.
    skipView = Utils.findRequiredView(source, R.id.id_menu_splash_tv, "method 'skipSplash'");
    skipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipSplash();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as unbound from this point.
    this.target = null;

    // After this, the activity's view fields are null, and code that runs later must not touch
    // them.
    target.mSlidingMenu = null;
    target.mSoundIV = null;
    target.mSlideDetailsLayout = null;
    target.mLeftUpDownMenu = null;
    target.mBehindFl = null;
    target.mUnityLayout = null;
    target.mUnityView = null;
    target.mUnityWhiteBg = null;
    target.mCloseUnityImg = null;
    target.mUnityHelp = null;
    target.mUpdateText = null;
    target.mUpdateBg = null;
    target.mUpdateLayout = null;
    target.mUpdateOpen = null;
    target.mUpdateClose = null;
    target.splashImg = null;
    target.mSplashTV = null;
    target.mSplashRL = null;
    target.leftBottomBg = null;

    // Relies on the constructor having filled every slot, since the array length is fixed at
    // CLICK_IDS.length.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
