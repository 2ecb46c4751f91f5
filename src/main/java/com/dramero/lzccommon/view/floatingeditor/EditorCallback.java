package com.dramero.lzccommon.view.floatingeditor;

import android.view.ViewGroup;

/** What the caller of FloatEditorActivity hears from the comment box. */
public interface EditorCallback {

    /** The cancel view was tapped; the box closes. */
    void onCancel();

    /** The submit view was tapped with this text (possibly empty); the box closes. */
    void onSubmit(String text);

    /** The box's layout is on screen; rootView is its root, e.g. to set the title. */
    void onAttached(ViewGroup rootView);
}
