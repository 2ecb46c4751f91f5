/*
 * Shows a shipped order's courier and tracking number, read as string extras from the starting
 * intent, and closes on the top bar's left button.
 */
package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;

/**
 * 物流信息: the courier ("ShipperCode") and tracking number ("LogisticCode") of a shipped order.
 */
public class LogiticsInfoActivity extends CSBaseActivity {
    @BindView(R.id.tv_shipper)
    TextView tvShipper;
    @BindView(R.id.tv_logistic_code)
    TextView tvLogisticCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logitics_info);
        // Binding needs the layout in place first.
        ButterKnife.bind(this);
        setmTopTitle("物流信息");
        // A missing extra gives null, which the TextView shows as empty text.
        tvShipper.setText(getIntent().getStringExtra("ShipperCode"));
        tvLogisticCode.setText(getIntent().getStringExtra("LogisticCode"));
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }
}
