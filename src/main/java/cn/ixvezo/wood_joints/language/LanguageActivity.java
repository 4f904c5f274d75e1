/*
 * Lets the user pick one of six locales from flag images, applies it to the application's
 * resources, saves it in preferences and highlights the chosen image. onCreate binds the images in
 * init, then initViews reads the saved language and highlights its image. A click on a flag
 * switches the locale, stores the Locale string, updates fonts through Fontometrics, posts a
 * ClassEvent so subscribers can refresh view text, updates the images and closes with a fade. The
 * close image just finishes. init must run before initViews, because switchViewResource uses the
 * image fields.
 */
package cn.ixvezo.wood_joints.language;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;
import cn.ixvezo.wood_joints.utils.SharedPreferencesUtils;

import com.ralriza.languagelibrary.fontometrics.Fontometrics;
import com.ralriza.languagelibrary.util.ViewUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The six flag images; viewId 1 to 6 maps to cn, tw, kor, en, jp, de in both onClick and
     * switchViewResource.
     */
    private ImageView mCn, mTw, mKor, mEn, mJp, mDe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language);
        // Must come before initViews, which reads the fields set here.
        init();

        initViews();


    }

    @Override
    public void onClick(View v) {
        // Starts at 1, so a click that matches no case still runs the steps below with the first
        // image highlighted.
        int viewId = 1;
        switch (v.getId()) {
            case R.id.id_cn:
                switchLanguage(Locale.SIMPLIFIED_CHINESE);
                // The stored text is Locale.toString(), e.g. "zh_CN" here, "zh_TW", "ko_KR", "en",
                // "ja" or "de_DE" in the other cases, matching the strings initViews checks.
                SharedPreferencesUtils.setLanguage(LanguageActivity.this, Locale.SIMPLIFIED_CHINESE.toString());
                viewId = 1;
                break;
            case R.id.id_tw:
                switchLanguage(Locale.TRADITIONAL_CHINESE);
                SharedPreferencesUtils.setLanguage(LanguageActivity.this, Locale.TRADITIONAL_CHINESE.toString());
                viewId = 2;
                break;
            case R.id.id_kor:
                switchLanguage(Locale.KOREA);
                SharedPreferencesUtils.setLanguage(LanguageActivity.this, Locale.KOREA.toString());
                viewId = 3;
                break;
            case R.id.id_en:
                switchLanguage(Locale.ENGLISH);
                SharedPreferencesUtils.setLanguage(LanguageActivity.this, Locale.ENGLISH.toString());
                viewId = 4;
                break;
            case R.id.id_jp:
                switchLanguage(Locale.JAPANESE);
                SharedPreferencesUtils.setLanguage(LanguageActivity.this, Locale.JAPANESE.toString());
                viewId = 5;
                break;
            case R.id.id_de:
                switchLanguage(Locale.GERMANY);
                SharedPreferencesUtils.setLanguage(LanguageActivity.this, Locale.GERMANY.toString());
                viewId = 6;
                break;
            case R.id.id_close:
                // Returns at once, so closing changes no font, posts no event and leaves the
                // images as they are.
                finish();
                return;
            default:
                break;
        }

        // Runs after the new locale is in the configuration.
        Fontometrics.updateMainTTF(LanguageActivity.this);

        ClassEvent event = new ClassEvent();
        event.msg = "do it";
        // Any registered subscriber runs on the main thread; onStringEvent rewalks the content
        // view.
        EventBus.getDefault().post(event);

        // Updated even though finish follows, so the highlight matches while the fade runs.
        switchViewResource(viewId);
        finish();
    }

    /**
     * Overrides a base method; ViewUtil walks the whole content view tree to apply the current
     * language.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onStringEvent(ClassEvent event) {
        ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
    }

    public void switchLanguage(Locale locale) {
        // Changes the application's shared Configuration object, then pushes it back through
        // updateConfiguration with the current display metrics, so app-wide resources resolve in
        // the new locale.
        Configuration configuration = getApplicationContext().getResources().getConfiguration();
        Resources resources = getApplicationContext().getResources();// 获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale); // 应用用户选择语言
        } else {
            // Older platforms lack setLocale, so the public field is assigned directly.
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, dm);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade replaces the default exit animation for every finish, whether from close or
        // from a language choice.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Exactly one image shows its _select picture for viewId 1 to 6; any other value, such as 0,
     * shows none selected.
     */
    private void switchViewResource(int viewId) {
        mCn.setImageResource(viewId == 1 ? R.mipmap.cn_select : R.mipmap.cn);
        mTw.setImageResource(viewId == 2 ? R.mipmap.tw_select : R.mipmap.tw);
        mKor.setImageResource(viewId == 3 ? R.mipmap.kor_select : R.mipmap.kor);
        mEn.setImageResource(viewId == 4 ? R.mipmap.en_select : R.mipmap.en);
        mJp.setImageResource(viewId == 5 ? R.mipmap.jp_select : R.mipmap.jp);
        mDe.setImageResource(viewId == 6 ? R.mipmap.de_select : R.mipmap.de);
    }

    private void init() {
        mCn = (ImageView) findViewById(R.id.id_cn);
        mTw = (ImageView) findViewById(R.id.id_tw);
        mKor = (ImageView) findViewById(R.id.id_kor);
        mEn = (ImageView) findViewById(R.id.id_en);
        mJp = (ImageView) findViewById(R.id.id_jp);
        mDe = (ImageView) findViewById(R.id.id_de);
        // Kept local, since only its click is needed.
        ImageView mClose = (ImageView) findViewById(R.id.id_close);

        mCn.setOnClickListener(this);
        mTw.setOnClickListener(this);
        mKor.setOnClickListener(this);
        mEn.setOnClickListener(this);
        mJp.setOnClickListener(this);
        mDe.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    private void initViews() {
        // Both the bare language form and the language_country form are accepted for Korean and
        // German; any other string, e.g. "fr", falls to 4 and highlights English.
        String text = SharedPreferencesUtils.getLanguage(LanguageActivity.this);
        int viewId = 0;
        switch (text) {
            case "zh_CN":
                viewId = 1;
                break;
            case "zh_TW":
                viewId = 2;
                break;
            case "ko_KR":
                viewId = 3;
                break;
            case "ko":
                viewId = 3;
                break;
            case "en":
                viewId = 4;
                break;
            case "ja":
                viewId = 5;
                break;
            case "de_DE":
                viewId = 6;
                break;
            case "de":
                viewId = 6;
                break;
            default:
                viewId = 4;
                break;
        }
        switchViewResource(viewId);
    }
}
