/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.model;

import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;

/**
 * A single conversation (the logged-in user and one other user) or a group conversation. The
 * messages live in the shared store, so both sides of a single conversation see the same list.
 */
public class Conversation {

    /** Store key of the message list: "single:" + both user names in order, or "group:" + id. */
    final String key;
    /** The other user's name, or null for a group conversation. */
    final String targetUserName;
    final long groupId;

    Conversation(String key, String targetUserName, long groupId) {
        this.key = key;
        this.targetUserName = targetUserName;
        this.groupId = groupId;
    }

    /**
     * The conversation of the logged-in user with userName (appKey null, "" or the stand-in's
     * own key), made known to JMessageClient.getSingleConversation; null when nobody is logged in
     * or the arguments are not valid.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(userName, appKey, true);
    }

    /** The other user's UserInfo for a single conversation, the GroupInfo for a group one. */
    public Object getTargetInfo() {
        return ImStore.targetInfo(this);
    }

    /**
     * Up to limit sent messages, newest first, skipping the offset newest ones; an empty list when
     * there are none or offset or limit is negative.
     */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        return ImStore.messagesFromNewest(key, offset, limit);
    }

    /** A new unsent message from the logged-in user; null when nobody is logged in or content is null. */
    public Message createSendMessage(MessageContent content) {
        return ImStore.createMessage(this, content);
    }
}
