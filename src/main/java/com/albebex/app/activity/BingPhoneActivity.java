/*
 * Collects a phone number and an SMS verification code, with the country picked on a separate
 * screen, and submits them with the "opennid" intent extra to the SMS login endpoint. Two text
 * watchers enable the login button only while both fields hold text. The click handler repeats
 * those checks and also requires a non-empty countryId before each request. A successful code
 * request disables the send button and starts a 60-second countdown on the shared mDownTimer, and
 * the timer's finish restores the button. A successful login stores a token, posts a
 * LoginSuccessVO event and closes the screen.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.LoginSuccessVO;
import com.albebex.app.vo.SendCodeVO;
import com.albebex.app.vo.SmsLoginVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.downtime.CoolDownTimer;
import com.dramero.lzccommon.view.downtime.CoolDownTimerListener;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号页面
 */
public class BingPhoneActivity extends CSBaseActivity {

    /**
     * Request code given to startActivityForResult for SelectCountryActivity and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_COUNTRY = 1;// 国家
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.activity_login)
    ConstraintLayout activityLogin;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.linear_phone)
    View linearPhone;
    @BindView(R.id.linear_code)
    View linearCode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    private CoolDownTimer mDownTimer;//定时器
    /**
     * Country id sent with both requests until a picker result replaces it; the isEmpty checks in
     * onViewClicked catch a result that carries no "id".
     */
    private String countryId = "1";
    /**
     * Filled from the launching intent in onCreate and passed as the "uuid" parameter of the login
     * request; getStringExtra yields null when the extra is absent.
     */
    private String opennid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_phone);
        // Binding has to run before findViews, which dereferences the bound views.
        ButterKnife.bind(this);
        opennid = getIntent().getStringExtra("opennid");
        findViews();
    }


    private void findViews() {

        CoolPublicMethod.setTextGradient(this, tvWelcome, R.color.color_552CC7, R.color.color_655DFF);

        CoolPublicMethod.setTextGradient(this, tvSendCode, R.color.color_FC6164, R.color.color_FCB068);

        // Created once per screen and cancelled in onDestroy, so a countdown cannot outlive the
        // activity.
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms remaining shows as "59S".
                tvSendCode.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                // Undoes the disabling done in SendCode's success branch once the countdown ends.
                tvSendCode.setClickable(true);
                tvSendCode.setEnabled(true);
                tvSendCode.setText("获取验证码");

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Underline colour reflects whether the phone field is empty, and login is enabled
                // only when the code field also has text; for example, phone "138" with an empty
                // code keeps the button disabled.
                if (TextUtils.isEmpty(s.toString())) {
                    linearPhone.setBackgroundColor(getResources().getColor(R.color.line_color));
                    tvLogin.setEnabled(false);
                } else {
                    linearPhone.setBackgroundColor(getResources().getColor(R.color.common_color));
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        tvLogin.setEnabled(false);
                    } else {
                        tvLogin.setEnabled(true);
                    }
                }
            }
        });


        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher: login becomes enabled only when both fields are
                // non-empty, whichever field changed last.
                if (TextUtils.isEmpty(s.toString())) {
                    linearCode.setBackgroundColor(getResources().getColor(R.color.line_color));
                    tvLogin.setEnabled(false);
                } else {
                    linearCode.setBackgroundColor(getResources().getColor(R.color.common_color));
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        tvLogin.setEnabled(false);
                    } else {
                        tvLogin.setEnabled(true);
                    }
                }
            }
        });

        CoolPublicMethod.setUnderLine(tvPrivacy);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous country, code and id unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COUNTRY) {
                String code = data.getStringExtra("code");
                String country = data.getStringExtra("name");
                // Only the id is sent to the server; code and name are just displayed, with the
                // code prefixed by "+".
                countryId = data.getStringExtra("id");
                tvCountry.setText(country);
                tvCountryCode.setText("+" + code);
            }
        }
    }

    @OnClick({R.id.img_close, R.id.tv_send_code, R.id.tv_login, R.id.tv_privacy, R.id.tv_country})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every handled tap before the specific action runs.
        CoolPublicMethod.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_country:
                startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.tv_send_code://获取验证码
                // The send button is not gated by the text watchers, so the phone check happens
                // here instead.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(countryId)) {
                    CoolPublicMethod.Toast(this, "请选择国家");
                    return;
                }

                SendCode(etPhone.getText().toString(), UUID.randomUUID().toString(), countryId);
                break;
            case R.id.tv_login://登录
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    CoolPublicMethod.Toast(this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(countryId)) {
                    CoolPublicMethod.Toast(this, "请选择国家");
                    return;
                }

                // parentId goes out as an empty string, and opennid fills the uuid slot of
                // SmsLogin.
                SmsLogin(etPhone.getText().toString(), etCode.getText().toString(), "", countryId, opennid);
                break;
            case R.id.tv_privacy://隐私政策
                Bundle bundle = new Bundle();
                // "fw" both picks the page title in CSWebviewActivity and is sent there as the
                // document type.
                bundle.putString("type", "fw");
                startActivity(CSWebviewActivity.class, bundle);
                break;

        }
    }


    /**
     * @return void
     * @description 获取验证码
     */
    public void SendCode(String telphone, String uuid, String countryId) {
        // GET request carrying only telphone and countryId as query parameters.
        CoolHttp.BASE(new GetRequest("api/common/code?").addParam("telphone", telphone).addParam("countryId", countryId))
                .request(new ACallback<SendCodeVO>() {

                    @Override
                    public void onSuccess(SendCodeVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body returns without changing the send button or showing a
                        // message.
                        if (data == null) { // 异常
                            return;
                        }
                        // Code 0 means success. The button is disabled before the 60000 ms
                        // countdown starts, so it cannot be tapped again until onFinish runs.
                        if (data.getCode() == 0) { // 成功返回
                            tvSendCode.setClickable(false);
                            tvSendCode.setEnabled(false);
                            mDownTimer.startDown(60000);
                            CoolPublicMethod.Toast(BingPhoneActivity.this, "验证码发送成功");
                        } else { // 失败处理
                            // A non-zero server code and its message are handed to the base
                            // class's resultCode.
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
     * @return void
     * @description 登录
     */
    public void SmsLogin(String telphone, String code, String parentId, String countryId, String uuid) {
        // POST carrying parentId, telphone, code, uuid and countryId.
        CoolHttp.BASE(new PostRequest("api/common/smsLogin?").addParam("parentId", parentId).addParam("telphone", telphone)
                .addParam("code", code).addParam("uuid", uuid).addParam("countryId", countryId))
                .request(new ACallback<SmsLoginVO>() {

                    @Override
                    public void onSuccess(SmsLoginVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) { // 异常
                            return;
                        }
                        if (data.getCode() == 0) { // 成功返回
                            // The response's msg field is what gets saved locally under the
                            // "token" key.
                            CoolSPUtil.insertDataToLoacl(BingPhoneActivity.this, "token", data.getMsg());
                            // The event is posted before finish so subscribers learn of the login
                            // while this screen closes.
                            EventBus.getDefault().post(new LoginSuccessVO(true));
                            finish();
                        } else { // 失败处理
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

    @Override
    protected void onDestroy() {
        // A running code countdown stops with the screen.
        mDownTimer.cancel();
        super.onDestroy();
    }
}
