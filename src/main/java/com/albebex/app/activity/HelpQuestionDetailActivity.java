/*
 * Shows one help question: its title comes from the "name" extra and its HTML body from the
 * "content" extra, which is rendered in a WebView behind a script that resizes images. The extras
 * are read in onCreate before findViews runs, so both are ready when the views are filled. The
 * phone button checks the CALL_PHONE permission. If it is missing, the button opens the permission
 * screen; otherwise it requests the system config and shows the support phone number in a dialog.
 * The chat button calls startKfChat.
 */
package com.albebex.app.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetSystemConfigVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.permission.PermissionsChecker;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.MyNestedScrollView;

public class HelpQuestionDetailActivity extends CSBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.linear_mobile)
    LinearLayout linearMobile;
    @BindView(R.id.linear_chat)
    LinearLayout linearChat;
    @BindView(R.id.nsv)
    MyNestedScrollView nsv;


    /**
     * Both come from intent extras and stay null if the caller did not set them. A null or empty
     * content means nothing is loaded into the WebView.
     */
    private String name, content;
    /**
     * Passed to PermissionsActivity so that its result can be told apart from other activity
     * results.
     */
    private static final int REQUEST_CODE = 0;  //请求码
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    //所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_help_question_detail);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        finish();
    }


    /**
     * 初始化控件
     */
    private void findViews() {
        setmTopTitle("问题详情");
        tvTitle.setText(name);


        // 设置WebView
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the tapped URL in the same view and returning true keeps links inside
                // this WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // 获取WebView设置
        WebSettings settings = webview.getSettings();

        // 开启JS解析
        settings.setJavaScriptEnabled(true);

        String content_html = content;
        if (!TextUtils.isEmpty(content_html)) {
            // Prepended before the body. Once the page loads, the script gives every img 100%
            // width and auto height, so wide pictures shrink to the view's width and keep their
            // aspect ratio. It only runs because JavaScript was enabled just above.
            final String js = "<script type='text/javascript'> \n"
                    + "window.onload = function()\n"
                    + "{var $img = document.getElementsByTagName('img');"
                    + "for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}"
                    + "</script>";

            // No base URL and no history URL are given. The script plus body is read as UTF-8
            // HTML.
            webview.loadDataWithBaseURL(null, js + content_html, "text/html", "UTF-8", null);
        }
    }

    @OnClick({R.id.linear_mobile, R.id.linear_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_mobile:
                // When CALL_PHONE is still missing, this tap only opens the permission screen and
                // sends no config request. Otherwise the phone number is fetched right away.
                mPermissionsChecker = new PermissionsChecker(this);
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    GetSystemConfig();
                }
                break;
            case R.id.linear_chat:
                startKfChat();
                break;
        }
    }
    //////////////////////////////////权限适配//////////////////////////////////
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }


    /**
     * 获取客服相关信息
     */
    public void GetSystemConfig() {
        // On success with code 0, the customer phone from the response object is shown in a dialog
        // attached to the scroll view. A non-zero code or a transport failure is passed to
        // resultCode with its code and message. The progress dialog is hidden on both paths, and a
        // null response is ignored.
        CoolHttp.BASE(new GetRequest("api/common/system?"))
                .request(new ACallback<GetSystemConfigVO>() {
                    @Override
                    public void onSuccess(GetSystemConfigVO data) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            CoolPublicMethod.ShowPhoneDialog(HelpQuestionDetailActivity.this, data.getObj().getCusPhone(), nsv);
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
