package com.albebex.app.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.activity.AllMembersInChatActivity;
import com.albebex.app.activity.CSBaseActivity;
import com.albebex.app.activity.ContactActivity;
import com.albebex.app.activity.SelectContactsActivity;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.utils.keyboard.XhsEmoticonsKeyBoard;
import com.albebex.app.im.view.listview.DropDownListView;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * 聊天: the conversation with "targetId" (an IM user name, title "conv_title") or, with
 * "groupId", a group's. Pulling the list down shows earlier messages; a long press forwards a
 * message; in a group the right button adds members and the title lists them.
 */
public class ChatActivity extends CSBaseActivity {
    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;

    private static final int PAGE = 20;
    private static final int REQUEST_ADD_MEMBERS = 1;

    private Conversation conversation;
    private long groupId;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat);
        ButterKnife.bind(this);
        setmTopTitle(getIntent().getStringExtra("conv_title"));
        groupId = getIntent().getLongExtra("groupId", 0);
        if (groupId != 0) {
            conversation = JMessageClient.getGroupConversation(groupId);
            setmTopRightImage(R.drawable.sel_btn_more);
            setmTopRightVisible(View.VISIBLE);
            // 群成员: the owner may remove members there
            findViewById(R.id.tv_top_title).setOnClickListener(v -> {
                Intent intent = new Intent(this, AllMembersInChatActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("deleteMode", JMessageClient.getMyInfo().getUserName()
                        .equals(((GroupInfo) conversation.getTargetInfo()).getGroupOwner()));
                startActivity(intent);
            });
        } else {
            String targetId = getIntent().getStringExtra("targetId");
            String appKey = getIntent().getStringExtra("targetAppKey");
            conversation = JMessageClient.getSingleConversation(targetId, appKey);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(targetId, appKey);
            }
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    /** 添加群成员 */
    @Override
    protected void onClickRight(View v) {
        super.onClickRight(v);
        Intent intent = new Intent(this, SelectContactsActivity.class);
        intent.putExtra("add_friend_group_id", groupId);
        startActivityForResult(intent, REQUEST_ADD_MEMBERS);
    }

    private void findViews() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_msg, parent, false);
                }
                Message message = messages.get(position);
                TextContent content = (TextContent) message.getContent();
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(message.getFromUser().getUserName());
                String link = content.getStringExtra("shareContent");
                ((TextView) convertView.findViewById(R.id.tv_content)).setText(link == null ? content.getText() : content.getText() + "\n" + link);
                return convertView;
            }
        };
        lvChat.setAdapter(adapter);
        loadEarlier();
        lvChat.setSelection(messages.size() - 1);
        lvChat.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                loadEarlier();
                lvChat.onDropDownComplete();
            }
        });
        // 转发
        lvChat.setOnItemLongClickListener((parent, view, position, id) -> {
            CSApplication.forwardMsg = messages.get(position);
            Intent intent = new Intent(ChatActivity.this, ContactActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return true;
        });
        ekBar.getBtnSend().setOnClickListener(v -> send());
    }

    /** Puts the page of messages before the ones shown (the list shows oldest first). */
    private void loadEarlier() {
        List<Message> earlier = new ArrayList<>(conversation.getMessagesFromNewest(messages.size(), PAGE));
        Collections.reverse(earlier);
        messages.addAll(0, earlier);
        adapter.notifyDataSetChanged();
    }

    private void send() {
        String text = ekBar.getEtChat().getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        final Message message = conversation.createSendMessage(new TextContent(text));
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                if (code == 0) {
                    messages.add(message);
                    adapter.notifyDataSetChanged();
                    lvChat.setSelection(messages.size() - 1);
                    ekBar.getEtChat().setText("");
                } else {
                    CoolPublicMethod.Toast(ChatActivity.this, msg);
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_MEMBERS && resultCode == 23) {
            JMessageClient.addGroupMembers(groupId, data.getStringArrayListExtra("SelectedUser"), new BasicCallback() {
                @Override
                public void gotResult(int code, String msg) {
                    CoolPublicMethod.Toast(ChatActivity.this, code == 0 ? "添加成功" : msg);
                }
            });
        }
    }
}
