package com.dramero.lzccommon.view.floatingeditor;

import com.albebex.app.R;

/** Ids in the app's comment box layout, fast_reply_floating_layout. */
public class DefaultEditorHolder {

    /** The title TextView of the box. */
    public static int DEFAULT_TITLE = R.id.tv_editor_title;
}
