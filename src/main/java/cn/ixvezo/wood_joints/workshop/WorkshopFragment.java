/*
 * Shows the workshop list in a RecyclerView, filled through the IWorkShopFragment callback
 * setRecyclerView. onCreate creates the presenter and starts its network listener, which onDestroy
 * removes. onViewCreated installs item click handling, asks the presenter for default data and
 * registers a touch listener with MainActivity; onDestroyView undoes that registration and
 * unbinds. The touch listener keeps isMenuOpen current. A tap on an item then either posts an OPEN
 * MenuEvent or starts WorkshopDetailActivity with the tapped WorkShop. The host must be a
 * MainActivity.
 */
package cn.ixvezo.wood_joints.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.base.BaseFragment;
import cn.ixvezo.wood_joints.bean.WorkShop;
import cn.ixvezo.wood_joints.iView.IWorkShopFragment;
import cn.ixvezo.wood_joints.presenter.WorkShopFragmentPresenter;
import cn.ixvezo.wood_joints.workshop.activity.WorkshopDetailActivity;

import com.taguxdesign.slidemenu.MenuEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkshopFragment extends BaseFragment implements IWorkShopFragment {

    @BindView(R.id.id_workshop_rv)
    RecyclerView mWorkshopRv;
    private Unbinder mUnBinder;
    private WorkShopFragmentPresenter mPresenter;
    private ArrayList<WorkShop> mData;
    private boolean isMenuOpen = false; // 菜单是否打开
    private GestureDetector mGestureDetector;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new WorkShopFragmentPresenter(getContext(), this);
        // Paired with removeNetworkListener in onDestroy, which runs before super.onDestroy.
        mPresenter.networkListener();
    }

    @Override
    public void onDestroy() {
        mPresenter.removeNetworkListener();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the layout parser from the application context's resources rather than
        // the inflater's own resources.
        View view = inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_workshop), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWorkshopRv.addOnItemTouchListener(new OnRecyclerItemClickListener(mWorkshopRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // While the menu is open, a tap on an item opens the menu instead of the detail
                // screen.
                if (isMenuOpen) {
                    EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
                } else {
                    // Detail opens only if the first item is not an update item; a list headed by
                    // an update item ignores taps. This needs mData set and non-empty.
                    if (!mData.get(0).isUpdate()) {
                        // getAdapterPosition gives the item's current place in the adapter data,
                        // which is then used to index mData.
                        WorkShop model = mData.get(viewHolder.getAdapterPosition());
                        Intent intent = new Intent(getActivity(), WorkshopDetailActivity.class);
                        intent.putExtra(WorkshopDetailActivity.EXTRA_NAME, model);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
            }
        });
        // Runs after the click listener is installed, so the list is clickable as soon as data
        // arrives.
        mPresenter.setDefaultData();
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    MainActivity.MyOnTouchListener myOnTouchListener = new MainActivity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent ev, boolean menuOpen, boolean structureOpen) {
            isMenuOpen = menuOpen;
            // Every touch updates the menu flag, whatever its action.
            return mGestureDetector.onTouchEvent(ev);
        }
    };

    @Optional
    @OnClick(R.id.id_menu)
    public void menuClick() {
        EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        mUnBinder.unbind();
    }

    @Override
    public void setRecyclerView(ArrayList<WorkShop> data) {
        // mWorkshopRv is null before the view is bound or after onDestroyView, and data arriving
        // then is dropped. Each call installs a new layout manager and a new adapter.
        if (mWorkshopRv != null) {
            setData(data);
            mWorkshopRv.setLayoutManager(new LinearLayoutManager(getContext()));
            WorkshopAdapter workshopAdapter = new WorkshopAdapter(getContext(), data);
            mWorkshopRv.setAdapter(workshopAdapter);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkshopEvent workshopEvent) {
    }

    public ArrayList<WorkShop> getData() {
        return mData;
    }

    public void setData(ArrayList<WorkShop> data) {
        mData = data;
    }
}
