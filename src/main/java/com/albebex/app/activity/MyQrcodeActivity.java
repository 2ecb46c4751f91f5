package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Screen with the avatar, name and QR code views bound; at this point only the title is set.
 */
public class MyQrcodeActivity extends CSBaseActivity {

    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_qrcode);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        // The base handler runs first, then the screen is closed.
        super.onClickLeft(v);
        finish();
    }


    private void findViews() {
        setmTopTitle("我的二维码");
    }
}
