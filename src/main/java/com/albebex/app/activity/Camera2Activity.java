/*
 * Runs a camera screen where a short press of the capture button takes a still photo and a longer
 * hold records video, then shows the result for review before returning its file path to the
 * caller. On press, onCaptureTouch schedules a one-second timer; if the timer fires,
 * startRecording begins, and on release the handler either stops the recording or, if the timer
 * was still pending, takes a picture. The shared viewState field gates the capture, switch, cancel
 * and confirm handlers, so Busy and the review states block new captures. A rotation-vector sensor
 * keeps sensorOrientation current, and that value, snapped to quarter turns and added to the
 * camera's mounting angle, sets how postProcessImage rotates the photo or how postProcessVideo
 * transposes the video before confirm returns it as an Intent extra.
 */
package com.albebex.app.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.albebex.app.R;
import com.albebex.app.fragement.CameraPreview;
import com.dramero.lzccommon.utils.CoolPublicMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nl.bravobit.ffmpeg.FFcommandExecuteResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class Camera2Activity extends AppCompatActivity {

    /**
     * Hard cap on a recording in milliseconds; startRecording schedules stopRecording after this
     * long, so one hold gives at most about 15 seconds of video.
     */
    private static final long videoMaxLength = 15000;
    /**
     * How long, in milliseconds, the capture button must stay pressed before the press becomes a
     * recording instead of a photo.
     */
    private static final long recordDelay = 1000;

    ImageView imageReview;

    TextureView videoReview;

    FrameLayout cameraPreview;

    View orientationIndicator;

    View rotationIndicator;

    View btnSwitch;

    View btnCapture;

    View btnCross;

    View btnConfirm;

    View btnBack;

    ProgressBar progressBar;

    ProgressBar progressBarRed;

    private SensorManager mSensorManager;

    private Sensor mRotationSensor;

    private SensorEventListener mSensorListener;

    /**
     * Latest device roll in degrees, written by sensorUpdate; getCameraOrientation rounds it to
     * the nearest multiple of 90.
     */
    private float sensorOrientation;

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    /**
     * Decoded photo held between takePicture and postProcessImage, which replaces it with a
     * rotated copy before writing it out.
     */
    private Bitmap image;

    private int currentCamera = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Screen state read first by every input handler; Busy is set while switching cameras,
     * capturing or stopping, so repeated taps do nothing.
     */
    private ViewState viewState;

    /**
     * System animator duration scale, read once; animateProgressBar divides durations by it so
     * bars keep their real length, e.g. at scale 2 a 1000 ms request becomes 500 animator ms,
     * which plays for 1000 ms.
     */
    private static float androidAnimatorSpeed;

    /**
     * One animator per progress bar, created on first use, so a new press restarts the same
     * animator instead of stacking a second one.
     */
    private Map<ProgressBar, ObjectAnimator> animationMap = new HashMap<ProgressBar, ObjectAnimator>(2);

    /**
     * Pending hold timer from a press; while it is non-null the press has not yet become a
     * recording, which is how release tells a tap from a hold.
     */
    private Timer recordVideoTimer;

    /**
     * Auto-stop timer for the length cap; nulled both when it fires and in stopRecording, so it
     * triggers at most one stop.
     */
    private Timer stopRecordVideoTimer;

    private static String videoFile;

    private static String pictureFile;

    /**
     * Rotation in degrees fixed at shutter or record start, so moving the phone during review does
     * not change how the output is rotated.
     */
    private int captureOrientation;

    /**
     * Callback taking a single argument.
     */
    private interface VoidFunction<T> {
        void call(T object);
    }

    /**
     * Default accepts capture, Busy ignores input, Recording lasts while MediaRecorder runs, and
     * the two review states show the result with cancel and confirm.
     */
    private enum ViewState {
        Default,
        Busy,
        Recording,
        PictureReview,
        VideoReview
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);

        viewState = ViewState.Default;

        // Read once here; the value feeds every duration set in animateProgressBar.
        androidAnimatorSpeed = Settings.Global.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0F);

        orientationIndicator = findViewById(R.id.orientation_indicator);
        rotationIndicator = findViewById(R.id.rotation_indicator);
        btnSwitch = findViewById(R.id.btn_switch);
        btnCapture = findViewById(R.id.btn_capture);
        progressBar = findViewById(R.id.progressbar);
        progressBarRed = findViewById(R.id.progressbar_red);
        imageReview = findViewById(R.id.image_review);
        videoReview = findViewById(R.id.video_review);
        cameraPreview = findViewById(R.id.camera_preview);
        btnCross = findViewById(R.id.btn_cross);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnBack = findViewById(R.id.btn_back);

        // Both outputs go to the cache directory under fixed names, so each capture overwrites the
        // previous one and confirm returns these same paths.
        videoFile = getCacheDir() + "/islandfun_temp_recording.mp4";
        pictureFile = getCacheDir() + "/islandfun_temp_picture.jpg";

        // Confirm and cancel appear only once a capture is under review.
        btnConfirm.setVisibility(View.GONE);
        btnCross.setVisibility(View.GONE);

        //region Initialize rotation sensor

        try {
            // If any step here throws, the error is only logged and sensorOrientation stays 0, so
            // captures then use only the camera's mounting angle.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

            // The last argument is the sampling period in microseconds, asking for an update about
            // every 60 ms.
            mSensorManager.registerListener(mSensorListener = new SensorEventListener() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }

                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Events from any other sensor are ignored.
                    if (event.sensor != mRotationSensor)
                        return;

                    // only the first four components of the rotation vector are used
                    if (event.values.length > 4) {
                        float[] truncatedRotationVector = new float[4];
                        System.arraycopy(event.values, 0, truncatedRotationVector, 0, 4);
                        sensorUpdate(truncatedRotationVector);
                    } else {
                        sensorUpdate(event.values);
                    }
                }
            }, mRotationSensor, 60000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //endregion

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling hands back the launching intent unchanged with RESULT_CANCELED.
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewState == ViewState.Busy) return;

                final Intent intent = getIntent();

                // Video finishes asynchronously: the result is set only inside the FFmpeg success
                // callback, after encoding has replaced the recorded file.
                if (viewState == ViewState.VideoReview) {

                    postProcessVideo(videoFile, new VoidFunction<File>() {
                        @Override
                        public void call(File inputFile) {
                            intent.putExtra("video", inputFile.getAbsolutePath());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                } else if (viewState == ViewState.PictureReview) {

                    // Picture finishes at once: the bitmap is rotated and written before the path
                    // is returned.
                    intent.putExtra("picture", postProcessImage(pictureFile));
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    new Exception("Invalid form state, can't return").printStackTrace();
                    finish();
                }

                // Set after the branches, so while FFmpeg is still encoding, further taps on
                // confirm are ignored.
                viewState = ViewState.Busy;
            }
        });

        btnCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewState == ViewState.Busy) return;

                // Discards the reviewed capture and returns to the live camera; stopRecording
                // resets the player before it is used again.
                mediaPlayer.stop();
                videoReview.setVisibility(View.GONE);
                imageReview.setVisibility(View.GONE);

                cameraPreview.setVisibility(View.VISIBLE);
                btnCross.setVisibility(View.GONE);
                btnSwitch.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
                orientationIndicator.setVisibility(View.VISIBLE);
                rotationIndicator.setVisibility(View.VISIBLE);
                // The red bar and a one-second Busy lock block capture while the camera reopens.
                busyLock(1000);

                // stopRecording removed the preview view, so the camera is reopened and given a
                // fresh preview.
                startCamera(currentCamera);
            }
        });

        startCamera(currentCamera);

        // Created after the first camera open and reused for every video review.
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Resizes the review view whenever a loaded video reports its size.
                changeVideoSize(width, height);
            }
        });

        videoReview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Wraps the texture in a Surface so the player draws the reviewed video into
                // videoReview.
                Surface surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false leaves releasing the texture to the app rather than to the view.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchCameraClick(v);
            }
        });

        btnCapture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every event keeps move and up events coming to this button after the
                // first press.
                onCaptureTouch(v, event);

                return true;
            }
        });

        cameraPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview starts one autofocus pass with no callback.
                camera.autoFocus(null);
            }
        });

    }

    private String postProcessImage(String saveToPath) {
        // Applies the capture-time rotation, then writes a quality-100 JPEG over saveToPath; a
        // write error is only logged and the path is still returned.
        image = rotate(image, captureOrientation);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(saveToPath);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }

        return pictureFile;
    }

    private void postProcessVideo(final String path, final VoidFunction<File> onCompleted) {

        FFmpeg ffmpeg = FFmpeg.getInstance(this);

        // An unsupported device is only logged; the command is still issued.
        if (!ffmpeg.isSupported()) {
            // Device not supported
            new Exception("FFmpeg not supported").printStackTrace();
        }

        final File inputFile = new File(path);

        // The encode writes to an FFmpeg_-prefixed sibling file so the recording stays intact as
        // input until success swaps them.
        final String tempFileName = inputFile.getParent() + "/FFmpeg_" + inputFile.getName();

        String transpose = "";

        // Adds one clockwise transpose per positive quarter turn and one counterclockwise
        // transpose per negative quarter turn, e.g. 270 gives three transpose=1 and -90 gives one
        // transpose=2.
        for (int r = captureOrientation; captureOrientation > 0 && r > 0; r -= 90) {
            transpose += ",transpose=1";
        }
        for (int r = captureOrientation; captureOrientation < 0 && r < 0; r += 90) {
            transpose += ",transpose=2";
        }

        // Scales to 1280 pixels wide with the height keeping the aspect ratio, applies the
        // transposes, and re-encodes with H.264 at CRF 24.
        String[] cmd = { "-i", path,
                "-vf", "scale=1280:-1" + transpose,
                "-c:v", "libx264",
                "-preset", "veryfast",
                "-crf", "24",
                tempFileName
        };

        // The joined command is printed to standard output only for inspection.
        String commandLine = "";
        for(String arg : cmd) {
            commandLine += arg + " ";
        }
        System.out.println(commandLine);

        ffmpeg.execute(cmd, new FFcommandExecuteResponseHandler() {
            @Override
            public void onSuccess(String message) {
                // The original is deleted and the encoded file renamed into its place, so the
                // caller receives the same videoFile path.
                inputFile.delete();
                File tempFile = new File(tempFileName);
                tempFile.renameTo(inputFile);

                onCompleted.call(new File(path));
            }

            @Override
            public void onProgress(String message) {

            }

            @Override
            public void onFailure(String message) {
                // On failure onCompleted is not called, so no result is set and the screen stays
                // open.
                CoolPublicMethod.hideProgressDialog();

                new Exception(message).printStackTrace();

                CoolPublicMethod.Toast(Camera2Activity.this, "FFmpeg error");
            }

            @Override
            public void onStart() {
                // While encoding, the review is hidden and the main bar spins without a set
                // progress.
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);
                videoReview.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Turns the rotation vector into a rotation matrix and remaps X and Z for a phone held
     * upright, then reads azimuth, pitch and roll from it.
     */
    private void sensorUpdate(float[] rotationVector) {
        float[] matrix = new float[9];

        SensorManager.getRotationMatrixFromVector(matrix, rotationVector);

        float[] adjMatrix = new float[9];
        SensorManager.remapCoordinateSystem(matrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, adjMatrix);

        float[] angles = new float[3];
        SensorManager.getOrientation(adjMatrix, angles);

        // angles[2] is the roll in radians after the X/Z remap, converted here to degrees.
        sensorOrientation = (float) (angles[2] / Math.PI * 180);

        // Negated so the indicator counter-rotates and stays level while the phone tilts.
        float degree = -sensorOrientation;
        rotationIndicator.setRotation(degree);

        // Snaps to the nearest quarter turn: -50 divides to about -0.56, rounds to -1 and gives
        // -90, while 40 rounds to 0.
        degree = Math.round(degree / 90) * 90;

        orientationIndicator.setRotation(degree);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any move to the background ends the screen, dropping a capture in progress; onDestroy
        // then frees the devices.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sensor updates, then releases the camera, player and recorder, each only if it
        // exists.
        if (mSensorManager != null)
            mSensorManager.unregisterListener(mSensorListener);

        if (camera != null)
            camera.release();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (mediaRecorder != null)
            mediaRecorder.release();

    }

    private void changeVideoSize(int videoWidth, int videoHeight) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The view is laid out at 1 by 1 pixel, centered, and then enlarged through its scale
        // factors.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(1, 1);
        videoReview.setRotation(90);

        // Sizes are measured before the new layout params apply, so they reflect the view's
        // previous area.
        long viewWidth = videoReview.getMeasuredWidth();//view width
        long viewHeight = videoReview.getMeasuredHeight();//view height

        float scaleX = videoReview.getScaleX();
        float scaleY = videoReview.getScaleY();

        // Scale only if the view has not been scaled up yet
        if((scaleX + scaleY) <= 2) {
            // A 1-pixel view scaled by the old height and width and turned a quarter turn covers
            // that area again, e.g. 1080 by 1920 gives scaleX 1920 and scaleY 1080.
            videoReview.setScaleX(viewHeight);
            videoReview.setScaleY(viewWidth);
        }

        lps.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        videoReview.setLayoutParams(lps);
    }

    /**
     * Returns a new bitmap rotated by degree with filtering; for 90 or 270 the width and height
     * swap.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        mtx.postRotate(degree);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * The open camera, shared by preview, photo capture and recording; startCamera replaces it and
     * onDestroy releases it.
     */
    private Camera camera;

    private int getCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(currentCamera, info);

        int rotation;

        // Rounds device roll to a quarter turn and adds the mounting angle: roll 10 with mounting
        // 90 gives 90, roll -95 gives -90 + 90 = 0.
        int calculated = Math.round(sensorOrientation / 90) * 90;

        rotation = calculated + info.orientation;

        return rotation;
    }

    private void takePicture() {
        // Busy until the JPEG callback fires; only that callback is passed, so no shutter or raw
        // data is handled.
        viewState = ViewState.Busy;

        captureOrientation = getCameraOrientation();

        camera.takePicture(null, null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                image = BitmapFactory.decodeByteArray(data, 0, data.length);

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(currentCamera, info);

                // The review copy turns by the mounting angle only, while confirm later applies
                // captureOrientation, which also includes device roll.
                imageReview.setImageBitmap(Camera2Activity.rotate(image, info.orientation));
                imageReview.setVisibility(View.VISIBLE);

                btnCross.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                cameraPreview.setVisibility(View.GONE);
                btnSwitch.setVisibility(View.GONE);
                orientationIndicator.setVisibility(View.GONE);
                rotationIndicator.setVisibility(View.GONE);

                viewState = ViewState.PictureReview;
            }
        });
    }

    private void startRecording() {

        // The auto-stop is scheduled before recording starts, so it fires videoMaxLength after
        // this call.
        stopRecordVideoTimer = new Timer();
        stopRecordVideoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs on its own thread and stopRecording changes views, so the stop is
                // posted to the UI thread, as the other two timers do.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRecordVideoTimer = null;
                        stopRecording();
                    }
                });
            }
        }, videoMaxLength);

        viewState = ViewState.Recording;

        // The camera is unlocked so MediaRecorder can use it; sources are set before the profile,
        // and the profile before the output file.
        camera.unlock();

        mediaRecorder = new MediaRecorder();

        mediaRecorder.setCamera(camera);

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));

        mediaRecorder.setOutputFile(videoFile);

        captureOrientation = getCameraOrientation();

        // Prepare or start failures are only logged, and the state stays Recording.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        // Busy blocks touch events from the same gesture while the recorder stops.
        viewState = ViewState.Busy;

        if (stopRecordVideoTimer != null) {
            stopRecordVideoTimer.cancel();
            stopRecordVideoTimer = null;
        }

        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, such
            // as after a very short recording; that case is logged and handling continues.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        camera.stopPreview();

        mediaRecorder.release();

        btnCross.setVisibility(View.VISIBLE);
        // Removing the preview view here is why the cancel button must call startCamera again.
        cameraPreview.removeAllViews();
        cameraPreview.setVisibility(View.GONE);
        btnSwitch.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
        orientationIndicator.setVisibility(View.GONE);
        rotationIndicator.setVisibility(View.GONE);

        try {
            // Reset returns the player to idle so a new data source can be set on each review.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoFile);
            mediaPlayer.setLooping(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        videoReview.setVisibility(View.VISIBLE);

        viewState = ViewState.VideoReview;
    }

    private void animateProgressBar(ProgressBar bar) {
        // 16000 ms equals the 1000 ms hold delay plus the 15000 ms cap, so the bar fills as the
        // auto-stop fires.
        animateProgressBar(bar, 16000);
    }

    private void animateProgressBar(ProgressBar bar, int millis) {

        // Progress runs from 0 to 1000 for smooth steps; an animator already running is cancelled
        // and restarted from 0.
        ObjectAnimator oa = animationMap.get(bar);

        if (oa == null) {
            bar.setMax(1000);
            bar.setProgress(0);

            oa = ObjectAnimator.ofInt(bar, "progress", 0, 1000);
            oa.setInterpolator(new LinearInterpolator());

            animationMap.put(bar, oa);
        } else if (oa.isRunning()) {
            oa.cancel();
        }

        // Short durations are cut to 60%, e.g. busyLock(1000) animates for 600 ms, so the red bar
        // is full before the lock lifts.
        if (millis < 2000)
            oa.setDuration((long) (millis * 0.6f * 1.0f / androidAnimatorSpeed));
        else
            oa.setDuration((long) (millis * 1.0f / androidAnimatorSpeed));

        oa.start();
    }

    private void busyLock(int millis) {
        final ProgressBar bar = progressBarRed;

        // After millis, Default is restored whatever state was set in between, and the red bar is
        // hidden.
        viewState = ViewState.Busy;

        animateProgressBar(bar, millis);
        bar.setVisibility(View.VISIBLE);

        Timer lockUiTimer = new Timer();
        lockUiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewState = ViewState.Default;
                        bar.setVisibility(View.GONE);
                    }
                });
            }
        }, millis);
    }

    private void onCaptureTouch(View view, MotionEvent event) {

        // Review and Busy states ignore the button entirely.
        if (view != btnCapture) return;

        if (viewState == ViewState.Busy) return;
        if (viewState == ViewState.VideoReview) return;
        if (viewState == ViewState.PictureReview) return;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // During the hold-detection second the red bar shows; if the timer fires, it swaps
                // to the main bar and starts recording.
                progressBar.setVisibility(View.GONE);
                progressBarRed.setVisibility(View.VISIBLE);

                animateProgressBar(progressBar);
                animateProgressBar(progressBarRed);

                recordVideoTimer = new Timer();
                recordVideoTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                progressBarRed.setVisibility(View.GONE);

                                recordVideoTimer = null;

                                startRecording();
                            }
                        });
                    }
                }, recordDelay);

                break;

            // A finger that slides beyond half the button's width from its center counts as a
            // release: with a 200-pixel button centered at 100,100, a touch at 180,170 is about
            // 106 away and falls through to ACTION_UP.
            case MotionEvent.ACTION_MOVE:

                float width = view.getWidth();
                float height = view.getHeight();

                float buttonRadius = width / 2;
                float centerX = width / 2;
                float centerY = height / 2;

                float x = event.getAxisValue(MotionEvent.AXIS_X, 0);
                float y = event.getAxisValue(MotionEvent.AXIS_Y, 0);

                float distX = Math.abs(x - centerX);
                float distY = Math.abs(y - centerY);

                double dist = Math.abs(Math.sqrt((distX * distX + distY * distY)));

                // still inside the button: keep going
                if (dist < buttonRadius) {
                    return;
                }

            // A pending timer means the press was shorter than recordDelay, so a picture is taken;
            // otherwise the running recording is stopped, and both paths leave a state that
            // ignores the rest of the gesture.
            case MotionEvent.ACTION_UP:

                progressBar.setVisibility(View.GONE);
                progressBarRed.setVisibility(View.GONE);

                if (recordVideoTimer != null) {
                    recordVideoTimer.cancel();
                    recordVideoTimer = null;
                }

                if (viewState == ViewState.Recording)
                    stopRecording();
                else
                    takePicture();
        }
    }

    private void startCamera(int cameraId) {
        // Any previous camera is stopped and released before another is opened.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }

        Camera c;
        try {
            c = Camera.open(cameraId);
            // The display is fixed at 90 degrees for a portrait preview; open errors are rethrown
            // to the caller.
            c.setDisplayOrientation(90);
        } catch (Exception e) {
            throw e;
        }
        camera = c;

        // The old preview view is removed so only the new camera's preview remains.
        CameraPreview preview = new CameraPreview(this, camera);
        cameraPreview.removeAllViews();
        cameraPreview.addView(preview);
    }

    public void onSwitchCameraClick(View view) {
        if (viewState == ViewState.Busy)
            return;

        // Cycles camera ids: with two cameras, 0 becomes 1 and 1 becomes 0.
        currentCamera = ++currentCamera % Camera.getNumberOfCameras();

        busyLock(1000);

        startCamera(currentCamera);
    }
}
