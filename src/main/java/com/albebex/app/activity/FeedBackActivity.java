/*
 * Collects feedback text and posts it. onViewClicked rejects blank input with a toast; otherwise
 * Proposal sends the trimmed text as "content" and, on code 0, confirms with a toast and closes.
 * Other codes and transport failures go to resultCode, and the screen stays open with the text
 * intact.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.ReadScoreVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

/**
 * 意见反馈: sends the user's text to the server.
 */
public class FeedBackActivity extends CSBaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setmTopTitle("意见反馈");
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // The text is trimmed before the check, so input of only spaces counts as empty and shows
        // the prompt instead of sending.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            CoolPublicMethod.Toast(this, "请输入反馈内容");
            return;
        }
        Proposal();
    }

    /**
     * 意见反馈
     */
    public void Proposal() {
        // The text is read again at send time and trimmed the same way, so "  hi " is sent as
        // content=hi.
        CoolHttp.BASE(new PostRequest("api/my/proposal?")
                .addParam("content", etContent.getText().toString().trim()))
                .request(new ACallback<ReadScoreVO>() {
                    @Override
                    public void onSuccess(ReadScoreVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body stops here, with the dialog hidden and the screen left open.
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            CoolPublicMethod.Toast(FeedBackActivity.this, "提交成功");
                            // The screen closes only after a code-0 reply; any failure leaves the
                            // typed text in place for another try.
                            finish();
                        } else {
                            resultCode(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A transport failure hides the dialog, logs the error and passes code and
                        // message to resultCode, as a non-zero code does.
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }
                });
    }
}
