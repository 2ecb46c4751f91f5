package com.dramero.lzccommon.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albebex.app.R;

/**
 * A confirm popup: a title, a message and 取消 / 确定 over a dimmed screen. Either button (or a tap
 * on the dimmed area, which counts as cancel) closes it and tells the PopClickListener set at
 * that moment.
 */
public class CoolCommonPop {

    /** The user's answer to the popup. */
    public interface PopClickListener {
        void onConfirm();

        void onCancel();
    }

    private PopClickListener popClickListener;

    /** Shows the popup over the anchor's window, placed by gravity. */
    public void ShowPop(Activity activity, View anchor, int gravity, String title, String message) {
        View view = activity.getLayoutInflater().inflate(R.layout.cool_common_pop, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(message);
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (popClickListener != null) {
                    popClickListener.onCancel();
                }
            }
        };
        view.findViewById(R.id.parent).setOnClickListener(cancel);
        view.findViewById(R.id.tv_left).setOnClickListener(cancel);
        view.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (popClickListener != null) {
                    popClickListener.onConfirm();
                }
            }
        });
        pop.showAtLocation(anchor, gravity, 0, 0);
    }

    public void setPopClickListener(PopClickListener listener) {
        this.popClickListener = listener;
    }
}
