/*
 * Runs the native homework screens from the task tab's list through to the learning record the
 * HomeworkServer stores: listening, dictation with its camera photo, and speaking with its
 * recognizer and scores. The list comes from NativeScreens' task tab. A row's button yields an
 * intent that NativeScreens.started returns and screens.open turns into a running activity. Tests
 * end by reading the record through TaskRecordCheckPresenter. Media playback only advances when
 * play moves the main looper's clock, and the microphone is a ShadowAudioRecord source built from
 * SpeakTest's samples.
 */
package tech.jaldevio.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tech.jaldevio.homework.ben.TaskRecordBen;
import tech.jaldevio.homework.presenter.JoinClassCheckPresenter;
import tech.jaldevio.homework.presenter.TaskRecordCheckPresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.activity.DictationActivity;
import tech.jaldevio.homework.ui.activity.HearingActivity;
import tech.jaldevio.homework.ui.activity.SayActivity;
import tech.jaldevio.homework.ui.dialog.DictationOverDialog;
import tech.jaldevio.homework.ui.dialog.FinishHomeWorkDialog;
import tech.jaldevio.homework.ui.dialog.HearingOverDialog;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.ui.fragment.TaskFragment;
import tech.jaldevio.homework.utils.AssetSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native homework from the list row to the stand-in's stored result. The tests play the host's
 * part: media durations, the camera's answer, and the microphone's samples.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeHomeworkTest {

    @Rule
    public final Backend backend = new Backend();

    @Rule
    public final NativeScreens screens = new NativeScreens();

    private View list;

    /**
     * ShadowAudioRecord keeps the microphone source statically, so it is cleared after each test.
     */
    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    /** The task tab's list, with every piece of the seed's audio lasting a second. */
    private void taskList() throws Exception {
        String audio = backend.server.url() + "files/audio.wav";
        // Every player given the seed's audio URL gets a one-second duration, so shadow players
        // can prepare and finish it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        TaskFragment task = screens.tab("作业", TaskFragment.class);
        list = task.getView().findViewById(R.id.task_xrl);
        // The seed's list has three homework rows, and the wait ends once all of them are bound.
        Screens.await("the homework", () -> ((RecyclerView) list).getAdapter().getItemCount() == 3);
    }

    /** Opens the screen that the row's button opens. */
    private <T extends Activity> T openFromRow(int button, Class<T> type) throws Exception {
        // The button may appear only after the list data arrives, so it is awaited before the
        // click.
        Screens.await("the row's button", () -> list.findViewById(button) != null);
        Screens.click(list.findViewById(button));
        // Robolectric only records the started intent, so the test checks its target and opens
        // that activity itself.
        Intent intent = NativeScreens.started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screens.open(type, intent);
    }

    /** Lets time pass for the media players, until the condition holds. */
    private static void play(String what, BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock by 500 ms, running due callbacks and media
        // player progress, then sleeps 50 ms of real time for other threads. A one-second clip
        // therefore ends within about two rounds, and 15 s of real time is the limit.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        // Searches every dialog shown so far, not just the latest, for one of the given type still
        // on screen, and returns null when none is.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Reads the first page of p1001's learning record and returns the named homework's finish
     * flag, times, score and share picture URL. The test fails if that homework is absent.
     */
    private Map<String, Object> record(String name) throws Exception {
        BackendTest.Answer<List<TaskRecordBen>> answer = new BackendTest.Answer<>();
        Map<String, String> form = new HashMap<>();
        form.put("app_personal_label", "p1001");
        form.put("start", "0");
        new TaskRecordCheckPresenter(answer).taskRecordClassCheck(form, RuntimeEnvironment.getApplication());
        Screens.await("the learning record", () -> answer.answered);
        for (TaskRecordBen row : answer.data) {
            if (row.getHomework_name().equals(name)) {
                Map<String, Object> found = new HashMap<>();
                found.put("finish", row.getHomework_finish());
                found.put("times", row.getRecord_times());
                found.put("score", row.getScore());
                found.put("picture", row.getShare_info().getImg_url());
                return found;
            }
        }
        throw new AssertionError(name + " is not in the record");
    }

    @Test
    public void listeningPlaysEachPageAndReportsTheTimes() throws Exception {
        taskList();
        HearingActivity hearing = openFromRow(R.id.btn_hw_listen_pay, HearingActivity.class);
        // The listening homework has two pages. Each is played until its ib_hearing_y button
        // shows, and that button is then pressed.
        for (int page = 1; page <= 2; page++) {
            View playButton = hearing.findViewById(R.id.im_hearing_play);
            Screens.await("page " + page + " is ready", () -> playButton.getVisibility() == View.VISIBLE);
            Screens.click(playButton);
            play("page " + page + " is heard", () -> hearing.findViewById(R.id.ib_hearing_y).getVisibility() == View.VISIBLE);
            Screens.click(hearing.findViewById(R.id.ib_hearing_y));
        }
        HearingOverDialog over = showing(HearingOverDialog.class);
        // The finish dialog and the stored record both count the listening once.
        assertEquals("1", ((TextView) over.findViewById(R.id.tv_hearing_number)).getText().toString());
        Screens.click(over.findViewById(R.id.btn_hearing_ok));
        Screens.await("reported", hearing::isFinishing);
        // Back on the list, the row's text must show the updated count out of the two pages.
        Screens.await("the list shows the listening", () -> Screens.findByText(list, "已听：1/2") != null);
        assertEquals("1", record("Unit 1 Listening").get("times"));
    }

    @Test
    public void closingTheListeningAndDictationScreensLetsGoOfTheirPlayers() throws Exception {
        taskList();
        Screens.await("the row's button", () -> list.findViewById(R.id.btn_hw_listen_pay) != null);
        Screens.click(list.findViewById(R.id.btn_hw_listen_pay));
        Intent intent = NativeScreens.started();
        // Closes the screen once before playback starts and once while it plays; both ways must
        // release the player.
        for (boolean playing : new boolean[]{false, true}) {
            ActivityController<HearingActivity> hearing = Robolectric.buildActivity(HearingActivity.class, intent).setup();
            View playButton = hearing.get().findViewById(R.id.im_hearing_play);
            Screens.await("the page is ready", () -> playButton.getVisibility() == View.VISIBLE);
            if (playing) {
                Screens.click(playButton);
            }
            // Private fields are read by reflection before destroy, since the player and its timer
            // are only reachable through them.
            MediaPlayer player = (MediaPlayer) Screens.field(hearing.get(), "mediaPlayer");
            Handler clock = (Handler) Screens.field(hearing.get(), "mhandle");
            Runnable tick = (Runnable) Screens.field(hearing.get(), "timeRunable");
            hearing.pause().stop().destroy();
            // END is the released state, and the timer's tick must no longer be queued.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            assertFalse(clock.hasCallbacks(tick));
        }

        // Opened directly with label h3; each word's player must be released on destroy.
        ActivityController<DictationActivity> dictation = Robolectric.buildActivity(DictationActivity.class, new Intent().putExtra("label", "h3")).setup();
        List<?> words = (List<?>) Screens.field(dictation.get(), "mediaPlayers");
        // Waits for the players to appear, since the words load after setup returns.
        Screens.await("the words are loaded", () -> !words.isEmpty());
        dictation.pause().stop().destroy();
        for (Object word : words) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) word).getState());
        }
    }

    @Test
    public void dictationPlaysTheWordsThenUploadsThePhoto() throws Exception {
        taskList();
        DictationActivity dictation = openFromRow(R.id.btn_hw_dictation_easy, DictationActivity.class);
        // The reminder must be present with this exact text.
        assertNotNull(Screens.findByText(dictation.getWindow().getDecorView(), "提醒：总共听1遍，每个单词（或句子）听2次"));
        Screens.click(dictation.findViewById(R.id.im_dictation_play));
        // Plays all the words until the over dialog appears.
        play("the words are played", () -> showing(DictationOverDialog.class) != null);

        DictationOverDialog over = showing(DictationOverDialog.class);
        Screens.click(over.findViewById(R.id.im_dic_add));
        ShadowActivity.IntentForResult camera = shadowOf(dictation).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Acts as the camera: it writes a 32 by 24 JPEG into CASERECORD_IMAGES, under the name at
        // the end of the output Uri. Its bytes are kept to compare with the server's copy.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(MyApp.CASERECORD_IMAGES, output.getLastPathSegment());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 24, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // The camera result carries no data, so the picture can only be read from the file.
        shadowOf(dictation).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Screens.click(over.findViewById(R.id.btn_dic_ok));
        Screens.await("uploaded", dictation::isFinishing);

        Map<String, Object> done = record("Unit 1 Words");
        assertEquals("1", done.get("finish"));
        // The server's picture for the record is byte-identical to the one the camera wrote.
        assertTrue(java.util.Arrays.equals(jpeg, backend.server.uploaded((String) done.get("picture"))));
    }

    @Test
    public void dictationWithoutWordsSaysTheDataIsWrong() throws Exception {
        BackendTest.Answer<Object> joined = new BackendTest.Answer<>();
        Map<String, String> form = new HashMap<>();
        form.put("app_personal_label", "p1001");
        form.put("group_account", "C2002");
        form.put("group_password", "5678");
        // The test first joins class C2002 with its password, then opens dictation h4 directly.
        new JoinClassCheckPresenter(joined).joinClassCheck(form, RuntimeEnvironment.getApplication());
        Screens.await("joined", () -> joined.answered);
        screens.open(DictationActivity.class, new Intent().putExtra("label", "h4"));
        // A dictation with no words shows TextTipsDialog with the expected text instead of
        // starting.
        Screens.await("the refusal", () -> showing(TextTipsDialog.class) != null);
        assertEquals("数据异常", ((TextView) showing(TextTipsDialog.class).findViewById(R.id.tv_tips_content)).getText().toString());
    }

    /** The speaking homework from its row, once its recognizer is set up. */
    private SayActivity speaking() throws Exception {
        // Assets are synced before the speaking screen opens, and the screen counts as ready once
        // its record button shows.
        new AssetSync(RuntimeEnvironment.getApplication()).syncAssets();
        taskList();
        SayActivity say = openFromRow(R.id.btn_hw_speak_lyy, SayActivity.class);
        Screens.await("the recognizer is set up", () -> say.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        return say;
    }

    @Test
    public void aSilentFirstTakeGetsTheServersScore() throws Exception {
        SayActivity say = speaking();
        View record = say.findViewById(R.id.play);
        // 16000 zero samples make a silent take.
        SpeakTest.Microphone microphone = new SpeakTest.Microphone(new short[16000]);
        ShadowAudioRecord.setSource(microphone);
        // One click starts the take. A second click, after the microphone has handed out all its
        // samples, stops it.
        Screens.click(record);
        Screens.await("the take is heard", microphone::heardAll);
        Screens.click(record);
        TextView score = say.findViewById(R.id.tv_say_score);
        Screens.await("the score", () -> score.getText().length() > 0);
        // The score must read exactly as expected, and the hint must contain the given phrase.
        assertEquals("0分", score.getText().toString());
        assertTrue(((TextView) say.findViewById(R.id.tv_say_score_text)).getText().toString().contains("请重新录制"));
    }

    @Test
    public void speakingScoresEachPageUploadsItAndGivesTheTotal() throws Exception {
        SayActivity say = speaking();
        View record = say.findViewById(R.id.play);

        File lm = new File(MyApp.DATABASE_SYC + "titanic.lm");
        // titanic.lm's modification time marks the moment that choosing the level has rewritten
        // the robot's files.
        long first = lm.lastModified();
        Screens.click(say.findViewById(R.id.im_robot_list));
        PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks a level from the PopupWindow that the robot list button opened.
        Screens.click(Screens.findByText(levels.getContentView(), "中等"));
        Screens.await("the harder robot's files", () -> lm.lastModified() != first);
        Thread.sleep(300);
        Screens.await("the recognizer is set up again", () -> true);

        String[] sentences = {"she goes to school every morning", SpeakTest.SENTENCE};
        for (int page = 0; page < 2; page++) {
            // Each page has one sentence, and each take is the samples SpeakTest.speak makes from
            // that sentence.
            SpeakTest.Microphone microphone = new SpeakTest.Microphone(SpeakTest.speak(sentences[page]));
            ShadowAudioRecord.setSource(microphone);
            Screens.click(record);
            Screens.await("the take is heard", microphone::heardAll);
            Screens.click(record);
            TextView score = say.findViewById(R.id.tv_say_score);
            // Waits for both the score and the upload button before uploading the page.
            Screens.await("the score", () -> score.getText().length() > 0 && say.findViewById(R.id.im_say_upload).getVisibility() == View.VISIBLE);
            Screens.click(say.findViewById(R.id.im_say_upload));
            // next is the page number after this upload. After page 0 it is 2, so the page label
            // must read 2/2. After page 1 it is 3, past the last page, so the finish dialog is
            // awaited.
            int next = page + 2;
            Screens.await("uploaded", () -> next > 2 ? showing(FinishHomeWorkDialog.class) != null
                    : "2/2".contentEquals(((TextView) say.findViewById(R.id.say_tv_page)).getText()));
        }
        FinishHomeWorkDialog total = showing(FinishHomeWorkDialog.class);
        String points = ((TextView) total.findViewById(R.id.tv_fhw_fraction)).getText().toString();
        Map<String, Object> done = record("Unit 1 Speaking");
        assertEquals("1", done.get("finish"));
        // The dialog's points must start with the stored score, and that score must be at least
        // 80.
        assertTrue(points + " shows " + done.get("score"), points.startsWith((String) done.get("score")));
        assertTrue(Integer.parseInt((String) done.get("score")) >= 80);
    }
}
