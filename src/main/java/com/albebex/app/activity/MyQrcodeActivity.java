/*
 * Shows a user's name, avatar and a generated QR code, all built from extras in the starting
 * Intent.
 */
package com.albebex.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 我的二维码: the user's IM card, as MeActivity opens it.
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
        super.onClickLeft(v);
        finish();
    }


    /**
     * Shows the IM user ("username" of "appkey") with the avatar file "avatar" when there is one,
     * and the QR code of the user's card.
     */
    private void findViews() {
        setmTopTitle("我的二维码");
        // Extras may be absent. A missing username or appkey becomes the text "null" in the
        // encoded content through string concatenation.
        String username = getIntent().getStringExtra("username");
        String avatar = getIntent().getStringExtra("avatar");
        tvName.setText(username);
        if (avatar != null) {
            // avatar is a file path. decodeFile returns null for a file it cannot decode, which
            // leaves the view without a bitmap.
            imgHead.setImageBitmap(BitmapFactory.decodeFile(avatar));
        }
        try {
            // Encodes a query-style string such as username=a&appkey=b into a 400 by 400 matrix.
            BitMatrix matrix = new QRCodeWriter().encode("username=" + username + "&appkey="
                    + getIntent().getStringExtra("appkey"), BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            // Copies the matrix one pixel at a time, turning set bits black and clear bits white;
            // the bitmap is the same 400 by 400 size, so every index is in range.
            for (int x = 0; x < 400; x++) {
                for (int y = 0; y < 400; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imgQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            CoolPublicMethod.Toast(this, "二维码生成失败");
        }
    }
}
