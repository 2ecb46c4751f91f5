/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api;

import java.util.List;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/**
 * The IM client: one logged-in user at a time over an in-memory store shared by the whole
 * process. Callbacks run synchronously (getGroupInfo's later, on the main thread) with 0 "success"
 * or an error code and its message.
 */
public class JMessageClient {

    private JMessageClient() {
    }

    /** Logs userName in; the first login of a name registers it with this password. */
    public static void login(String userName, String password, BasicCallback callback) {
        ImStore.login(userName, password, callback);
    }

    /** The logged-in user, or null before a login. */
    public static UserInfo getMyInfo() {
        return ImStore.myInfo();
    }

    /** The logged-in user's conversation with userName if either side created or sent in it, else null. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(userName, appKey, false);
    }

    /** The conversation of an existing group, else null. */
    public static Conversation getGroupConversation(long groupId) {
        return ImStore.groupConversation(groupId);
    }

    /** Stores the message in its conversation and answers its send-complete callback. */
    public static void sendMessage(Message message) {
        ImStore.send(message);
    }

    /** As sendMessage(Message); the stand-in has no read receipts, so the options change nothing. */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        ImStore.send(message);
    }

    /** Creates a group whose owner and only member is the logged-in user; answers its id. */
    public static void createGroup(String groupName, String groupDesc, CreateGroupCallback callback) {
        ImStore.createGroup(groupName, groupDesc, callback);
    }

    /** A member adds users not yet in the group (all or none). */
    public static void addGroupMembers(long groupId, List<String> userNameList, BasicCallback callback) {
        ImStore.addMembers(groupId, userNameList, callback);
    }

    /** The owner removes members other than himself (all or none). */
    public static void removeGroupMembers(long groupId, List<String> userNameList, BasicCallback callback) {
        ImStore.removeMembers(groupId, userNameList, callback);
    }

    /** The ids of the logged-in user's groups, oldest first. */
    public static void getGroupIDList(GetGroupIDListCallback callback) {
        ImStore.groupIds(callback);
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        ImStore.groupInfo(groupId, callback);
    }
}
