/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.api.BasicCallback;

/** A message made by Conversation.createSendMessage; it is listed in its conversation once sent. */
public class Message {

    final Conversation conversation;
    private final MessageContent content;
    private final UserInfo fromUser;
    /** Guarded by ImStore.class. */
    boolean sent;
    BasicCallback onSendComplete;

    Message(Conversation conversation, MessageContent content, UserInfo fromUser) {
        this.conversation = conversation;
        this.content = content;
        this.fromUser = fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    /** The user who was logged in when the message was created. */
    public UserInfo getFromUser() {
        return fromUser;
    }

    /** Called with 0 or an error code when JMessageClient.sendMessage has handled this message. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        synchronized (ImStore.class) {
            onSendComplete = callback;
        }
    }
}
