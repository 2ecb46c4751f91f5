/*
 * Shows the value from the "islandVal" intent extra and loads an HTML document from the docConfig
 * endpoint into tvTips. Each inline image in that HTML gets a placeholder LevelListDrawable at
 * once, while its bitmap downloads on a new thread. The thread sends the drawable and bitmap to
 * the main-thread handler, which adds the bitmap as a second level, resizes the bounds and sets
 * the text again so the TextView lays itself out anew. The close, more and detail views finish the
 * screen, open a web page or open SeaValueDetailActivity.
 */
package com.albebex.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albebex.app.R;
import com.albebex.app.vo.GetDocConfigVO;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.io.InputStream;
import java.net.URL;

public class MySeaValueActivity extends CSBaseActivity {


    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.tv_scoles)
    TextView tvScoles;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Holds the "islandVal" extra, shown as given in tvScoles.
     */
    private String islandVal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sea_value);
        ButterKnife.bind(this);
        islandVal = getIntent().getStringExtra("islandVal");
        findViews();
    }

    private void findViews() {
        tvScoles.setText(islandVal);
        // The document is requested again each time the activity is created.
        GetDocConfig();
    }

    @OnClick({R.id.img_close, R.id.img_more,R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_more:
                Bundle bundle = new Bundle();
                // Opens CSWebviewActivity with a "type" value in the bundle, which selects the
                // page it shows.
                bundle.putString("type", "hqhdz");
                startActivity(CSWebviewActivity.class, bundle);
                break;
            case R.id.tv_detail:
                startActivity(SeaValueDetailActivity.class);
                break;
        }
    }


    /**
     * 获取文档配置
     */
    public void GetDocConfig() {
        // The request is sent without a verfityLogin check, and its "type" parameter picks which
        // document the server returns.
        GetRequest getRequest = new GetRequest("api/common/docConfig?").addParam("type", "hdzzy");
        CoolHttp.BASE(getRequest).request(new ACallback<GetDocConfigVO>() {
            @Override
            public void onSuccess(GetDocConfigVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    //请求成功
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvTips.setText(Html.fromHtml(data.getObj().getContent(), Html.FROM_HTML_MODE_LEGACY,
                                new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(final String source) {
                                        // fromHtml calls getDrawable synchronously on the main
                                        // thread, so the download runs on a new thread and the
                                        // image's own placeholder drawable is returned at once.
                                        final LevelListDrawable levelDrawable = new LevelListDrawable();
                                        // 还未加载图片时显示的图片
                                        levelDrawable.addLevel(0, 0, getResources().getDrawable(R.mipmap.ic_launcher));
                                        // Placeholder bounds are fixed at 200 by 200 until the
                                        // real bitmap arrives and the handler replaces them.
                                        levelDrawable.setBounds(0, 0, 200, 200);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Try-with-resources closes the stream. A bad URL or
                                                // network error is only printed, no message is sent,
                                                // and the placeholder stays.
                                                try (InputStream in = new URL(source).openStream()) {
                                                    // 加载图片
                                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                    Message msg = handler.obtainMessage();
                                                    // The handler acts only on what == 2.
                                                    msg.what = 2;
                                                    msg.obj = new Pair<>(levelDrawable, bitmap);
                                                    handler.sendMessage(msg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                        return levelDrawable;
                                    }
                                }, null));
                    } else {
                        // Pre-N path. The getter body repeats the N branch, with the same
                        // placeholder, thread and message.
                        tvTips.setText(Html.fromHtml(data.getObj().getContent(),
                                new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(final String source) {
                                        final LevelListDrawable levelDrawable = new LevelListDrawable();
                                        // 还未加载图片时显示的图片
                                        levelDrawable.addLevel(0, 0, getResources().getDrawable(R.mipmap.ic_launcher));
                                        levelDrawable.setBounds(0, 0, 200, 200);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try (InputStream in = new URL(source).openStream()) {
                                                    // 加载图片
                                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                    Message msg = handler.obtainMessage();
                                                    msg.what = 2;
                                                    msg.obj = new Pair<>(levelDrawable, bitmap);
                                                    handler.sendMessage(msg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                        return levelDrawable;
                                    }
                                }, null));
                    }
                   } else {
                    // A non-zero code leaves tvTips unchanged and passes the code and message to
                    // resultCode.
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
     * Initialised when the activity is constructed, before onCreate runs, so the no-argument
     * Handler binds to the main looper. A message carries an image's drawable and its bitmap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast is unchecked. It holds because the only messages sent here are built by the
            // image threads above as a Pair of drawable and bitmap.
            Pair<LevelListDrawable, Bitmap> loaded = (Pair<LevelListDrawable, Bitmap>) msg.obj;
            // 图片无法解码时保留占位图
            if (msg.what == 2 && loaded.second != null) {
                Bitmap bitmap = loaded.second;
                LevelListDrawable levelDrawable = loaded.first;
                // 替换掉之前的图片
                Drawable drawable = new BitmapDrawable(null, bitmap);
                // Level 0 holds the placeholder and level 1 holds the bitmap, so setLevel(1)
                // switches the shown drawable. A 640 by 480 bitmap, for example, gets bounds 0, 0,
                // 640, 480.
                levelDrawable.addLevel(1, 1, drawable);
                levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                levelDrawable.setLevel(1);
                // 刷新 TextView
                CharSequence text = tvTips.getText();
                // Setting the same text again makes the TextView measure the image spans anew with
                // their new bounds. invalidate then redraws it.
                tvTips.setText(text);
                tvTips.invalidate();
            }
        }
    };
}
