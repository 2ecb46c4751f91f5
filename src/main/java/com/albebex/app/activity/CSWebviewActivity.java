/*
 * Shows a text document selected by the "type" intent extra. A recognised type sets the matching
 * title, and any non-empty type triggers a GET to the doc config endpoint. On success, the
 * returned HTML is loaded into the WebView with a script prepended that stretches images to the
 * page width. An empty or missing type leaves the page blank and sends no request.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.vo.GetDocConfigVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

public class CSWebviewActivity extends CSBaseActivity
{
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Remains null when the intent has no "type" extra; findViews guards this with isEmpty.
     */
    private String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cswebview);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        findViews();
    }



    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews()
    {
        // An unrecognised non-empty type keeps the default title but still requests its document.
        if(!TextUtils.isEmpty(type)){
            if(type.equals("fw")){
                setmTopTitle("服务协议");
            }else if(type.equals("ysxy")){
                setmTopTitle("隐私协议");
            }else if(type.equals("hdzzy")){
                setmTopTitle("海岛值作用");
            }else if(type.equals("jfgz")){
                setmTopTitle("积分规则");
            }else if(type.equals("gywm")){
                setmTopTitle("关于我们");
            }else if(type.equals("bmxz")){
                setmTopTitle("报名须知");
            }else if(type.equals("yqgz")){
                setmTopTitle("邀请规则");
            }
            GetDocConfig();
        }

    }


    /**
     * @description 获取文档配置
     * @return void
     */
    public void GetDocConfig()
    {
        // The type string is sent unchanged as the query parameter.
        CoolHttp.BASE(new GetRequest("api/common/docConfig?").addParam("type",type))
                .request(new ACallback<GetDocConfigVO>()
                {

                    @Override
                    public void onSuccess(GetDocConfigVO data)
                    {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();

                        if (data == null)
                        { // 异常
                            return;
                        }

                        if (data.getCode() == 0)
                        { // 成功返回
                            // Returning true after loadUrl keeps followed links inside this
                            // WebView instead of handing them to another app.
                            webview.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            webview.getSettings().setJavaScriptEnabled(true);
                            String htmlContent = data.getObj().getContent();
                            // Empty content leaves the WebView with nothing loaded.
                            if (!TextUtils.isEmpty(htmlContent)) {
                                // On page load, the script loops over the img elements and sets
                                // width 100% and height auto, so wide images shrink to the screen
                                // width while keeping their aspect ratio.
                                String varjs = "<script type='text/javascript'> \n" + "window.onload = function()\n" + "{var $img = document.getElementsByTagName('img');" + "for(var p in " + " $img){" + "$img[p].style.width = '100%'; $img[p].style.height ='auto'" + "}" + "}" + "</script>";

                                // With a null base URL, the page is built from the script string
                                // followed directly by the server HTML.
                                webview.loadDataWithBaseURL(null, varjs + htmlContent, "text/html", "UTF-8", null);
                            }
                        }
                        else
                        { // 失败处理
                            // Non-zero codes are handed to the base class's resultCode together
                            // with the server message.
                            resultCode(data.getCode(), data.getMsg());
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg)
                    {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(errCode, errMsg);
                    }

                });
    }





}
