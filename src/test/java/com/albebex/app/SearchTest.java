/*
 * Robolectric tests drive the app's search and interaction-message screens against the stub server
 * behind STUB, which the tests read and change directly. Most tests log a fresh user in by writing
 * a token and uid into CoolSPUtil, open screens the way a user would, and follow each started
 * activity's Intent with next or opened. They then poll the main looper with waitFor until the
 * lists show what the stub holds. Row checks only see rows the RecyclerView has laid out, so tests
 * that need later rows scroll first. The failing and settle helpers let a test make one endpoint
 * fail and let pending work finish.
 */
package com.albebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.HappyBuyActivity;
import com.albebex.app.activity.InformationDetailActivity;
import com.albebex.app.activity.InteractionMessageActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
import com.albebex.app.activity.SearchActivity;
import com.albebex.app.activity.SearchResultActivity;
import com.albebex.app.fragement.FragmentSearchActvities;
import com.albebex.app.fragement.FragmentSearchInfomation;
import com.albebex.app.fragement.FragmentSearchUser;
import com.albebex.stub.Articles;
import com.albebex.stub.Moments;
import com.dramero.lzccommon.utils.CoolSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StubTest {

    /** A fresh user, logged in on the device. */
    private static int login() {
        // The token comes from the stub for the new user, and the uid is stored as its decimal
        // string; both are read back by the app's requests.
        int user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        return user;
    }

    /** The user posts the form to the server's endpoint, as the app would. */
    private static void post(int user, String path, String form) throws IOException {
        // The URL is the stub's base URL with path appended, so path must not start with a slash
        // if the base URL ends with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(STUB.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // The user's token always leads the body, so form must already be URL-encoded and must
            // not repeat the token field.
            out.write(("token=" + STUB.login(user) + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        // Both asserts make the helper fail the test at once on any non-200 answer or any body
        // without a "code":0 field, so later steps never run on a rejected post.
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper after the click runs any posted work, such as a startActivity or
        // a list refresh, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each started screen
        // can be checked only once; a NullPointerException here means no screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The search screen, opened from the shop's search button. */
    private static SearchActivity search() {
        // The search screen is only reached through the shop's search button, so this checks that
        // the button starts SearchActivity.
        HappyBuyActivity shop = Robolectric.buildActivity(HappyBuyActivity.class).setup().get();
        click(shop.findViewById(R.id.img_search));
        return next(shop, SearchActivity.class);
    }

    /** Types the word and presses the keyboard's search key; the result screen opens. */
    private static SearchResultActivity searchFor(SearchActivity search, String word) {
        EditText key = search.findViewById(R.id.et_key);
        key.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key;
        // the listener must start SearchResultActivity, or next fails.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(search, SearchResultActivity.class);
    }

    /** The texts of a tag layout's tags. */
    private static List<String> tags(Activity activity, int id) {
        // Each child of the tag layout is cast to TextView, so a child of another type would throw
        // ClassCastException.
        ViewGroup tags = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The texts under id of the rows on screen. */
    private static List<String> rows(RecyclerView rcv, int id) {
        // Rows are read from attached children only, so items not yet laid out or scrolled off are
        // missing from the list.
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

    /** The row on screen whose view id shows the text. */
    private static View row(RecyclerView rcv, int id, String shown) {
        // Like rows, only laid-out children are searched; the first match wins, so with duplicate
        // texts the upper row is returned.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView tv = rcv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(shown)) {
                return rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** The list of the result tab of the class, once it shows the one row titled shown under id. */
    private static RecyclerView tab(SearchResultActivity result, Class<? extends Fragment> cls, int id, String shown) {
        for (Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                // The tab's fragment must already have its view; the tab is found by class, not by
                // position in the fragment manager.
                RecyclerView rcv = fragment.getView().findViewById(R.id.rcv);
                // The wait passes only when exactly one row shows, so an extra match from the
                // stub's data would keep the wait from ending.
                waitFor(() -> rows(rcv, id).equals(Collections.singletonList(shown)));
                return rcv;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** The word is coloured common_color, and only the word, in the row's text under id. */
    private static void coloured(RecyclerView rcv, int id, String shown, String word) {
        // The text under id must be a Spanned, so a plain String set on the view fails here with
        // ClassCastException.
        Spanned text = (Spanned) ((TextView) row(rcv, id, shown).findViewById(id)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one colour span is allowed; for word 蜈支洲岛 in 蜈支洲岛向导 it must start at indexOf 0
        // and end at 0 + 4 = 4.
        assertEquals(1, spans.length);
        assertEquals(shown.indexOf(word), text.getSpanStart(spans[0]));
        assertEquals(shown.indexOf(word) + word.length(), text.getSpanEnd(spans[0]));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.common_color), spans[0].getForegroundColor());
    }

    private static Intent opened(Activity from, Class<?> cls) {
        // Unlike next, this only checks the started screen's class and returns its Intent, without
        // building the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hotWordsThenResultsInThreeTabsColouredOpenedAndFollowed() {
        int user = login();
        // The guide's nickname contains the search word, so the user tab has exactly one matching
        // row.
        int guide = STUB.newUser();
        STUB.users.get(guide).nickName = "蜈支洲岛向导";
        // The expected hot words are the stub's searched counts sorted by count, highest first,
        // cut to at most eight; with three entries all three are kept.
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(STUB.social.searched.entrySet());
        counts.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<String> hot = new ArrayList<>();
        for (Map.Entry<String, Integer> count : counts.subList(0, Math.min(8, counts.size()))) {
            hot.add(count.getKey());
        }

        SearchActivity search = search();
        // The hot tags must match that list in order, so a tie in counts can make the order differ
        // from the screen's.
        waitFor(() -> tags(search, R.id.fl_hot).equals(hot));
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_hot).getVisibility());

        // The result screen shows the typed word in tv_key and loads three tabs, each checked to
        // hold one matching row.
        SearchResultActivity result = searchFor(search, "蜈支洲岛");
        assertEquals("蜈支洲岛", ((TextView) result.findViewById(R.id.tv_key)).getText().toString());
        RecyclerView articles = tab(result, FragmentSearchInfomation.class, R.id.tv_title, "蜈支洲岛潜水全攻略");
        RecyclerView activities = tab(result, FragmentSearchActvities.class, R.id.tv_title, "蜈支洲岛潜水体验");
        RecyclerView users = tab(result, FragmentSearchUser.class, R.id.tv_name, "蜈支洲岛向导");
        // Each of the three rows must colour only the searched word, which here starts at index 0
        // of every title or name.
        coloured(articles, R.id.tv_title, "蜈支洲岛潜水全攻略", "蜈支洲岛");
        coloured(activities, R.id.tv_title, "蜈支洲岛潜水体验", "蜈支洲岛");
        coloured(users, R.id.tv_name, "蜈支洲岛向导", "蜈支洲岛");

        // The stub's article and activity matching the word both have id 2, which the detail
        // screens receive as the iId and eid extras.
        click(row(articles, R.id.tv_title, "蜈支洲岛潜水全攻略"));
        assertEquals("2", opened(result, InformationDetailActivity.class).getStringExtra("iId"));
        click(row(activities, R.id.tv_title, "蜈支洲岛潜水体验"));
        assertEquals("2", opened(result, ExprienceActivityDetailActivity.class).getStringExtra("eid"));
        click(row(users, R.id.tv_name, "蜈支洲岛向导"));
        assertEquals("" + guide, opened(result, FriendDetailActivity.class).getStringExtra("fid"));

        // Clicking the follow icon posts a follow; the wait ends only when the row's icon is
        // reloaded from btn_unattention, and the stub must then list the guide among the user's
        // follows.
        click(row(users, R.id.tv_name, "蜈支洲岛向导").findViewById(R.id.img_attention));
        waitFor(() -> shadowOf(((ImageView) row(users, R.id.tv_name, "蜈支洲岛向导").findViewById(R.id.img_attention))
                .getDrawable()).getCreatedFromResId() == R.drawable.btn_unattention);
        assertTrue(STUB.following.get(user).contains(guide));
    }

    @Test
    public void leavingTheResultsBeforeTheyAnswer() throws Exception {
        // The result screen is created, paused, stopped and destroyed inside one block
        // synchronized on STUB, and settle runs only after the block is left.
        synchronized (STUB) {
            Robolectric.buildActivity(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                    .putExtra("keyword", "蜈支洲岛")).setup().pause().stop().destroy();
        }
        // The test asserts nothing: it passes as long as settling after the destroyed screen
        // throws nothing.
        settle();
    }

    @Test
    public void searchedWordsFillTheHistoryNewestFirstAndClearEmptiesIt() {
        // With no search yet, the history is empty and the clear button is GONE.
        SearchActivity first = search();
        assertEquals(Collections.emptyList(), tags(first, R.id.fl_history));
        assertEquals(View.GONE, first.findViewById(R.id.tv_clear).getVisibility());
        searchFor(first, "椰林");
        searchFor(first, "日落");

        // A new search screen reads the history again, so it shows both words, the newest first.
        SearchActivity again = search();
        assertEquals(Arrays.asList("日落", "椰林"), tags(again, R.id.fl_history));
        // Child 1 is the older word, 椰林, and clicking a history tag starts the result screen with
        // it as the keyword extra.
        click(((ViewGroup) again.findViewById(R.id.fl_history)).getChildAt(1));
        assertEquals("椰林", opened(again, SearchResultActivity.class).getStringExtra("keyword"));

        // Clearing empties the tags and hides the clear button on this screen, and a screen opened
        // afterwards also finds the history empty.
        click(again.findViewById(R.id.tv_clear));
        assertEquals(Collections.emptyList(), tags(again, R.id.fl_history));
        assertEquals(View.GONE, again.findViewById(R.id.tv_clear).getVisibility());
        assertEquals(Collections.emptyList(), tags(search(), R.id.fl_history));
    }

    @Test
    public void aSearchedWordIsInTheHistoryOnReturn() {
        SearchActivity search = search();
        searchFor(search, "椰林");
        // The same screen shows the searched word at once, without being reopened, and shows its
        // clear button.
        assertEquals(Arrays.asList("椰林"), tags(search, R.id.fl_history));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_clear).getVisibility());
    }

    @Test
    public void interactionMessagesListOthersLikesCommentsAndFollowsAndOpenTheirItems() throws IOException {
        int user = login();
        int other = STUB.newUser();
        // The moment is posted over HTTP so that the stub records it as the user's; the newest is
        // then taken as the last in the stub's list.
        post(user, "api/faxian/moment", "content=%E6%B5%B7%E8%BE%B9&img=");
        Moments.Moment moment = STUB.moments.all.get(STUB.moments.all.size() - 1);
        Articles.Article article = new Articles.Article();
        // The article is added straight to the stub's list with the next id after the list's size,
        // and cusId makes the user its author.
        article.id = STUB.articles.all.size() + 1;
        article.cusId = user;
        article.typeId = "";
        article.title = "我的潜水日记";
        article.img = "";
        article.content = "<p>第一次下潜</p>";
        article.createTime = "2000-01-01 00:00:00";
        STUB.articles.all.add(article);
        // The other user likes the moment, comments on the article and then follows the user, so
        // all three messages are addressed to the user.
        post(other, "api/faxian/star", "type=moment&id=" + moment.id);
        post(other, "api/faxian/commentFloor", "type=information&id=" + article.id + "&content=%E5%86%99%E5%BE%97%E7%9C%9F%E5%A5%BD");
        post(other, "api/faxian/follow", "cusId=" + user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.img_message));
        InteractionMessageActivity messages = next(main, InteractionMessageActivity.class);
        RecyclerView rcv = messages.findViewById(R.id.rcv);
        // The rows come newest first: the follow, then the comment, then the like, the reverse of
        // the posting order.
        waitFor(() -> rows(rcv, R.id.tv_type).equals(Arrays.asList("关注了你", "评论了你", "赞了你")));
        assertEquals(Collections.nCopies(3, "用户" + other), rows(rcv, R.id.tv_name));
        assertEquals("写得真好", ((TextView) row(rcv, R.id.tv_type, "评论了你").findViewById(R.id.tv_content)).getText().toString());

        // A like row opens the moment's detail with nid, a comment row opens the article with iId,
        // and the head picture of a follow row opens the follower with fid.
        click(row(rcv, R.id.tv_type, "赞了你"));
        assertEquals("" + moment.id, opened(messages, NowTimeDetailActivity.class).getStringExtra("nid"));
        click(row(rcv, R.id.tv_type, "评论了你"));
        assertEquals("" + article.id, opened(messages, InformationDetailActivity.class).getStringExtra("iId"));
        click(row(rcv, R.id.tv_type, "关注了你").findViewById(R.id.img_head));
        assertEquals("" + other, opened(messages, FriendDetailActivity.class).getStringExtra("fid"));
    }

    @Test
    public void aFailedLoadMoreOfTheInteractionMessagesAsksForTheSamePageAgain() throws Exception {
        int user = login();
        List<String> fans = new ArrayList<>();
        // Twelve fans are made, one follow message each, so the list needs more than one page.
        for (int i = 1; i <= 12; i++) {
            int fan = STUB.newUser();
            STUB.messages.follow(fan, user);
            fans.add("用户" + fan);
        }
        InteractionMessageActivity messages = Robolectric.buildActivity(InteractionMessageActivity.class).setup().get();
        RecyclerView rcv = messages.findViewById(R.id.rcv);
        // The wait ends as soon as the last-made fan's row is shown, which is on the first page.
        waitFor(() -> rows(rcv, R.id.tv_name).contains(fans.get(11)));
        // While the message list endpoint fails, scrolling to the end asks for the next page and
        // gets an error; closing the scope restores the endpoint.
        try (AutoCloseable down = failing("api/message/list", null)) {
            rcv.scrollBy(0, 100000);
            settle();
        }
        // Moving up a little and back to the end scrolls to the end again, which must ask for the
        // same page again rather than skip it.
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        settle();
        // Only the rows that fit are on screen: the last page's are there once scrolled to the end.
        rcv.scrollBy(0, 100000);
        // The first two made fans are shown only once the retried page has loaded.
        waitFor(() -> rows(rcv, R.id.tv_name).containsAll(fans.subList(0, 2)));
    }
}
