/*
 * Shows the signed-in user's profile screen: it fills header views from a customer-info request,
 * toggles the order entry from a system-config request, and routes taps to other screens or to a
 * sign-in request. onCreate fetches the config once and the customer info through findViews, and
 * onResume fetches the customer info again whenever a token is stored, so both fetches can run on
 * first display. Each response goes through an ACallback that hides the progress dialog and then
 * either updates views or hands the error code to resultCode. A successful sign-in re-runs
 * GetCustomerInfo, so the sign button's state always comes from fresh server data.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.albebex.app.R;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.albebex.app.vo.GetSystemConfigVO;
import com.albebex.app.vo.ReadScoreVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * 我的
 */
public class MeActivity extends CSBaseActivity {
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.img_head2)
    CoolCircleImageView imgHead2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.linear_my_address)
    LinearLayout linearMyAddress;
    @BindView(R.id.linear_wallet)
    LinearLayout linearWallet;
    @BindView(R.id.linear_fans)
    LinearLayout linearFans;
    @BindView(R.id.linear_online)
    LinearLayout linearOnline;
    @BindView(R.id.linear_my_qrcode)
    LinearLayout linearMyQrcode;
    @BindView(R.id.linear_invite)
    LinearLayout linearInvite;
    @BindView(R.id.view_my_order)
    View viewMyOrder;
    @BindView(R.id.linear_my_order)
    LinearLayout linearMyOrder;
    @BindView(R.id.linear_my_attention)
    LinearLayout linearMyAttention;
    @BindView(R.id.linear_my_favorite)
    LinearLayout linearMyFavorite;
    @BindView(R.id.linear_my_send)
    LinearLayout linearMySend;
    @BindView(R.id.linear_my_activities)
    LinearLayout linearMyActivities;

    /**
     * Last customer object applied by setData, replaced on every successful customer-info
     * response.
     */
    private GetCustomerInfoVO.ObjBean myBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // views touched before this call are still null.
        ButterKnife.bind(this);
        findViews();
        // Config is requested only here, not in onResume, so a changed shop flag shows only after
        // the activity is created again; a non-zero response code is dropped without calling
        // resultCode.
        CoolHttp.BASE(
                new GetRequest("api/common/system?"))
                .request(new ACallback<GetSystemConfigVO>() {
                    @Override
                    public void onSuccess(GetSystemConfigVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {
                            if (data.getObj() == null) return;
                            switchMyOrder(data.getObj());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    }
                });
    }

    /**
     * Any non-zero flag shows the order divider and row together, so 1 or 2 both show them and
     * only 0 hides them; GONE also removes their layout space.
     */
    public void switchMyOrder(GetSystemConfigVO.ObjBean dataObj) {
        int isShowShop = dataObj.getShowShop();
        if (isShowShop != 0) {
            //0 不显示 1显示
            viewMyOrder.setVisibility(View.VISIBLE);
            linearMyOrder.setVisibility(View.VISIBLE);
        } else {
            viewMyOrder.setVisibility(View.GONE);
            linearMyOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Holds no view lookups, since ButterKnife binds the views; it only starts the first
     * customer-info fetch.
     */
    private void findViews() {
        GetCustomerInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh when no token is stored locally, so a logged-out user triggers no
        // customer request when returning to this screen.
        if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this, "token"))) {
            GetCustomerInfo();
        }
    }

    /**
     * Fills both avatar views from one image name and writes the counts and sign state; it runs on
     * every successful customer fetch, so the views always show the latest server values.
     */
    private void setData(GetCustomerInfoVO.ObjBean objBean) {
        myBean = objBean;
        CoolGlideUtil.urlInto(this, "http://images.example/" + objBean.getHeadImg(), imgHead);
        CoolGlideUtil.urlInto(this, "http://images.example/" + objBean.getHeadImg(), imgHead2);
        tvName.setText(objBean.getNickName());
        tvPhone.setText("(" + objBean.getTelphone() + ")");
        // Concatenation turns each count into a String before display.
        tvSendNum.setText(objBean.getMomentNum() + "");
        tvAttentionNum.setText(objBean.getFollowNum() + "");
        tvFansNum.setText(objBean.getFunsNum() + "");
        // A signed-in user gets a disabled button, so tapping it cannot call SignIn again until a
        // later fetch reports not signed.
        if (objBean.isSign()) {
            tvSign.setText("已签到");
            tvSign.setEnabled(false);
        } else {
            tvSign.setText("签到");
            tvSign.setEnabled(true);
        }
    }

    @OnClick({R.id.img_head, R.id.img_set, R.id.linear_my_order, R.id.linear_my_qrcode, R.id.linear_my_favorite, R.id.linear_my_attention
            , R.id.linear_my_send, R.id.linear_my_activities, R.id.tv_sign, R.id.linear_my_address, R.id.linear_wallet, R.id.linear_fans, R.id.linear_invite, R.id.linear_online})
    public void onViewClicked(View view) {
        // Only ids listed in @OnClick reach this switch; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.img_head:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.img_set:
                startActivity(SettingActivity.class);
                break;
            case R.id.linear_my_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.linear_my_qrcode:
                // Identity comes from the JMessage client's current user, not from myBean, so this
                // works even before the customer request returns.
                Intent intent = new Intent(MeActivity.this, MyQrcodeActivity.class);
                intent.putExtra("appkey", JMessageClient.getMyInfo().getAppKey());
                intent.putExtra("username", JMessageClient.getMyInfo().getUserName());
                // The avatar extra is added only when a local avatar file exists, so the receiving
                // screen has to cope with it being absent.
                if (JMessageClient.getMyInfo().getAvatarFile() != null) {
                    intent.putExtra("avatar", JMessageClient.getMyInfo().getAvatarFile().getAbsolutePath());
                }
                startActivity(intent);
                break;
            case R.id.linear_my_send:
                startActivity(MySendActivity.class);
                break;
            case R.id.linear_my_favorite:
                startActivity(MyFavoriteActivity.class);
                break;
            case R.id.linear_my_activities:
                startActivity(MyActivitiesActivity.class);
                break;
            case R.id.linear_my_address:
                startActivity(MyAddressListActivity.class);
                break;
            case R.id.linear_my_attention:
                startActivity(MyAttentionActivity.class);
                break;
            case R.id.linear_wallet:
                startActivity(WalletActivity.class);
                break;
            case R.id.linear_fans:
                startActivity(MyFansActivity.class);
                break;
            case R.id.linear_invite:
                startActivity(InvitePersonActivity.class);
                break;
            case R.id.linear_online:
                startActivity(OnlineHelpActivity.class);
                break;
            // The sign button reaches SignIn only while enabled, which setData controls.
            case R.id.tv_sign:
                SignIn();
                break;
        }
    }


    //我的信息
    public void GetCustomerInfo() {
        // Response code 0 means success; any other code, or a transport failure from onFail, goes
        // to resultCode with the server or network message.
        CoolHttp.BASE(
                new GetRequest("api/my/customer?"))
                .request(new ACallback<GetCustomerInfoVO>() {
                    @Override
                    public void onSuccess(GetCustomerInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) return;
                        if (data.getCode() == 0) {
                            // The user id is saved locally before the views are filled, so other
                            // screens can read "uid" once this request has succeeded.
                            CoolSPUtil.insertDataToLoacl(MeActivity.this, "uid", data.getObj().getId() + "");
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

    //签到
    public void SignIn() {
        // The sign-in request is sent only when verfityLogin returns true; otherwise this method
        // does nothing further here.
        if (verfityLogin()) {
            CoolHttp.BASE(
                    new PostRequest("api/my/signIn?"))
                    .request(new ACallback<ReadScoreVO>() {
                        @Override
                        public void onSuccess(ReadScoreVO data) {
                            CoolLogTrace.i("request onSuccess!");
                            CoolPublicMethod.hideProgressDialog();
                            if (data == null) return;
                            if (data.getCode() == 0) {
                                // Re-fetches the profile so the new state and counts come from the
                                // server, which makes setData disable the sign button.
                                GetCustomerInfo();
                                CoolPublicMethod.Toast(MeActivity.this, "成功");
                            } else {
                                resultCode(data.getCode(), data.getMsg());
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            CoolPublicMethod.hideProgressDialog();
                            CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                            // Network failures share the same resultCode path as server-side error
                            // codes.
                            resultCode(errCode, errMsg);
                        }
                    });
        }
    }
}
