/*
 * Drives the screens reached from 我的 under Robolectric against STUB. These are favourites, follows
 * and fans, my moments, invite records and online help. Each tap is checked against both the rows
 * shown and the data STUB holds afterwards. Every test runs on a new STUB user, whose token and
 * uid are stored in CoolSPUtil before any screen is built. Screens are opened with open and
 * followed into the screen they start with next. Lists are read with rows for laid-out rows or
 * allRows for every adapter position, and taps go through click so that posted work runs before
 * each check.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.AddNowActivity;
import com.albebex.app.activity.CSWebviewActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.HelpQuestionDetailActivity;
import com.albebex.app.activity.InformationDetailActivity;
import com.albebex.app.activity.InvitePersonActivity;
import com.albebex.app.activity.MyAttentionActivity;
import com.albebex.app.activity.MyFansActivity;
import com.albebex.app.activity.MyFavoriteActivity;
import com.albebex.app.activity.MySendActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
import com.albebex.app.activity.OnlineHelpActivity;
import com.albebex.app.app.CSApplication;
import com.albebex.app.im.activity.ChatActivity;
import com.albebex.stub.Articles;
import com.albebex.stub.Me;
import com.albebex.stub.Moments;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;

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

@RunWith(RobolectricTestRunner.class)
public class MyContentTest extends StubTest {

    /**
     * Id of this test's user, set in login before each test; collect, collects and the follow and
     * invite data are keyed by it.
     */
    private int user;

    /** Each test has a fresh user, logged in on the device. */
    @Before
    public void login() {
        // The user is created first because STUB.login turns its id into the token. Both the token
        // and the id as a string are written under the keys token and uid.
        user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
    }

    private static void click(View view) {
        // After the click, everything queued on the main looper is run, so handlers and callbacks
        // the click posted have finished before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        // Throws if the view under id is missing or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The screen as 我的 opens it: no extras. */
    private static <T extends Activity> T open(Class<T> cls) {
        // setup takes the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue of started intents, so the next
        // call sees the one after it. The class check fails the test before a wrong screen is
        // built from the intent, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts under id of the rows on screen. */
    private static List<String> rows(RecyclerView rcv, int id) {
        // Idling first lets pending layout and adapter updates reach the views. Children are only
        // the rows laid out now, so rows beyond the screen are missed, and rows without id are
        // skipped instead of failing.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** The texts under id of all the list's data rows, each bound as the list binds it. */
    private static List<String> allRows(RecyclerView rcv, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Positions of these two view types are never bound or read. Every other type must
            // have a TextView under id, or text throws.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                // Each position is bound into a fresh holder, so rows off screen are read too,
                // without scrolling and without disturbing the rows on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, type);
                adapter.bindViewHolder(holder, i);
                texts.add(text(holder.itemView, id));
            }
        }
        return texts;
    }

    /**
     * Returns the first laid-out row whose text under id equals shown exactly. A row scrolled off
     * screen is not found, and the error names the text.
     */
    private static View row(RecyclerView rcv, int id, String shown) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(shown)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Long-presses the row and confirms the popup that asks first. */
    private static void longPressAndConfirm(View row, String question) {
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This reads the latest popup the application shadow recorded, so it only sees the
        // confirmation the long press opened if nothing opened another popup since.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The question is checked first, so a wrong popup fails here instead of having its
        // tv_right clicked.
        assertEquals(question, text(pop, R.id.tv_tips));
        click(pop.findViewById(R.id.tv_right));
    }

    private static int res(Drawable drawable) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which lets icons
        // be compared with R.drawable ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int attention(View row) {
        return res(((ImageView) row.findViewById(R.id.img_attention)).getDrawable());
    }

    private void collect(Articles.Article article) {
        Articles.Collect collect = new Articles.Collect();
        collect.cusId = user;
        collect.infoId = article.id;
        // The day digit cycles 1 to 9 with the number of collects STUB already holds. With none
        // stored it is 1, with 3 it is 4, and with 9 it wraps back to 1.
        collect.createTime = "2024-05-0" + (STUB.articles.collects.size() % 9 + 1) + " 10:00:00";
        STUB.articles.collects.add(collect);
    }

    private boolean collects(Articles.Article article) {
        // True when any stored collect pairs this user with the article; duplicates count once.
        return STUB.articles.collects.stream().anyMatch(c -> c.cusId == user && c.infoId == article.id);
    }

    @Test
    public void favouritesOpenAnArticleAndUncollectOne() {
        // Article 3 is collected before article 8, so 8 gets the later time and is expected above
        // 3 in the list.
        Articles.Article first = STUB.articles.get("3");
        Articles.Article last = STUB.articles.get("8");
        collect(first);
        collect(last);
        MyFavoriteActivity favourites = open(MyFavoriteActivity.class);
        RecyclerView rcv = favourites.findViewById(R.id.rcv);
        // The condition reads the views anew on each poll, since the list fills after the screen
        // is built.
        waitFor(() -> rows(rcv, R.id.tv_title).equals(Arrays.asList(last.title, first.title)));

        click(row(rcv, R.id.tv_title, first.title));
        // The detail is built from the intent the favourites screen started, so this checks that
        // the tapped row carried its article through.
        InformationDetailActivity detail = next(favourites, InformationDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).equals(first.title));

        // Uncollecting last must leave only first, both on screen and among STUB's collects.
        longPressAndConfirm(row(rcv, R.id.tv_title, last.title), "确定取消收藏吗?");
        waitFor(() -> rows(rcv, R.id.tv_title).equals(Arrays.asList(first.title)));
        assertFalse(collects(last));
        assertTrue(collects(first));
    }

    @Test
    public void aFailedLoadMoreOfTheFavouritesAsksForTheSamePageAgain() throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            collect(STUB.articles.get("" + i));
            // add(0, ...) keeps titles newest first, running from article 12 down to article 1,
            // which is the order the list must show.
            titles.add(0, STUB.articles.get("" + i).title);
        }
        MyFavoriteActivity favourites = open(MyFavoriteActivity.class);
        RecyclerView rcv = favourites.findViewById(R.id.rcv);
        // The first load is expected to stop at ten rows, the titles of articles 12 down to 3.
        waitFor(() -> allRows(rcv, R.id.tv_title).equals(titles.subList(0, 10)));
        // The try block closes what failing returned once the scroll to the end has settled, so
        // only the load-more set off by that scroll runs while it is open.
        try (AutoCloseable down = failing("api/my/myCollect", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        // Scrolling up a little and back down reaches the end again, which must set off the
        // load-more anew. The list then has to hold all twelve titles in order, with none lost or
        // repeated.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> allRows(rcv, R.id.tv_title).equals(titles));
    }

    @Test
    public void unfollowFromMyFollowsAndFollowBackAFan() {
        // user follows followed and fan follows user, so each list holds one other user, shown as
        // 用户 plus the id.
        int followed = STUB.newUser();
        int fan = STUB.newUser();
        STUB.follow(user, followed);
        STUB.follow(fan, user);

        MyAttentionActivity follows = open(MyAttentionActivity.class);
        RecyclerView followRows = follows.findViewById(R.id.rcv);
        waitFor(() -> rows(followRows, R.id.tv_name).equals(Arrays.asList("用户" + followed)));
        // Icons are compared by source resource: btn_unattention for a followed user, and
        // btn_attention once unfollowed.
        assertEquals(R.drawable.btn_unattention, attention(row(followRows, R.id.tv_name, "用户" + followed)));
        click(row(followRows, R.id.tv_name, "用户" + followed).findViewById(R.id.img_attention));
        waitFor(() -> attention(row(followRows, R.id.tv_name, "用户" + followed)) == R.drawable.btn_attention);
        // Checks that the tap reached STUB's follow state and not only the icon.
        assertEquals(1, STUB.social.followState(STUB.users.get(user), followed));

        MyFansActivity fans = open(MyFansActivity.class);
        RecyclerView fanRows = fans.findViewById(R.id.rcv);
        waitFor(() -> rows(fanRows, R.id.tv_name).equals(Arrays.asList("用户" + fan)));
        assertEquals(R.drawable.btn_attention, attention(row(fanRows, R.id.tv_name, "用户" + fan)));
        click(row(fanRows, R.id.tv_name, "用户" + fan).findViewById(R.id.img_attention));
        // Following back a fan must turn the icon to btn_both_attention and STUB's state for the
        // pair to 3.
        waitFor(() -> attention(row(fanRows, R.id.tv_name, "用户" + fan)) == R.drawable.btn_both_attention);
        assertEquals(3, STUB.social.followState(STUB.users.get(user), fan));

        // A tap on the row outside img_attention opens the fan's detail, with the fan id as a
        // string in the fid extra.
        click(row(fanRows, R.id.tv_name, "用户" + fan));
        assertEquals("" + fan, next(fans, FriendDetailActivity.class).getIntent().getStringExtra("fid"));
    }

    @Test
    public void aFailedLoadMoreOfMyFollowsAsksForTheSamePageAgain() throws Exception {
        // A page holds 10000 follows.
        for (int i = 1; i <= 10001; i++) {
            int followed = STUB.newUser();
            // Numbered nickNames make the single row of the second page the one named 关注10001.
            STUB.users.get(followed).nickName = "关注" + i;
            STUB.follow(user, followed);
        }
        MyAttentionActivity follows = open(MyAttentionActivity.class);
        RecyclerView rcv = follows.findViewById(R.id.rcv);
        waitFor(() -> rcv.getAdapter().getItemCount() > 10000);
        // scrollToPosition jumps near the end without laying out the rows on the way. Idling lets
        // that layout happen before scrollBy.
        rcv.scrollToPosition(9990);
        shadowOf(Looper.getMainLooper()).idle();
        try (AutoCloseable down = failing("api/my/follows", 500)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        // The scroll sits inside the condition so that every poll pushes to the end again, since
        // the new row only shows in rows once it is laid out.
        waitFor(() -> {
            rcv.scrollBy(0, 100000);
            return rows(rcv, R.id.tv_name).contains("关注10001");
        });
    }

    @Test
    public void myMomentsPostOpenLikeCommentAndDelete() {
        MySendActivity mine = open(MySendActivity.class);
        // img_top_right opens AddNowActivity. Submitting with tv_top_right must store the moment
        // in STUB and finish that screen.
        click(mine.findViewById(R.id.img_top_right));
        AddNowActivity add = next(mine, AddNowActivity.class);
        ((EditText) add.findViewById(R.id.et_content)).setText("第一次冲浪");
        click(add.findViewById(R.id.tv_top_right));
        waitFor(add::isFinishing);
        // The post is taken to be the last moment in STUB.moments.all, so this relies on posting
        // appending to that list.
        Moments.Moment moment = STUB.moments.all.get(STUB.moments.all.size() - 1);
        assertEquals(user, moment.cusId);
        assertEquals("第一次冲浪", moment.content);

        LRecyclerView rcv = mine.findViewById(R.id.rcv);
        // mine was built before the post, so it only shows the moment after a refresh.
        rcv.refresh();
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(Arrays.asList("第一次冲浪")));

        click(row(rcv, R.id.tv_summary, "第一次冲浪"));
        // NowTimeDetailActivity is not built; only its class and the nid extra are checked.
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(NowTimeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("" + moment.id, open.getStringExtra("nid"));

        click(row(rcv, R.id.tv_summary, "第一次冲浪").findViewById(R.id.tv_like_num));
        // Each wait finds the row again, since rebinding after the like can move its text to a
        // different view.
        waitFor(() -> text(row(rcv, R.id.tv_summary, "第一次冲浪"), R.id.tv_like_num).equals("1"));
        assertTrue(STUB.social.likers("moment", "" + moment.id).contains(user));

        click(row(rcv, R.id.tv_summary, "第一次冲浪").findViewById(R.id.tv_coments_num));
        // The comment editor is started by mine. Submitting there must raise the comment count on
        // mine's row and store the text in STUB.
        FloatEditorActivity editor = next(mine, FloatEditorActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText("浪很大");
        click(editor.findViewById(R.id.tv_submit));
        waitFor(() -> text(row(rcv, R.id.tv_summary, "第一次冲浪"), R.id.tv_coments_num).equals("1"));
        assertEquals("浪很大", STUB.social.comments("moment", "" + moment.id).get(0).content);

        longPressAndConfirm(row(rcv, R.id.tv_summary, "第一次冲浪"), "确定删除吗?");
        waitFor(() -> rows(rcv, R.id.tv_summary).isEmpty());
        assertNull(STUB.moments.get("" + moment.id));
    }

    @Test
    public void aFailedLoadMoreOfMyMomentsAsksForTheSamePageAgain() throws Exception {
        List<Moments.Moment> added = new ArrayList<>();
        try {
            for (int i = 1; i <= 12; i++) {
                Moments.Moment moment = new Moments.Moment();
                // Ids continue from the last moment in the list, so each new one gets that id plus
                // one.
                moment.id = STUB.moments.all.get(STUB.moments.all.size() - 1).id + 1;
                moment.cusId = user;
                moment.content = "动态" + i;
                STUB.moments.all.add(moment);
                added.add(moment);
            }
            MySendActivity mine = open(MySendActivity.class);
            LRecyclerView rcv = mine.findViewById(R.id.rcv);
            // 动态12 is the newest and is expected on the first page. 动态2 and 动态1 only come with the
            // next page.
            waitFor(() -> rows(rcv, R.id.tv_summary).contains("动态12"));
            try (AutoCloseable down = failing("api/my/momentList", null)) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            settle();
            // Only the rows that fit are on screen: the last page's are there once scrolled to the end.
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(rcv, R.id.tv_summary).containsAll(Arrays.asList("动态2", "动态1")));
        } finally {
            // These moments were put straight into STUB.moments.all, so they are removed even when
            // an assertion fails.
            STUB.moments.all.removeAll(added);
        }
    }

    @Test
    public void inviteRecordsAndTheirRules() {
        // invited[1] gets the later time, so it is expected first in both the names and the
        // tv_time column.
        int[] invited = {STUB.newUser(), STUB.newUser()};
        for (int i = 0; i < invited.length; i++) {
            Me.Invite invite = new Me.Invite();
            invite.cusId = user;
            invite.invitedId = invited[i];
            invite.createTime = "2024-05-0" + (i + 1) + " 10:00:00";
            STUB.me.invites.add(invite);
        }
        InvitePersonActivity invites = open(InvitePersonActivity.class);
        RecyclerView rcv = invites.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_name).equals(Arrays.asList("用户" + invited[1], "用户" + invited[0])));
        assertEquals(Arrays.asList("2024-05-02 10:00:00", "2024-05-01 10:00:00"), rows(rcv, R.id.tv_time));

        click(invites.findViewById(R.id.tv_rules));
        CSWebviewActivity rules = next(invites, CSWebviewActivity.class);
        // The rules screen is told which document to show through the type extra. What its WebView
        // loaded must end with STUB's text for that key.
        assertEquals("yqgz", rules.getIntent().getStringExtra("type"));
        WebView web = rules.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith(STUB.docs.get("yqgz")));
    }

    @Test
    public void onlineHelpQuestionsAnswerChatAndPhone() {
        CSApplication.imLogin("" + user);
        OnlineHelpActivity help = open(OnlineHelpActivity.class);
        RecyclerView types = help.findViewById(R.id.rcv_type);
        RecyclerView questions = help.findViewById(R.id.rcv_question);
        // Both lists fill on their own, so the wait covers both: the two types, and the three
        // questions shown before any type is tapped.
        waitFor(() -> rows(types, R.id.tv_title).equals(Arrays.asList("账号问题", "积分与海岛值"))
                && rows(questions, R.id.tv_title).size() == 3);
        assertEquals(Arrays.asList("如何修改昵称和头像？", "如何绑定微信？", "收不到验证码怎么办？"), rows(questions, R.id.tv_title));
        // Tapping a type must replace the questions with that type's two.
        click(row(types, R.id.tv_title, "积分与海岛值"));
        waitFor(() -> rows(questions, R.id.tv_title).equals(Arrays.asList("如何获得积分？", "海岛值有什么用？")));

        click(row(questions, R.id.tv_title, "海岛值有什么用？"));
        HelpQuestionDetailActivity answer = next(help, HelpQuestionDetailActivity.class);
        assertEquals("海岛值有什么用？", text(answer.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.endsWith(STUB.me.helps.get(4).content));

        click(help.findViewById(R.id.linear_chat));
        ChatActivity chat = next(help, ChatActivity.class);
        assertEquals("binfen0", chat.getIntent().getStringExtra("targetId"));
        assertEquals("客服", text(chat.getWindow().getDecorView(), R.id.tv_top_title));

        // CALL_PHONE is granted first because ACTION_CALL needs it. The dialog must show STUB's
        // service number, and its positive button must start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(help.findViewById(R.id.linear_mobile));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(STUB.me.cusPhone, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The call intent comes from the help screen and dials tel: plus that same number.
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + STUB.me.cusPhone, call.getDataString());
    }
}
