/*
 * Shows a help screen with a four-column grid of help categories, a list of questions for the
 * chosen category, and chat and phone contact rows. onCreate binds the views, then findViews wires
 * both adapters and calls GetHelpClassList; on success that call loads the first category's
 * questions through GetHelpList, and tapping a category reloads them the same way. Each request
 * replaces mDatas_type or mDatas and hands the new list to its adapter before notifying it, so the
 * binders read the same list the adapter holds. A question tap opens HelpQuestionDetailActivity;
 * the phone row checks CALL_PHONE before GetSystemConfig fetches the number to show.
 */
package com.albebex.app.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetHelpClassListVO;
import com.albebex.app.vo.GetHelpListVO;
import com.albebex.app.vo.GetSystemConfigVO;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.permission.PermissionsChecker;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.util.List;

public class OnlineHelpActivity extends CSBaseActivity {
    @BindView(R.id.rcv_type)
    RecyclerView rcvType;
    @BindView(R.id.rcv_question)
    RecyclerView rcvQuestion;
    @BindView(R.id.linear_mobile)
    LinearLayout linearMobile;
    @BindView(R.id.linear_chat)
    LinearLayout linearChat;
    @BindView(R.id.linear_help)
    LinearLayout linearHelp;
    private CoolCommonRecycleviewAdapter<GetHelpClassListVO.ListBean> adapter_type;
    private CoolCommonRecycleviewAdapter<GetHelpListVO.ListBean> adapter;
    /**
     * Both lists are set only from request callbacks; the item binders read these fields directly,
     * so each must also be passed to its adapter through setmDatas whenever it is replaced.
     */
    private List<GetHelpClassListVO.ListBean> mDatas_type;
    private List<GetHelpListVO.ListBean> mDatas;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager layoutManager_type;
    private PermissionsChecker mPermissionsChecker;
    private static final int REQUEST_CODE = 0;
    /**
     * The only permission checked before the phone row fetches a number.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};


    /**
     * 注入页面到Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_online_help);
        // Binding must happen before findViews, which uses rcvType and rcvQuestion straight away.
        ButterKnife.bind(this);
        findViews();

    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        // After the base handling, a tap on the left of the title bar closes this screen.
        finish();
    }

    private void findViews() {
        setmTopTitle("在线支持");

        // Four categories per row; for example, nine categories fill rows of 4, 4 and 1.
        layoutManager_type = new GridLayoutManager(this,4);
        rcvType.setLayoutManager(layoutManager_type);
        // The adapter is built before any request has returned; GetHelpClassList supplies the real
        // list later through setmDatas.
        adapter_type = new CoolCommonRecycleviewAdapter<GetHelpClassListVO.ListBean>(mDatas_type,OnlineHelpActivity.this, R.layout.item_online_help_type) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                ImageView img_type =holder.getView(R.id.img_type);
                tv_title.setText(mDatas_type.get(position).getName());
                // CoolGlideUtil loads the icon from a fixed base address joined with the item's
                // img value.
                CoolGlideUtil.urlInto(OnlineHelpActivity.this,"http://imgs.assets.example/"+mDatas_type.get(position).getImg(),img_type);
            }
        };
        rcvType.setAdapter(adapter_type);
        adapter_type.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id becomes text through +""; for example, id 3 is sent as classId "3", and
                // the reply replaces the whole question list.
                GetHelpList(mDatas_type.get(position).getId()+"");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // One question per row.
        layoutManager = new LinearLayoutManager(this);
        rcvQuestion.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetHelpListVO.ListBean>(mDatas,OnlineHelpActivity.this, R.layout.item_online_help) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                tv_title.setText(mDatas.get(position).getName());
            }
        };
        rcvQuestion.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the name and content go to the detail screen, under the keys "name" and
                // "content".
                bundle.putString("name",mDatas.get(position).getName());
                bundle.putString("content",mDatas.get(position).getContent());
                startActivity(HelpQuestionDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Starts the load chain: the categories first, then the first category's questions.
        GetHelpClassList();
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @OnClick({R.id.linear_chat, R.id.linear_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_chat:
                startKfChat();
                break;
            case R.id.linear_mobile:
                // A new checker is made on each tap; if CALL_PHONE is missing, the permission
                // screen opens with REQUEST_CODE and no number is fetched on this tap.
                mPermissionsChecker = new PermissionsChecker(this);
                if(mPermissionsChecker.lacksPermissions(PERMISSIONS))
                    startPermissionsActivity();
                else // 已授权
                    GetSystemConfig();
                break;
        }
    }

    /**
     * api/my/helpClassList
     */
    public void GetHelpClassList() {
        // A plain GET with no parameters.
        GetRequest getRequest =
                CoolHttp.BASE(new GetRequest("api/my/helpClassList?"));

        getRequest.request(new ACallback<GetHelpClassListVO>() {
            @Override
            public void onSuccess(GetHelpClassListVO data) {
                CoolLogTrace.i("request onSuccess!");
                // The progress dialog is hidden on every outcome, including a null body.
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                // Code 0 means success; any other code goes to resultCode with its message, as a
                // transport failure does in onFail.
                if (data.getCode() == 0) {
                    mDatas_type = data.getList();
                    adapter_type.setmDatas(mDatas_type);
                    adapter_type.notifyDataSetChanged();
                    // Only a non-empty list triggers the question load; with an empty or null list
                    // the question list keeps what it already showed.
                    if (mDatas_type != null && !mDatas_type.isEmpty()) {
                        GetHelpList(mDatas_type.get(0).getId()+"");
                    }
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * api/my/helpsList
     */
    public void GetHelpList(String classId) {
        // classId comes from a category id; the first call uses the first category, later calls
        // use the tapped category.
        GetRequest getRequest =
                CoolHttp.BASE(new GetRequest("api/my/helpsList?")
                        .addParam("classId",classId));

        getRequest.request(new ACallback<GetHelpListVO>() {
            @Override
            public void onSuccess(GetHelpListVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas = data.getList();
                    adapter.setmDatas(mDatas);
                    adapter.notifyDataSetChanged();
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(errCode, errMsg);
            }
        });
    }

    public void GetSystemConfig() {
        GetRequest getRequest =
                CoolHttp.BASE(new GetRequest("api/common/system?"));

        getRequest.request(new ACallback<GetSystemConfigVO>() {
            @Override
            public void onSuccess(GetSystemConfigVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    // The number from the config's obj goes to ShowPhoneDialog, which uses
                    // linearHelp as its anchor.
                    CoolPublicMethod.ShowPhoneDialog(OnlineHelpActivity.this,data.getObj().getCusPhone(),linearHelp);
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(errCode, errMsg);
            }
        });
    }
}
