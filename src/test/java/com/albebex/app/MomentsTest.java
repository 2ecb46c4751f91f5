/*
 * Tests posting a moment and the screens it uses under Robolectric: the camera screen's picture
 * and video results, the place picker's nearby and keyword search, and the post screen that brings
 * them together. Before each test the shadow device gets one back camera and a high-quality video
 * profile. Screens started for a result are built from the starter's pending request, and their
 * results are fed back by hand. The picture reaches the screen through reflection into its camera
 * field and that camera's JPEG callback. The video test runs an external ffmpeg to write the
 * recording file.
 */
package com.albebex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.AddNowActivity;
import com.albebex.app.activity.Camera2Activity;
import com.albebex.app.activity.SelectMyLocationActivity;
import com.albebex.stub.Moments;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.permission.PermissionsActivity;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest extends StubTest {

    /** The device: one back camera with a video profile. */
    @Before
    public void device() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is the only camera and faces back.
        ShadowCamera.addCameraInfo(0, back);
        // The arguments follow CamcorderProfile's field order: a 15 s duration, MPEG-4 with H.264
        // at 2,000,000 bit/s, 30 fps, 320x240, and AAC audio at 96,000 bit/s, 44,100 Hz, one
        // channel.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                15, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 320, 240, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
    }

    /** Touches the middle of the view; the main thread runs after the last touch. */
    private static void touch(View view, int... actions) {
        for (int action : actions) {
            // Each event lands at the centre of the view, using its laid-out width and height.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object owner, Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        // Opens private fields, such as the screen's camera and that camera's JPEG callback, to
        // reflective reads.
        field.setAccessible(true);
        return field.get(owner);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peeking leaves the request pending, so back() can later match it through receiveResult.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the screen's result back to the screen that started it for a result. */
    private static void back(Activity from, Activity to) {
        // The started screen's own intent is the request, so receiveResult can match it to the
        // pending entry.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the shutter; the device delivers its JPEG to the screen's callback. */
    private static Camera2Activity takePicture(Camera2Activity camera) throws Exception {
        // A down followed by an up is a short tap, which takes a picture rather than starting a
        // video.
        touch(camera.findViewById(R.id.btn_capture), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 64x48 JPEG is passed to the callback the screen registered on its camera, as the
        // device would after the shutter.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Object device = field(camera, Camera2Activity.class, "camera");
        ((Camera.PictureCallback) field(device, Camera.class, "mJpegCallback")).onPictureTaken(jpeg.toByteArray(), (Camera) device);
        // Confirming must finish the screen with RESULT_OK.
        click(camera.findViewById(R.id.btn_confirm));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        return camera;
    }

    /** The list's row at position, bound as the list binds it. */
    private static View row(RecyclerView rcv, int position) {
        // Creates and binds a holder of view type 0 by hand, so any position can be read without
        // the list laying it out.
        RecyclerView.ViewHolder holder = rcv.getAdapter().createViewHolder(rcv, 0);
        rcv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String name(RecyclerView rcv, int position) {
        return ((TextView) row(rcv, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void takePictureGivesItsPathAndTheClosedScreenStopsItsRotationSensor() throws Exception {
        ActivityController<Camera2Activity> controller = Robolectric.buildActivity(Camera2Activity.class).setup();
        Camera2Activity camera = takePicture(controller.get());
        // The picture must sit at islandfun_temp_picture.jpg in the cache directory and begin with
        // FF D8, the JPEG start-of-image marker.
        File picture = new File(shadowOf(camera).getResultIntent().getStringExtra("picture"));
        assertEquals(new File(camera.getCacheDir(), "islandfun_temp_picture.jpg"), picture);
        byte[] jpeg = Files.readAllBytes(picture.toPath());
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        SensorManager sensors = (SensorManager) camera.getSystemService(Activity.SENSOR_SERVICE);
        // One sensor listener is registered while the screen is open, and none may remain once it
        // is destroyed.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void videoStopsAfter15SecondsAndFfmpegProcessesIt() throws Exception {
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class).setup().get();
        File recording = new File(camera.getCacheDir(), "islandfun_temp_recording.mp4");
        // A media entry with a duration of 1000 ms is registered for the recording path, so the
        // shadow player can load that file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A down with no up holds the shutter, which starts recording.
        touch(camera.findViewById(R.id.btn_capture), MotionEvent.ACTION_DOWN);
        waitFor(() -> camera.findViewById(R.id.progressbar).getVisibility() == View.VISIBLE);
        // Robolectric's recorder writes no file: the device's recording, one second of test picture.
        Process ffmpeg = new ProcessBuilder(System.getProperty("albebex.ffmpeg", "ffmpeg"), "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=duration=1:size=320x240:rate=10", "-pix_fmt", "yuv420p",
                recording.getPath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // ffmpeg must exit with 0. The binary's path can be set through the system property
        // albebex.ffmpeg.
        assertEquals(0, ffmpeg.waitFor());
        byte[] recorded = Files.readAllBytes(recording.toPath());
        // Sleeping 15 seconds, the profile's duration, gives the recording time to stop on its
        // own, after which the confirm button appears.
        Thread.sleep(15000);
        waitFor(() -> camera.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);

        click(camera.findViewById(R.id.btn_confirm));
        waitFor(camera::isFinishing);
        assertEquals(recording.getPath(), shadowOf(camera).getResultIntent().getStringExtra("video"));
        // The file must differ from what ffmpeg wrote, which shows the screen processed it.
        assertFalse(Arrays.equals(recorded, Files.readAllBytes(recording.toPath())));
    }

    @Test
    public void aFailedFixWithoutACityKeepsThePlacePickerOpen() throws Exception {
        SelectMyLocationActivity select = Robolectric.buildActivity(SelectMyLocationActivity.class).setup().get();
        // The private no-argument constructor gives a location with no fix and no city, and the
        // picker must stay open after receiving it.
        Constructor<BDLocation> noFix = BDLocation.class.getDeclaredConstructor();
        noFix.setAccessible(true);
        select.mListener.onReceiveLocation(noFix.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(select.isFinishing());
    }

    @Test
    public void pickPlaceNearbyOrByKeyword() {
        SelectMyLocationActivity select = Robolectric.buildActivity(SelectMyLocationActivity.class).setup().get();
        RecyclerView rcv = select.findViewById(R.id.rcv);
        // The wait ends once more than one nearby row is loaded, and the first row must be 三亚明珠广场.
        waitFor(() -> rcv.getAdapter().getItemCount() > 1);
        assertEquals("三亚明珠广场", name(rcv, 0));

        EditText key = select.findViewById(R.id.et_key);
        key.setText("机场");
        // Pressing Enter in the key field runs the keyword search, which must return one row.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rcv.getAdapter().getItemCount() == 1);
        assertEquals("三亚凤凰国际机场", name(rcv, 0));
        click(row(rcv, 0));
        assertTrue(select.isFinishing());
        // The result carries the chosen PoiInfo under the extra "poi".
        PoiInfo poi = shadowOf(select).getResultIntent().getParcelableExtra("poi");
        assertEquals("三亚凤凰国际机场", poi.getName());
    }

    @Test
    public void postMomentWithTwoPicturesAPlaceAndAnActivity() throws Exception {
        // Logs a new user in and grants location permission before the post screen is built.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(STUB.newUser()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AddNowActivity add = Robolectric.buildActivity(AddNowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNowActivity.class).putExtra("eId", "7")).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("椰林日落");

        // The first picture: the camera permission is asked for first.
        click(add.findViewById(R.id.img_add));
        // The first tap goes to the permission screen. Its result is handed back once camera and
        // audio are granted.
        PermissionsActivity permissions = next(add, PermissionsActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        permissions.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{0, 0});
        back(permissions, add);
        List<byte[]> taken = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The first camera was opened by the permission result, so only later pictures need a
            // tap.
            if (i > 0) {
                click(add.findViewById(R.id.img_add));
            }
            Camera2Activity camera = takePicture(next(add, Camera2Activity.class));
            taken.add(Files.readAllBytes(new File(shadowOf(camera).getResultIntent().getStringExtra("picture")).toPath()));
            back(camera, add);
        }
        click(add.findViewById(R.id.linear_address));
        SelectMyLocationActivity select = next(add, SelectMyLocationActivity.class);
        RecyclerView places = select.findViewById(R.id.rcv);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        click(row(places, 0));
        back(select, add);
        assertEquals("三亚明珠广场", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());

        click(add.findViewById(R.id.tv_top_right));
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The newest stored moment is this post. Its img field is a comma-separated list of file
        // names, each mapped to the uploaded bytes.
        Moments.Moment moment = STUB.moments.all.get(STUB.moments.all.size() - 1);
        assertEquals("7", moment.actId);
        String[] img = moment.img.split(",");
        assertEquals(2, img.length);
        assertArrayEquals(taken.get(0), STUB.moments.files.get(img[0]));
        assertArrayEquals(taken.get(1), STUB.moments.files.get(img[1]));
        // The second picture, fetched over HTTP from the stub's files/ path, must match the bytes
        // taken.
        try (java.io.InputStream served = new java.net.URL(STUB.baseUrl() + "files/" + img[1]).openStream()) {
            assertArrayEquals(taken.get(1), served.readAllBytes());
        }

        List<JsonObject> lists = new ArrayList<>();
        // Listing activity 7 must return only this moment. onFail throws an AssertionError on
        // whatever thread runs the callback.
        CoolHttp.BASE(new GetRequest("api/faxian/moment/list?").addParam("pageSize", "10").addParam("pageNo", "1")
                .addParam("actId", "7").addParam("shopId", "")).request(new ACallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                lists.add(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        waitFor(() -> lists.size() == 1);
        assertEquals(1, lists.get(0).get("totalCount").getAsInt());
        JsonObject listed = lists.get(0).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("椰林日落", listed.get("content").getAsString());
        assertEquals("三亚明珠广场", listed.get("address").getAsString());
        assertEquals(moment.img, listed.get("img").getAsString());
    }

    @Test
    public void emptyMomentIsRefused() {
        // Whitespace-only text with no pictures must be refused with a toast, the screen must stay
        // open, and no moment may be added.
        int before = STUB.moments.all.size();
        AddNowActivity add = Robolectric.buildActivity(AddNowActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("  ");
        click(add.findViewById(R.id.tv_top_right));
        assertEquals("说点什么或拍张照片吧", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, STUB.moments.all.size());
    }
}
