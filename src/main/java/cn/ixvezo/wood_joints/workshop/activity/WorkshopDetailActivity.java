/*
 * Shows one workshop handed over in the intent: its logo, name, description and a banner of large
 * photos, where tapping a photo opens it in a full-screen photo screen. Taps on the address,
 * phone, email and share views pick an action. With exactly one location the action runs at once.
 * Otherwise a bottom sheet lists the locations, and the tapped one feeds the action. startIntent
 * builds the intent for the action and launches it only if some activity resolves it. One
 * BottomSheetDialog is created in onCreate, reused by every picker, and dismissed in onDestroy.
 */
package cn.ixvezo.wood_joints.workshop.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;
import cn.ixvezo.wood_joints.bean.Location;
import cn.ixvezo.wood_joints.bean.WorkShop;
import cn.ixvezo.wood_joints.share.ShareActivity;
import cn.ixvezo.wood_joints.workshop.NetworkImageHolderView;
import cn.ixvezo.wood_joints.workshop.WorkshopDetailAdapter;

import com.bumptech.glide.Glide;
import com.taguxdesign.banner.ConvenientBanner;
import com.taguxdesign.banner.holder.CBViewHolderCreator;
import com.taguxdesign.banner.listener.OnItemClickListener;

import java.util.List;

public class WorkshopDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller puts a serializable WorkShop.
     */
    public static String EXTRA_NAME = "model";
    private WorkShop mModel = new WorkShop();
    BottomSheetDialog dialog;
    /**
     * Locations from the model; its size decides between acting at once and showing the picker.
     */
    private List<Location> mLocationModels;
    @BindView(R.id.id_workshop_detail_logo)
    ImageView mLogoIV;
    @BindView(R.id.id_workshop_detail_tv)
    TextView mDetailTV;
    @BindView(R.id.id_workshop_detail_banner)
    ConvenientBanner mBanner;
    /**
     * Kept so startPhotoActivity can map a banner position back to a photo URL.
     */
    private List<String> mPhotoLarge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_workshop_detail);
        ButterKnife.bind(this);
        // Created once so select can swap its content on each call instead of building a new
        // dialog.
        dialog = new BottomSheetDialog(this);
        if (getIntent() != null) {
            mModel = (WorkShop) getIntent().getSerializableExtra(EXTRA_NAME);
            mLocationModels = mModel.getLocations();
        }
        if (mModel != null) {
            Glide.with(this).load(mModel.getLogoBlack()).into(mLogoIV);
            ((TextView) findViewById(R.id.id_workshop_name_tv)).setText(mModel.getName());
            mDetailTV.setText(mModel.getDesc());
            mPhotoLarge = mModel.getPhotoLarge();
            // Each banner page is a NetworkImageHolderView built by the creator, and one page is
            // made per URL in mPhotoLarge.
            mBanner.setPages(                    //banner布局
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, mPhotoLarge)
                    .setPageIndicator(new int[]{R.drawable.page_indicator_focused, R.drawable.page_indicator_unfocused})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startPhotoActivity(position);
                        }
                    });

        }
        findViewById(R.id.id_workshop_detail_address).setOnClickListener(this);
        findViewById(R.id.id_workshop_detail_phone).setOnClickListener(this);
        findViewById(R.id.id_workshop_detail_email).setOnClickListener(this);
        findViewById(R.id.id_workshop_detail_share).setOnClickListener(this);
        findViewById(R.id.id_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The initial value only matters for an id outside the cases below; the five views
        // registered in onCreate all have a case.
        TYPE mChoose = TYPE.ADDRESS;
        switch (v.getId()) {
            case R.id.id_back:
                // Back returns before the location logic, so it never opens the picker.
                finish();
                return;
            case R.id.id_workshop_detail_address:
                mChoose = TYPE.ADDRESS;
                break;
            case R.id.id_workshop_detail_phone:
                mChoose = TYPE.PHONE;
                break;
            case R.id.id_workshop_detail_email:
                mChoose = TYPE.EMAIL;
                break;
            case R.id.id_workshop_detail_share:
                mChoose = TYPE.SHARE;
                break;
            default:
                break;
        }
        // Zero locations, as well as several, go to the picker rather than the direct path.
        if (mLocationModels.size() == 1) {
            startIntent(mChoose, mLocationModels.get(0));
        } else {
            select(mChoose);

        }
    }

    private void startPhotoActivity(int index) {
        Intent intent = new Intent(this, WorkshopPhotoActivity.class);
        // The banner position indexes the same list the banner was built from, so the URL matches
        // the tapped page.
        intent.putExtra("url", mPhotoLarge.get(index));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Maps the chosen action to an intent for the given location. SHARE ignores the location and
     * passes the whole workshop model to ShareActivity.
     */
    private void startIntent(TYPE type, Location model) {
        Intent intent = null;
        switch (type) {
            case ADDRESS:
                // Builds a geo URI with zoom level 14. For example, latitude 31.2 and longitude
                // 121.4 give "geo:31.2,+121.4?z=14".
                Uri location = Uri.parse("geo:" + model.getLatitude() + "," +
                        "+" + model.getLongitude() + "?z=14");
                intent = new Intent(Intent.ACTION_VIEW, location);
                break;
            case PHONE:
                Uri number = Uri.parse("tel:" + model.getPhone());
                intent = new Intent(Intent.ACTION_DIAL, number);
                break;
            case EMAIL:
                // The URI scheme comes from the R.string.mailto resource, and the address is its
                // scheme-specific part.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        getResources().getString(R.string.mailto), model.getEmail(), null));
                break;
            case SHARE:
                intent = new Intent(this,ShareActivity.class);
                intent.putExtra(ShareActivity.MAIN_OR_WORKSHOP,ShareActivity.WORKSHOP);
                intent.putExtra(ShareActivity.MODEL,mModel);
                break;
        }
        PackageManager packageManager = getPackageManager();
        // Nothing is launched when no installed activity can handle the intent, so a missing
        // dialer or mail app causes no crash.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            // 检查中间件是否能用
            if (type == TYPE.EMAIL) {
                // Email goes through a titled chooser, so the user picks the mail app, and it gets
                // no fade transition.
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.choose_email)));
            } else {
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Fills the shared dialog with a fresh list of all locations and binds the item click to the
     * given action. Each call replaces the previous content and listeners.
     */
    private void select(final TYPE type) {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_workshop_detail_dialog, null);
        final RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.id_dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        WorkshopDetailAdapter adapter = new WorkshopDetailAdapter(mLocationModels, this);
        recyclerView.setAdapter(adapter);
        //设置内容视图
        dialog.setContentView(layout);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Runs hideNavigation once, after the list is first laid out inside the shown dialog. The
        // listener removes itself so it doesn't fire on every later layout pass.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideNavigation();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        adapter.setItemClickListener(new WorkshopDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mLocationModels, the same list the adapter was built from.
                startIntent(type, mLocationModels.get(position));
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideNavigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open bottom sheet from outliving its activity's window.
        dialog.dismiss();
    }

    /**
     * The action a chosen location is used for; startIntent switches on it.
     */
    private enum TYPE {
        ADDRESS, PHONE, EMAIL, SHARE
    }


}
