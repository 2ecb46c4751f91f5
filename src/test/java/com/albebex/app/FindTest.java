/*
 * Drives MainActivity's find pages and the article detail screen under Robolectric against the
 * stub server. It covers the recommended feed that mixes moments, articles and activities, the
 * article category tabs with their filter, and an article's follow, collect, like, comment, report
 * and share actions. Expected lists are computed from STUB's own data by newestFirst and titles,
 * then compared with what the lists bind through rows and labels. Clicks idle the main looper;
 * started takes the next started intent off the activity and checks its class, and next also
 * builds that screen. Tests that add stub data remove it in finally.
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albebex.app.activity.AllCommentsActivity;
import com.albebex.app.activity.AllPrisePersonActivity;
import com.albebex.app.activity.ContactActivity;
import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.InformationDetailActivity;
import com.albebex.app.activity.InformationTypeActivity;
import com.albebex.app.activity.LoginActivity;
import com.albebex.app.activity.MainActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
import com.albebex.app.activity.PreviewPhotosActivity;
import com.albebex.app.adapter.FindRecommendAdapter;
import com.albebex.app.app.CSApplication;
import com.albebex.app.fragement.FragmentFindInformation;
import com.albebex.app.fragement.FragmentFindRecommend;
import com.albebex.app.vo.GetRecommendListVO;
import com.albebex.stub.Activities;
import com.albebex.stub.Articles;
import com.albebex.stub.Moments;
import com.albebex.stub.Social;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

@RunWith(RobolectricTestRunner.class)
public class FindTest extends StubTest {

    /** A fresh user, logged in on the device. */
    private static int login() {
        // Makes a new server user per call and stores its token and id under the local token and
        // uid keys.
        int user = STUB.newUser();
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", STUB.login(user));
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "uid", "" + user);
        return user;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, of class cls. */
    private static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // start in order; if nothing was started, the null intent fails the test at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The screen is built from the exact intent the activity started, so its extras are the
        // ones the tap put in.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Types the text into the comment box that the screen opened and submits it. */
    private static void comment(Activity from, String text) {
        // The comment box is the next screen the caller started; setting the text and tapping
        // submit sends the comment, and the click's idle lets its posted work run.
        FloatEditorActivity editor = next(from, FloatEditorActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        click(editor.findViewById(R.id.tv_submit));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Looks the id up from the window's decor view, which covers the whole screen.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The resource the drawable was loaded from. */
    private static int res(Drawable drawable) {
        // Robolectric's drawable shadow remembers the resource id it was created from, so tests
        // can tell a selected icon from a plain one.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The list's data rows (not its refresh header or load-more footer), each bound as the list binds it. */
    private static List<View> rows(RecyclerView rcv) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = rcv.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Every other view type is bound with a holder of that same type, so feed rows with
            // different layouts are each read through their own layout.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rcv, type);
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** What each row shows: its title, or a moment's text. */
    private static List<String> labels(RecyclerView rcv) {
        List<String> labels = new ArrayList<>();
        for (View row : rows(rcv)) {
            labels.add(label(row));
        }
        return labels;
    }

    private static String label(View row) {
        // A row's label is its tv_title text if it has one, otherwise its tv_summary, otherwise
        // its tv_type; a row with none of the three fails on the last lookup.
        return row.findViewById(R.id.tv_title) != null ? text(row, R.id.tv_title)
                : row.findViewById(R.id.tv_summary) != null ? text(row, R.id.tv_summary) : text(row, R.id.tv_type);
    }

    private static View row(RecyclerView rcv, String shown) {
        // Binds all rows, so the match may be off screen; the first row whose label equals the
        // text is returned.
        for (View row : rows(rcv)) {
            if (label(row).equals(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Scrolls to the end of the list until it holds all rows. */
    private static void loadAll(RecyclerView rcv, int all) {
        // Each round notes the current count, scrolls to the end and waits for the count to grow;
        // a list already holding all rows does not scroll. For 23 rows in pages of ten this takes
        // two rounds: 10 to 20, then 20 to 23.
        while (rows(rcv).size() < all) {
            int before = rows(rcv).size();
            rcv.scrollBy(0, 100000);
            waitFor(() -> rows(rcv).size() > before);
        }
    }

    /** The page of MainActivity's find pager that holds the fragment of class cls. */
    private static Fragment page(MainActivity main, int index, Class<?> cls) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The recommended feed, once its first page has come. */
    private static RecyclerView feed(MainActivity main) {
        RecyclerView rcv = page(main, 0, FragmentFindRecommend.class).getView().findViewById(R.id.rcv);
        // The feed's first page is expected to be exactly ten rows; a wait for any other count
        // would not end.
        waitFor(() -> rows(rcv).size() == 10);
        return rcv;
    }

    /** The server's moments, articles and activities as the feed shows them, newest first. */
    private static List<String> newestFirst() {
        // Collects each moment, article and activity as a pair of its createTime and its shown
        // label.
        List<String[]> items = new ArrayList<>();
        for (Moments.Moment moment : STUB.moments.all) {
            items.add(new String[]{moment.createTime, moment.content});
        }
        for (Articles.Article article : STUB.articles.all) {
            items.add(new String[]{article.createTime, article.title});
        }
        for (Activities.Activity activity : STUB.activities.all) {
            items.add(new String[]{activity.createTime, activity.name});
        }
        // Sorts by createTime as text, newest first, so times must sort as strings the same way
        // they sort in time; List.sort is stable, so items with equal times keep the order
        // moments, then articles, then activities.
        items.sort(Comparator.comparing((String[] item) -> item[0]).reversed());
        List<String> labels = new ArrayList<>();
        for (String[] item : items) {
            labels.add(item[1]);
        }
        return labels;
    }

    /** The titles of category typeId's articles, or of all when it is empty, newest first. */
    private static List<String> titles(String typeId) {
        List<String> titles = new ArrayList<>();
        // Walks the stub's articles from the end, treating later entries as newer; an empty
        // typeId, used for the 全部 tab, matches every article.
        for (int i = STUB.articles.all.size() - 1; i >= 0; i--) {
            if (typeId.isEmpty() || typeId.equals(STUB.articles.all.get(i).typeId)) {
                titles.add(STUB.articles.all.get(i).title);
            }
        }
        return titles;
    }

    /** The article's screen as its rows open it, once the article has loaded. */
    private static InformationDetailActivity detail(Articles.Article article) {
        // Opens the screen with iId set to the article id as text, and waits for the title so
        // later taps act on a loaded article.
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("iId", "" + article.id)).setup().get();
        waitFor(() -> text(detail, R.id.tv_title).equals(article.title));
        return detail;
    }

    @Test
    public void anExpiredLoginRebuildsTheFindPagesWhileTheirAnswersAreOut() throws Exception {
        // Stores a made-up token rather than one from login, before MainActivity loads.
        CoolSPUtil.insertDataToLoacl(RuntimeEnvironment.getApplication(), "token", "dropped");
        MainActivity main;
        // Holding STUB's monitor keeps the build and resultCode(401) together, ahead of anything
        // else that locks STUB; the 401 must start the login screen, and the rebuilt feed must
        // still show the first ten items.
        synchronized (STUB) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.resultCode(401, "请先登录");
        }
        settle();
        started(main, LoginActivity.class);
        assertEquals(newestFirst().subList(0, 10), labels(feed(main)));
    }

    @Test
    public void anExpiredLoginRebuildsTheArticlePagesWhileTheirRequestsFail() throws Exception {
        // First a MainActivity gets the 401 while the category request fails; the test then checks
        // that a fresh MainActivity still loads its tabs and the first page of tab 0.
        try (AutoCloseable down = failing("api/shouye/informationType", null)) {
            synchronized (STUB) {
                Robolectric.buildActivity(MainActivity.class).setup().get().resultCode(401, "请先登录");
            }
            settle();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment find = page(main, 2, FragmentFindInformation.class);
        ViewPager tabs = find.getView().findViewById(R.id.pager2);
        waitFor(() -> tabs.getAdapter() != null);
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives each page's
        // fragment, so this finds tab 0's list.
        LRecyclerView rcv = find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager2 + ":0")
                .getView().findViewById(R.id.rcv);
        waitFor(() -> labels(rcv).size() == 10);
        // Second case: a refresh of that list is under way while its request fails and the same
        // MainActivity gets the 401; the test passes if nothing throws.
        try (AutoCloseable down = failing("api/shouye/information/list", null)) {
            synchronized (STUB) {
                rcv.refresh();
                main.resultCode(401, "请先登录");
            }
            settle();
        }
    }

    @Test
    public void recommendedFeedMixesMomentsArticlesAndActivitiesNewestFirstPagesAndOpensEachRow() {
        login();
        List<String> newestFirst = newestFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rcv = feed(main);
        // The first page must be the ten newest items, and after every page is loaded the whole
        // feed must match newestFirst exactly.
        assertEquals(newestFirst.subList(0, 10), labels(rcv));
        loadAll(rcv, newestFirst.size());
        assertEquals(newestFirst, labels(rcv));

        Moments.Moment moment = STUB.moments.get("1");
        // Each tap on a row's picture area opens the screen for that row's kind with its id: nid
        // for a moment, iId for an article, eid for an activity. started consumes each intent, so
        // the order of taps matters.
        click(row(rcv, moment.content).findViewById(R.id.linear_pics));
        assertEquals("" + moment.id, started(main, NowTimeDetailActivity.class).getStringExtra("nid"));
        Articles.Article article = STUB.articles.get("17");
        click(row(rcv, article.title).findViewById(R.id.linear_pics));
        assertEquals("" + article.id, started(main, InformationDetailActivity.class).getStringExtra("iId"));
        Activities.Activity activity = STUB.activities.all.get(0);
        click(row(rcv, activity.name).findViewById(R.id.linear_pics));
        assertEquals("" + activity.id, started(main, ExprienceActivityDetailActivity.class).getStringExtra("eid"));
        // The author's head on the article row opens that author's page, keyed by cusId.
        click(row(rcv, article.title).findViewById(R.id.img_head));
        assertEquals("" + article.cusId, started(main, FriendDetailActivity.class).getStringExtra("fid"));
    }

    @Test
    public void aFailedLoadMoreOfTheFeedAsksForTheSamePageAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rcv = feed(main);
        try (AutoCloseable down = failing("api/faxian/recommended/list", null)) {
            // The load of page two happens while the feed request fails; afterwards, scrolling up
            // 50 and back to the end asks again, and the feed must then hold the first twenty
            // items with the failed page not skipped.
            rcv.scrollBy(0, 100000);
            settle();
        }
        rcv.scrollBy(0, -50);
        rcv.scrollBy(0, 100000);
        waitFor(() -> labels(rcv).equals(newestFirst().subList(0, 20)));
    }

    @Test
    public void feedRowsWithoutPicturesOrOfAnUnknownTypeShowNoPictures() {
        // Adds an activity with null imgs and an article with no img set, the article given the
        // activity's createTime; finally removes both.
        Activities.Activity activity = STUB.activities.add(2, "无图的活动", "亚龙湾", 60, 10, 10, 0);
        activity.imgs = null;
        Articles.Article article = new Articles.Article();
        // The id is one past the current number of stub articles.
        article.id = STUB.articles.all.size() + 1;
        article.typeId = "3";
        article.cusId = 3;
        article.title = "无图的资讯";
        article.createTime = activity.createTime;
        STUB.articles.all.add(article);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView rcv = feed(main);
            loadAll(rcv, newestFirst().size());
            assertEquals(View.GONE, row(rcv, article.title).findViewById(R.id.linear_pics).getVisibility());
            assertEquals(View.GONE, row(rcv, activity.name).findViewById(R.id.linear_pics).getVisibility());

            FindRecommendAdapter adapter = new FindRecommendAdapter(main);
            // A bean of type video, built from JSON, is bound straight through a new adapter; the
            // test expects the bind to complete without throwing.
            adapter.setmDatas(Arrays.asList(new Gson().fromJson("{\"type\":\"video\"}", GetRecommendListVO.ListBean.class)));
            adapter.bindViewHolder(adapter.createViewHolder(rcv, adapter.getItemViewType(0)), 0);
        } finally {
            STUB.activities.all.remove(activity);
            STUB.articles.all.remove(article);
        }
    }

    @Test
    public void feedRowsLikeCommentAndFollow() {
        int reader = login();
        Moments.Moment moment = STUB.moments.get("2");
        Articles.Article article = STUB.articles.get("15");
        Activities.Activity activity = STUB.activities.all.get(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rcv = feed(main);
        // Every page is loaded first, so row() finds the three rows wherever they fall in the
        // feed.
        loadAll(rcv, newestFirst().size());

        // The same like and comment steps run for a moment and for an article; each entry holds
        // the kind the server files it under, its id and its label.
        for (String[] item : new String[][]{{"moment", "" + moment.id, moment.content}, {"information", "" + article.id, article.title}}) {
            int likes = STUB.social.likers(item[0], item[1]).size();
            click(row(rcv, item[2]).findViewById(R.id.tv_like_num));
            // The count on the row must rise by exactly one, the server must list the reader, and
            // the icon must switch to the selected praise image.
            waitFor(() -> text(row(rcv, item[2]), R.id.tv_like_num).equals("" + (likes + 1)));
            assertTrue(STUB.social.likers(item[0], item[1]).contains(reader));
            assertEquals(R.mipmap.com_list_ic_praise_sel, res(((TextView) row(rcv, item[2]).findViewById(R.id.tv_like_num)).getCompoundDrawables()[0]));

            int comments = STUB.social.comments(item[0], item[1]).size();
            click(row(rcv, item[2]).findViewById(R.id.tv_coments_num));
            comment(main, "说得好");
            waitFor(() -> text(row(rcv, item[2]), R.id.tv_coments_num).equals("" + (comments + 1)));
            // The new comment is expected at the old count's index, that is, appended at the end
            // on the server.
            Social.Floor floor = STUB.social.comments(item[0], item[1]).get(comments);
            assertEquals("说得好", floor.content);
            assertEquals(reader, floor.cusId);
        }

        // Following the activity's author from its row swaps the icon to btn_unattention and must
        // set the server's follow state for reader and author to 2.
        click(row(rcv, activity.name).findViewById(R.id.img_attention));
        waitFor(() -> res(((ImageView) row(rcv, activity.name).findViewById(R.id.img_attention)).getDrawable()) == R.drawable.btn_unattention);
        assertEquals(2, STUB.social.followState(STUB.users.get(reader), activity.cusId));
    }

    @Test
    public void articleTabsListTheirCategoryAndPageAndTheFilterPicksATab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment find = page(main, 2, FragmentFindInformation.class);
        ViewPager tabs = find.getView().findViewById(R.id.pager2);
        waitFor(() -> tabs.getAdapter() != null);
        // Expected tab titles and ids: 全部 with an empty id first, then each server category in the
        // server's order.
        List<String> names = new ArrayList<>(Arrays.asList("全部"));
        List<String> ids = new ArrayList<>(Arrays.asList(""));
        for (Map<String, Object> type : STUB.articles.types) {
            names.add((String) type.get("name"));
            ids.add((String) type.get("id"));
        }
        assertEquals(names.size(), tabs.getAdapter().getCount());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), tabs.getAdapter().getPageTitle(i));
            tabs.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rcv = find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager2 + ":" + i)
                    .getView().findViewById(R.id.rcv);
            List<String> titles = titles(ids.get(i));
            // Each tab first shows min(10, its article count) rows; a category with four articles,
            // for example, shows all four at once, and loadAll then does nothing.
            waitFor(() -> rows(rcv).size() == Math.min(10, titles.size()));
            loadAll(rcv, titles.size());
            assertEquals(titles, labels(rcv));
        }

        tabs.setCurrentItem(0, false);
        // The filter opens the category picker for a result; its cells are labelled through
        // tv_type and must list the same names as the tabs.
        click(find.getView().findViewById(R.id.img_filter));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        InformationTypeActivity picker = Robolectric.buildActivity(InformationTypeActivity.class, request.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcv);
        waitFor(() -> labels(grid).equals(names));
        click(row(grid, "美食推荐").findViewById(R.id.tv_type));
        assertTrue(picker.isFinishing());
        // The picker finishes on the tap, and its result code and data are handed directly to
        // MainActivity, which must move the pager to the 美食推荐 tab.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names.indexOf("美食推荐"), tabs.getCurrentItem());
    }

    @Test
    public void anArticleTabAsksForAFailedPageAgainShowsNoPictureForNoneAndOutlivesALateAnswer() throws Exception {
        // An article with an empty img and the same createTime as the stub's last article; because
        // it is added at the end, titles("") puts it first, so it shows on tab 0's first page.
        Articles.Article article = new Articles.Article();
        article.id = STUB.articles.all.size() + 1;
        article.typeId = "3";
        article.cusId = 3;
        article.title = "无图的资讯";
        article.img = "";
        article.createTime = STUB.articles.all.get(STUB.articles.all.size() - 1).createTime;
        STUB.articles.all.add(article);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment find = page(main, 2, FragmentFindInformation.class);
            ViewPager tabs = find.getView().findViewById(R.id.pager2);
            waitFor(() -> tabs.getAdapter() != null);
            LRecyclerView rcv = find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager2 + ":0")
                    .getView().findViewById(R.id.rcv);
            List<String> titles = titles("");
            waitFor(() -> labels(rcv).equals(titles.subList(0, 10)));
            assertEquals(View.GONE, row(rcv, article.title).findViewById(R.id.linear_pics).getVisibility());

            // Page two is asked for while the article list fails; scrolling up 50 and back to the
            // end asks again and must bring every title.
            try (AutoCloseable down = failing("api/shouye/information/list", null)) {
                rcv.scrollBy(0, 100000);
                settle();
            }
            rcv.scrollBy(0, -50);
            rcv.scrollBy(0, 100000);
            waitFor(() -> labels(rcv).equals(titles));

            // The list is asked for again, and the user goes to the last tab before it comes.
            synchronized (STUB) {
                // Under STUB's monitor, the refresh is issued and the pager moves to the last tab
                // in one step, ahead of anything else that locks STUB; settle then lets the answer
                // arrive after the tab has been left.
                rcv.refresh();
                tabs.setCurrentItem(tabs.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            settle();
            tabs.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Tab 0's list is looked up again by tag instead of reusing rcv, since the pager may
            // have made a new fragment for it; it must show the first ten titles.
            RecyclerView again = find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager2 + ":0")
                    .getView().findViewById(R.id.rcv);
            waitFor(() -> labels(again).equals(titles.subList(0, 10)));
        } finally {
            STUB.articles.all.remove(article);
        }
    }

    @Test
    public void articleDetailShowsTheArticleAndTakesFollowCollectAndLike() {
        Articles.Article article = STUB.articles.get("13");
        int reader = login();
        InformationDetailActivity detail = detail(article);
        // The author's nick name comes from STUB.users, and the web view's last loaded data must
        // end with the article's content.
        assertEquals(STUB.users.get(article.cusId).nickName, text(detail, R.id.tv_name));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview_detail)).getLastLoadDataWithBaseURL().data.endsWith(article.content));
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_ads)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        List<String> pictures = new ArrayList<>();
        // The preview must get the article's comma-separated img names, each with the image host
        // prefix, as one serialized list.
        for (String img : article.img.split(",")) {
            pictures.add("http://images.sample-cdn.example/" + img);
        }
        assertEquals(pictures, started(detail, PreviewPhotosActivity.class).getSerializableExtra("image"));

        ImageView follow = detail.findViewById(R.id.img_attention);
        // Follow, collect and like each toggle both the icon, read back as its resource id, and
        // the server's record; collect and like are tapped twice to check the reverse as well.
        assertEquals(R.drawable.btn_attention, res(follow.getDrawable()));
        click(follow);
        waitFor(() -> res(follow.getDrawable()) == R.drawable.btn_unattention);
        assertEquals(2, STUB.social.followState(STUB.users.get(reader), article.cusId));

        ImageView collect = detail.findViewById(R.id.img_favorite);
        click(collect);
        waitFor(() -> res(collect.getDrawable()) == R.mipmap.com_tab_ic_collection_sel);
        assertTrue(STUB.articles.collectOf(reader, article.id) != null);
        click(collect);
        waitFor(() -> res(collect.getDrawable()) == R.mipmap.com_tab_ic_collection_nor);
        assertNull(STUB.articles.collectOf(reader, article.id));

        ImageView like = detail.findViewById(R.id.img_like);
        assertEquals("点赞 0", text(detail, R.id.tv_like_num));
        click(like);
        waitFor(() -> text(detail, R.id.tv_like_num).equals("点赞 1"));
        assertEquals(R.mipmap.com_tab_ic_praise_sel, res(like.getDrawable()));
        assertTrue(STUB.social.likers("information", "" + article.id).contains(reader));
        // One liker shows one head in rcv_persons, and the all-likers screen lists the reader as
        // 用户 followed by the id.
        assertEquals(1, rows(detail.findViewById(R.id.rcv_persons)).size());
        click(detail.findViewById(R.id.tv_all_like));
        AllPrisePersonActivity all = next(detail, AllPrisePersonActivity.class);
        waitFor(() -> rows(all.findViewById(R.id.rcv)).size() == 1);
        assertEquals("用户" + reader, text(rows(all.findViewById(R.id.rcv)).get(0), R.id.tv_name));
        click(like);
        waitFor(() -> text(detail, R.id.tv_like_num).equals("点赞 0"));
        assertEquals(R.mipmap.com_tab_ic_praise_nor, res(like.getDrawable()));
        assertTrue(STUB.social.likers("information", "" + article.id).isEmpty());
    }

    @Test
    public void articleDetailTapsBeforeTheArticleHasLoadedDoNothing() throws Exception {
        login();
        InformationDetailActivity detail;
        // The article info request fails while the screen starts, so the screen never receives its
        // article.
        try (AutoCloseable down = failing("api/shouye/information/info", null)) {
            detail = Robolectric.buildActivity(InformationDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("iId", "13")).setup().get();
            settle();
        }
        // Share, author head, follow and like are tapped in turn; none of them may start a screen,
        // which is checked after settle so late posted work is included.
        for (int id : new int[]{R.id.img_share, R.id.img_head, R.id.img_attention, R.id.img_like}) {
            click(detail.findViewById(id));
        }
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void articleDetailCommentReplyLikeAndReportAComment() {
        Articles.Article article = STUB.articles.get("12");
        Social.Floor first = STUB.social.comments("information", "12").get(0);
        int reader = login();
        InformationDetailActivity detail = detail(article);
        RecyclerView comments = detail.findViewById(R.id.rcv_comments);
        // Article 12 starts with one comment, the one read into first above.
        waitFor(() -> text(detail, R.id.tv_comments_num).equals("评论 1"));

        click(detail.findViewById(R.id.tv_comment));
        comment(detail, "我也想知道");
        waitFor(() -> text(detail, R.id.tv_comments_num).equals("评论 2"));
        // The new comment shows above the old one, while the server holds it second, at index 1.
        assertEquals(Arrays.asList("我也想知道", first.content), labels(comments));
        assertEquals(reader, STUB.social.comments("information", "12").get(1).cusId);

        // Tapping a comment's text opens the reply box; the reply is counted on that comment,
        // shown as name, colon and text, and addressed to the comment's author.
        click(row(comments, first.content).findViewById(R.id.tv_summary));
        comment(detail, "推荐市场旁边那家");
        waitFor(() -> text(row(comments, first.content), R.id.tv_look_reply).equals("共1条回复"));
        assertEquals("用户" + reader + ":推荐市场旁边那家", text(row(comments, first.content), R.id.tv_second_name));
        assertEquals(first.cusId, first.replies.get(0).toCusId);

        click(row(comments, first.content).findViewById(R.id.tv_like_num));
        waitFor(() -> text(row(comments, first.content), R.id.tv_like_num).equals("1"));
        assertTrue(first.stars.contains(reader));

        // In the report popup a reason is picked by its cell, a note is typed and confirm is
        // tapped; the last complaint on the server must hold the reader, func pj, the reason, the
        // note and the comment's id as linkId.
        click(row(comments, first.content).findViewById(R.id.img_report));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(pop.findViewById(R.id.rcv_type), "虚假互动数据").findViewById(R.id.linear_type));
        ((EditText) pop.findViewById(R.id.et_content)).setText("刷评论");
        click(pop.findViewById(R.id.tv_confirm));
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Social.Complaint complaint = STUB.social.complaints.get(STUB.social.complaints.size() - 1);
        assertEquals(Arrays.asList(reader, "pj", "虚假互动数据", "刷评论", "" + first.id),
                Arrays.asList(complaint.cusId, complaint.func, complaint.type, complaint.content, complaint.linkId));

        click(detail.findViewById(R.id.tv_all_comments));
        AllCommentsActivity all = next(detail, AllCommentsActivity.class);
        waitFor(() -> labels(all.findViewById(R.id.rcv)).equals(Arrays.asList("我也想知道", first.content)));
    }

    @Test
    public void articleDetailSharesToAContact() {
        int user = login();
        // The user follows stub user 4 and logs into the messaging client before sharing, so the
        // share screen's contact list can show that user.
        STUB.follow(user, 4);
        CSApplication.imLogin("" + user);
        Articles.Article article = STUB.articles.get("14");
        InformationDetailActivity detail = detail(article);
        click(detail.findViewById(R.id.img_share));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_friend));
        ContactActivity contacts = next(detail, ContactActivity.class);
        RecyclerView rcv = contacts.findViewById(R.id.rcv);
        View[] contact = new View[1];
        // The laid-out rows are scanned on each poll until one shows the expected name, since
        // contacts may arrive after the screen starts.
        waitFor(() -> {
            for (int i = 0; i < rcv.getChildCount(); i++) {
                TextView name = rcv.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null && name.getText().toString().equals("浪花")) {
                    contact[0] = rcv.getChildAt(i);
                }
            }
            return contact[0] != null;
        });
        click(contact[0]);
        // Picking the contact must send the text 分享了一个链接 with a shareContent extra that links to
        // the article; the newest message in that single conversation is checked, and the contact
        // screen must finish.
        Message last = JMessageClient.getSingleConversation("binfen4", null).getMessagesFromNewest(0, 1).get(0);
        assertEquals("分享了一个链接", ((TextContent) last.getContent()).getText());
        assertEquals("http://share.sample-cdn.example/share/info?id=" + article.id, last.getContent().getStringExtra("shareContent"));
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void loggedOutLikeCollectAndCommentOpenLogin() {
        Articles.Article article = STUB.articles.get("18");
        // Counts are taken before any tap, to show below that no like, comment or collect reached
        // the server.
        int likes = STUB.social.likers("information", "18").size();
        int comments = STUB.social.comments("information", "18").size();
        int collects = STUB.articles.collects.size();
        InformationDetailActivity detail = detail(article);
        // There is no login here, so like, collect and comment must each open the login screen;
        // started consumes each start in turn.
        for (int id : new int[]{R.id.img_like, R.id.img_favorite, R.id.tv_comment}) {
            click(detail.findViewById(id));
            started(detail, LoginActivity.class);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(likes, STUB.social.likers("information", "18").size());
        assertEquals(comments, STUB.social.comments("information", "18").size());
        assertEquals(collects, STUB.articles.collects.size());
        // After the three login screens, nothing else was started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
