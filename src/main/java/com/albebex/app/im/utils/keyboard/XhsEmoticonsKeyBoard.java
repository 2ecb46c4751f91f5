/*
 * Inflates the input-bar layout into itself and looks up the chat field and send button once, in
 * the constructor. Screens use the getters to read or clear the text and to attach their own send
 * handler.
 */
package com.albebex.app.im.utils.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.albebex.app.R;

/** The chat's input bar: a text field and a send button. */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    private final EditText etChat;
    private final Button btnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's views to this LinearLayout, so findViewById on this
        // view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_bar, this, true);
        etChat = findViewById(R.id.et_chat);
        btnSend = findViewById(R.id.btn_send);
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
