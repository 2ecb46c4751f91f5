package com.albebex.app.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.activity.CSBaseActivity;
import com.albebex.app.app.CSApplication;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.api.BasicCallback;

/**
 * 选择群类型: creates the group, of the chosen type, with the members CreateIMGroupActivity
 * left in CSApplication.selectedUser, then opens its chat.
 */
public class SelectCreateGroupTypeActivity extends CSBaseActivity {
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_create_group_type);
        ButterKnife.bind(this);
        setmTopTitle("选择群类型");
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.tv_create)
    public void onViewClicked() {
        String name = etGroupName.getText().toString().trim();
        final String groupName = TextUtils.isEmpty(name) ? "群聊(" + (CSApplication.selectedUser.size() + 1) + ")" : name;
        JMessageClient.createGroup(groupName, rbPrivate.isChecked() ? "私有群" : "公开群", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String msg, final long groupId) {
                if (code != 0) {
                    CoolPublicMethod.Toast(SelectCreateGroupTypeActivity.this, msg);
                    return;
                }
                JMessageClient.addGroupMembers(groupId, CSApplication.selectedUser, new BasicCallback() {
                    @Override
                    public void gotResult(int code, String msg) {
                        if (code != 0) {
                            CoolPublicMethod.Toast(SelectCreateGroupTypeActivity.this, msg);
                            return;
                        }
                        Intent intent = new Intent(SelectCreateGroupTypeActivity.this, ChatActivity.class);
                        intent.putExtra("conv_title", groupName);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }
}
