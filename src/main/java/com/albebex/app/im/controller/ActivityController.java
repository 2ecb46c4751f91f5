package com.albebex.app.im.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens of a forward or share, closed together once it is done. */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Closes every registered screen and forgets them. */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
