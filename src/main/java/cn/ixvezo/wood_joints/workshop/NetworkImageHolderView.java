/*
 * Builds one banner item view and loads an image URL into it with Glide, showing one of four
 * loading drawables until the image arrives. createView must run before UpdateUI, because it sets
 * the imageView that UpdateUI loads into.
 */
package cn.ixvezo.wood_joints.workshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.R;

import com.bumptech.glide.Glide;
import com.taguxdesign.banner.holder.Holder;

import java.util.Random;

public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    private int[] mImgIds = {R.mipmap.loading01, R.mipmap.loading02, R.mipmap.loading03, R.mipmap.loading04};
    /**
     * A random start offset from 0 to 3, picked once for each holder instance.
     */
    private int mRandom = new Random().nextInt(mImgIds.length);

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_workshop_detail, null, false);
        imageView = (ImageView) view.findViewById(R.id.id_layout_workshop_detail_img);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The placeholder index rotates with the position. For example, with mRandom 2 and
        // position 3, (2 + 3) % 4 = 1 selects loading02. The image fades in once it has loaded.
        Glide.with(context)
                .load(data)
                .placeholder(mImgIds[(mRandom + position) % mImgIds.length])
                .animate(android.R.anim.fade_in)
                .into(imageView);
    }
}
