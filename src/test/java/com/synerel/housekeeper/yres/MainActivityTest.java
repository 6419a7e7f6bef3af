/*
 * Drives MainActivity against a MockWebServer fed queued JSON, checking the home lists, banner,
 * notice dialog, refresh, re-login, tap navigation and location permissions. Replies are served
 * one per request in queue order, so the number and order of bodies each test queues matter.
 * waitFor lets OkHttp threads finish and runs the callbacks they post to the main looper.
 */
package com.synerel.housekeeper.yres;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.TextView;
import com.synerel.housekeeper.yres.activity.*;
import com.synerel.housekeeper.yres.utils.PreferencesUtils;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Single-quoted JSON that answer makes valid. Its entries cover the tap cases: an empty banner
     * appurl, tools told apart by cate or url, and a goods entry beside an appurl page.
     */
    private static final String HOME = "{'notice':'Closed','bannertop':[{'title':'B1','appurl':'b'},{'title':'B2','appurl':''}],'tools':[{'title':"
            + "'Oil','cate':'app'},{'title':'EV','cate':'cdz'},{'title':'More','cate':'more'},{'title':'Web','url':'t?a=1'}],"
            + "'couponlist_second':[{'title':'Goods','tag':'1','goodsid':'g7'},{'title':'Page','appurl':'s?x=1'}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by start and destroyed in tearDown, so every test must call start first.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Stored before each start, so requests send ssid=S1 and built web URLs end with it.
        PreferencesUtils.putString(app, "ssid", "S1");
        server.start(8765);
    }

    @After
    public void tearDown() throws Exception {
        // All 105 passes run, so in-flight replies finish before the activity is destroyed.
        waitFor(() -> false);
        controller.destroy();
        server.shutdown();
    }

    /**
     * Each pass sleeps 10 ms for OkHttp threads, then runs 20 ms of main-looper time for their
     * posts, for at most 105 passes.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 105; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Once done holds before pass 100, i jumps to 100, which leaves four more passes for
            // follow-up work.
            if (done.getAsBoolean() && i < 100) i = 100;
        }
    }

    private void answer(String... bodies) {
        // Single quotes become double quotes so the bodies read as JSON.
        for (String body : bodies) server.enqueue(new MockResponse().setBody(body.replace('\'', '"')));
    }

    private ViewGroup start(String... answers) throws InterruptedException {
        answer(answers);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.getRequestCount() >= 2);
        return view(R.id.recycleview_pri);
    }

    private ViewGroup view(int id) {
        return controller.get().findViewById(id);
    }

    /**
     * Each child's text followed by ';', as in "Oil;EV;More;Web;"; a child that is not a TextView
     * fails the cast.
     */
    private String texts(ViewGroup group) {
        String texts = "";
        for (int i = 0; i < group.getChildCount(); i++) texts += ((TextView) group.getChildAt(i)).getText() + ";";
        return texts;
    }

    /**
     * If the click starts nothing, intent is null and the test fails on getComponent.
     */
    private Intent tap(View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void refresh(String answer) throws Exception {
        answer(answer);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view(R.id.refefresh_layout);
        // Reads SwipeRefreshLayout's private listener so the refresh runs without a touch gesture;
        // if the field is renamed, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        waitFor(() -> !layout.isRefreshing());
    }

    /**
     * Answers the last permission request with one result for both permissions, then returns the
     * latest alert dialog.
     */
    private AlertDialog answerPermissions(int result) throws InterruptedException {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED; granting in the shadow app makes later permission checks pass.
        if (result == 0) shadowOf(app).grantPermissions(request.requestedPermissions);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result, result});
        // If no third request comes, waitFor runs all its passes.
        waitFor(() -> server.getRequestCount() == 3);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startShowsHomeAndNoticeFromServer() throws Exception {
        ViewGroup tools = start(HOME, HOME), banner = view(R.id.banner_vp);
        assertEquals("Oil;EV;More;Web;", texts(tools));
        assertEquals("Goods;Page;", texts(view(R.id.recycleview_more)));
        // Child 0 is the ViewPager that RollPagerView adds first; child 1 is the hint view.
        assertEquals("B1;B2;", texts((ViewGroup) banner.getChildAt(0)));
        // One hint icon per banner entry.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // -1 is BUTTON_POSITIVE; the expected message is the notice from HOME.
        assertEquals("公告 Closed 我知道了", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage() + " " + dialog.getButton(-1).getText());
    }

    @Test
    public void refreshReloadsOrShowsNetworkError() throws Exception {
        ViewGroup tools = start(HOME, HOME);
        refresh("{'tools':[{'title':'New'}],'couponlist_second':[]}");
        assertEquals("New;", texts(tools));
        // An empty couponlist_second leaves the shop rows as they were.
        assertEquals("Goods;Page;", texts(view(R.id.recycleview_more)));
        // An empty body is expected to give the same text HelpInfo toasts on failure.
        refresh("");
        assertEquals("网络异常，请稍后尝试", ShadowToast.getTextOfLatestToast());
        server.shutdown();
        // With the server down the call fails outright, and a second toast is expected.
        refresh("");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void result97LogsInAgainAndReloads() throws Exception {
        PreferencesUtils.putString(app, "cardno", "C1");
        PreferencesUtils.putString(app, "cardpwd", "P1");
        // Two result-97 replies, then the login reply, then the home reload.
        ViewGroup tools = start("{'result':97}", "{'result':97}", "{'ssid':'S2'}", HOME);
        waitFor(() -> tools.getChildCount() == 4);
        assertEquals(4, server.getRequestCount());
        server.takeRequest();
        server.takeRequest();
        // HttpUtilNew puts ssid first, then RequestParams keeps cardno before cardpwd.
        assertEquals("ssid=S1&cardno=C1&cardpwd=P1", server.takeRequest().getBody().readUtf8());
        // The login reply lacks result, so optInt gives 0 and S2 was stored before this reload.
        assertEquals("ssid=S2", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void bannerShopAndToolTapsOpenTheirScreens() throws Exception {
        ViewGroup tools = start(HOME, HOME), shop = view(R.id.recycleview_more);
        assertEquals("g7", tap(shop.getChildAt(0), CommodityDetailsActivity.class).getStringExtra("goodsid"));
        // The appurl already has '?', so the ssid is joined with '&'.
        assertEquals("s?x=1&ssid=S1", tap(shop.getChildAt(1), HtmlActivity_RightShow1.class).getStringExtra("webUrl"));
        Intent oil = tap(tools.getChildAt(0), OilActivity.class);
        // 4.9E-324 is Double.MIN_VALUE, which LocationClient gives when there is no GPS fix; the
        // 'app' tool is expected to pass no cate.
        assertEquals("4.9E-324 null", oil.getStringExtra("lat") + " " + oil.getStringExtra("cate"));
        assertEquals("cdz", tap(tools.getChildAt(1), OilActivity.class).getStringExtra("cate"));
        assertEquals("0", tap(tools.getChildAt(2), PopularPrivilegeActivity.class).getStringExtra("tag"));
        assertEquals("t?a=1&ssid=S1", tap(tools.getChildAt(3), HtmlActivity_RightShow1.class).getStringExtra("webUrl"));
        ViewPager pager = (ViewPager) view(R.id.banner_vp).getChildAt(0);
        // 'b' has no '?', so '?ssid=' is added.
        assertEquals("b?ssid=S1", tap(pager.getChildAt(0), HtmlActivity_RightShow.class).getStringExtra("webUrl"));
        shadowOf(controller.get()).clearNextStartedActivities();
        // RollPagerView reports the pager's current item on any page tap, so page 1 is made
        // current first.
        pager.setCurrentItem(1);
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void grantedLocationReachesOilScreen() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        // Sets the last known GPS fix that LocationClient reads in start.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
        ViewGroup tools = start(HOME, HOME, HOME);
        answerPermissions(0);
        Intent oil = tap(tools.getChildAt(0), OilActivity.class);
        assertEquals("31.5 120.25", oil.getStringExtra("lat") + " " + oil.getStringExtra("lng"));
    }

    @Test
    public void permanentDenialShowsSettingsDialog() throws Exception {
        start(HOME, HOME);
        // -1 is PERMISSION_DENIED; only two replies are queued, so waitFor runs its full length.
        AlertDialog dialog = answerPermissions(-1);
        // -2 is BUTTON_NEGATIVE.
        assertEquals("需要定位和GPS权限 确认 取消", shadowOf(dialog).getMessage() + " " + dialog.getButton(-1).getText() + " " + dialog.getButton(-2).getText());
    }
}
