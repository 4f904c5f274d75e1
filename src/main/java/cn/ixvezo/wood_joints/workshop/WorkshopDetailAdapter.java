/*
 * Lists Location names in a RecyclerView, one text row each, and reports row taps to an optional
 * listener. The listener must be set before rows are bound, because it is attached during binding.
 */
package cn.ixvezo.wood_joints.workshop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.bean.Location;

import java.util.List;

public class WorkshopDetailAdapter extends RecyclerView.Adapter<WorkshopDetailAdapter.DetailViewHolder> {

    private List<Location> mData;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    /**
     * Rows bound while this is null get no click handler until they are bound again.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public WorkshopDetailAdapter(List<Location> data, Context context) {
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_workshop_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DetailViewHolder holder, int position) {
        holder.text.setText(mData.get(position).getName());
        // A new click handler is attached on every bind. It reads getLayoutPosition when the tap
        // happens, so it reports where the row is at that moment, not the position captured at
        // bind time.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // mData must not be null, because size() is called on it directly.
        return mData.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_detail_text)
        TextView text;

        DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
