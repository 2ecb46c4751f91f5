/*
 * Drives a phone-number and SMS-code sign-in screen. The user may pick a country on a separate
 * list screen, whose result updates countryId and the dial-code label. The user then requests a
 * code with the phone number and countryId, and submits phone, code and countryId to the login
 * endpoint. After a code is sent, a 60-second countdown keeps the send button disabled and shows
 * the seconds left until its finish callback turns it back on. Two text watchers keep the login
 * button enabled only while both fields hold text. A successful login stores the returned message
 * as the token, posts a login event and closes the screen.
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
 * 短信登录
 */
public class SMSLoginActivity extends CSBaseActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.linear_phone)
    View linearPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.linear_code)
    View linearCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.activity_login)
    ConstraintLayout activityLogin;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    /**
     * Created in findViews and cancelled in onDestroy. It is started only after a send-code
     * response with code 0.
     */
    private CoolDownTimer mDownTimer;


    //国家列表
    public static final int REQUEST_COUNTRY = 1;
    //国家id
    private String countryId = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smslogin);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because findViews uses the bound view fields straight
        // away.
        findViews();
    }

    private void findViews() {
        setmTopTitle("短信验证登录");
        CoolPublicMethod.setTextGradient(SMSLoginActivity.this, tvWelcome, R.color.color_552CC7, R.color.color_655DFF);
        CoolPublicMethod.setTextGradient(SMSLoginActivity.this, tvSendCode, R.color.color_FC6164, R.color.color_FCB068);
        // The countdown listener is attached before any send, so the first tick already finds a
        // listener.
        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, so 59,500 ms left reads "59S".
                tvSendCode.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // Turns back on both the clickable and enabled flags that the send-code success
                // branch turned off, so the user can request a new code.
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
                // When the phone field has text, its underline takes the common colour and login
                // is enabled only if the code field also has text. When the phone field is empty,
                // the underline returns to the line colour and login is disabled.
                if (!TextUtils.isEmpty(s.toString())) {
                    linearPhone.setBackgroundColor(getResources().getColor(R.color.common_color));
                    if (!TextUtils.isEmpty(etCode.getText().toString())) {
                        tvLogin.setEnabled(true);
                    } else {
                        tvLogin.setEnabled(false);
                    }
                } else {
                    linearPhone.setBackgroundColor(getResources().getColor(R.color.line_color));
                    tvLogin.setEnabled(false);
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
                // Mirrors the phone watcher: login is enabled only when both fields have text,
                // checked from whichever field just changed.
                if (!TextUtils.isEmpty(s.toString())) {
                    linearCode.setBackgroundColor(getResources().getColor(R.color.common_color));
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        tvLogin.setEnabled(true);
                    } else {
                        tvLogin.setEnabled(false);
                    }
                } else {
                    linearCode.setBackgroundColor(getResources().getColor(R.color.line_color));
                    tvLogin.setEnabled(false);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled country pick keeps the previous
        // countryId, which starts as "1".
        if (resultCode == RESULT_OK) {
            //获取国家
            if (requestCode == REQUEST_COUNTRY) {
                String code = data.getStringExtra("code");
                String name = data.getStringExtra("name");
                // If the result lacks an "id" extra, getStringExtra gives null. The isEmpty checks
                // before sending a code or logging in then stop with the select-country toast.
                countryId = data.getStringExtra("id");
                tvCountry.setText(name);
                // The dial code is shown with a leading plus, so code "44" is shown as "+44".
                tvCountryCode.setText("+" + code);
            }
        }
    }


    /**
     * One handler serves four views and branches on the clicked view's id.
     */
    @OnClick({R.id.img_close, R.id.tv_send_code, R.id.tv_login, R.id.tv_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;

            //选择国家
            case R.id.tv_country:
                startActivityForResult(new Intent(SMSLoginActivity.this, SelectCountryActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.tv_send_code:
                // Checks the phone first and the country second. Each failed check shows a toast
                // and returns before any request is sent.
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
            case R.id.tv_login:

                // Checks the phone, then the code, then the country. Only the first failed check
                // is reported.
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

                // parentId is always sent as an empty string from this screen.
                SmsLogin(etPhone.getText().toString(), etCode.getText().toString(), "", countryId);
                break;

        }

    }


    /**
     * 获取验证码
     */
    public void SendCode(String telphone, String uuid, String countryId) {
        // Sends a GET with telphone and countryId as query parameters. The outcome arrives in the
        // ACallback below.
        CoolHttp.BASE(new GetRequest("api/common/code?")
                .addParam("telphone", telphone)
                .addParam("countryId", countryId)
        ).request(new ACallback<SendCodeVO>() {
            @Override
            public void onSuccess(SendCodeVO data) {
                CoolLogTrace.i("request onSuccess!");
                // Dismisses the shared progress dialog first, so it closes even when the body is
                // null and the method returns silently.
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                // Code 0 means the code was sent. The button is locked, then the timer runs for 60
                // * 1000 = 60,000 ms. Any other code and its message go to the inherited
                // resultCode handler.
                if (data.getCode() == 0) {
                    tvSendCode.setClickable(false);
                    tvSendCode.setEnabled(false);
                    mDownTimer.startDown(60 * 1000);
                    CoolPublicMethod.Toast(SMSLoginActivity.this, "验证码发送成功");
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                // Transport failures reach the same resultCode handler as server-side error codes.
                resultCode(errCode, errMsg);
            }
        });
    }

    /**
     * 短信登录
     */
    public void SmsLogin(String telphone, String code, String parentId, String countryId) {
        // Sends a POST carrying parentId, telphone, code and countryId.
        CoolHttp.BASE(new PostRequest("api/common/smsLogin?")
                .addParam("parentId", parentId)
                .addParam("telphone", telphone)
                .addParam("code", code)
                .addParam("countryId", countryId)
        ).request(new ACallback<SmsLoginVO>() {
            @Override
            public void onSuccess(SmsLoginVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    // On code 0 the response's msg field holds the token, saved under the "token"
                    // key. The event is posted before finish, so subscribers learn of the login as
                    // the screen closes.
                    CoolSPUtil.insertDataToLoacl(SMSLoginActivity.this, "token", data.getMsg());
                    EventBus.getDefault().post(new LoginSuccessVO(true));
                    finish();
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

    @Override
    protected void onDestroy() {
        // A running code countdown stops with the screen.
        mDownTimer.cancel();
        super.onDestroy();
    }
}
