/*
 * Builds the about screen from fragment_about. It fills the version line with the installed
 * package's versionName through a formatted string resource, and makes the menu button post a
 * MenuEvent on the default EventBus instead of opening the menu itself. BaseFragment registers the
 * fragment on the bus once the view exists.
 */
package cn.ixvezo.wood_joints.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseFragment;

import com.taguxdesign.slidemenu.MenuEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * About page: the app's name and version, and the menu button.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Stays empty if the package lookup fails, so the version line then shows the format with
        // an empty name.
        String versionName = "";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Application resources, like AppTextView, so the text follows the chosen language.
        TextView versionTV = (TextView) view.findViewById(R.id.id_about_version);
        versionTV.setText(getContext().getApplicationContext().getResources().getString(R.string.about_version, versionName));
        view.findViewById(R.id.id_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment only posts the request; any subscriber to MenuEvent does the
                // opening.
                EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
            }
        });
        return view;
    }
}
