/*
 * Builds the IM dialogs. createForwardMsg shows the recipient and the picked text at once and, on
 * confirm, sends a copy into the conversation; only a successful send closes the screens
 * registered with ActivityController. createLoadingDialog and createDeleteMemberDialog return
 * dialogs that the caller must show. The delete dialog reuses the forward layout with new texts
 * and leaves both buttons, and dismissing, to the caller's listener.
 */
package com.albebex.app.im.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albebex.app.R;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.controller.ActivityController;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/** The IM screens' dialogs. */
public class DialogCreator {

    /**
     * Asks whether to forward the message picked in the chat (CSApplication.forwardMsg) to the
     * conversation; sending it closes the forward screens.
     */
    public static Dialog createForwardMsg(final Context context, int width, boolean isSingle,
                                          final Conversation conv, GroupInfo groupInfo, String name,
                                          UserInfo userInfo) {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forward, null);
        dialog.setContentView(view);
        // The caller sets the width, and the height wraps the content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) view.findViewById(R.id.tv_forward_name)).setText("发送给：" + (isSingle || groupInfo == null ? name : groupInfo.getGroupName()));
        // The picked message is read once, when the dialog is built, and its content must be a
        // TextContent or the casts throw.
        final MessageContent content = CSApplication.forwardMsg.getContent();
        ((TextView) view.findViewById(R.id.tv_forward_text)).setText(((TextContent) content).getText());
        view.findViewById(R.id.jmui_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.jmui_commit_btn).setOnClickListener(v -> {
            dialog.dismiss();
            // A new TextContent is sent instead of the original content, and only the
            // "shareContent" extra is carried over to it.
            TextContent copy = new TextContent(((TextContent) content).getText());
            if (content.getStringExtra("shareContent") != null) {
                copy.setStringExtra("shareContent", content.getStringExtra("shareContent"));
            }
            Message message = conv.createSendMessage(copy);
            // The callback is attached before sendMessage so that the send result is heard.
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int code, String msg) {
                    // Code 0 means sent; on failure the SDK's message is added to the toast.
                    ToastUtil.shortToast(context, code == 0 ? "转发成功" : "转发失败" + msg);
                    if (code == 0) {
                        // The forward screens close only on success, so after a failure the user
                        // stays where the message can be retried.
                        ActivityController.finishAll();
                    }
                }
            });
            JMessageClient.sendMessage(message);
        });
        dialog.show();
        return dialog;
    }

    /** A spinner with the message that cannot be cancelled; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // The back key cannot dismiss it, so the caller must always dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Asks whether to remove the long-pressed member (isSingle) or the picked ones; the buttons go to the listener. */
    public static Dialog createDeleteMemberDialog(Context context, View.OnClickListener listener, boolean isSingle) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forward, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_forward_name)).setText("删除群成员");
        ((TextView) view.findViewById(R.id.tv_forward_text)).setText(isSingle ? "确定删除该成员吗？" : "确定删除所选成员吗？");
        ((TextView) view.findViewById(R.id.jmui_commit_btn)).setText("删除");
        // Both buttons share one listener, which tells them apart by the view it receives; nothing
        // here dismisses the dialog.
        view.findViewById(R.id.jmui_commit_btn).setOnClickListener(listener);
        view.findViewById(R.id.jmui_cancel_btn).setOnClickListener(listener);
        return dialog;
    }
}
