package tech.jaldevio.homework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tech.jaldevio.homework.ben.PersonalinfoBen;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.PersonalinfoCheckPresenter;
import tech.jaldevio.homework.service.MyIntentService;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui3.activity.ActivityWebHome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update download, the page's local recording and its upload, and the avatar and picture
 * uploads. The tests play Android's part where the host has no such app: the gallery, the cropper,
 * and the microphone's file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    @Rule
    public final Backend backend = new Backend();

    private ActivityWebHome home;
    private WebView page;
    private WebViewClient client;

    private void openHome() {
        // setup runs create, start and resume. The client is read from the WebView's shadow so
        // tests can call it as the page would.
        home = Robolectric.buildActivity(ActivityWebHome.class).setup().get();
        page = home.findViewById(R.id.wv3_activity_web);
        client = shadowOf(page).getWebViewClient();
    }

    private void follow(String url) {
        // True means the app took the URL itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(page, url));
    }

    @Test
    public void updateDownloadsTheApkAndAsksToInstallIt() throws Exception {
        openHome();
        // Opening the home screen leads to an update offer dialog; the test waits for it before
        // pressing yes.
        Screens.await("the update offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        Screens.click(offer.findViewById(R.id.bt_up_yes_dialog));

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records a started service without running it, so the test builds
        // MyIntentService from that intent and delivers the start itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MyIntentService.class, start).create().startCommand(0, 1);
        Screens.await("the download ends", () -> !offer.isShowing());
        // The offer closes when the download ends, with its progress bar full at 100.
        assertEquals(100, ((ProgressBar) offer.findViewById(R.id.progressBar)).getProgress());

        File apk = new File(MyApp.HIGH_WAY_FILE_NEXT_DOWNLOAD + "/xiaoai.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/app.apk")), Files.readAllBytes(apk.toPath()));
        Intent[] started = new Intent[1];
        // Polls until an activity start appears; the array holds the intent because the lambda
        // cannot assign a local.
        Screens.await("the install", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install gets a content Uri from the app's FileProvider, not a file Uri.
        assertEquals("content://tech.jaldevio.homework.fileprovider/theone/download/xiaoai.apk", install.getData().toString());
    }

    @Test
    public void pageRecordsPlaysAndUploadsItsAudioAsMp3() throws Exception {
        openHome();
        // stop and upload before anything was recorded do nothing
        follow("js://webview?JK=AUDIOCONTROLLER&val=2");
        follow("js://webview?JK=AUDIOUPLOADCONTROLLER&val=talk-0");
        follow("js://webview?JK=AUDIOCONTROLLER&val=1");
        // the microphone's part: Robolectric's MediaRecorder writes no file
        File recording = new File(MyApp.PATROLRECORD_VOICES + "localaudio.wav");
        recording.getParentFile().mkdirs();
        // Copying the server's WAV here gives the stop, playback and upload steps a real file.
        Files.copy(Paths.get("stubs/server/files/audio.wav"), recording.toPath());
        // ShadowMediaPlayer can only prepare sources it has media info for, so this gives the take
        // a 500 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, Uri.parse(recording.getPath())),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        follow("js://webview?JK=AUDIOCONTROLLER&val=2");
        follow("js://webview?JK=AUDIOCONTROLLER&val=3");
        follow("js://webview?JK=AUDIOCONTROLLER&val=4");

        follow("js://webview?JK=AUDIOUPLOADCONTROLLER&val=talk-1");
        // Exactly one upload also shows that the earlier talk-0 upload, sent before any recording,
        // sent nothing.
        Screens.await("the recording reaches the server", () -> backend.server.received.size() == 1);
        Map<String, String> upload = backend.server.received.get(0);
        assertEquals("v1.quiz/uploaduseraudio", upload.get("call"));
        assertEquals("talk-1", upload.get("record_label"));
        // The app uploads an MP3 made from the WAV, named localaudio.mp3.
        assertTrue(upload.get("audio").endsWith("/localaudio.mp3"));
        byte[] mp3 = backend.server.uploaded(upload.get("audio"));
        // The file must be over 1000 bytes and start with an ID3 tag or an MPEG frame's 0xFF sync
        // byte.
        assertTrue(mp3.length > 1000 && (new String(mp3, 0, 3).equals("ID3") || (mp3[0] & 0xFF) == 0xFF));
    }

    /** The gallery's and the cropper's part: a picture is picked, then cropped to the given output. */
    private void pickAndCrop(File picture) throws Exception {
        ShadowActivity screen = shadowOf(home);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the gallery pick with a file Uri to the picture.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the cropper: it copies the picture to the output Uri the app named, then reports
        // success with an empty Intent, so the picture travels only through that file.
        File cropped = new File(output.getPath());
        cropped.getParentFile().mkdirs();
        Files.copy(picture.toPath(), cropped.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    private File picture() throws Exception {
        // The picture the gallery returns is a 40 by 40 solid red PNG in the cache folder.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean isJpeg(byte[] bytes) {
        // Over 100 bytes and starting with 0xFF 0xD8, the JPEG start-of-image marker.
        return bytes != null && bytes.length > 100 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
    }

    @Test
    public void avatarIsCroppedUploadedAndShowsInPersonalInfo() throws Exception {
        openHome();
        // Sets the stored label to p1001, so the upload belongs to the student queried below.
        SharedPreferencesManager.getInstance(home).setApl("p1001");
        follow("js://webview?JK=UPLOADHEADCONTROLLER");
        pickAndCrop(picture());
        // The cropper's file was a PNG copy, so crop.jpg passing the JPEG check shows the app
        // wrote it itself.
        assertTrue(isJpeg(Files.readAllBytes(Paths.get(MyApp.CASERECORD_IMAGES + "crop.jpg"))));
        // The page being loaded with javascript:reload() marks the end of the upload.
        Screens.await("the page is told to reload", () -> "javascript:reload()".equals(shadowOf(page).getLastLoadedUrl()));

        BackendTest.Answer<PersonalinfoBen> info = new BackendTest.Answer<>();
        Map<String, String> form = new HashMap<>();
        form.put("app_personal_label", "p1001");
        new PersonalinfoCheckPresenter(info).personalinfoCheck(form, home);
        Screens.await("personal info answers", () -> info.answered);
        // The avatar the server now reports is the uploaded crop.jpg, stored as a JPEG.
        assertTrue(info.data.getAvatar().endsWith("/crop.jpg"));
        assertTrue(isJpeg(backend.server.uploaded(info.data.getAvatar())));
    }

    @Test
    public void labelledPictureIsCroppedAndUploaded() throws Exception {
        openHome();
        follow("js://webview?JK=PICTUREUPLOADCONTROLLER&val=homework-photo");
        pickAndCrop(picture());
        Screens.await("the page is told to reload", () -> "javascript:reload()".equals(shadowOf(page).getLastLoadedUrl()));
        Map<String, String> upload = backend.server.received.get(0);
        assertEquals("v1.quiz/uploaduserpicture", upload.get("call"));
        assertEquals("homework-photo", upload.get("picture_label"));
        assertTrue(isJpeg(backend.server.uploaded(upload.get("picture"))));
        assertFalse(backend.server.received.size() > 1);
    }
}
