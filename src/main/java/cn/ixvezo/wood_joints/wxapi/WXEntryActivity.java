package cn.ixvezo.wood_joints.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * Adds nothing of its own; all behavior comes from WXCallbackActivity.
 */
public class WXEntryActivity extends WXCallbackActivity{
}
