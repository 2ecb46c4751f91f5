/*
 * A launch screen that clears this app's notifications and, on first run, shows an agreement
 * dialog that can't be dismissed before the user enters MainActivity. Agreeing stores a marker
 * under "hasShowProtocol" in ACache, and any non-empty marker skips the dialog on later launches.
 * Declining stores nothing and finishes, so the next launch asks again. Once the dialog has been
 * handled, the tv_start button leads to MainActivity.
 */
package com.albebex.app.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.common.ACache;

public class StartActivity extends CSBaseActivity {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_start)
    TextView tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        findViews();

        ACache cache = ACache.get(this);
        String hasShowProtocol = cache.getAsString("hasShowProtocol");
        // isEmpty covers both a key that was never stored (null) and an empty value.
        if (TextUtils.isEmpty(hasShowProtocol)) {
            // 显示协议对话框
            View view = getLayoutInflater().inflate(R.layout.activity_service_protocol, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);

            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
					// Only the marker's presence matters later. Its text is never compared.
					cache.put("hasShowProtocol", "hasShowProtocolString");
                    startActivity(MainActivity.class);
                    finish();
                }
            });
            builder.setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing is stored here, so the dialog shows again on the next launch.
                    finish();// 退出APP
                }
            });

            builder.setView(view);
            AlertDialog dialog = builder.create();
            // Neither Back nor touches outside the dialog dismiss it: only agree or decline do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The dialog must be shown before its buttons are fetched, because AlertDialog creates
            // them only then and getButton would return null.
            dialog.show();

            // 按钮等宽排列
            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) btnNegative.getLayoutParams();
            LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
            // Equal weights on both buttons split the row evenly. The two 3-pixel margins leave a
            // 6-pixel gap between them.
            negativeParams.weight = 22;
            negativeParams.rightMargin = 3;
            btnNegative.setLayoutParams(negativeParams);
            positiveParams.weight = 22;
            positiveParams.leftMargin = 3;
            btnPositive.setLayoutParams(positiveParams);


            // 按钮颜色、样式
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.LTGRAY);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff0694f5"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.LTGRAY);

            // Both links share one bundle. Each click overwrites "type" just before it starts the
            // web page, so the page opened matches the link tapped.
            final Bundle bundle = new Bundle();
            // 协议
            TextView tvUserProtocol = view.findViewById(R.id.tv_user_protocol);
            tvUserProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString("type", "fw");
                    startActivity(CSWebviewActivity.class, bundle);
                }
            });
            TextView tvPrivacyProtocol = view.findViewById(R.id.tv_privacy_protocol);
            tvPrivacyProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString("type", "ysxy");
                    startActivity(CSWebviewActivity.class, bundle);
                }
            });


        }

    }

    private void findViews() {
        // Runs before the agreement check, so notifications are cleared on every launch.
        clearNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }


    // 清除本应用所有通知栏消息
    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted.
        notificationManager.cancelAll();
    }

}
