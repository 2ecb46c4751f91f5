/*
 * openEditor parks the callback and holder in static fields and starts the activity; onCreate
 * copies them into this instance, inflates the holder's layout and wires its cancel and submit
 * views. onAttachedToWindow then hands the root view to the callback. openEditor must run before
 * onCreate reads the statics, and a second openEditor before that point replaces both.
 */
package com.dramero.lzccommon.view.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * A comment box over the current screen, built from an EditorHolder's layout, with the keyboard
 * up. Cancel and submit close it after telling the EditorCallback.
 */
public class FloatEditorActivity extends Activity {

    // The callback and holder cannot travel in an Intent, so openEditor leaves them here.
    private static EditorCallback sCallback;
    private static EditorHolder sHolder;

    private EditorCallback callback;
    private ViewGroup rootView;

    public static void openEditor(Context context, EditorCallback callback, EditorHolder holder) {
        sCallback = callback;
        sHolder = holder;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        if (!(context instanceof Activity)) {
            // A start from a non-Activity context needs NEW_TASK, or Android refuses to start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held per instance, so a later openEditor cannot redirect this box's cancel or submit.
        callback = sCallback;
        EditorHolder holder = sHolder;
        rootView = (ViewGroup) getLayoutInflater().inflate(holder.layoutResId, null);
        setContentView(rootView);
        final EditText editText = rootView.findViewById(holder.editTextId);
        editText.requestFocus();
        rootView.findViewById(holder.cancelViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                finish();
            }
        });
        rootView.findViewById(holder.submitViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSubmit(editText.getText().toString());
                finish();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate has set the content view, so the callback can look up views such as
        // the title inside rootView.
        callback.onAttached(rootView);
    }
}
