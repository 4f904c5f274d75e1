/*
 * Shows activity_history and, when the back button is tapped, finishes, returning to the screen
 * that started it. As a BaseActivity it stays registered on EventBus while alive.
 */
package cn.ixvezo.wood_joints.history;

import android.os.Bundle;
import android.view.View;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;

/**
 * The history page opened from HistoryFragment: a title and a text on the history of joinery.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before findViewById, which finds nothing otherwise.
        setContentView(R.layout.activity_history);
        findViewById(R.id.id_history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
