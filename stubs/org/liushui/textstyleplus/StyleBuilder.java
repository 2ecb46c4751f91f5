/*
 * Stand-in for the textstyleplus library (not the vendor's code), written for this app from its callers.
 */
package org.liushui.textstyleplus;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a text from pieces, each with its own colour and tap listener, and shows it in a
 * TextView: addTextStyle(text).textColor(..).click(..).commit() per piece, then show(textView).
 */
public class StyleBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    /** Starts a piece with this text; its commit() adds it and returns this builder. */
    public TextStyle addTextStyle(String text) {
        return new TextStyle(text);
    }

    /** Shows the pieces committed so far in textView, with their taps working. */
    public void show(TextView textView) {
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** One piece of the text and its style. */
    public class TextStyle {

        private final String pieceText;
        private Integer color;
        private ClickListener clickListener;

        TextStyle(String pieceText) {
            this.pieceText = pieceText;
        }

        public TextStyle textColor(int color) {
            this.color = color;
            return this;
        }

        public TextStyle click(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /** Appends the piece, coloured and tappable as set, and returns the builder. */
        public StyleBuilder commit() {
            int start = text.length();
            text.append(pieceText);
            int end = text.length();
            if (color != null) {
                text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickListener != null) {
                final ClickListener listener = clickListener;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.click(pieceText);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the piece's own colour and draws no underline.
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return StyleBuilder.this;
        }
    }
}
