/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.api.BasicCallback;

/**
 * The stand-in's in-memory IM store, shared by every user of the process, so that two users'
 * messages meet in one conversation. Not part of the SDK's API: JMessageClient and the model
 * classes work through it. Every answer is computed from what it holds; callbacks run
 * synchronously on the calling thread, after the store's lock is released, except groupInfo's,
 * which comes later on the main thread.
 *
 * <p>Users come into being on first use (a first login sets the password). Answers are 0
 * "success" or one of the error codes below with its message.
 */
public final class ImStore {

    static final String APP_KEY = "albebex";

    static final int OK = 0;
    static final int NOT_LOGGED_IN = 800001;
    static final int INVALID_ARGUMENT = 800002;
    static final int WRONG_PASSWORD = 800003;
    static final int NO_SUCH_GROUP = 800004;
    static final int NOT_A_MEMBER = 800005;
    static final int NOT_THE_OWNER = 800006;
    static final int ALREADY_A_MEMBER = 800007;
    static final int NOT_IN_GROUP = 800008;
    static final int OWNER_CANNOT_LEAVE = 800009;
    static final int ALREADY_SENT = 800010;
    static final int NOT_THE_SENDER = 800011;
    static final int NO_AVATAR = 800012;

    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final TreeMap<Long, GroupInfo> groups = new TreeMap<>();
    /** Sent messages per conversation key, oldest first. */
    private static final Map<String, List<Message>> messages = new HashMap<>();
    /** Keys of the single conversations created or sent in. */
    private static final Set<String> singleKeys = new HashSet<>();
    private static String me;
    private static long nextGroupId = 1;
    /** Each user's nickname, from the lookup the app's server registered; "" before it does. */
    static volatile Function<String, String> nicknames = userName -> "";

    private ImStore() {
    }

    /** The app's server registers its users' nicknames: the lookup answers each one's now. */
    public static void registerNicknames(Function<String, String> lookup) {
        nicknames = lookup;
    }

    static String message(int code) {
        switch (code) {
            case OK: return "success";
            case NOT_LOGGED_IN: return "not logged in";
            case INVALID_ARGUMENT: return "invalid argument";
            case WRONG_PASSWORD: return "wrong user name or password";
            case NO_SUCH_GROUP: return "group does not exist";
            case NOT_A_MEMBER: return "not a member of the group";
            case NOT_THE_OWNER: return "only the group owner can remove members";
            case ALREADY_A_MEMBER: return "user is already in the group";
            case NOT_IN_GROUP: return "user is not in the group";
            case OWNER_CANNOT_LEAVE: return "the group owner cannot be removed";
            case ALREADY_SENT: return "message was already sent";
            case NOT_THE_SENDER: return "message belongs to another user";
            case NO_AVATAR: return "user has no avatar";
            default: return "error";
        }
    }

    private static void answer(BasicCallback callback, int code) {
        if (callback != null) {
            callback.gotResult(code, message(code));
        }
    }

    /** The user record of userName, made on first use. Call with the lock held. */
    static UserInfo user(String userName) {
        UserInfo user = users.get(userName);
        if (user == null) {
            user = new UserInfo(userName);
            users.put(userName, user);
        }
        return user;
    }

