package com.dramero.lzccommon.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Small helpers shared by the screens. */
public class CoolPublicMethod {

    /**
     * Every request callback calls this first. No screen shows a progress dialog, so there is
     * nothing to hide.
     */
    public static void hideProgressDialog() {
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Paints the text with a left-to-right gradient between two colour resources. */
    public static void setTextGradient(Context context, TextView textView, int startColorRes, int endColorRes) {
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                ContextCompat.getColor(context, startColorRes), ContextCompat.getColor(context, endColorRes),
                Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    public static void setUnderLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time (this device's time zone) as epoch milliseconds; 0 for null
     * or text that is not such a time.
     */
    public static long Date2timeStamp(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(dateTime.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The product without binary rounding noise: 3 x 25.5 is 76.5. */
    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Whole numbers stay whole: 2 x 100 points show as 200. */
    public static int mul(int a, int b) {
        return a * b;
    }

    /** Asks whether to call the number, and calls it. */
    public static void ShowPhoneDialog(final Activity activity, final String phone, View anchor) {
        new AlertDialog.Builder(anchor.getContext())
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))))
                .show();
    }

    /** The sum without binary rounding noise: 25.0 + 3.0 is 28.0. */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /** An amount with two decimals, e.g. 28.00. */
    public static String getMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The app's versionName from its manifest. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the update's URL to the browser, which downloads the APK. */
    public static void downLoadApp(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
