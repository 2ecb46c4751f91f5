package com.albebex.app.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.albebex.app.activity.CSBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: the same helpers as CSBaseActivity, run by the hosting screen,
 * and EventBus registration for fragments that have @Subscribe methods.
 */
public class BaseFragment extends Fragment {

    public interface CommonPopListener extends CSBaseActivity.CommonPopListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CSBaseActivity.hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private CSBaseActivity host() {
        return (CSBaseActivity) getActivity();
    }

    public void resultCode(int code, String msg) {
        host().resultCode(code, msg);
    }

    public boolean verfityLogin() {
        return host().verfityLogin();
    }

    public boolean verfityMe(String cusId) {
        return host().verfityMe(cusId);
    }

    public int dp2px(float dpValue) {
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Starts the screen with the bundle as its extras. */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showCommonPop(View anchor, String title, String message, String leftText,
                              String rightText, CommonPopListener listener) {
        host().showCommonPop(anchor, title, message, leftText, rightText, listener);
    }
}
