package tech.jaldevio.homework;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui3.activity.ActivityWebSpeak;
import tech.jaldevio.homework.utils.AssetSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ui3 speaking exercise: the robot's files, a spoken sentence recognised, and the take uploaded.
 * The microphone is Robolectric's AudioRecord, fed with speech that espeak-ng makes.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakTest {

    /**
     * Results are compared with this exact string, so changing it changes both what espeak-ng says
     * and what result1 must equal.
     */
    static final String SENTENCE = "the children read a good book";

    @Rule
    public final Backend backend = new Backend();

    private ActivityWebSpeak screen;
    private WebView page;
    private WebViewClient client;

    /** The microphone: the given samples, then the end of input. */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * position counts samples handed out; volatile so heardAll, polled on the test thread,
         * sees advances made by whichever thread reads the recorder.
         */
        private final short[] samples;
        private volatile int position;

        Microphone(short[] samples) {
            this.samples = samples;
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            // Hands out at most what is left and 0 once all is read; 16000 samples read 1024 at a
            // time give fifteen full reads, one of 640, then 0 on every later call.
            int count = Math.min(sizeInShorts, samples.length - position);
            System.arraycopy(samples, position, audioData, offsetInShorts, count);
            position += count;
            return count;
        }

        /**
         * An empty array counts as heard at once.
         */
        boolean heardAll() {
            return position == samples.length;
        }
    }

    /** The sentence spoken by espeak-ng, as 16 kHz mono samples. */
    static short[] speak(String sentence) throws Exception {
        File wav = File.createTempFile("speech", ".wav");
        File raw = File.createTempFile("speech", ".raw");
        // espeak-ng writes a WAV at its own rate; sox then rewrites it without dither (-D) as
        // headerless 16 kHz, one channel, 16-bit signed little-endian samples.
        run("espeak-ng", "-v", "en-us", "-w", wav.getPath(), sentence);
        run("sox", "-D", wav.getPath(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", "-L", "-t", "raw", raw.getPath());
        // Read little-endian to match the -L sox wrote; two bytes per sample, so an odd trailing
        // byte would be left out by the division.
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        short[] samples = new short[bytes.remaining() / 2];
        bytes.asShortBuffer().get(samples);
        return samples;
    }

    private static void run(String... command) throws Exception {
        // Fails with the whole command line as the message when the exit code is not 0; inheritIO
        // shows the tool's output on the test's console.
        assertEquals(String.join(" ", command), 0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    private void openWithRobot() throws Exception {
        // The robot's .dict and .lm files awaited below appear only after this sync.
        new AssetSync(RuntimeEnvironment.getApplication()).syncAssets();
        Intent intent = new Intent().putExtra("INPUT_URL", "https://www.homework-app.example/quiz.html?label=q1&JK=NO_LINK");
        screen = Robolectric.buildActivity(ActivityWebSpeak.class, intent).setup().get();
        page = screen.findViewById(R.id.wv3_activity_web_speak);
        client = shadowOf(page).getWebViewClient();
        // The files can appear after setup returns, so this polls while running the main looper.
        Screens.await("the robot's files", () -> new File(MyApp.DATABASE_SYC + "1.dict").exists()
                && new File(MyApp.DATABASE_SYC + "1.lm").exists());
        // Picks the robot only after its files exist.
        assertTrue(client.shouldOverrideUrlLoading(page, "js://webview?JK=ROBOTCONTROLLER&val=Amy"));
    }

    /** Records what the microphone gives and returns what the page got back. */
    private String record(Microphone microphone) throws Exception {
        // The source is set before the start call, so the recorder reads these samples from its
        // first read.
        ShadowAudioRecord.setSource(microphone);
        // val=1 starts a take and val=2 stops it; the stop waits until every sample has been read.
        assertTrue(client.shouldOverrideUrlLoading(page, "js://webview?JK=RECORDCONTROLLER&val=1"));
        Screens.await("the take is heard", microphone::heardAll);
        assertTrue(client.shouldOverrideUrlLoading(page, "js://webview?JK=RECORDCONTROLLER&val=2"));
        // Earlier loads of other URLs are passed over; only a processResult call ends the wait.
        Screens.await("the result reaches the page", () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:processResult("));
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void aSpokenSentenceIsRecognisedAndTheTakeUploaded() throws Exception {
        openWithRobot();
        // A replay request before any take must still be handled.
        assertTrue("a replay before any take", client.shouldOverrideUrlLoading(page, "js://webview?JK=RECORDCONTROLLER&val=3"));
        String reply = record(new Microphone(speak(SENTENCE)));
        assertTrue(reply, reply.startsWith("javascript:processResult('{\"result1\":\"" + SENTENCE + "\",\"result2\":\"SIL "));

        String upload = "{\"record_label\":\"take-1\",\"finish\":\"done\"}";
        assertTrue(client.shouldOverrideUrlLoading(page, "js://webview?JK=UPLOADCONTROLLER&val=" + Uri.encode(upload)));
        // The finish call is checked before the upload wait, so the page is told at once, ahead of
        // the server seeing the take.
        assertEquals("javascript:finish('done','0','')", shadowOf(page).getLastLoadedUrl());
        Screens.await("the take reaches the server", () -> backend.server.received.size() == 1);
        Map<String, String> take = backend.server.received.get(0);
        assertEquals("v1.quiz/uploadrecord", take.get("call"));
        assertEquals("take-1", take.get("record_label"));
        assertEquals(SENTENCE, take.get("result1"));
        assertTrue(take.get("result3").contains(SENTENCE + ":"));
        // The audio field holds the path the upload was stored under; more than 1000 bytes rules
        // out an empty file.
        byte[] mp3 = backend.server.uploaded(take.get("audio"));
        assertTrue(take.get("audio").endsWith("/language.mp3") && mp3.length > 1000);
    }

    @Test
    public void silenceAfterASentenceGivesAnEmptyResult() throws Exception {
        openWithRobot();
        // A real take comes first, so the silent one shows that its result does not carry over the
        // earlier words.
        record(new Microphone(speak(SENTENCE)));
        // 16000 zero samples are one second of silence at 16 kHz.
        String reply = record(new Microphone(new short[16000]));
        assertTrue(reply, reply.startsWith("javascript:processResult('{\"result1\":\"\","));
        assertTrue(reply, reply.endsWith("\"result3\":\"\"}')"));
    }
}
