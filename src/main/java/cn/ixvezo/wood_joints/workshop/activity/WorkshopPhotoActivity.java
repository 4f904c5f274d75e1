/*
 * Binds the PhotoView after setting the layout, then has Glide load the "url" intent extra into
 * it, tied to this activity's lifecycle.
 */
package cn.ixvezo.wood_joints.workshop.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows the photo of the "url" extra full screen; pinch to zoom.
 */
public class WorkshopPhotoActivity extends BaseActivity {
    @BindView(R.id.id_workshop_img)
    PhotoView mImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_photo);
        // Must follow setContentView, or the required PhotoView is not found.
        ButterKnife.bind(this);
        // No cross-fade: PhotoView sizes its zoom from the first drawable it gets.
        Glide.with(this).load(getIntent().getStringExtra("url")).dontAnimate().into(mImg);
    }
}
