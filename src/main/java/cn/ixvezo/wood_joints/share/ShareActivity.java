/*
 * Lets the user share a link to the app, or to one workshop item, through Umeng's ShareAction to
 * Weibo, WeChat, WeChat Moments, QQ, Facebook or Twitter. onCreate reads where the screen was
 * opened from. For any origin other than the main page, it hides the Weibo, Facebook, Twitter and
 * QQ buttons and keeps the WorkShop passed in the intent. onClick builds the share content from
 * fixed app defaults, replaced by that item's fields when one is present, and hands it to the
 * chosen platform. One listener shows a progress dialog while sharing, then closes it with a toast
 * on success, error or cancel.
 */
package cn.ixvezo.wood_joints.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;
import cn.ixvezo.wood_joints.bean.WorkShop;

import com.taguxdesign.slidemenu.MenuEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import org.greenrobot.eventbus.Subscribe;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which a caller passes a Serializable WorkShop.
     */
    public static final String MODEL="model";
    /**
     * Used as the extra key for the origin, while MAIN is the value that means the main page; both
     * hold "main".
     */
    public static  String MAIN_OR_WORKSHOP="main";
    public static  String MAIN="main";
    public static  String WORKSHOP="workshop";
    private WorkShop mModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        LinearLayout shareWb= (LinearLayout) findViewById(R.id.id_share_wb);
        LinearLayout shareFb= (LinearLayout) findViewById(R.id.id_share_fb);
        LinearLayout shareTwitter= (LinearLayout) findViewById(R.id.id_share_twitter);
        LinearLayout shareQQ= (LinearLayout) findViewById(R.id.id_share_qq);

        //判断是主页还是工坊里点击的分享
        String fromWhere=getIntent().getExtras().getString(MAIN_OR_WORKSHOP);
        // A missing origin gives null, which does not equal MAIN, so it is handled like a workshop
        // call.
        if (!MAIN.equals(fromWhere)){
            shareWb.setVisibility(View.GONE);
            shareFb.setVisibility(View.GONE);
            shareTwitter.setVisibility(View.GONE);
            shareQQ.setVisibility(View.GONE);

            // Read only on the non-main path; on the main path mModel stays null and onClick uses
            // the app defaults.
            mModel= (WorkShop) getIntent().getExtras().getSerializable(MODEL);

        }

        // Created before the listeners below are attached, so it exists before any button can
        // start a share.
        dialog=new ProgressDialog(this);

        shareWb.setOnClickListener(this);
        shareFb.setOnClickListener(this);
        shareTwitter.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        findViewById(R.id.id_share_wx_friend).setOnClickListener(this);
        findViewById(R.id.id_share_wx_circle).setOnClickListener(this);
        findViewById(R.id.id_share_close).setOnClickListener(this);

    }


    @Subscribe
    public void onEventMainThread(MenuEvent menu){

    }



    @Override
    public void onClick(View v) {
        //链接地址，图片缩略图
        String SHARE_LINK_DOMESTIC="http://www.studio.example/wood-joints/index.html";
        String SHARE_LINK_DESC_IMG="http://www.studio.example/images/sunmao/main_tenon.png";
        String SHARE_DESC="奇材、巧工、妙想、趣闻...像玩游戏一样来玩经典榫卯，体验传统的精美绝伦!";
        String SHARE_LINK_INTERNATIONAL="https://sunmao.studio.example/wood-joints/index.html";
        String title=getString(R.string.app_name);
        int drawableId=R.mipmap.ic_launcher;

        // Swaps the app defaults for the item's slug, black logo, description and name; the
        // international link is not replaced.
        if (mModel!=null){
            SHARE_LINK_DOMESTIC=mModel.getSlug();
            SHARE_LINK_DESC_IMG=mModel.getLogoBlack();
            SHARE_DESC=mModel.getDesc();
            title=mModel.getName();

        }

        switch (v.getId()){
            case R.id.id_share_wb:

                // Weibo gets a web card with title, remote thumbnail and description, plus the
                // description again as text.
                UMWeb web =new UMWeb(SHARE_LINK_DOMESTIC);
                web.setTitle(title);
                web.setThumb(new UMImage(ShareActivity.this,SHARE_LINK_DESC_IMG ));
                web.setDescription(SHARE_DESC);
                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .withText(SHARE_DESC)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.id_share_wx_friend:
                UMWeb wb =new UMWeb(SHARE_LINK_DOMESTIC);
                wb.setTitle(title);
                wb.setThumb(new UMImage(ShareActivity.this,SHARE_LINK_DESC_IMG ));
                wb.setDescription(SHARE_DESC);
                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(SHARE_DESC)
                        .withMedia(wb)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.id_share_wx_circle:
                UMWeb wx =new UMWeb(SHARE_LINK_DOMESTIC);
                // Moments uses the description as the card title and sets no description; the
                // thumbnail is the item's white logo, or the launcher icon when the app itself is
                // shared.
                wx.setTitle(SHARE_DESC);
                if (mModel!=null){
                    wx.setThumb(new UMImage(ShareActivity.this,mModel.getLogoWhite() ));
                }else {
                    wx.setThumb(new UMImage(ShareActivity.this,drawableId));
                }

                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(wx)
                        .setCallback(umShareListener)
                        .share();
                break;

            case R.id.id_share_close:
                finish();

                break;
            case R.id.id_share_qq:
                // QQ picks its thumbnail the same way as Moments, but keeps the normal title and
                // description.
                UMWeb qq =new UMWeb(SHARE_LINK_DOMESTIC);
                qq.setTitle(title);
                qq.setDescription(SHARE_DESC);
                if (mModel!=null){
                    qq.setThumb(new UMImage(ShareActivity.this, mModel.getLogoWhite()));
                }else {
                    qq.setThumb(new UMImage(ShareActivity.this,drawableId));
                }

                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(qq)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.id_share_fb:
                // Facebook always links to the international page, because only the domestic link
                // is replaced by an item's slug.
                UMWeb fb =new UMWeb(SHARE_LINK_INTERNATIONAL);
                fb.setTitle(title);
                fb.setThumb(new UMImage(ShareActivity.this, SHARE_LINK_DESC_IMG));
                fb.setDescription(SHARE_DESC);
                new ShareAction(this).setPlatform(SHARE_MEDIA.FACEBOOK).withText(SHARE_DESC)
                        .withMedia(fb).setCallback(umShareListener).share();

                break;
            case R.id.id_share_twitter:

                // Twitter shares an image instead of a web card: the picture at
                // SHARE_LINK_DESC_IMG with the launcher icon as its thumb, and the international
                // link as the text.
                UMImage image=new UMImage(ShareActivity.this,SHARE_LINK_DESC_IMG);
                image.setThumb(new UMImage(ShareActivity.this,drawableId));
                new ShareAction(this).setPlatform(SHARE_MEDIA.TWITTER).withText(SHARE_LINK_INTERNATIONAL)
                        .withMedia(image).setCallback(umShareListener).share();
                break;


        }
    }


    private ProgressDialog dialog;

    /**
     * Every platform reports through this listener; onStart shows the dialog, and each of the
     * three ending callbacks closes it and shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();

            SocializeUtils.safeCloseDialog(dialog);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform's own screens back to the Umeng SDK, so it can finish
        // the share and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() to replace the default exit animation with a fade; the close
        // button also exits through this method.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

}
