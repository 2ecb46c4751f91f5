/*
 * Shows the members of one JMessage group chat, lets the group owner tick members for removal, and
 * filters the list by nickname. onCreate reads the group id and mode from the intent and copies
 * each member twice, once into the displayed list and once into a master list. findViews then
 * wires the member list, the grid of selected avatars, the long-press removal dialog and the
 * search box. The master list holds the selection state: ticking a row copies its flag onto the
 * matching master entry by user name, then rebuilds the selected grid. Members are removed either
 * in bulk through the title's right button, which finishes with result 22 on success, or one at a
 * time by long press, which reloads the list in place.
 */
package com.albebex.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.albebex.app.R;
import com.albebex.app.im.utils.DialogCreator;
import com.albebex.app.im.utils.ToastUtil;
import com.albebex.app.vo.JGUserInfo;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AllMembersInChatActivity extends CSBaseActivity {


    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.rcv_select)
    RecyclerView rcvSelect;
    @BindView(R.id.et_key)
    EditText etKey;

    /**
     * Layout managers and adapters for the two lists; the grid shows mDatas_select and the
     * vertical list shows mDatas_show.
     */
    private GridLayoutManager layoutManager_select;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<JGUserInfo> adapter;
    private CoolCommonRecycleviewAdapter<JGUserInfo> adapter_select;

    /**
     * Rows currently shown. After onCreate these are separate copies of the AllUsers entries.
     * After any search they are the AllUsers objects themselves, so select flags are synced by
     * user name rather than by identity.
     */
    private List<JGUserInfo> mDatas_show = new ArrayList<>();
    /**
     * Members ticked for removal, rebuilt from AllUsers on every toggle and backing the avatar
     * grid.
     */
    private List<JGUserInfo> mDatas_select = new ArrayList<>();

    /**
     * Master list of every member; its select flags keep the ticks across searches.
     */
    private List<JGUserInfo> AllUsers = new ArrayList<>();

    /**
     * Set from the intent extra; 0 when the extra is absent.
     */
    private long mGroupId;
    private Dialog mLoadingDialog;
    private Dialog mDialog;
    /**
     * True only when the group owner's user name equals the logged-in JMessage user's name. It
     * gates the delete label, the checkboxes and long-press removal.
     */
    private boolean mIsCreator;
    /**
     * Decides whether the right title button removes the ticked members or just closes the screen.
     */
    private boolean mIsDeleteMode;//是否是删除模式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_all_members_in_chat);
        ButterKnife.bind(this);
        // groupId defaults to 0 and deleteMode to false when the launching intent omits them.
        mGroupId = getIntent().getLongExtra("groupId", 0);
        mIsDeleteMode = getIntent().getBooleanExtra("deleteMode", false);
        Conversation conv = JMessageClient.getGroupConversation(mGroupId);
        final GroupInfo groupInfo = (GroupInfo) conv.getTargetInfo();
        List<UserInfo> members = groupInfo.getGroupMembers();
        mDatas_show.clear();
        AllUsers.clear();
        // Each member gets two distinct unselected JGUserInfo objects, one for display and one for
        // the master list.
        for (int i = 0; i < members.size(); i++) {
            mDatas_show.add(new JGUserInfo(members.get(i), false));
            AllUsers.add(new JGUserInfo(members.get(i), false));
        }

        String groupOwnerId = groupInfo.getGroupOwner();
        UserInfo myInfo = JMessageClient.getMyInfo();
        // A null group owner leaves mIsCreator false, which makes the screen read-only.
        mIsCreator = groupOwnerId != null && groupOwnerId.equals(myInfo.getUserName());
        if (!verfityLogin()) {
            finish();
        }
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        //通知
        Intent intent = new Intent();
        // Hands result code 22 with an empty intent back to the caller before closing.
        setResult(22, intent);
        finish();
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // In delete mode the button collects the user names of every ticked member; otherwise it
        // only closes the screen.
        if (mIsDeleteMode) {
            List<String> deleteList = new ArrayList<>();
            for (int i = 0; i < mDatas_select.size(); i++) {
                deleteList.add(mDatas_select.get(i).getUserInfo().getUserName());
            }

            // With nothing ticked, a toast is shown instead of the confirmation dialog.
            if (deleteList.size() > 0) {
                showDeleteMemberDialog(deleteList);
            } else {
                ToastUtil.shortToast(this, "请至少选择一个成员");
            }
        } else {
            finish();
        }
    }


    private void findViews() {
        setmTopTitle("全部成员");
        // Only the owner sees the right-side delete label.
        if (mIsCreator) {
            setTvRight("删除");
            setmTvRightVisible(1);
        }
        // Selected members appear as avatars in a five-column grid.
        layoutManager_select = new GridLayoutManager(this, 5);
        rcvSelect.setLayoutManager(layoutManager_select);
        adapter_select = new CoolCommonRecycleviewAdapter<JGUserInfo>(this, mDatas_select, R.layout.item_single_round_pic_person) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                final CoolCircleImageView img_pic = holder.getView(R.id.img_pic);
                // Avatars load asynchronously. Response code 0 sets the returned bitmap, and any
                // other code falls back to the default head icon.
                mDatas_select.get(position).getUserInfo().getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, Bitmap bitmap) {
                        if (responseCode == 0) {
                            img_pic.setImageBitmap(bitmap);
                        } else {
                            img_pic.setImageResource(R.drawable.jmui_head_icon);
                        }
                    }
                });
            }
        };
        rcvSelect.setAdapter(adapter_select);


        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        // Each row shows nickname, avatar and a checkbox area whose visibility depends on
        // ownership.
        adapter = new CoolCommonRecycleviewAdapter<JGUserInfo>(this, mDatas_show, R.layout.item_select_contact_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                final LinearLayout linear_select = holder.getView(R.id.linear_select);
                TextView tv_name = holder.getView(R.id.tv_name);
                final CoolCircleImageView img_head = holder.getView(R.id.img_head);
                CheckBox selected_cb = holder.getView(R.id.selected_cb);
                tv_name.setText(mDatas_show.get(position).getUserInfo().getNickname());
                mDatas_show.get(position).getUserInfo().getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, Bitmap bitmap) {
                        if (responseCode == 0) {
                            img_head.setImageBitmap(bitmap);
                        } else {
                            img_head.setImageResource(R.drawable.jmui_head_icon);
                        }
                    }
                });
                // For the owner, the checkbox area is hidden on the row whose user name, with
                // "binfen" removed, equals the locally stored uid, so that row cannot be ticked.
                // Every other row mirrors its select flag. Non-owners never see checkboxes.
                if (mIsCreator) {
                    if (mDatas_show.get(position).getUserInfo().getUserName().replace("binfen", "").equals(CoolSPUtil.getDataFromLoacl(AllMembersInChatActivity.this, "uid"))) {
                        linear_select.setVisibility(View.GONE);
                    } else {
                        linear_select.setVisibility(View.VISIBLE);
                        if (mDatas_show.get(position).isSelect()) {
                            selected_cb.setChecked(true);
                        } else {
                            selected_cb.setChecked(false);
                        }
                    }
                } else {
                    linear_select.setVisibility(View.GONE);
                }

                // Tapping an avatar opens FriendDetailActivity with the user name, minus "binfen",
                // passed as fid.
                img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fid", mDatas_show.get(position).getUserInfo().getUserName().replace("binfen", ""));
                        startActivity(FriendDetailActivity.class, bundle);
                    }
                });

                linear_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIsCreator) {
                            // Flips the tapped row's flag and redraws the list before pushing the
                            // change to the master list.
                            mDatas_show.get(position).setSelect(!mDatas_show.get(position).isSelect());
                            adapter.notifyDataSetChanged();
                            // Compares every master entry with every displayed row by user name,
                            // because displayed rows may be separate copies. Example: ticking the
                            // second of two filtered rows copies true onto the one master entry
                            // with that name and leaves the other master entries unchanged.
                            for (int i = 0; i < AllUsers.size(); i++) {
                                for (int j = 0; j < mDatas_show.size(); j++) {
                                    if (AllUsers.get(i).getUserInfo().getUserName().equals(mDatas_show.get(j).getUserInfo().getUserName())) {
                                        AllUsers.get(i).setSelect(mDatas_show.get(j).isSelect());
                                    }
                                }
                            }

                            // The selection is rebuilt from scratch in master-list order, so the
                            // grid follows group member order rather than the order of ticks.
                            mDatas_select.clear();
                            for (int i = 0; i < AllUsers.size(); i++) {
                                if (AllUsers.get(i).isSelect()) {
                                    mDatas_select.add(AllUsers.get(i));
                                }
                            }
                            adapter_select.setmDatas(mDatas_select);
                            adapter_select.notifyDataSetChanged();
                        }
                    }
                });
            }
        };


        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(View v, final int position) {
                // Long-press removal is offered only to the owner, and never for position 0 of the
                // displayed list.
                if (mIsCreator && (position != 0)) { //如果该用户是群主, 添加长按删除成员功能
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.jmui_commit_btn:
                                    // Confirm closes the prompt, shows a loading dialog and
                                    // removes just this one member.
                                    mDialog.dismiss();
                                    mLoadingDialog = DialogCreator.createLoadingDialog(AllMembersInChatActivity.this,
                                            getString(R.string.deleting_hint));
                                    mLoadingDialog.show();
                                    List<String> list = new ArrayList<>();
                                    list.add(mDatas_show.get(position).getUserInfo().getUserName());
                                    JMessageClient.removeGroupMembers(mGroupId, list, new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {
                                            // The loading dialog is dismissed whatever the
                                            // outcome. On failure, a toast appends the server
                                            // message.
                                            mLoadingDialog.dismiss();
                                            if (responseCode == 0) {
                                                // On success the ticks are discarded and both lists
                                                // are rebuilt fresh from the group conversation.
                                                // This also drops any active search filter.
                                                mDatas_select.clear();
                                                adapter_select.notifyDataSetChanged();
                                                Conversation conv = JMessageClient.getGroupConversation(mGroupId);
                                                final GroupInfo groupInfo = (GroupInfo) conv.getTargetInfo();
                                                List<UserInfo> members = groupInfo.getGroupMembers();
                                                mDatas_show.clear();
                                                AllUsers.clear();
                                                for (int i = 0; i < members.size(); i++) {
                                                    mDatas_show.add(new JGUserInfo(members.get(i), false));
                                                    AllUsers.add(new JGUserInfo(members.get(i), false));
                                                }
                                                adapter.setmDatas(mDatas_show);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                ToastUtil.shortToast(AllMembersInChatActivity.this, "删除失败" + responseMessage);
                                            }
                                        }
                                    });
                                    break;
                                case R.id.jmui_cancel_btn:
                                    mDialog.dismiss();
                                    break;
                            }
                        }
                    };
                    // Passes true here, while the bulk dialog passes false.
                    mDialog = DialogCreator.createDeleteMemberDialog(AllMembersInChatActivity.this, listener, true);
                    Window window = mDialog.getWindow();
                    // The dialog is 80% of mWidth wide and as tall as its content; for example, an
                    // mWidth of 1080 gives 864.
                    window.setLayout((int) (mWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                    mDialog.show();
                }
            }
        });
        //按昵称搜索成员
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers filtering.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query restores every master entry. Otherwise nicknames are matched
                    // with a case-sensitive substring test, so "an" keeps "Daniel" but not "ANNA".
                    // In both cases the displayed rows become the master objects themselves.
                    if (TextUtils.isEmpty(etKey.getText().toString())) {
                        mDatas_show.clear();
                        for (int i = 0; i < AllUsers.size(); i++) {
                            mDatas_show.add(AllUsers.get(i));
                        }
                    } else {
                        mDatas_show.clear();
                        for (JGUserInfo people : AllUsers) {
                            if (people.getUserInfo().getNickname().contains(etKey.getText().toString()))
                                mDatas_show.add(people);
                        }
                    }
                    adapter.setmDatas(mDatas_show);
                    adapter.notifyDataSetChanged();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Asks for confirmation, then removes every user name in list with one call. On success the
     * screen closes with result code 22; on failure it stays open and shows a toast with the
     * server message.
     */
    private void showDeleteMemberDialog(final List<String> list) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.jmui_commit_btn:
                        mDialog.dismiss();
                        // The loading dialog is dismissed in the callback whatever the response
                        // code.
                        mLoadingDialog = DialogCreator.createLoadingDialog(AllMembersInChatActivity.this,
                                getString(R.string.deleting_hint));
                        mLoadingDialog.show();
                        JMessageClient.removeGroupMembers(mGroupId, list, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                mLoadingDialog.dismiss();
                                if (responseCode == 0) {
                                    Intent intent = new Intent();
                                    setResult(22, intent);
                                    finish();
                                } else {
                                    Toast.makeText(AllMembersInChatActivity.this, "删除失败" + responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                    case R.id.jmui_cancel_btn:
                        mDialog.dismiss();
                        break;
                }
            }
        };
        mDialog = DialogCreator.createDeleteMemberDialog(AllMembersInChatActivity.this, listener, false);
        Window window = mDialog.getWindow();
        // Same width rule as the long-press dialog: 80% of mWidth, content height.
        window.setLayout((int) (mWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }
}
