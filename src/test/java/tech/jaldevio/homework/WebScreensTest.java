package tech.jaldevio.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.ui3.JsCallAndroid;
import tech.jaldevio.homework.ui3.activity.ActivityWebAd;
import tech.jaldevio.homework.ui3.activity.ActivityWebBase;
import tech.jaldevio.homework.ui3.activity.ActivityWebHome;
import tech.jaldevio.homework.ui3.activity.ActivityWebNavBack;
import tech.jaldevio.homework.ui3.activity.ActivityWebShare;
import tech.jaldevio.homework.ui3.activity.ActivityWebSimple;
import tech.jaldevio.homework.ui3.activity.ActivityWebSpeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ui3 screens driven the way their WebView drives them: the page's links through the screen's
 * WebViewClient, and the "android" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static final String PAGE = "https://www.homework-app.example/lai/page.html";

    @Rule
    public final Backend backend = new Backend();

    private ActivityController<ActivityWebHome> controller;
    private ActivityWebHome home;
    private WebView page;
    private WebViewClient client;

    private void openHome() {
        controller = Robolectric.buildActivity(ActivityWebHome.class).setup();
        home = controller.get();
        page = home.findViewById(R.id.wv3_activity_web);
        client = shadowOf(page).getWebViewClient();
    }

    /** The page follows a link; the screen must take it, and this is what the WebView loaded last. */
    private String follow(String url) {
        assertTrue(client.shouldOverrideUrlLoading(page, url));
        return shadowOf(page).getLastLoadedUrl();
    }

    private SharedPreferencesManager prefs() {
        return SharedPreferencesManager.getInstance(home);
    }

    @Test
    public void homeLoadsItsPageAndReloadsOnHomeRefresh() {
        openHome();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/index/intohomework"));
        EventBus.getDefault().post("home_refresh");
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void pageLinksOpenCloseAndRefreshScreens() throws Exception {
        openHome();
        Class<?>[] screens = {ActivityWebSimple.class, ActivityWebShare.class, ActivityWebSpeak.class, ActivityWebNavBack.class};
        String[] markers = {"WEBVC_SIMPLE_NEW", "WEBVC_SIMPLE_SHARE_NEW", "WEBVC_QUESTION_NEW", "WEBVC_NAV_CLOSE_NEW"};
        for (int i = 0; i < screens.length; i++) {
            follow(PAGE + "?JK=" + markers[i] + "&id=" + i);
            Intent opened = Screens.nextStarted(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(PAGE + "?JK=NO_LINK&id=" + i, opened.getStringExtra("INPUT_URL"));
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], opened).setup().get();
            assertFalse(screen.isFinishing());
        }

        assertEquals(PAGE + "?JK=NO_LINK", follow(PAGE + "?JK=WEBVC_REFRESH"));

        follow(PAGE + "?JK=WEBVC_HOME_REFRESH");
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertTrue(home.isFinishing());
    }

    @Test
    public void closeLinkFinishesTheScreen() {
        openHome();
        follow(PAGE + "?JK=WEBVC_CLOSE");
        assertTrue(home.isFinishing());
    }

    @Test
    public void navBackLoadsItsLinkAndItsArrowCloses() {
        Intent intent = new Intent().putExtra("INPUT_URL", PAGE + "?lesson=2");
        ActivityWebNavBack screen = Robolectric.buildActivity(ActivityWebNavBack.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.wv3_activity_web_back);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(PAGE + "?lesson=2&app_addr="));
        Screens.click(screen.findViewById(R.id.iv_activity_larrowb));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linksCarryTheAplOrElseTheDeviceOnce() {
        openHome();
        String device = home.getUuid();
        assertEquals(PAGE + "?app_addr=" + device, follow(PAGE));
        assertFalse(client.shouldOverrideUrlLoading(page, PAGE + "?app_addr=" + device));

        prefs().setApl("a-1");
        assertEquals(PAGE + "?x=1&apl=a-1", follow(PAGE + "?x=1"));
        assertFalse(client.shouldOverrideUrlLoading(page, PAGE + "?apl=a-1"));
    }

    @Test
    public void deviceIdGoesBackToThePageByLinkAndByBridge() {
        openHome();
        String reply = "javascript:deviceuuid('" + home.getUuid() + "')";
        assertEquals(reply, follow("js://webview?JK=DEVICECONTROLLER"));

        page.loadUrl("about:blank");
        ((JsCallAndroid) shadowOf(page).getJavascriptInterface("android")).deviceController("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(reply, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void loginStoresAplAndPplAndRemembersTheAccountOnce() {
        openHome();
        String login = "js://webview?JK=INPUTCONTROLLER&val=%7B%22apl%22%3A%22a-7%22%2C%22ppl%22%3A%22p-7%22%2C%22finish%22%3A%22done%22%7D";
        assertEquals("javascript:finish('done','0','')", follow(login));
        assertEquals("a-7", prefs().getApl());
        assertEquals("p-7", prefs().getPpl());
        assertNotNull(UserTool.getInstance(home).getPplByPpl("p-7"));
        assertEquals("javascript:finish('done','0','Ppl exits.')", follow(login));

        assertEquals("javascript:finish('done','1','Apl is empty.')",
                follow("js://webview?JK=INPUTCONTROLLER&val=%7B%22apl%22%3A%22%22%2C%22ppl%22%3A%22p-8%22%2C%22finish%22%3A%22done%22%7D"));
        assertEquals("javascript:finish('finish','1','json is wrong.')", follow("js://webview?JK=INPUTCONTROLLER&val=nojson"));
    }

    @Test
    public void accountListForgetAndLogout() {
        openHome();
        follow("js://webview?JK=INPUTCONTROLLER&val=%7B%22apl%22%3A%22a-1%22%2C%22ppl%22%3A%22p-1%22%2C%22finish%22%3A%22f%22%7D");
        follow("js://webview?JK=INPUTCONTROLLER&val=%7B%22apl%22%3A%22a-2%22%2C%22ppl%22%3A%22p-2%22%2C%22finish%22%3A%22f%22%7D");
        assertEquals("javascript:userlist('\\u005b\\u0022p-1\\u0022,\\u0022p-2\\u0022\\u005d')", follow("js://webview?JK=USERLISTCONTROLLER"));

        assertEquals("javascript:finish('f','0','')", follow("js://webview?JK=DELETECONTROLLER&val=%7B%22ppl%22%3A%22p-1%22%2C%22finish%22%3A%22f%22%7D"));
        assertNull(UserTool.getInstance(home).getPplByPpl("p-1"));
        assertEquals("javascript:finish('f','1','Ppl is empty.')", follow("js://webview?JK=DELETECONTROLLER&val=%7B%22ppl%22%3A%22%22%2C%22finish%22%3A%22f%22%7D"));

        assertEquals("javascript:finish('f','0','')", follow("js://webview?JK=LOGOUTCONTROLLER&val=%7B%22finish%22%3A%22f%22%7D"));
        assertEquals("", prefs().getApl());
        assertEquals("", prefs().getPpl());
        assertNull(UserTool.getInstance(home).getPplByPpl("p-2"));
    }

    @Test
    public void logoutThroughTheBridge() {
        openHome();
        follow("js://webview?JK=INPUTCONTROLLER&val=%7B%22apl%22%3A%22a-3%22%2C%22ppl%22%3A%22p-3%22%2C%22finish%22%3A%22f%22%7D");
        ((JsCallAndroid) shadowOf(page).getJavascriptInterface("android")).logoutController("{\"finish\":\"bye\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:finish('bye','0','')", shadowOf(page).getLastLoadedUrl());
        assertEquals("", prefs().getPpl());
        assertNull(UserTool.getInstance(home).getPplByPpl("p-3"));
    }

    @Test
    public void adOpensOverHomeWhenItsSwitchIsOn() throws Exception {
        openHome();
        assertNull(shadowOf(home).getNextStartedActivity());
        prefs().setAd("on");
        openHome();
        Intent ad = Screens.nextStarted(home);
        assertEquals(ActivityWebAd.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("INPUT_URL").endsWith("/app/app/ad"));
    }

    @Test
    public void goingToTheBackgroundRenewsTheAplAndTheAdSwitch() throws Exception {
        openHome();
        prefs().setPpl("p1001");
        controller.pause().stop();
        Screens.await("a new apl", () -> !prefs().getApl().isEmpty());
        assertEquals(backend.server.devices.get(home.getUuid()).get("apl"), prefs().getApl());
        assertEquals("off", prefs().getAd());

        // a screen opened over home and closed again no longer counts
        controller.restart().resume().pause();
        ActivityController<ActivityWebShare> over = Robolectric.buildActivity(ActivityWebShare.class,
                new Intent().putExtra("INPUT_URL", PAGE)).setup();
        controller.stop();
        over.pause();
        controller.restart().resume();
        over.stop().destroy();
        controller.pause().stop();
        Field count = ActivityWebBase.class.getDeclaredField("appCount");
        count.setAccessible(true);
        assertEquals(0, count.getInt(null));
    }

    @Test
    public void aPageThatCannotLoadOffersToCloseTheScreen() {
        openHome();
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", PAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextTipsDialog && dialog.isShowing());
        Screens.click(dialog.findViewById(R.id.btn_tips_sure));
        assertTrue(home.isFinishing());
    }
}
