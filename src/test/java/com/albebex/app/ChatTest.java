/*
 * End-to-end Robolectric tests of the instant-messaging screens: chatting with a contact, paging
 * through contacts, loading earlier messages, creating groups and adding members to them,
 * searching members, forwarding and sharing, and the QR card. Before each test, login() creates a
 * stub user who follows users 2 to 4, stores that user's token and uid and logs them into IM. The
 * helpers drive the UI as a person would: next() follows the intent the last screen started,
 * click() runs queued main-thread work, and clickRow() waits for a named row. shown(), allNames()
 * and names() read the rows back. Results are also checked straight through JMessageClient, as the
 * messages stored in a conversation or the members of a group.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.AllMembersInChatActivity;

import com.albebex.app.activity.ContactActivity;
import com.albebex.app.activity.CreateIMGroupActivity;
import com.albebex.app.activity.GroupListActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.MyQrcodeActivity;
import com.albebex.app.activity.SelectContactsActivity;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.app.im.activity.SelectCreateGroupTypeActivity;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends StubTest {

    /**
     * The stub id of the user logged in for the current test; their IM user name is "binfen"
     * followed by this id, as the assertions expect.
     */
    private int user;

    /** A logged-in user who follows users 2, 3 and 4 (椰林, 海风, 浪花). */
    @Before
    public void login() {
        user = STUB.newUser();
        for (int i = 2; i <= 4; i++) {
            STUB.follow(user, i);
        }
        // The token and uid go into the local store before any screen is built, so every screen
        // opened later in the test runs as this user.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        CSApplication.imLogin("" + user);
    }

    /**
     * Takes the intent of the next started activity, checks that it targets cls, and builds that
     * activity from the same intent so its extras carry over. It throws if nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so assertions made right after it
        // see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row that shows the name, once the list has loaded it. */
    private static void clickRow(Activity activity, String name) {
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // A one-element array lets the lambda store the row it found, since a lambda can capture
        // only effectively final locals.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rcv.getChildCount(); i++) {
                TextView tv = rcv.getChildAt(i).findViewById(R.id.tv_name);
                // Children that have no tv_name are skipped. If several rows show the name, the
                // last one found is clicked.
                if (tv != null && tv.getText().toString().equals(name)) {
                    row[0] = rcv.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        click(row[0]);
    }

    /**
     * Each adapter position is bound into a fresh row instead of reading the list's children, so
     * messages scrolled out of view are counted too.
     */
    private static List<String> shown(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.lv_chat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat)).setText(text);
        click(chat.findViewById(R.id.btn_send));
    }

    private static String lastText(String userName) {
        // Reads the newest message in the single conversation with userName. The cast assumes it
        // holds text content.
        Message last = JMessageClient.getSingleConversation(userName, null).getMessagesFromNewest(0, 1).get(0);
        return ((TextContent) last.getContent()).getText();
    }

    private static List<String> members(long groupId) {
        List<String> names = new ArrayList<>();
        for (UserInfo member : ((GroupInfo) JMessageClient.getGroupConversation(groupId).getTargetInfo()).getGroupMembers()) {
            names.add(member.getUserName());
        }
        return names;
    }

    /** The names of all the list's data rows, each bound as the list binds it. */
    private static List<String> allNames(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Positions with view type Integer.MIN_VALUE or MIN_VALUE + 1 are skipped, since they
            // are not data rows and have no tv_name to read.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, type);
                adapter.bindViewHolder(holder, i);
                names.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void chatWithAContactSendsAndListsMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.img_contact));
        ContactActivity contacts = next(main, ContactActivity.class);
        clickRow(contacts, "椰林");
        ChatActivity chat = next(contacts, ChatActivity.class);
        // The contact "椰林" is stub user 2, so the chat targets IM user "binfen2".
        assertEquals("binfen2", chat.getIntent().getStringExtra("targetId"));

        // A message of only whitespace must not be sent, so the list stays empty.
        send(chat, "  ");
        assertTrue(shown(chat).isEmpty());
        send(chat, "你好");
        assertEquals(Arrays.asList("你好"), shown(chat));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        // A second ChatActivity built from the same intent shows the message too, so it was stored
        // in the IM conversation and not only in the first screen's adapter.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        assertEquals(Arrays.asList("你好"), shown(again));
    }

    @Test
    public void aFailedLoadMoreOfTheContactsAsksForTheSamePageAgain() throws Exception {
        // 3 followed users plus 9 new ones makes 12 contacts. The first page holds 10 of them, so
        // a second load is needed for the last 2.
        List<String> contacts = new ArrayList<>(Arrays.asList("椰林", "海风", "浪花"));
        for (int i = 0; i < 9; i++) {
            int other = STUB.newUser();
            STUB.follow(user, other);
            contacts.add(STUB.users.get(other).nickName);
        }
        // The second entry of each row is passed to failing(). ContactActivity gets 500 and the
        // other two screens get null.
        Object[][] screens = {{ContactActivity.class, 500}, {CreateIMGroupActivity.class, null},
                {SelectContactsActivity.class, null}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity list = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            RecyclerView rcv = list.findViewById(R.id.rcv);
            waitFor(() -> allNames(list).equals(contacts.subList(0, 10)));
            // While failing() is in effect, scrolling to the end starts a load-more that fails.
            // Leaving the try block restores the endpoint.
            try (AutoCloseable down = failing("api/my/fansAndFollows", (Integer) screen[1])) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            // A small scroll up and then back down starts load-more again. All 12 names in order
            // proves the retry asked for the same second page, with nothing skipped or repeated.
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> allNames(list).equals(contacts));
        }
    }

    @Test
    public void pullingDownShowsEarlierMessages() {
        // 25 messages are stored before the chat opens, which is more than the first screen shows.
        Conversation conv = Conversation.createSingleConversation("binfen3", "albebex");
        for (int i = 1; i <= 25; i++) {
            JMessageClient.sendMessage(conv.createSendMessage(new TextContent("第" + i + "条")));
        }
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("conv_title", "海风").putExtra("targetId", "binfen3").putExtra("targetAppKey", "albebex")).setup().get();
        // The chat opens on the newest 20 messages, numbers 6 to 25.
        assertEquals(20, shown(chat).size());
        assertEquals("第6条", shown(chat).get(0));
        ListView list = chat.findViewById(R.id.lv_chat);
        // The pull is made with the list at its first row.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // A drag from y=10 to y=300 over 100 ms is a pull-down. Afterwards the 5 older messages
        // are put in front, so the list runs from message 1 to message 25.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        assertEquals(25, shown(chat).size());
        assertEquals("第1条", shown(chat).get(0));
        assertEquals("第25条", shown(chat).get(24));
    }

    @Test
    public void createAGroupThenFindAndUseItInTheGroupList() {
        CreateIMGroupActivity create = Robolectric.buildActivity(CreateIMGroupActivity.class).setup().get();
        clickRow(create, "椰林");
        clickRow(create, "浪花");
        click(create.findViewById(R.id.tv_top_right));
        // selectedUser holds the chosen IM user names in the order they were tapped.
        assertEquals(Arrays.asList("binfen2", "binfen4"), CSApplication.selectedUser);
        SelectCreateGroupTypeActivity type = next(create, SelectCreateGroupTypeActivity.class);
        ((EditText) type.findViewById(R.id.et_group_name)).setText("周末出海");
        click(type.findViewById(R.id.tv_create));
        ChatActivity chat = next(type, ChatActivity.class);
        long groupId = chat.getIntent().getLongExtra("groupId", 0);
        // The group has the creator first, followed by the two users selected.
        assertEquals(Arrays.asList("binfen" + user, "binfen2", "binfen4"), members(groupId));

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The group row of the contact screen leads to the group list. Tapping the group by name
        // must open its chat, and a message sent there must show.
        click(contacts.findViewById(R.id.linear_group));
        GroupListActivity groups = next(contacts, GroupListActivity.class);
        clickRow(groups, "周末出海");
        ChatActivity groupChat = next(groups, ChatActivity.class);
        send(groupChat, "几点集合？");
        assertEquals(Arrays.asList("几点集合？"), shown(groupChat));
    }

    @Test
    public void addMembersThroughSelectContacts() {
        long[] groupId = new long[1];
        JMessageClient.createGroup("潜水", "私有群", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String msg, long id) {
                // groupId[0] is read as soon as createGroup returns, so the test relies on this
                // callback having run by then.
                groupId[0] = id;
            }
        });
        // binfen2 is made a member first, so picking them again later tests how an existing member
        // is handled.
        JMessageClient.addGroupMembers(groupId[0], Arrays.asList("binfen2"), null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("conv_title", "潜水").putExtra("groupId", groupId[0])).setup().get();
        click(chat.findViewById(R.id.img_top_right));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class, pick).setup().get();
        clickRow(select, "椰林");
        clickRow(select, "海风");
        click(select.findViewById(R.id.tv_top_right));
        // Result code 23 is the code the chat screen is given back.
        assertEquals(23, shadowOf(select).getResultCode());
        // "椰林" (binfen2) was picked but is already in the group, so only binfen3 is returned.
        assertEquals(Arrays.asList("binfen3"), shadowOf(select).getResultIntent().getStringArrayListExtra("SelectedUser"));
        // Delivering the result to the chat screen is what adds the returned users to the group.
        shadowOf(chat).receiveResult(pick, 23, shadowOf(select).getResultIntent());
        assertEquals(Arrays.asList("binfen" + user, "binfen2", "binfen3"), members(groupId[0]));
    }

    /** The names the member list shows. */
    private static List<String> names(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            names.add(((TextView) rcv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void allMembersShowTheServersNamesAndSearchThem() {
        long[] groupId = new long[1];
        JMessageClient.createGroup("潜水", "私有群", new CreateGroupCallback() {
            @Override
            public void gotResult(int code, String msg, long id) {
                groupId[0] = id;
            }
        });
        // Three members plus the creator makes 4, the count waited for below.
        JMessageClient.addGroupMembers(groupId[0], Arrays.asList("binfen2", "binfen3", "binfen4"), null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("conv_title", "潜水").putExtra("groupId", groupId[0])).setup().get();
        click(chat.findViewById(R.id.tv_top_title));
        AllMembersInChatActivity members = next(chat, AllMembersInChatActivity.class);
        waitFor(() -> names(members).size() == 4);
        // The list shows the server's nicknames, with the creator first and then the other members
        // in the order they were added.
        assertEquals(Arrays.asList(STUB.users.get(user).nickName, "椰林", "海风", "浪花"), names(members));

        EditText key = members.findViewById(R.id.et_key);
        key.setText("浪");
        // The search action filters the list to members whose names match "浪", which leaves only
        // "浪花".
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("浪花"), names(members));
    }

    @Test
    public void forwardAMessageAndShareALinkToContacts() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("conv_title", "椰林").putExtra("targetId", "binfen2").putExtra("targetAppKey", "albebex")).setup().get();
        send(chat, "看这里");
        ListView list = chat.findViewById(R.id.lv_chat);
        // A long press on the first message, called with a null view, opens ContactActivity to
        // pick a forwarding target.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ContactActivity forward = next(chat, ContactActivity.class);
        clickRow(forward, "海风");
        // Only after the confirm button in the dialog is pressed is the message sent to "海风"
        // (binfen3) and the picker closed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jmui_commit_btn));
        assertEquals("看这里", lastText("binfen3"));
        assertTrue(forward.isFinishing());

        // Type 2 with a link_url makes tapping a contact send a share message. Its text is
        // "分享了一个链接" and its "shareContent" extra holds the URL.
        ContactActivity share = Robolectric.buildActivity(ContactActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)
                .putExtra("type", 2).putExtra("link_url", "http://share.example/moment/7")).setup().get();
        clickRow(share, "浪花");
        assertEquals("分享了一个链接", lastText("binfen4"));
        assertEquals("http://share.example/moment/7", JMessageClient.getSingleConversation("binfen4", null)
                .getMessagesFromNewest(0, 1).get(0).getContent().getStringExtra("shareContent"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void myQrCardEncodesMyImUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQrcodeActivity.class)
                .putExtra("appkey", JMessageClient.getMyInfo().getAppKey())
                .putExtra("username", JMessageClient.getMyInfo().getUserName());
        MyQrcodeActivity card = Robolectric.buildActivity(MyQrcodeActivity.class, intent).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // getPixels fills an ARGB int array, the form RGBLuminanceSource takes. ZXing then decodes
        // the QR image back into the text it encodes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("username=binfen" + user + "&appkey=albebex", text);
    }
}
