/*
 * Robolectric tests that drive the app's social screens against the stub server in STUB. The
 * screens covered are the moments feed, moment detail, likers list, all comments, the reply list
 * and the report popup. Helpers log users in by storing a token and uid with CoolSPUtil, post
 * moments over real HTTP, click views and then drain the main looper, follow started-activity
 * intents into newly built activities, and read list rows by binding adapter view holders. Each
 * test seeds stub data, opens a screen, waits for it to load, acts on it, and checks both the
 * views and the stub's recorded state. The paging tests expect 10 items per page.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.AllCommentsActivity;
import com.albebex.app.activity.AllPrisePersonActivity;
import com.albebex.app.activity.LoginActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
import com.albebex.app.activity.PreviewPhotosActivity;
import com.albebex.app.activity.ReplyListActivity;
import com.albebex.app.fragement.FragmentFindNow;
import com.albebex.stub.Moments;
import com.albebex.stub.Social;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialTest extends StubTest {

    /** A fresh user, logged in on the device. */
    private static int login() {
        // The token comes from the stub for this user, and the uid is stored as a decimal string.
        // Both are written into the application context that every screen built here shares.
        int user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        return user;
    }

    /** The author posts a moment, as the app's post reaches the server; pictures go Base64-encoded. */
    private static Moments.Moment post(int author, String content, byte[]... pictures) throws IOException {
        // Each picture becomes one Base64 string, and the strings are joined with commas into the
        // single img form field.
        List<String> img = new ArrayList<>();
        for (byte[] picture : pictures) {
            img.add(Base64.getEncoder().encodeToString(picture));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(STUB.baseUrl() + "api/faxian/moment").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // Content and img are URL-encoded as UTF-8, so Chinese text and the '+', '/' and '='
            // characters of Base64 survive the form encoding.
            out.write(("token=" + STUB.login(author) + "&content=" + URLEncoder.encode(content, "UTF-8")
                    + "&img=" + URLEncoder.encode(String.join(",", img), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // The status is checked before the body is read, and the body is then drained fully so the
        // request completes.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().readAllBytes();
        // The last entry of moments.all is taken as the new moment, and the content check confirms
        // that the stub appended this post there.
        Moments.Moment moment = STUB.moments.all.get(STUB.moments.all.size() - 1);
        assertEquals(content, moment.content);
        return moment;
    }

    private static void click(View view) {
        view.performClick();
        // performClick may post work to the main looper, and idling runs those queued tasks before
        // the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // walk through the started activities in order. The same intent is handed to the built
        // activity so it receives the extras, and setup carries it through create, start and
        // resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Types the text into the comment box that the screen opened and submits it. */
    private static void comment(Activity from, String text) {
        // The caller must have just made the screen start the editor, because next() consumes that
        // start. The editor is expected to finish on submit even for empty text, the case the
        // empty-comment test relies on.
        FloatEditorActivity editor = next(from, FloatEditorActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        click(editor.findViewById(R.id.tv_submit));
        assertTrue(editor.isFinishing());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The resource the drawable was loaded from. */
    private static int res(Drawable drawable) {
        // Icons are compared by the resource id they were created from, because two Drawable
        // instances cannot be compared directly.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The texts under id of the list's data rows, each bound as the list binds it. */
    private static List<String> rows(RecyclerView rcv, int id) {
        // Every position in the adapter is bound, not only the attached children, so rows scrolled
        // off screen are also counted. Only view type 0 is taken as a data row, which skips other
        // types such as a footer, and a fresh holder is made for each position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, 0);
                adapter.bindViewHolder(holder, i);
                texts.add(text(holder.itemView, id));
            }
        }
        return texts;
    }

    /** The row on screen whose view id shows the text. */
    private static View row(RecyclerView rcv, int id, String shown) {
        // Only attached children are searched, so the wanted row must be laid out on screen, and a
        // missing row fails with an AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(shown)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static NowTimeDetailActivity detail(Moments.Moment moment) {
        // The moment id is passed as the string extra "nid". The helper waits until the summary
        // shows the moment's content, which means the detail has loaded.
        NowTimeDetailActivity detail = Robolectric.buildActivity(NowTimeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NowTimeDetailActivity.class).putExtra("nid", "" + moment.id)).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_summary).equals(moment.content));
        return detail;
    }

    @Test
    public void momentsListNewestFirstPageAndLikeFollowCommentFromARow() throws IOException {
        int author = STUB.newUser();
        // The loop counts every moment in the stub, including any the stub already holds, so with
        // the extra post below at least 21 exist. That is more than two pages of 10.
        while (STUB.moments.all.size() < 20) {
            post(author, "海边日记" + STUB.moments.all.size());
        }
        Moments.Moment posted = post(author, "周末的海边集市");
        int reader = login();
        List<String> newestFirst = new ArrayList<>();
        for (int i = STUB.moments.all.size() - 1; i >= 0; i--) {
            newestFirst.add(STUB.moments.all.get(i).content);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment now = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(now instanceof FragmentFindNow);
        RecyclerView rcv = now.getView().findViewById(R.id.rcv);
        // The first load fills exactly one page of 10, the newest first.
        waitFor(() -> rows(rcv, R.id.tv_summary).size() == 10);
        assertEquals(newestFirst.subList(0, 10), rows(rcv, R.id.tv_summary));

        // The like, follow and comment actions are taken on the posted moment's row. It is newest,
        // so it is visible at the top.
        click(row(rcv, R.id.tv_summary, posted.content).findViewById(R.id.tv_like_num));
        waitFor(() -> text(row(rcv, R.id.tv_summary, posted.content), R.id.tv_like_num).equals("1"));
        assertTrue(STUB.social.likers("moment", "" + posted.id).contains(reader));
        TextView likes = row(rcv, R.id.tv_summary, posted.content).findViewById(R.id.tv_like_num);
        assertEquals(R.mipmap.com_list_ic_praise_sel, res(likes.getCompoundDrawables()[0]));

        click(row(rcv, R.id.tv_summary, posted.content).findViewById(R.id.img_attention));
        waitFor(() -> res(((ImageView) row(rcv, R.id.tv_summary, posted.content).findViewById(R.id.img_attention))
                .getDrawable()) == R.drawable.btn_unattention);
        // The stub is expected to report follow state 2 after the reader follows the author, while
        // the row's icon switches to btn_unattention.
        assertEquals(2, STUB.social.followState(STUB.users.get(reader), author));

        click(row(rcv, R.id.tv_summary, posted.content).findViewById(R.id.tv_coments_num));
        // The comment icon opened the editor, and comment() consumes that start intent before the
        // row's count changes to "1".
        comment(main, "好热闹");
        waitFor(() -> text(row(rcv, R.id.tv_summary, posted.content), R.id.tv_coments_num).equals("1"));
        assertEquals("好热闹", STUB.social.comments("moment", "" + posted.id).get(0).content);
        assertEquals(reader, STUB.social.comments("moment", "" + posted.id).get(0).cusId);

        click(row(rcv, R.id.tv_summary, posted.content));
        // Tapping the row itself starts the detail with the moment id in "nid". This is the next
        // start because comment() already took the editor's.
        assertEquals("" + posted.id, shadowOf(main).getNextStartedActivity().getStringExtra("nid"));

        // Scrolling far past the end triggers loading more, and the second page brings the rows to
        // 20, still newest first.
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(rcv, R.id.tv_summary).size() == 20);
        assertEquals(newestFirst.subList(0, 20), rows(rcv, R.id.tv_summary));
    }

    @Test
    public void aFailedLoadMoreOfTheMomentsAsksForTheSamePageAgain() throws Exception {
        int author = STUB.newUser();
        // At least 12 moments make a second page that holds at least 2 items.
        while (STUB.moments.all.size() < 12) {
            post(author, "海边日记" + STUB.moments.all.size());
        }
        List<String> newestFirst = new ArrayList<>();
        for (int i = STUB.moments.all.size() - 1; i >= 0; i--) {
            newestFirst.add(STUB.moments.all.get(i).content);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_summary).size() == 10);
        // failing() is scoped by try-with-resources, so its effect ends when the block closes,
        // before the retry scroll below.
        try (AutoCloseable down = failing("api/faxian/moment/list", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        // A small scroll up followed by a long scroll down reaches the end again and triggers
        // another load of more items.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        // The expected rows are the newest min(20, size). With exactly 12 moments all 12 are
        // shown; with 25 the first 20 are shown.
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(newestFirst.subList(0, Math.min(20, newestFirst.size()))));
    }

    @Test
    public void momentDetailPicturesLikesAndLikeList() throws IOException {
        Moments.Moment moment = post(STUB.newUser(), "雨林里的瀑布", new byte[]{1, 2, 3}, new byte[]{4, 5, 6});
        int reader = login();
        NowTimeDetailActivity detail = detail(moment);
        RecyclerView photos = detail.findViewById(R.id.rcv_photos);
        // Both posted pictures appear in the photos list.
        assertEquals(2, photos.getChildCount());
        click(photos.getChildAt(1));
        // peek leaves the intent in the queue, so next() below can still consume it and open the
        // preview.
        Intent preview = shadowOf(detail).peekNextStartedActivity();
        // The picture URLs are numbered from 1, per moment id, in the order they were posted.
        assertEquals(Arrays.asList("http://images.example/moment/" + moment.id + "/1.jpg",
                "http://images.example/moment/" + moment.id + "/2.jpg"), preview.getSerializableExtra("image"));
        ViewPager pager = next(detail, PreviewPhotosActivity.class).findViewById(R.id.pager);
        // The preview opens on index 1, the picture that was tapped.
        assertEquals(1, pager.getCurrentItem());

        TextView likes = detail.findViewById(R.id.tv_like_num);
        // The like label reads "点赞" followed by the count, so the test waits for the initial 0
        // before tapping.
        waitFor(() -> likes.getText().toString().equals("点赞 0"));
        click(detail.findViewById(R.id.img_like));
        waitFor(() -> likes.getText().toString().equals("点赞 1"));
        assertTrue(STUB.social.likers("moment", "" + moment.id).contains(reader));
        assertEquals(R.mipmap.com_tab_ic_praise_sel, res(((ImageView) detail.findViewById(R.id.img_like)).getDrawable()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_like).getVisibility());

        click(detail.findViewById(R.id.tv_all_like));
        AllPrisePersonActivity all = next(detail, AllPrisePersonActivity.class);
        waitFor(() -> rows(all.findViewById(R.id.rcv), R.id.tv_name).equals(Arrays.asList("用户" + reader)));

        // A second tap on the same button unlikes, which returns the count to 0, empties the
        // stub's likers and restores the "nor" icon.
        click(detail.findViewById(R.id.img_like));
        waitFor(() -> likes.getText().toString().equals("点赞 0"));
        assertTrue(STUB.social.likers("moment", "" + moment.id).isEmpty());
        assertEquals(R.mipmap.com_tab_ic_praise_nor, res(((ImageView) detail.findViewById(R.id.img_like)).getDrawable()));
    }

    @Test
    public void momentDetailTapsBeforeTheMomentHasLoadedDoNothing() throws Exception {
        login();
        NowTimeDetailActivity detail;
        // The detail is built with "nid" 1 while the info request is made to fail, so none of the
        // moment's data ever arrives.
        try (AutoCloseable down = failing("api/faxian/moment/info", null)) {
            detail = Robolectric.buildActivity(NowTimeDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NowTimeDetailActivity.class).putExtra("nid", "1")).setup().get();
            settle();
        }
        // Tapping the head, share, follow and like controls must start no activity, not even the
        // login screen.
        for (int id : new int[]{R.id.img_head, R.id.img_share, R.id.img_attention, R.id.img_like}) {
            click(detail.findViewById(id));
        }
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadMoreOfTheLikersAsksForTheSamePageAgain() throws Exception {
        Moments.Moment moment = post(STUB.newUser(), "浪里的冲浪板");
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            int liker = STUB.newUser();
            // The likers are added straight into the stub's list, bypassing the app.
            STUB.social.likers("moment", "" + moment.id).add(liker);
            // Names are inserted at the front, so the expected order is the newest liker first.
            // The first page therefore shows the last 10 added.
            names.add(0, "用户" + liker);
        }
        login();
        AllPrisePersonActivity all = Robolectric.buildActivity(AllPrisePersonActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllPrisePersonActivity.class).putExtra("id", "" + moment.id).putExtra("type", "moment")).setup().get();
        RecyclerView rcv = all.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_name).equals(names.subList(0, 10)));
        try (AutoCloseable down = failing("api/faxian/star", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(rcv, R.id.tv_name).equals(names));
    }

    @Test
    public void momentDetailCommentReplyAndLikeAComment() throws IOException {
        int author = STUB.newUser();
        Moments.Moment moment = post(author, "骑行环岛第一天");
        // A floor is a top-level comment on the moment, added here by the author directly in the
        // stub.
        Social.Floor first = STUB.social.addFloor(author, "moment", "" + moment.id, "欢迎一起骑");
        int reader = login();
        NowTimeDetailActivity detail = detail(moment);
        RecyclerView comments = detail.findViewById(R.id.rcv_comments);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_comments_num).equals("评论 1"));

        click(detail.findViewById(R.id.tv_add_commit));
        // Submitting empty text produces the toast "无内容" and adds nothing, so the count stays at
        // 1.
        comment(detail, "");
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.tv_add_commit));
        comment(detail, "加油");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_comments_num).equals("评论 2"));
        // The screen lists the newest comment first, while the stub keeps insertion order: the
        // reader's comment is at index 1 there.
        assertEquals(Arrays.asList("加油", "欢迎一起骑"), rows(comments, R.id.tv_summary));
        assertEquals(reader, STUB.social.comments("moment", "" + moment.id).get(1).cusId);

        // Tapping a floor's text opens the editor for a reply to that floor, and the reply targets
        // the floor's author.
        click(row(comments, R.id.tv_summary, "欢迎一起骑").findViewById(R.id.tv_summary));
        comment(detail, "带上我");
        waitFor(() -> text(row(comments, R.id.tv_summary, "欢迎一起骑"), R.id.tv_look_reply).equals("共1条回复"));
        // The floor row previews a reply as the replier's name, a colon and the reply text.
        assertEquals("用户" + reader + ":带上我", text(row(comments, R.id.tv_summary, "欢迎一起骑"), R.id.tv_second_name));
        assertEquals(author, first.replies.get(0).toCusId);

        click(row(comments, R.id.tv_summary, "欢迎一起骑").findViewById(R.id.tv_like_num));
        waitFor(() -> text(row(comments, R.id.tv_summary, "欢迎一起骑"), R.id.tv_like_num).equals("1"));
        assertTrue(first.stars.contains(reader));
        TextView liked = row(comments, R.id.tv_summary, "欢迎一起骑").findViewById(R.id.tv_like_num);
        assertEquals(R.mipmap.com_list_ic_praise_sel, res(liked.getCompoundDrawables()[0]));

        // All comments shows the same two floors, and the floor's reply link opens the reply list
        // for it.
        click(detail.findViewById(R.id.tv_all_comments));
        AllCommentsActivity all = next(detail, AllCommentsActivity.class);
        RecyclerView allRows = all.findViewById(R.id.rcv);
        waitFor(() -> rows(allRows, R.id.tv_summary).equals(Arrays.asList("加油", "欢迎一起骑")));
        click(row(allRows, R.id.tv_summary, "欢迎一起骑").findViewById(R.id.tv_look_reply));
        ReplyListActivity replies = next(all, ReplyListActivity.class);
        waitFor(() -> text(replies.getWindow().getDecorView(), R.id.tv_top_title).equals("1条回复"));
        RecyclerView replyRows = replies.findViewById(R.id.rcv);
        // A reply row reads the replier's name, "回复", the target's name, a colon and the text.
        assertEquals(Arrays.asList("用户" + reader + "回复用户" + author + ":带上我"), rows(replyRows, R.id.tv_summary));
    }

    @Test
    public void allCommentsAskForAFailedPageAgainAndReloadFromTheFirstAfterAReply() throws Exception {
        int author = STUB.newUser();
        Moments.Moment moment = post(author, "椰林里的露营");
        List<String> contents = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            STUB.social.addFloor(author, "moment", "" + moment.id, "评论" + i);
            // The floors are expected newest first, so "评论12" comes first and "评论1" comes last.
            contents.add(0, "评论" + i);
        }
        login();
        AllCommentsActivity all = Robolectric.buildActivity(AllCommentsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllCommentsActivity.class).putExtra("id", "" + moment.id).putExtra("type", "moment")).setup().get();
        RecyclerView rcv = all.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(contents.subList(0, 10)));
        try (AutoCloseable down = failing("api/faxian/floor", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(contents));

        // Scrolling to the end brings "评论1" on screen, because row() only searches attached
        // children.
        rcv.scrollBy(0, 100000);
        click(row(rcv, R.id.tv_summary, "评论1").findViewById(R.id.tv_summary));
        comment(all, "同去");
        // After the reply, the list goes back to just the first page of 10.
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(contents.subList(0, 10)));
        // The stub keeps floors in insertion order, so index 0 is "评论1", which received the reply.
        assertEquals("同去", STUB.social.comments("moment", "" + moment.id).get(0).replies.get(0).content);
    }

    @Test
    public void aFailedLoadMoreOfTheRepliesAsksForTheSamePageAgain() throws Exception {
        int author = STUB.newUser();
        Moments.Moment moment = post(author, "分界洲岛一日游");
        Social.Floor floor = STUB.social.addFloor(author, "moment", "" + moment.id, "出发");
        List<String> replies = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            STUB.social.addReply(floor, author, author, "回复" + i);
            // Unlike floors, replies are expected oldest first, so they are appended in order.
            replies.add("用户" + author + "回复用户" + author + ":回复" + i);
        }
        login();
        AllCommentsActivity all = Robolectric.buildActivity(AllCommentsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllCommentsActivity.class).putExtra("id", "" + moment.id).putExtra("type", "moment")).setup().get();
        RecyclerView allRows = all.findViewById(R.id.rcv);
        // The single floor must show before its reply link can be tapped.
        waitFor(() -> rows(allRows, R.id.tv_summary).equals(Arrays.asList("出发")));
        click(row(allRows, R.id.tv_summary, "出发").findViewById(R.id.tv_look_reply));
        ReplyListActivity list = next(all, ReplyListActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(replies.subList(0, 10)));
        try (AutoCloseable down = failing("api/faxian/inFloor", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rows(rcv, R.id.tv_summary).equals(replies));
    }

    @Test
    public void momentDetailReportAndFollowTheAuthor() throws IOException {
        int author = STUB.newUser();
        Moments.Moment moment = post(author, "夜市的椰子冻");
        int reader = login();
        NowTimeDetailActivity detail = detail(moment);

        click(detail.findViewById(R.id.img_repost));
        // The report button opens a popup window, and its content view holds the list of reasons,
        // the text box and the confirm button.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView reasons = pop.findViewById(R.id.rcv_type);
        // The reason is picked by clicking the row layout whose label shows "广告内容".
        click(row(reasons, R.id.tv_type, "广告内容").findViewById(R.id.linear_type));
        ((EditText) pop.findViewById(R.id.et_content)).setText("一直在发广告");
        click(pop.findViewById(R.id.tv_confirm));
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Social.Complaint complaint = STUB.social.complaints.get(STUB.social.complaints.size() - 1);
        assertEquals(reader, complaint.cusId);
        // The stub records the complaint with the func value "ck", the chosen type, the typed
        // content and the moment id as the link.
        assertEquals("ck", complaint.func);
        assertEquals("广告内容", complaint.type);
        assertEquals("一直在发广告", complaint.content);
        assertEquals("" + moment.id, complaint.linkId);

        ImageView follow = detail.findViewById(R.id.img_attention);
        // Before the tap the follow button shows btn_attention, and after it shows btn_unattention
        // with follow state 2 in the stub.
        assertEquals(R.drawable.btn_attention, res(follow.getDrawable()));
        click(follow);
        waitFor(() -> res(follow.getDrawable()) == R.drawable.btn_unattention);
        assertEquals(2, STUB.social.followState(STUB.users.get(reader), author));
    }

    @Test
    public void loggedOutLikeCommentAndFollowOpenLogin() {
        // No login is done, and moment "1" is one the stub already holds.
        Moments.Moment moment = STUB.moments.get("1");
        int likes = STUB.social.likers("moment", "1").size();
        int comments = STUB.social.comments("moment", "1").size();
        NowTimeDetailActivity detail = detail(moment);
        for (int id : new int[]{R.id.img_like, R.id.tv_add_commit, R.id.img_attention}) {
            click(detail.findViewById(id));
            // Each tap starts the login screen, and getNextStartedActivity consumes each start so
            // the next iteration checks its own tap.
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is drained, the like and comment counts are unchanged and no further
        // activity was started.
        assertEquals(likes, STUB.social.likers("moment", "1").size());
        assertEquals(comments, STUB.social.comments("moment", "1").size());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
