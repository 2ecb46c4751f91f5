/*
 * Collects a moment's text, a grid of captured pictures or one video, and an optional place, then
 * posts them to api/faxian/moment? when the right title button is tapped. Capturing and place
 * picking each check runtime permissions first; an OK result from the permission screen continues
 * straight to Camera2Activity or SelectMyLocationActivity. Each capture is moved into the cache
 * directory and appended to mFiles, which backs the three-column grid. A video also sets video and
 * hides the add button. At posting time the files are read and Base64-encoded inline, and the
 * activity closes when the reply code is 0.
 */
package com.albebex.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.AddMomentVO;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.permission.PermissionsChecker;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布此刻 (晒图 when started with the activity id "eId"): a text, pictures or one short video
 * taken with Camera2Activity, and a place picked with SelectMyLocationActivity, posted together
 * as a moment; the files travel in the post, Base64-encoded.
 */
public class AddNowActivity extends CSBaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Each flow has its own code, because permission results and feature results all arrive in the
     * same onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;
    private static final int REQUEST_LOCATION_PERMISSION = 4;
    /**
     * The camera and microphone are both required; if either is missing, PermissionsActivity asks
     * first.
     */
    static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Null or empty posts a plain moment. Otherwise the value is sent as actId and the title
     * switches to 晒图.
     */
    private String eId;
    /** The pictures, or the one video, in the order they were taken. */
    private List<String> mFiles = new ArrayList<>();
    /**
     * Non-null once a video has been added. AddMoment then sends only this file.
     */
    private String video;
    /**
     * Stays null until a place is picked; while it is null, no "address" parameter is sent.
     */
    private PoiInfo poi;
    private CoolCommonRecycleviewAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_now);
        ButterKnife.bind(this);
        eId = getIntent().getStringExtra("eId");
        setmTopTitle(TextUtils.isEmpty(eId) ? "发布此刻" : "晒图");
        setTvRight("发布");
        setmTvRightVisible(View.VISIBLE);
        rcv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CoolCommonRecycleviewAdapter<String>(this, mFiles, R.layout.item_add_now_pic) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Each item is a local file path handed to Glide through urlInto.
                CoolGlideUtil.urlInto(AddNowActivity.this, mFiles.get(position), holder.getView(R.id.img_pic));
            }
        };
        rcv.setAdapter(adapter);
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // A post needs text or at least one file, and whitespace-only text counts as empty. For
        // example, blank text with one picture passes.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && mFiles.isEmpty()) {
            CoolPublicMethod.Toast(this, "说点什么或拍张照片吧");
            return;
        }
        // Login is checked only after the content check passes.
        if (verfityLogin()) {
            AddMoment();
        }
    }

    @OnClick({R.id.img_add, R.id.linear_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                if (new PermissionsChecker(this).lacksPermissions(CAMERA_PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, REQUEST_CAMERA_PERMISSION, CAMERA_PERMISSIONS);
                } else {
                    startActivityForResult(new Intent(this, Camera2Activity.class), REQUEST_CAMERA);
                }
                break;
            case R.id.linear_address:
                if (new PermissionsChecker(this).lacksPermissions(LOCATION_PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, REQUEST_LOCATION_PERMISSION, LOCATION_PERMISSIONS);
                } else {
                    startActivityForResult(new Intent(this, SelectMyLocationActivity.class), REQUEST_LOCATION);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from any screen is ignored. For the permission screens, this means
        // capture or place picking does not start.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Once permission is granted, the action the user first tapped continues without a second
        // tap.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            startActivityForResult(new Intent(this, Camera2Activity.class), REQUEST_CAMERA);
        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            startActivityForResult(new Intent(this, SelectMyLocationActivity.class), REQUEST_LOCATION);
        } else if (requestCode == REQUEST_LOCATION) {
            poi = data.getParcelableExtra("poi");
            tvAddress.setText(poi.getName());
        } else if (requestCode == REQUEST_CAMERA) {
            boolean isVideo = data.hasExtra("video");
            // A video is refused once pictures exist. After a video, the add button is hidden, so
            // no picture can follow it.
            if (isVideo && !mFiles.isEmpty()) {
                CoolPublicMethod.Toast(this, "图片和视频不能同时发布");
                return;
            }
            // The camera reuses one file name for every capture, so each one is moved aside.
            File taken = new File(data.getStringExtra(isVideo ? "video" : "picture"));
            // The millisecond prefix keeps each capture's name distinct, and mFiles records this
            // new path.
            File kept = new File(getCacheDir(), "now_" + System.currentTimeMillis() + "_" + taken.getName());
            taken.renameTo(kept);
            mFiles.add(kept.getPath());
            if (isVideo) {
                video = kept.getPath();
                // Hiding the add button allows at most one video.
                imgAdd.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 发布此刻: the pictures go comma-separated under "img", a video under "video".
     */
    public void AddMoment() {
        PostRequest request = new PostRequest("api/faxian/moment?")
                .addParam("content", etContent.getText().toString().trim());
        if (!TextUtils.isEmpty(eId)) {
            request.addParam("actId", eId);
        }
        if (poi != null) {
            request.addParam("address", poi.getName());
        }
        try {
            // When a video is set, mFiles holds just that video's path, so it is not sent a second
            // time under "img".
            if (video != null) {
                request.addParam("video", encode(video));
            } else if (!mFiles.isEmpty()) {
                StringBuilder img = new StringBuilder();
                for (String file : mFiles) {
                    // A comma goes before every item except the first; two files give "A,B".
                    // Standard Base64 output contains no commas, so the list splits cleanly.
                    img.append(img.length() > 0 ? "," : "").append(encode(file));
                }
                request.addParam("img", img.toString());
            }
        } catch (IOException e) {
            CoolPublicMethod.Toast(this, "文件读取失败");
            return;
        }
        CoolHttp.BASE(request).request(new ACallback<AddMomentVO>() {
            @Override
            public void onSuccess(AddMomentVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    CoolPublicMethod.Toast(AddNowActivity.this, "发布成功");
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

    /**
     * Reads the whole file into memory. NO_WRAP keeps the Base64 text free of line breaks, and the
     * loop stops when read returns -1 at end of file.
     */
    private static String encode(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
