/*
 * Settings screen: shows the app version and cache size, opens other screens or web pages by type
 * key, clears the cache and logs out after confirmation, and checks for updates. The update check
 * chains two GET requests. The system config result is compared with the installed version name,
 * and on a mismatch the doc config supplies release notes for a popup. The popup carries the APK
 * URL forward and downloads it only if the URL starts with "http".
 */
package com.albebex.app.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetDocConfigVO;
import com.albebex.app.vo.GetSystemConfigVO;
import com.albebex.app.vo.GoHomeBean;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.DataCleanManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends CSBaseActivity {

    @BindView(R.id.linear_address)
    LinearLayout linearAddress;
    @BindView(R.id.linear_feedback)
    LinearLayout linearFeedback;
    @BindView(R.id.linear_about)
    LinearLayout linearAbout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.linear_update)
    LinearLayout linearUpdate;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.linear_clear)
    LinearLayout linearClear;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.activity_setting)
    ConstraintLayout activitySetting;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_privacy2)
    TextView tvPrivacy2;
    @BindView(R.id.linear_bing_account)
    LinearLayout linearBingAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    /**
     * The cache size is computed once, when the screen opens; if that throws, the label is left
     * empty.
     */
    private void findViews() {
        setmTopTitle("\u8bbe\u7f6e");
        tvVersion.setText(CoolPublicMethod.getVersionName(this));

        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tvStorage.setText(totalCacheSize);
        } catch (Exception e) {
            // No size is shown when it can't be computed.
            tvStorage.setText("");
            e.printStackTrace();
        }
    }

    @OnClick({R.id.linear_address, R.id.linear_bing_account, R.id.linear_feedback, R.id.linear_about, R.id.linear_update, R.id.linear_clear, R.id.tv_logout, R.id.tv_privacy, R.id.tv_privacy2})
    public void onViewClicked(View view) {
        // One Bundle serves the web-page cases; its "type" key tells CSWebviewActivity which page
        // to show.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.linear_address:   //地址管理
                startActivity(MyAddressListActivity.class);
                break;
            case R.id.linear_bing_account:  //账号绑定
                startActivity(AccountBingActivity.class);
                break;
            case R.id.linear_feedback:  //意见反馈
                startActivity(FeedBackActivity.class);
                break;
            case R.id.linear_about:     //关于我们
                bundle.putString("type", "gywm");
                startActivity(CSWebviewActivity.class, bundle);
                break;
            case R.id.linear_update:    //版本更新
                GetSystemConfig();
                break;
            case R.id.linear_clear:     //清除缓存
                // Only the confirm button acts; the cancel callback is empty.
                showCommonPop(activitySetting, "", "\u786e\u5b9a\u6e05\u7a7a\u7f13\u5b58\u5417?", "\u53d6\u6d88", "\u786e\u5b9a", new CommonPopListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        DataCleanManager.cleanInternalCache(SettingActivity.this);
                        CoolPublicMethod.Toast(SettingActivity.this, "\u6e05\u9664\u6210\u529f");
                        // Sets a fixed label instead of measuring the cache again.
                        tvStorage.setText("0.0MB");
                    }
                });
                break;
            case R.id.tv_logout:    //账户退出
                showCommonPop(activitySetting, "", "\u9000\u51fa\u540e\u5c06\u65e0\u6cd5\u4f7f\u7528\u6d77\u5c9b\u670d\u52a1\uff0c\u786e\u5b9a\u8981\u9000\u51fa\u8d26\u53f7\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new CommonPopListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        //退出账号
                        CoolPublicMethod.hideProgressDialog();
                        // Everything stored locally is cleared first, then "firstin" is written
                        // back as "true", so that flag survives the logout.
                        CoolSPUtil.clearDataFromLoacl(SettingActivity.this);
                        CoolSPUtil.insertDataToLoacl(SettingActivity.this, "firstin", "true");
                        // Posted after the clear, so subscribers run once local data is gone.
                        EventBus.getDefault().post(new GoHomeBean(true));//首页数据刷新
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.bg_alpha_in, R.anim.bg_alpha_out);
                    }
                });
                break;
            case R.id.tv_privacy: //服务协议
                bundle.putString("type","fw");
                startActivity(CSWebviewActivity.class,bundle );
                break;
            case R.id.tv_privacy2: //隐私协议
                bundle.putString("type","ysxy");
                startActivity(CSWebviewActivity.class,bundle );
                break;
        }
    }

    /**
     * 获取更新包相关信息
     */
    public void GetSystemConfig() {
        // First step of the update check; the apk URL from its result is passed on to
        // GetDocConfig.
        GetRequest getRequest = new GetRequest("api/common/system" + "?");
        CoolHttp.BASE(getRequest).request(new ACallback<GetSystemConfigVO>() {

            @Override
            public void onSuccess(GetSystemConfigVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                } else {
                    // A null body, a non-zero code or a missing obj ends the check silently.
                    if (data.getCode() == 0 && data.getObj() != null) {
                        // This is a plain string inequality, so any difference prompts. For
                        // example, installed "1.2.0" against server "1.1.9" still shows the update
                        // popup.
                        if (!CoolPublicMethod.getVersionName(SettingActivity.this).equals(data.getObj().getSystemVersion())) {  //有老版本 更新
                            //弹出弹框 去下载新包
                            GetDocConfig(data.getObj().getApkUrl());
                        } else {
                            CoolPublicMethod.Toast(SettingActivity.this, "\u5df2\u662f\u6700\u65b0\u7248\u672c");
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:" + errMsg);
            }
        });
    }

    /**
     * 获取版本更新说明
     */
    public void GetDocConfig(String url) {
        GetRequest getRequest = new GetRequest("api/common/docConfig" + "?");
        // The "bbms" type selects which document the server returns as release notes.
        getRequest.addParam("type", "bbms");
        CoolHttp.BASE(getRequest).request(new ACallback<GetDocConfigVO>() {

            @Override
            public void onSuccess(GetDocConfigVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                } else {
                    if (data.getCode() == 0) {
                        // The content is shown as HTML in the popup, together with the URL kept
                        // from the first request.
                        showCommonPop(url,data.getObj().getContent());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure only logs, so no popup appears.
                CoolLogTrace.e("request errorCode:" + errCode + "," + "errorMsg:" + errMsg);
            }
        });
    }


    /**
     * Holds the most recently shown update popup; each button dismisses whatever popup this refers
     * to when clicked.
     */
    private PopupWindow pop;

    public void showCommonPop(String url,String content) {

        View view = getLayoutInflater().inflate(R.layout.pop_common_tips2, null);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);

        tv_title.setText("\u7248\u672c\u66f4\u65b0");
        tv_left.setText("\u4ee5\u540e\u518d\u8bf4");
        tv_right.setText("\u7acb\u5373\u66f4\u65b0");
        // The scrolling movement method lets long release notes scroll inside the TextView.
        tv_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_tips.setText(Html.fromHtml(content));

        // Tapping the full-screen backdrop closes the popup.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts both http and https URLs. The popup closes whether or not the download
                // starts.
                if (url.startsWith("http")) {
                    CoolPublicMethod.downLoadApp(SettingActivity.this, url);
                }else {
                    CoolPublicMethod.Toast(SettingActivity.this, "\u975e\u6cd5\u94fe\u63a5");
                }
                pop.dismiss();
            }
        });

        // The popup is focusable and fills the screen. A background drawable is set because older
        // Android versions need one before back-key and outside-touch dismissal work.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(activitySetting, Gravity.CENTER, 0, 0);

    }

}
