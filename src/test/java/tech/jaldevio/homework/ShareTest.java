package tech.jaldevio.homework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tech.jaldevio.homework.ui3.activity.ActivityWebShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share page hands the share to WeChat and reports it; Robolectric plays WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The tests read the screen's share report from backend.server.shares.
     */
    @Rule
    public final Backend backend = new Backend();

    private ActivityWebShare screen;
    private WebView page;
    private WebViewClient client;

    /**
     * setup takes the activity through create, start and resume, so the page and its client exist
     * by the time they are looked up.
     */
    private void openShare() {
        Intent intent = new Intent().putExtra("INPUT_URL", "https://www.homework-app.example/share.html?JK=NO_LINK");
        screen = Robolectric.buildActivity(ActivityWebShare.class, intent).setup().get();
        page = screen.findViewById(R.id.wv3_activity_web_share);
        client = shadowOf(page).getWebViewClient();
    }

    /**
     * Uri.encode percent-escapes the JSON, so its quotes, braces and spaces survive as the val
     * value; a space becomes %20.
     */
    private static String share(String json) {
        return "js://webview?JK=SHARECONTROLLER&val=" + Uri.encode(json);
    }

    @Test
    public void aShareGoesToWeChatAndIsReported() throws Exception {
        openShare();
        assertTrue(client.shouldOverrideUrlLoading(page, share("{\"title\":\"My score\",\"url\":\"https://www.homework-app.example/s/1\","
                + "\"img_url\":\"\",\"desc\":\"98 points\",\"type\":0,\"share_lable\":\"s-42\"}")));
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult toWeChat = shadow.getNextStartedActivityForResult();
        // receiveResult below finds this request again through toWeChat.intent, so the answer
        // reaches the request code checked here.
        assertEquals(20112, toWeChat.requestCode);
        assertEquals("com.tencent.mm", toWeChat.intent.getPackage());
        assertEquals("My score", toWeChat.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // EXTRA_TEXT is desc, one space, then url.
        assertEquals("98 points https://www.homework-app.example/s/1", toWeChat.intent.getStringExtra(Intent.EXTRA_TEXT));

        // The answer echoes the channel extra the screen put on its own request, so the screen
        // gets back the channel it chose, with status 1.
        shadow.receiveResult(toWeChat.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_show_channel", toWeChat.intent.getIntExtra("extra_show_channel", -1))
                .putExtra("extra_share_status", 1));
        // The wait runs the main looper until the screen finishes; only then is the first entry of
        // the report list read.
        Screens.await("the share is reported", () -> screen.isFinishing());
        Map<String, String> report = backend.server.shares.get(0);
        assertEquals("s-42", report.get("share_lable"));
        assertEquals("friend", report.get("share_media"));
        assertEquals("分享成功。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareWithoutItsTypeGoesToAFriendAndACancelledOneIsNotReported() throws Exception {
        openShare();
        // This JSON has no type and no img_url; the screen still starts the share, with channel 1.
        assertTrue(client.shouldOverrideUrlLoading(page, share("{\"title\":\"t\",\"url\":\"u\",\"desc\":\"d\",\"share_lable\":\"s\"}")));
        ShadowActivity.IntentForResult toWeChat = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, toWeChat.intent.getIntExtra("extra_show_channel", -1));

        shadowOf(screen).receiveResult(toWeChat.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_show_channel", 1)
                .putExtra("extra_share_status", 0));
        // A condition that is already true idles the main looper once, so the posted result
        // handling has run before the asserts.
        Screens.await("the result is handled", () -> true);
        assertEquals("分享失败。", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(backend.server.shares.isEmpty());
    }
}
