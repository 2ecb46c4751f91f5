/*
 * Robolectric tests that drive the friends screens against the STUB server and IM client inherited
 * from StubTest: a user's page with its follow menu and chat button, their paged lists of moments,
 * fans, follows and activities, group member removal, friend search and the index-letter
 * comparator. Each test starts from the fresh, logged-in user that login() creates. The helpers
 * start screens from intents, tap and then drain the main looper, and read list rows either by
 * binding every adapter position or by scanning the rows on screen. Tests that add moments or
 * sign-ups to STUB's shared lists remove them again in a finally block.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.AllMembersInChatActivity;
import com.albebex.app.activity.ContactActivity;
import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.SearchForFriendsActivity;
import com.albebex.app.activity.TAActivitiesActivity;
import com.albebex.app.activity.TAAttentionListActivity;
import com.albebex.app.activity.TAFansActivity;
import com.albebex.app.activity.TaNowTimeActivity;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.stub.Activities;
import com.albebex.stub.Moments;
import com.albebex.app.im.database.FriendEntry;
import com.albebex.app.im.utils.pinyin.PinyinComparator;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * STUB, waitFor, settle and failing all come from StubTest; each test gets its own user but shares
 * STUB's fixture data.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends StubTest {

    /**
     * Id of the user that login() creates; follows() and the "binfen" + user member names read it.
     */
    private int user;

    /** A fresh user, logged in to the server and the IM service, with "uid" stored as login stores it. */
    @Before
    public void login() {
        user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        // The IM login takes the bare numeric id, yet group members and chat targets later read
        // "binfen" + id, so the IM side reports ids with that prefix.
        CSApplication.imLogin("" + user);
    }

    /**
     * Pops the intent that from started last, checks its target class and builds that screen from
     * the same intent so its extras arrive; if nothing was started, getComponent throws a
     * NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Idling the main looper after the tap runs posted work such as popups, dialogs and adapter
     * updates before the next assertion reads them.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a ClassCastException if the view under id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's page, as a list row opens it, once it shows the user's name. */
    private static FriendDetailActivity page(int id) {
        // The user id goes in as a string under "fid", as list rows send it; the wait ends only
        // when tv_name shows STUB's nickname, so the profile request has answered.
        FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("fid", "" + id)).setup().get();
        waitFor(() -> text(page, R.id.tv_name).equals(STUB.users.get(id).nickName));
        return page;
    }

    /** The texts under id of the rows the list holds, each bound as the list binds it. */
    private static List<String> rows(Activity activity, int id) {
        // Binds each adapter position into a fresh holder instead of reading attached children, so
        // rows scrolled off screen are counted too.
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView tv = holder.itemView.findViewById(id);
            // Rows whose layout lacks id, such as another view type, are skipped, so the result
            // can be shorter than getItemCount().
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** The list row on screen that shows the text under id. */
    private static View row(Activity activity, int id, String text) {
        // Idles first so pending layout has placed the rows; only attached children are searched,
        // and the first match wins.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(text)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the page's more icon, then the follow entry of its menu, which must read label. */
    private static void followEntry(FriendDetailActivity page, String label) {
        click(page.findViewById(R.id.img_more));
        // The menu's follow entry shows the current relation: "添加关注" before following and "相互关注"
        // once both follow each other.
        TextView entry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_unattention);
        assertEquals(label, entry.getText().toString());
        click(entry);
    }

    private boolean follows(int target) {
        // STUB.following maps a follower to the ids they follow; a user with no entry gets an
        // empty set, so the answer is false.
        return STUB.following.getOrDefault(user, new TreeSet<>()).contains(target);
    }

    private static List<String> members(long groupId) {
        List<String> names = new ArrayList<>();
        // Names come back in the order getGroupMembers lists them, which the equality checks below
        // depend on.
        for (UserInfo member : ((GroupInfo) JMessageClient.getGroupConversation(groupId).getTargetInfo()).getGroupMembers()) {
            names.add(member.getUserName());
        }
        return names;
    }

    @Test
    public void followAndUnfollowThroughTheMorePop() {
        int target = STUB.newUser();
        // follow(a, b) makes a follow b, so target already follows user and following back makes
        // the follow mutual.
        STUB.follow(target, user);
        FriendDetailActivity page = page(target);
        assertEquals("0", text(page, R.id.tv_fans_num));
        // The chat button stays hidden while the follow goes only one way.
        assertEquals(View.GONE, page.findViewById(R.id.tv_chat).getVisibility());

        followEntry(page, "添加关注");
        waitFor(() -> text(page, R.id.tv_fans_num).equals("1"));
        assertTrue(follows(target));
        // Target's fans go from 0 to 1, and chat appears because the follow is now mutual.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_chat).getVisibility());

        followEntry(page, "相互关注");
        waitFor(() -> text(page, R.id.tv_fans_num).equals("0"));
        assertFalse(follows(target));
        assertEquals(View.GONE, page.findViewById(R.id.tv_chat).getVisibility());
    }

    @Test
    public void tapsOnAPageWhoseProfileFailedDoNothing() throws Exception {
        FriendDetailActivity page;
        // The profile request is failed only inside this block; closing it ends the failure before
        // the taps below.
        try (AutoCloseable down = failing("api/my/customer", null)) {
            page = Robolectric.buildActivity(FriendDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("fid", "5")).setup().get();
            settle();
        }
        click(page.findViewById(R.id.img_head));
        click(page.findViewById(R.id.img_more));
        // Neither the avatar nor the more icon starts a screen when no profile ever loaded.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aUsersPageOpensTheirMomentsFansFollowsAndActivities() {
        // User 5 and its moments, fans, follows and sign-ups are fixture data held by STUB.
        FriendDetailActivity page = page(5);

        click(page.findViewById(R.id.tv_all_now));
        TaNowTimeActivity moments = next(page, TaNowTimeActivity.class);
        waitFor(() -> rows(moments, R.id.tv_summary).contains("第一市场的海鲜真新鲜"));

        click(page.findViewById(R.id.tv_fans_num));
        TAFansActivity fans = next(page, TAFansActivity.class);
        waitFor(() -> rows(fans, R.id.tv_name).contains("海岛居民"));

        click(page.findViewById(R.id.tv_attention_num));
        TAAttentionListActivity follows = next(page, TAAttentionListActivity.class);
        // equals rather than contains: user 5 must follow exactly one user.
        waitFor(() -> rows(follows, R.id.tv_name).equals(Arrays.asList("海风")));

        click(page.findViewById(R.id.tv_all_activity));
        TAActivitiesActivity activities = next(page, TAActivitiesActivity.class);
        waitFor(() -> rows(activities, R.id.tv_title).contains("椰林晨间瑜伽"));
        click(row(activities, R.id.tv_title, "椰林晨间瑜伽"));
        // The detail screen is not built; only the "eid" extra on the intent is checked.
        Intent open = shadowOf(activities).getNextStartedActivity();
        assertEquals(ExprienceActivityDetailActivity.class.getName(), open.getComponent().getClassName());
        // User 5's sign-up is the second one, for activity 1.
        assertEquals("1", open.getStringExtra("eid"));
    }

    /** The user's list screen as their page opens it. */
    private static <T extends Activity> T theirList(Class<T> cls, int user) {
        // These list screens take the user id under "cusId", not "fid".
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("cusId", "" + user)).setup().get();
    }

    @Test
    public void aFailedLoadMoreOfTheirMomentsAsksForTheSamePageAgain() throws Exception {
        int target = STUB.newUser();
        List<Moments.Moment> added = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        try {
            for (int i = 1; i <= 12; i++) {
                Moments.Moment moment = new Moments.Moment();
                // Each new id is one past the last moment in the shared list, so it cannot clash
                // with that moment's id.
                moment.id = STUB.moments.all.get(STUB.moments.all.size() - 1).id + 1;
                moment.cusId = target;
                moment.content = "动态" + i;
                STUB.moments.all.add(moment);
                added.add(moment);
                // Inserting at the front gives the expected top-down order, with the last added
                // moment first.
                contents.add(0, moment.content);
            }
            TaNowTimeActivity moments = theirList(TaNowTimeActivity.class, target);
            RecyclerView rcv = moments.findViewById(R.id.rcv);
            // Ten rows, then a load-more for the last two: with 12 moments the first page holds 10
            // of them.
            waitFor(() -> rows(moments, R.id.tv_summary).equals(contents.subList(0, 10)));
            try (AutoCloseable down = failing("api/my/momentList", null)) {
                // Scrolling far down fires load-more while its request fails, so the list stays at
                // 10 rows.
                rcv.scrollBy(0, 100000);
                settle();
            }
            // Scrolling up and back down fires load-more again; the list reaches all 12 rows only
            // if this retry asks for page 2 again rather than a page past the failed one.
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(moments, R.id.tv_summary).equals(contents));
        } finally {
            // Removing the added moments restores STUB's shared list for later tests.
            STUB.moments.all.removeAll(added);
        }
    }

    @Test
    public void aFailedLoadMoreOfTheirFansAsksForTheSamePageAgain() throws Exception {
        int target = STUB.newUser();
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            int fan = STUB.newUser();
            STUB.follow(fan, target);
            // New users are named "用户" + id by default; fans list in the order they followed,
            // unlike the moments above.
            names.add("用户" + fan);
        }
        TAFansActivity fans = theirList(TAFansActivity.class, target);
        RecyclerView rcv = fans.findViewById(R.id.rcv);
        waitFor(() -> rows(fans, R.id.tv_name).equals(names.subList(0, 10)));
        try (AutoCloseable down = failing("api/my/fans", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(fans, R.id.tv_name).equals(names));
    }

    @Test
    public void aFailedLoadMoreOfTheirFollowsAsksForTheSamePageAgain() throws Exception {
        int target = STUB.newUser();
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            int followed = STUB.newUser();
            // Here target is the follower, so each new user lands in target's follows list.
            STUB.follow(target, followed);
            names.add("用户" + followed);
        }
        TAAttentionListActivity follows = theirList(TAAttentionListActivity.class, target);
        RecyclerView rcv = follows.findViewById(R.id.rcv);
        waitFor(() -> rows(follows, R.id.tv_name).equals(names.subList(0, 10)));
        try (AutoCloseable down = failing("api/my/follows", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(follows, R.id.tv_name).equals(names));
    }

    @Test
    public void aFailedLoadMoreOfTheirActivitiesAsksForTheSamePageAgain() throws Exception {
        int target = STUB.newUser();
        // The kite festival is already full, so more sign-ups change nothing it shows.
        Activities.Activity kite = STUB.activities.get("4");
        List<Activities.Sign> added = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try {
            for (int i = 1; i <= 12; i++) {
                Activities.Sign sign = STUB.activities.add(kite, target, kite.startTime, kite.times.get(0), kite.tickets.get(0),
                        1, "林小海", "13800000000", 1, 0, "");
                // Each sign-up gets its own activityName, so the rows can be told apart even
                // though all 12 point at the same activity.
                sign.status = 1;
                sign.activityName = "活动" + i;
                added.add(sign);
                // Expected order is newest sign-up first.
                names.add(0, sign.activityName);
            }
            TAActivitiesActivity activities = theirList(TAActivitiesActivity.class, target);
            RecyclerView rcv = activities.findViewById(R.id.rcv);
            waitFor(() -> rows(activities, R.id.tv_title).equals(names.subList(0, 10)));
            try (AutoCloseable down = failing("api/my/activityList", null)) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(activities, R.id.tv_title).equals(names));
        } finally {
            // Removing the sign-ups restores STUB's shared list, as with the moments above.
            STUB.activities.signs.removeAll(added);
        }
    }

    @Test
    public void theirListsOpenedWithoutAUserCloseWithoutAskingTheServer() throws Exception {
        // Signed out, a request without a user would be answered 401 and open the login screen.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", "");
        for (Class<? extends Activity> cls : Arrays.asList(TaNowTimeActivity.class, TAAttentionListActivity.class)) {
            // Built with no "cusId" extra; each screen must finish on its own and start nothing,
            // which rules out the login screen.
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            settle();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void chatFromTheirPageWhenFollowingEachOther() {
        int target = STUB.newUser();
        // Both follow calls are needed, since chat shows only for a mutual follow.
        STUB.follow(user, target);
        STUB.follow(target, user);
        FriendDetailActivity page = page(target);
        waitFor(() -> page.findViewById(R.id.tv_chat).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.tv_chat));
        ChatActivity chat = next(page, ChatActivity.class);
        // The chat target is the IM name "binfen" + id, and the title falls back to the default
        // "用户" + id name.
        assertEquals("binfen" + target, chat.getIntent().getStringExtra("targetId"));
        assertEquals("用户" + target, text(chat, R.id.tv_top_title));
        // The page finishes itself once the chat opens.
        assertTrue(page.isFinishing());
    }

    @Test
    public void groupOwnerSeesMembersOpensOneAndRemovesAnother() {
        // A one-element array lets the anonymous callback store the id; it is read right after
        // createGroup returns, so the callback must already have run or the id stays 0.
        long[] groupId = new long[1];
        JMessageClient.createGroup("赶海", "私有群", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String msg, long id) {
                groupId[0] = id;
            }
        });
        // With the logged-in owner the group has three members: "binfen" + user, "binfen2" and
        // "binfen3".
        JMessageClient.addGroupMembers(groupId[0], Arrays.asList("binfen2", "binfen3"), null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("conv_title", "赶海").putExtra("groupId", groupId[0])).setup().get();
        // Tapping the title opens the member list in delete mode for this group.
        click(chat.findViewById(R.id.tv_top_title));
        AllMembersInChatActivity all = next(chat, AllMembersInChatActivity.class);
        assertEquals(groupId[0], all.getIntent().getLongExtra("groupId", 0));
        assertTrue(all.getIntent().getBooleanExtra("deleteMode", false));
        RecyclerView rcv = all.findViewById(R.id.rcv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rcv.getAdapter().getItemCount());
        // Row 0 is the owner, whose pick box is hidden, so the owner cannot be picked.
        assertEquals(View.GONE, rcv.getChildAt(0).findViewById(R.id.linear_select).getVisibility());

        click(rcv.getChildAt(1).findViewById(R.id.img_head));
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), open.getComponent().getClassName());
        // A member's id reaches their page as "2", without the "binfen" prefix.
        assertEquals("2", open.getStringExtra("fid"));

        // Picks the third member, confirms the pick, then commits in the dialog.
        click(rcv.getChildAt(2).findViewById(R.id.linear_select));
        click(all.findViewById(R.id.tv_top_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jmui_commit_btn));
        assertTrue(all.isFinishing());
        // The list closes with result code 22, and the owner and binfen2 remain in the group.
        assertEquals(22, shadowOf(all).getResultCode());
        assertEquals(Arrays.asList("binfen" + user, "binfen2"), members(groupId[0]));
    }

    @Test
    public void aPickedMemberRemovedByALongPressLeavesThePicks() {
        long[] groupId = new long[1];
        JMessageClient.createGroup("赶海", "私有群", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String msg, long id) {
                groupId[0] = id;
            }
        });
        JMessageClient.addGroupMembers(groupId[0], Arrays.asList("binfen2", "binfen3"), null);
        // Opened straight in delete mode, without going through the chat screen.
        AllMembersInChatActivity all = Robolectric.buildActivity(AllMembersInChatActivity.class, new Intent()
                .putExtra("groupId", groupId[0]).putExtra("deleteMode", true)).setup().get();
        RecyclerView rcv = all.findViewById(R.id.rcv);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks binfen2, then removes the same member by a long press and its dialog.
        click(rcv.getChildAt(1).findViewById(R.id.linear_select));
        rcv.getChildAt(1).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jmui_commit_btn));
        assertEquals(Arrays.asList("binfen" + user, "binfen3"), members(groupId[0]));
        // The removed member also leaves the pick list, which ends up empty.
        assertEquals(0, ((RecyclerView) all.findViewById(R.id.rcv_select)).getAdapter().getItemCount());
    }

    @Test
    public void searchFriendsByNameFollowAndOpenTheirPage() throws Exception {
        // Search is reached from the contacts screen, as a user reaches it.
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        click(contacts.findViewById(R.id.tv_search_friends));
        SearchForFriendsActivity search = next(contacts, SearchForFriendsActivity.class);
        settle();
        EditText key = search.findViewById(R.id.et_key);
        key.setText("浪花");
        // The search runs on the keyboard's search action, not on each keystroke.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search, R.id.tv_name).equals(Arrays.asList("浪花")));
        // Exactly one result, showing that user's summary line.
        assertEquals("周末去赶海", rows(search, R.id.tv_summary).get(0));

        // The follow icon in the row follows user 4 without opening their page.
        click(row(search, R.id.tv_name, "浪花").findViewById(R.id.img_attention));
        waitFor(() -> follows(4));
        // Tapping the rest of the row opens the page with "fid" "4".
        click(row(search, R.id.tv_name, "浪花"));
        FriendDetailActivity page = next(search, FriendDetailActivity.class);
        assertEquals("4", page.getIntent().getStringExtra("fid"));
        waitFor(() -> text(page, R.id.tv_name).equals("浪花"));
    }

    @Test
    public void friendsUnderTheSameIndexLetterSortAsEqual() {
        // Entries filed under the same non-letter index, "@" or "#", must compare as 0 to each
        // other.
        for (String letter : new String[]{"@", "#"}) {
            FriendEntry one = new FriendEntry();
            FriendEntry other = new FriendEntry();
            one.letter = letter;
            other.letter = letter;
            assertEquals(0, new PinyinComparator().compare(one, other));
        }
    }
}
