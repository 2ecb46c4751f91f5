/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.content;

/** The content of a text message. */
public class TextContent extends MessageContent {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
