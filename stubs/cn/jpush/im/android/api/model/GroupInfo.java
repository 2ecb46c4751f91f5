/*
 * Stand-in for the IM SDK (not the vendor's code), written for this app from its callers.
 */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

/** One IM group as the shared store holds it now; reads always show the current members. */
public class GroupInfo {

    private final long groupId;
    private final String groupName;
    private final String groupDescription;
    private final String groupOwner;
    /** Member user names in joining order; the owner is first. Guarded by ImStore.class. */
    final List<String> memberNames = new ArrayList<>();

    GroupInfo(long groupId, String groupName, String groupDescription, String groupOwner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
        this.groupOwner = groupOwner;
        memberNames.add(groupOwner);
    }

    public long getGroupID() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The user name of the member who created the group. */
    public String getGroupOwner() {
        return groupOwner;
    }

    /** A new list of the current members, owner first, then in the order they were added. */
    public List<UserInfo> getGroupMembers() {
        synchronized (ImStore.class) {
            List<UserInfo> members = new ArrayList<>();
            for (String name : memberNames) {
                members.add(ImStore.user(name));
            }
            return members;
        }
    }
}