    private static String singleKey(String a, String b) {
        return a.compareTo(b) <= 0 ? "single:" + a + "\u0000" + b : "single:" + b + "\u0000" + a;
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                code = INVALID_ARGUMENT;
            } else if (passwords.containsKey(userName) && !passwords.get(userName).equals(password)) {
                code = WRONG_PASSWORD;
            } else {
                passwords.put(userName, password);
                user(userName);
                me = userName;
                code = OK;
            }
        }
        answer(callback, code);
    }

    public static UserInfo myInfo() {
        synchronized (ImStore.class) {
            return me == null ? null : user(me);
        }
    }

    /**
     * The logged-in user's conversation with userName; create makes it known, otherwise it is
     * answered only once created or sent in (by either side). Null without a login or on bad
     * arguments.
     */
    public static Conversation singleConversation(String userName, String appKey, boolean create) {
        synchronized (ImStore.class) {
            boolean ownKey = appKey == null || appKey.isEmpty() || appKey.equals(APP_KEY);
            if (me == null || userName == null || userName.isEmpty() || !ownKey) {
                return null;
            }
            String key = singleKey(me, userName);
            if (create) {
                singleKeys.add(key);
            } else if (!singleKeys.contains(key)) {
                return null;
            }
            return new Conversation(key, userName, 0);
        }
    }

    /** The conversation of an existing group; null without a login or when the group does not exist. */
    public static Conversation groupConversation(long groupId) {
        synchronized (ImStore.class) {
            if (me == null || !groups.containsKey(groupId)) {
                return null;
            }
            return new Conversation("group:" + groupId, null, groupId);
        }
    }

    static Object targetInfo(Conversation conversation) {
        synchronized (ImStore.class) {
            return conversation.targetUserName != null
                    ? user(conversation.targetUserName) : groups.get(conversation.groupId);
        }
    }

    static List<Message> messagesFromNewest(String key, int offset, int limit) {
        synchronized (ImStore.class) {
            List<Message> all = messages.get(key);
            List<Message> page = new ArrayList<>();
            if (all == null || offset < 0 || limit < 0) {
                return page;
            }
            for (int i = all.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
                page.add(all.get(i));
            }
            return page;
        }
    }

    static Message createMessage(Conversation conversation, MessageContent content) {
        synchronized (ImStore.class) {
            if (me == null || content == null) {
                return null;
            }
            return new Message(conversation, content, user(me));
        }
    }

    /**
     * Sends as the logged-in user, who must have made the message and, for a group, be a member;
     * the message's send-complete callback gets the answer.
     */
    public static void send(Message message) {
        if (message == null) {
            return;
        }
        int code;
        BasicCallback callback;
        synchronized (ImStore.class) {
            callback = message.onSendComplete;
            Conversation conversation = message.conversation;
            GroupInfo group = conversation.targetUserName == null ? groups.get(conversation.groupId) : null;
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else if (!me.equals(message.getFromUser().getUserName())) {
                code = NOT_THE_SENDER;
            } else if (message.sent) {
                code = ALREADY_SENT;
            } else if (conversation.targetUserName == null && group == null) {
                code = NO_SUCH_GROUP;
            } else if (group != null && !group.memberNames.contains(me)) {
                code = NOT_A_MEMBER;
            } else {
                List<Message> list = messages.get(conversation.key);
                if (list == null) {
                    list = new ArrayList<>();
                    messages.put(conversation.key, list);
                }
                list.add(message);
                message.sent = true;
                if (group == null) {
                    singleKeys.add(conversation.key);
                }
                code = OK;
            }
        }
        answer(callback, code);
    }

    /** Creates a group owned by (and holding only) the logged-in user. */
    public static void createGroup(String name, String description, CreateGroupCallback callback) {
        int code;
        long groupId = 0;
        synchronized (ImStore.class) {
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else if (name == null) {
                code = INVALID_ARGUMENT;
            } else {
                groupId = nextGroupId++;
                groups.put(groupId, new GroupInfo(groupId, name, description == null ? "" : description, me));
                code = OK;
            }
        }
        if (callback != null) {
            callback.gotResult(code, message(code), groupId);
        }
    }

    /** A member adds users who are not in the group yet; all or none are added. */
    public static void addMembers(long groupId, List<String> userNames, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            GroupInfo group = groups.get(groupId);
            code = checkNames(userNames);
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else if (group == null) {
                code = NO_SUCH_GROUP;
            } else if (!group.memberNames.contains(me)) {
                code = NOT_A_MEMBER;
            } else if (code == OK) {
                for (String name : userNames) {
                    if (group.memberNames.contains(name)) {
                        code = ALREADY_A_MEMBER;
                    }
                }
                if (code == OK) {
                    group.memberNames.addAll(new LinkedHashSet<>(userNames));
                }
            }
        }
        answer(callback, code);
    }

    /** The owner removes members other than himself; all or none are removed. */
    public static void removeMembers(long groupId, List<String> userNames, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            GroupInfo group = groups.get(groupId);
            code = checkNames(userNames);
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else if (group == null) {
                code = NO_SUCH_GROUP;
            } else if (!me.equals(group.getGroupOwner())) {
                code = NOT_THE_OWNER;
            } else if (code == OK) {
                for (String name : userNames) {
                    if (name.equals(group.getGroupOwner())) {
                        code = OWNER_CANNOT_LEAVE;
                    } else if (!group.memberNames.contains(name)) {
                        code = NOT_IN_GROUP;
                    }
                }
                if (code == OK) {
                    group.memberNames.removeAll(userNames);
                }
            }
        }
        answer(callback, code);
    }

    private static int checkNames(List<String> userNames) {
        if (userNames == null || userNames.isEmpty()) {
            return INVALID_ARGUMENT;
        }
        for (String name : userNames) {
            if (name == null || name.isEmpty()) {
                return INVALID_ARGUMENT;
            }
        }
        return OK;
    }

    /** The ids of the groups the logged-in user is in, oldest group first. */
    public static void groupIds(GetGroupIDListCallback callback) {
        int code;
        List<Long> ids = null;
        synchronized (ImStore.class) {
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else {
                ids = new ArrayList<>();
                for (GroupInfo group : groups.values()) {
                    if (group.memberNames.contains(me)) {
                        ids.add(group.getGroupID());
                    }
                }
                code = OK;
            }
        }
        if (callback != null) {
            callback.gotResult(code, message(code), ids);
        }
    }

    public static void groupInfo(long groupId, GetGroupInfoCallback callback) {
        int code;
        GroupInfo group = null;
        synchronized (ImStore.class) {
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else {
                group = groups.get(groupId);
                code = group == null ? NO_SUCH_GROUP : OK;
            }
        }
        if (callback != null) {
            // The group's info comes in a later answer on the main thread, as the service's does.
            final int result = code;
            final GroupInfo answer = group;
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> callback.gotResult(result, message(result), answer));
        }
    }
}
