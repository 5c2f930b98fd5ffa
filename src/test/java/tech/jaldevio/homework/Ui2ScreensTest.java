/*
 * Exercises the older ui2 web screens by calling their WebViewClient callbacks and their
 * jsInAndroid bridge methods directly, as their pages would, and checks which screen each marker
 * in a URL starts. Screens are opened through the NativeScreens rule, and NativeScreens.started
 * gives the intent last started, which assertStarted checks. The speaking test reuses SpeakTest's
 * Microphone and speak, so espeak-ng and sox must be on the path here too, and quiet clears the
 * audio source after each test.
 */
package tech.jaldevio.homework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.activity.LoginActivity;
import tech.jaldevio.homework.ui2.activity.ActivityAd;
import tech.jaldevio.homework.ui2.activity.ActivityHome;
import tech.jaldevio.homework.ui2.activity.ActivityWebBase;
import tech.jaldevio.homework.ui2.activity.ActivityWebSpeak;
import tech.jaldevio.homework.ui2.activity.ActivityWebwBack;
import tech.jaldevio.homework.ui2.activity.ActivityWebwMainMenu;
import tech.jaldevio.homework.utils.AssetSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older web screens, driven through their WebViewClient and JS bridge as their pages drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class Ui2ScreensTest {

    /**
     * Markers are added to this URL as a query, as in SITE + "?tech_jaldevio_task".
     */
    private static final String SITE = "https://www.studyapp.example/lai/page.html";

    @Rule
    public final Backend backend = new Backend();

    @Rule
    public final NativeScreens screens = new NativeScreens();

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    private static WebView web(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static WebViewClient client(WebView page) {
        return shadowOf(page).getWebViewClient();
    }

    /**
     * A null key skips the extra check, for screens started without a URL, such as the login
     * screen.
     */
    private static void assertStarted(Class<?> screen, String key, String url) {
        Intent intent = NativeScreens.started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(url, intent.getStringExtra(key));
        }
    }

    /** The page calls the screen's "jsInAndroid" bridge. */
    private static void bridge(WebView page, String method, String json) throws Exception {
        // Reflection reaches the bridge's method whatever its access; getDeclaredMethod finds only
        // methods declared on the bridge's own class, not inherited ones.
        Object bridge = shadowOf(page).getJavascriptInterface("jsInAndroid");
        Method call = bridge.getClass().getDeclaredMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
        // A condition that is already true idles the main looper once, so work the bridge call
        // posts has run before the caller's asserts.
        Screens.await("the bridge call's work", () -> true);
    }

    @Test
    public void homeAndAdRouteByTheMarkersInTheirPages() {
        ActivityHome home = screens.open(ActivityHome.class, null);
        WebView page = web(home, R.id.wv2_activity_web);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/index/intohomework"));
        // The task marker both starts the main menu, carrying the full URL as RETURN_URL, and
        // finishes home.
        client(page).onPageStarted(page, SITE + "?tech_jaldevio_task", null);
        assertStarted(ActivityWebwMainMenu.class, ActivityWebwMainMenu.RETURN_URL, SITE + "?tech_jaldevio_task");
        assertTrue(home.isFinishing());

        ActivityAd ad = screens.open(ActivityAd.class, null);
        WebView adPage = web(ad, R.id.wv2_activity_web);
        assertTrue(shadowOf(adPage).getLastLoadedUrl().endsWith("/app/index/index?plabel=p1001"));
        client(adPage).onPageStarted(adPage, SITE + "?tech_jaldevio_ad", null);
        Intent back = NativeScreens.started();
        assertEquals(SITE + "?tech_jaldevio_ad", back.getStringExtra(ActivityWebwBack.RETURN_URL));
        // The back screen is opened from the intent the ad screen started, and loads the URL it
        // carries unchanged.
        ActivityWebwBack backScreen = screens.open(ActivityWebwBack.class, back);
        assertEquals(SITE + "?tech_jaldevio_ad", shadowOf(web(backScreen, R.id.wv_activity_webwback)).getLastLoadedUrl());
    }

    @Test
    public void menuTabsLoadTheirPagesAndItsLinksOpenScreens() {
        String my = SITE + "?tech_jaldevio_my";
        ActivityWebwMainMenu menu = screens.open(ActivityWebwMainMenu.class, new Intent().putExtra(ActivityWebwMainMenu.RETURN_URL, my));
        WebView page = web(menu, R.id.wv_activity_webwmainmenu);
        assertEquals(my, shadowOf(page).getLastLoadedUrl());
        Button myTab = menu.findViewById(R.id.btn_menu_my);
        Button taskTab = menu.findViewById(R.id.btn_menu_task);
        // The selected tab's text is rgb(99, 99, 255) and the other #444444; clicking the task tab
        // swaps the two and loads URL_TASK.
        assertEquals(Color.rgb(99, 99, 255), myTab.getCurrentTextColor());
        Screens.click(taskTab);
        assertEquals(ActivityWebwMainMenu.URL_TASK, shadowOf(page).getLastLoadedUrl());
        assertEquals(Color.rgb(99, 99, 255), taskTab.getCurrentTextColor());
        assertEquals(Color.parseColor("#444444"), myTab.getCurrentTextColor());

        // true means the screen handles the link itself and starts another screen instead of
        // loading it.
        assertTrue(client(page).shouldOverrideUrlLoading(page, SITE + "?tech_jaldevio_listenstart"));
        assertStarted(ActivityWebBase.class, ActivityWebBase.RETURN_URL, SITE + "?tech_jaldevio_listenstart");
        assertTrue(client(page).shouldOverrideUrlLoading(page, SITE + "?tech_jaldevio_speakstart"));
        assertStarted(ActivityWebSpeak.class, ActivityWebSpeak.RETURN_URL, SITE + "?tech_jaldevio_speakstart");

        // A load error shows the no-connection text; the next page start hides it again and shows
        // the page.
        client(page).onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", SITE);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_webmainmenu_no_connection).getVisibility());
        client(page).onPageStarted(page, SITE, null);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_webmainmenu_no_connection).getVisibility());

        client(page).onPageStarted(page, SITE + "?tech_jaldevio_login", null);
        assertStarted(LoginActivity.class, null, null);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void webOnlyScreenStoresTheLabelItsPageGivesAndClosesOnTask() throws Exception {
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        // The label is cleared first, so p1001 afterwards can only have come from the bridge call.
        prefs.setAppPersonalLabel("");
        ActivityWebBase screen = screens.open(ActivityWebBase.class, new Intent().putExtra(ActivityWebBase.RETURN_URL, SITE));
        WebView page = web(screen, R.id.wv_activity_webonly);
        String done = SITE + "?tech_jaldevio_login_register_sucess";
        // The registration-success marker makes the screen ask its page for info through
        // javascript:getInfo(); the page's answer is the bridge call below.
        client(page).onPageFinished(page, done);
        assertEquals("javascript:getInfo()", shadowOf(page).getLastLoadedUrl());
        bridge(page, "info", "{\"jsPersonalLabel\":\"p1001\"}");
        assertEquals("p1001", prefs.getAppPersonalLabel());
        assertTrue(screen.isFinishing());

        ActivityWebBase task = screens.open(ActivityWebBase.class, new Intent().putExtra(ActivityWebBase.RETURN_URL, SITE));
        WebView taskPage = web(task, R.id.wv_activity_webonly);
        // The task marker closes the web-only screen.
        client(taskPage).onPageStarted(taskPage, SITE + "?tech_jaldevio_task", null);
        assertTrue(task.isFinishing());
    }

    @Test
    public void speakingPageGetsItsRobotRecordsPlaysAndUploads() throws Exception {
        // The robot's files must be in place before the screen sets the robot up.
        new AssetSync(RuntimeEnvironment.getApplication()).syncAssets();
        String url = "https://www.homework-site.example/speak.html";
        ActivityWebSpeak screen = screens.open(ActivityWebSpeak.class, new Intent().putExtra(ActivityWebSpeak.RETURN_URL, url));
        WebView page = web(screen, R.id.wv_activity_webspeak);
        // The info JSON gives the labels the upload carries; the record button becomes visible
        // only once the robot is set up.
        bridge(page, "info", "{\"homework_label\":\"h2\",\"detail_label\":\"h2-2\",\"record_label\":\"p1001-h2\","
                + "\"upload\":\"yes\",\"r_difficulty\":\"10\"}");
        View record = screen.findViewById(R.id.btn_speak_record);
        Screens.await("the robot is set up", () -> record.getVisibility() == View.VISIBLE);
        // play and upload before any take do nothing
        Screens.click(screen.findViewById(R.id.btn_speak_play));
        Screens.click(screen.findViewById(R.id.btn_speak_upload));

        // Robolectric's player plays a data source only when info for it has been registered, here
        // 2000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, Uri.parse(MyApp.PATROLRECORD_VOICES + "language.wav")),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        SpeakTest.Microphone microphone = new SpeakTest.Microphone(SpeakTest.speak(SpeakTest.SENTENCE));
        ShadowAudioRecord.setSource(microphone);
        // The record button toggles: this click starts a take and the one after the wait stops it.
        Screens.click(record);
        Screens.await("the take is heard", microphone::heardAll);
        Screens.click(record);
        Screens.click(screen.findViewById(R.id.btn_speak_play));
        Screens.click(screen.findViewById(R.id.btn_speak_upload));
        Screens.await("the take reaches the server", () -> backend.server.received.size() == 1);
        Map<String, String> take = backend.server.received.get(0);
        // detail_label comes from the info JSON sent at the start, and result from the recognised
        // sentence.
        assertEquals("v1..speak/uploadrecord.html", take.get("call"));
        assertEquals("h2-2", take.get("detail_label"));
        assertEquals(SpeakTest.SENTENCE, take.get("result"));
        assertTrue(take.get("audio").endsWith("/language.mp3"));

        // One second of silence at 16 kHz, for a second take uploaded after the first.
        SpeakTest.Microphone silence = new SpeakTest.Microphone(new short[16000]);
        ShadowAudioRecord.setSource(silence);
        Screens.click(record);
        Screens.await("the silent take is heard", silence::heardAll);
        Screens.click(record);
        Screens.click(screen.findViewById(R.id.btn_speak_upload));
        Screens.await("the silent take reaches the server", () -> backend.server.received.size() == 2);
        // result3 is result:result2:partial:n-best, and a take with no words has no n-best.
        assertEquals("", backend.server.received.get(1).get("result3").split(":", -1)[3]);

        // last_page yes plus a finished page load sends the user to the web-only screen with the
        // same URL and closes this one.
        bridge(page, "info", "{\"homework_label\":\"h2\",\"last_page\":\"yes\"}");
        client(page).onPageFinished(page, url);
        assertStarted(ActivityWebBase.class, ActivityWebBase.RETURN_URL, url);
        assertTrue(screen.isFinishing());
    }
}
