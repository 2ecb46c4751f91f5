/*
 * Shows one activity sign-up, named by the "sid" extra, using two chained GET requests. The
 * sign-up record fills the price, count and contact fields, and its expId then loads the activity
 * itself, which fills the title, times, cover, host and address. The two responses are kept in
 * objBean and cusBean, and each click checks the one it needs, since either can still be null
 * while a request is pending. A "type" extra of "1" shows a cancel button. Confirming the cancel
 * posts a request and, on success, reloads the record, which runs the whole chain again.
 */
package com.albebex.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.albebex.app.R;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.vo.CancelExperienceSignVO;
import com.albebex.app.vo.GetactivitysignInfoVO;
import com.albebex.app.vo.GetexperienceActivitiesInfoVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.permission.PermissionsChecker;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

public class SignedActivityDetailActivity extends CSBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.img_pic)
    CoolCustomRoundAngleImageView imgPic;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.img_chat)
    ImageView imgChat;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_baby_nums)
    TextView tvBabyNums;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private String sid = "";// 报名id
    private String type = "";//1时显示取消报名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_signed_detail);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra("sid");
        type = getIntent().getStringExtra("type");
        // Every request here is keyed by the sign-up id, so a missing or empty extra finishes the
        // screen.
        if (TextUtils.isEmpty(sid)) {
            finish();
        }

        findViews();

    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("活动详情");
        // The string comparison is null-safe. Any other value, including a missing extra, hides
        // the cancel button.
        if ("1".equals(type)) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        // Starts the request chain. The record's response leads on to the activity request inside
        // setData.
        GetactivitysignInfo();
    }

    // 设置数据
    private GetactivitysignInfoVO.ObjBean objBean;

    /**
     * Keeps the record for the tv_pic and chat clicks, fills the sign-up fields, then requests the
     * activity with the record's expId.
     */
    private void setData(GetactivitysignInfoVO.ObjBean objBean) {
        this.objBean = objBean;

        tvType.setText(objBean.getTicketName());
        // A ticket money of exactly 0 marks a points-priced ticket. For example, money 0 with
        // score 50 shows "50积分" as the unit price, and any nonzero money takes the yuan branch.
        if (objBean.getTicketMoney() == 0) {
            tvSinglePrice.setText(objBean.getTicketScore() + "积分");
            tvMoney.setText(CoolPublicMethod.mul(objBean.getInfoNum(), objBean.getTicketScore()) + "积分");
        } else {
            tvSinglePrice.setText(objBean.getTicketMoney() + "元");
            // In the yuan branch the unit price gets a 元 suffix and the total gets a ￥ prefix.
            tvMoney.setText("￥" + CoolPublicMethod.mul(objBean.getInfoNum(), objBean.getTicketMoney()));
        }
        // Appending "" turns the number into text, so setText(CharSequence) is used and not
        // setText(int), which would treat the number as a string resource id.
        tvBuyNum.setText(objBean.getNum() + "");
        tvRemark.setText(objBean.getInfoMsg());
        tvMobile.setText(objBean.getInfoTelPhone());
        tvPersonNum.setText(objBean.getInfoNum() + "");
        tvBabyNums.setText(objBean.getInfoChild() + "");
        tvTime.setText(objBean.getCreateTime());

        // 活动详情
        GetexperienceActivitiesInfo(objBean.getExpId());
    }

    /**
     * Filled only by setData2. It stays null until the activity response arrives, which the head,
     * call and chat clicks check.
     */
    private GetexperienceActivitiesInfoVO.ObjBean cusBean;

    private void setData2(GetexperienceActivitiesInfoVO.ObjBean objBean) {
        cusBean = objBean;

        // The image list is comma-separated and only its first entry becomes the cover. A value
        // with no comma gives a one-element array.
        String imgs[] = objBean.getImgs().split(",");
        CoolGlideUtil.urlInto(this, "http://cdn.example/" + imgs[0], imgPic);
        tvTitle.setText(objBean.getName());
        tvStartTime.setText(objBean.getStartTime());
        tvEndTime.setText(objBean.getEndTime());
        tvName.setText(objBean.getCusName());
        CoolGlideUtil.urlInto(this, "http://cdn.example/" + objBean.getCusHeadImg(), imgHead);
        tvSlogan.setText(objBean.getCusIntroduction());

        // The chat icon shows only when follow is 3. Every other value hides it.
        if(objBean.getFollow() == 3){
            imgChat.setVisibility(View.VISIBLE);
        }else{
            imgChat.setVisibility(View.GONE);
        }
        tvAddress.setText(objBean.getAddress());
    }

    /**
     * A new checker is created on each call click and stored here.
     */
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * The request code that PermissionsActivity uses to report its result back to this activity.
     */
    private final static int REQUEST_CODE = 0; // 系统权限管理页面的参数
    /**
     * CALL_PHONE is the only permission checked before the phone dialog can open.
     */
    static final String[] PERMISSIONS = new String[]{ // 权限列表
            Manifest.permission.CALL_PHONE,};

    // 启动权限请求页面
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /**
     * Five views share this handler, and the switch on their ids picks the action.
     */
    @OnClick({R.id.img_head, R.id.img_call, R.id.img_chat, R.id.tv_cancel,R.id.tv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head://头像
                if (cusBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The host id is passed as a string under "fid" to the friend detail screen.
                bundle.putString("fid", cusBean.getCusId() + "");
                startActivity(FriendDetailActivity.class, bundle);
                break;
            case R.id.img_call://电话
                if (cusBean == null) {
                    return;
                }
                // 缺少权限时, 进入权限配置页面
                mPermissionsChecker = new PermissionsChecker(this);
                // When the permission is missing, the permissions screen opens and no dialog
                // appears on this tap.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    // The phone dialog is anchored on the scroll view and shows the host's phone
                    // number.
                    CoolPublicMethod.ShowPhoneDialog(this, cusBean.getCusTelphone(), nsv);
                }

                break;
            case R.id.img_chat://聊天
                if (cusBean == null) {
                    return;
                }
                Intent intent = new Intent(this, ChatActivity.class);
                // The title comes from the sign-up record, the target id is "binfen" followed by
                // the host id, and the app key is the logged-in JMessage user's. This screen then
                // finishes, so Back from the chat skips it.
                intent.putExtra("conv_title", objBean.getCusName());
                intent.putExtra("targetId", "binfen" + cusBean.getCusId());
                intent.putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_cancel:
                // The left button only closes the popup. The right button sends the cancel
                // request.
                showCommonPop(nsv, "", "确定取消活动预约？", "取消", "确定", new CommonPopListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        CancelExperienceSign();
                    }
                });
                break;
            case R.id.tv_pic:
                // Needs the sign-up record for its expId, which is passed as "eId".
                if (objBean == null) {
                    return;
                }
                Bundle bd = new Bundle();
                bd.putString("eId",objBean.getExpId()+"");
                startActivity(AddNowActivity.class,bd);
                break;
        }
    }

    // 活动报名详情
    public void GetactivitysignInfo() {
        // Sends sid as the "id" query parameter. A code of 0 fills the screen, any other code goes
        // to resultCode, and a null body is ignored.
        CoolHttp.BASE(new GetRequest("api/my/signInfo?")
                .addParam("id", sid))
                .request(new ACallback<GetactivitysignInfoVO>() {
                    @Override
                    public void onSuccess(GetactivitysignInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            setData(data.getObj());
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

    // 活动详情
    public void GetexperienceActivitiesInfo(String eid) {
        // The activity id becomes the last segment of the path. The success and failure handling
        // mirrors the sign-up request.
        CoolHttp.BASE(new GetRequest("api/tiyan/experienceActivities/info/" + eid))
                .request(new ACallback<GetexperienceActivitiesInfoVO>() {
                    @Override
                    public void onSuccess(GetexperienceActivitiesInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            setData2(data.getObj());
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

    // 取消活动参数预约
    public void CancelExperienceSign() {
        // Posts sid as "signId". On code 0 it reloads the record, so the screen shows the
        // sign-up's new state.
        CoolHttp.BASE(new PostRequest("api/tiyan/cancelExperienceSign?")
                .addParam("signId", sid))
                .request(new ACallback<CancelExperienceSignVO>() {
                    @Override
                    public void onSuccess(CancelExperienceSignVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            GetactivitysignInfo();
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
