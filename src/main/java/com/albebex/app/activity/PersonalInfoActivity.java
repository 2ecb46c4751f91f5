/*
 * Loads the signed-in customer's profile once on creation and lets the user edit it.
 * GetCustomerInfo fills the head image, name and introduction, and it stores the head path in
 * headImg. EditMyInfo posts the trimmed texts together with that stored path. In both callbacks a
 * null body stops silently and code 0 counts as success. Any other code goes to resultCode, as a
 * transport failure does.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetCustomerInfoVO;
import com.albebex.app.vo.ReadScoreVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * 个人信息: shows the user's head, nickname and introduction and saves the edited ones.
 */
public class PersonalInfoActivity extends CSBaseActivity {
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;

    /** The head picture's path as the server holds it; saved back unchanged. */
    private String headImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        setmTopTitle("个人信息");
        // The request is sent after the views are bound, because its callback writes into them.
        GetCustomerInfo();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // If the save runs before GetCustomerInfo succeeds, headImg still holds its initial value,
        // and that value is posted.
        EditMyInfo();
    }

    //我的信息
    public void GetCustomerInfo() {
        CoolHttp.BASE(new GetRequest("api/my/customer?"))
                .request(new ACallback<GetCustomerInfoVO>() {
                    @Override
                    public void onSuccess(GetCustomerInfoVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        // Only code 0 counts as success. For example, a code of 1 with a message
                        // is handed to resultCode with that message.
                        if (data.getCode() == 0) {
                            headImg = data.getObj().getHeadImg();
                            CoolGlideUtil.urlInto(PersonalInfoActivity.this, "http://images.example/" + headImg, imgHead);
                            // The returned nickname and introduction overwrite the fields, so a
                            // response that arrives after the user started typing replaces their
                            // edits.
                            etName.setText(data.getObj().getNickName());
                            etIntroduction.setText(data.getObj().getIntroduction());
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The dialog is hidden in both branches, so a failed request does not
                        // leave it on screen.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }

    /**
     * 编辑个人信息; 我的 reloads the profile when it shows again.
     */
    public void EditMyInfo() {
        // Both texts are trimmed, so "  hi  " is sent as "hi" and a field of only spaces is sent
        // empty.
        CoolHttp.BASE(new PostRequest("api/my/user?")
                .addParam("nickName", etName.getText().toString().trim())
                .addParam("introduction", etIntroduction.getText().toString().trim())
                .addParam("headImg", headImg))
                .request(new ACallback<ReadScoreVO>() {
                    @Override
                    public void onSuccess(ReadScoreVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            CoolPublicMethod.Toast(PersonalInfoActivity.this, "保存成功");
                            // The screen closes only after the server confirms. On any failure it
                            // stays open with the user's edits intact.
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
}
