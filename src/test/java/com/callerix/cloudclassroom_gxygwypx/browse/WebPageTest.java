/*
 * Checks the app's web screens against the local server. It covers the exam centre tab's signed
 * URL and the page behind it, a link in that page opened as its own BaseWebActivity, the learning
 * tab's designated-exam page, the login screen's privacy policy, and the news list with paging and
 * one item's page. Robolectric renders no page, so loaded waits for the web view shadow to record
 * a URL. fetch then reads that URL from the server directly, so the page contents can be asserted.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.ExamCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NewsInfoActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Web pages: the exam centre's page signed with the server's time, its links, the designated exams, the privacy policy, the news lists and pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        main = Browse.main();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void examCentreLoadsItsSignedPageAndOpensItsLinks() throws Exception {
        main.mTabHost.setCurrentTab(4);
        AppDriver.idle();
        // Tab 4 hosts ExamCenterFragment, which is found by that tab's title tag after the switch
        // has been idled through.
        ExamCenterFragment exam = (ExamCenterFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[4]);
        String url = loaded(exam.webView);
        // Only the prefix is fixed: user_id 10001 and then the signature parameter, whose value
        // depends on the server's time.
        assertTrue(url, url.startsWith("https://learning.example/device/evaluation.do?user_id=10001&signature="));
        String page = fetch(url);
        // The pattern captures the href of the anchor whose text is the exam name; if find fails,
        // the whole page is printed as the failure message.
        Matcher link = Pattern.compile("href=\"([^\"]+)\">公共管理知识测试<").matcher(page);
        assertTrue(page, link.find());
        // a tap on the link: the page opens in its own screen, titled from the link
        shadowOf(exam.webView).getWebViewClient().shouldOverrideUrlLoading(exam.webView, link.group(1));
        Intent next = Browse.next(BaseWebActivity.class);
        // The title extra is the link's text.
        assertEquals("公共管理知识测试", next.getStringExtra("title"));
        BaseWebActivity paper = (BaseWebActivity) AppDriver.open(next);
        // The opened page must be the paper for exam 801.
        assertTrue(fetch(loaded(paper.webView)).contains("考试编号 801"));
    }

    @Test
    public void designatedExamsAndPrivacyPolicyLoad() throws Exception {
        // the learning centre's designated exams: zhangsan's, not lisi's
        main.mTabHost.setCurrentTab(2);
        AppDriver.idle();
        AppDriver.click(main, R.id.rl_exam);
        String exams = fetch(loaded(((BaseWebActivity) AppDriver.open(Browse.next(BaseWebActivity.class))).webView));
        // Only the signed-in user's designated exams may appear: two titles must be present and a
        // third, which belongs to another user, must be absent.
        assertTrue(exams, exams.contains("公共管理知识测试") && exams.contains("依法行政考试") && !exams.contains("保密知识考试"));
        // the login screen's privacy policy
        AppDriver.click(AppDriver.launch(LoginActivity.class), R.id.tv_yszc);
        Intent policy = Browse.next(BaseWebActivity.class);
        // The policy screen's title arrives as an extra before the screen is opened.
        assertEquals("隐私政策", policy.getStringExtra("title"));
        assertTrue(fetch(loaded(((BaseWebActivity) AppDriver.open(policy)).webView)).contains("<h1>隐私政策</h1>"));
    }

    @Test
    public void newsListPagesAndOpensAnItem() throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
        // homeData must be set before its trainingBase section can be read.
        AppDriver.waitFor("the home sections", () -> home.homeData != null);
        // the news "more" of the ccr_xczx home (ccr_wl's home shows no news section)
        JHomeBean.TrainingBase news = home.homeData.trainingBase;
        // The list is opened directly with the section's name and infoMore URL, the extras its
        // more button would pass.
        NewsInfoActivity list = (NewsInfoActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class)
                .putExtra("title", news.category_name).putExtra("url", news.infoMore));
        AppDriver.waitFor("the first page", () -> list.newsList.size() == 2);
        list.refreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The second page adds one item, appended as the third.
        AppDriver.waitFor("the second page", () -> list.newsList.size() == 3);
        assertEquals("平台新增公文写作课程", list.newsList.get(2).title);

        Browse.row(list.recyclerView, 2).performClick();
        BaseWebActivity page = (BaseWebActivity) AppDriver.open(Browse.next(BaseWebActivity.class));
        String url = loaded(page.webView);
        // News pages are signed as well, so again only the prefix before the signature value is
        // fixed.
        assertTrue(url, url.startsWith("https://learning.example/news/703.html?signature="));
        assertTrue(fetch(url).contains("公文写作实务已上线。"));
    }

    /** The URL the web view was last told to load, once it has one. */
    static String loaded(WebView web) {
        // getLastLoadedUrl stays null until a load is asked for, so the wait covers loads that
        // start only after a network reply.
        AppDriver.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page at the URL, as the stand-in serves it. */
    static String fetch(String url) throws Exception {
        // The whole response is read and decoded as UTF-8, so the Chinese text in the assertions
        // compares correctly.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
