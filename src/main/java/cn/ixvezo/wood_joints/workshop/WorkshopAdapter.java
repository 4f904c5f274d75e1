/*
 * Lists WorkShop items in a RecyclerView. An item whose isUpdate() is true shows only its local
 * update image resource. Any other item gets a vertical parallax style, and Glide loads its cover
 * and white logo. Rows are bound through ButterKnife in the ViewHolder.
 */
package cn.ixvezo.wood_joints.workshop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.bean.WorkShop;

import com.bumptech.glide.Glide;
import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;
import com.taguxdesign.scrollparallaximageview.parallaxstyle.VerticalMovingStyle;

import java.util.ArrayList;

class WorkshopAdapter extends RecyclerView.Adapter<WorkshopAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list by reference, so the
     * caller's later changes show up on the next bind.
     */
    private ArrayList<WorkShop> mData = new ArrayList<>();
    private Context mContext;
    /**
     * A single VerticalMovingStyle instance is shared by every row.
     */
    private VerticalMovingStyle verticalMovingStyle = new VerticalMovingStyle();

    WorkshopAdapter(Context context, ArrayList<WorkShop> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_workshop, parent, false));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Update items set only the main image from the resource id in getUpdate(). The Glide
        // branch is skipped, and the logo is left as it is.
        if (mData.get(position).isUpdate()) {
            holder.mImageView.setImageResource(mData.get(position).getUpdate());
        } else {
            holder.mImageView.setParallaxStyles(verticalMovingStyle);
            // For other items, getUpdate() is used as the placeholder for both loads until the
            // cover or logo arrives.
            Glide.with(mContext)                             //配置上下文
                    .load(mData.get(position).getCover())        //设置图片路径
                    .crossFade()
                    .placeholder(mData.get(position).getUpdate())
                    .into(holder.mImageView);
            Glide.with(mContext)                             //配置上下文
                    .load(mData.get(position).getLogoWhite())            //设置图片路径
                    .crossFade()
                    .placeholder(mData.get(position).getUpdate())
                    .into(holder.mLogoImg);
        }
    }

    /**
     * Binds its two fields in the constructor, so each holder is ready as soon as
     * onCreateViewHolder returns it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_item_workshop_iv)
        ScrollParallaxImageView mImageView;
        @BindView(R.id.id_item_workshop_logo)
        ImageView mLogoImg;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
