/*
 * Hosts a homework web page that drives spoken-English practice from native code. After each page
 * load the page is asked to report its labels through the jsInAndroid bridge, and info() stores
 * them and requests a speaking robot once. onRequestSuccess picks an acoustic model, downloads the
 * dictionary and then the language model, and only then builds the PocketSphinx recognizer and
 * shows the Record button. Recording is a toggle. onResult keeps the recognized text and the WAV
 * take, and posts the text back to the page. Play replays the take, and Upload converts it to MP3
 * and sends it with the page labels and results.
 */
package tech.jaldevio.homework.ui2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.NBest;
import edu.cmu.pocketsphinx.NBestIterator;
import edu.cmu.pocketsphinx.NBestList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.Ui2SpeakRobotBean;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.SayUpMediaCheckPresenter;
import tech.jaldevio.homework.presenter.Ui2SpeakRobotCheckPresenter;
import tech.jaldevio.homework.sphinx.CustomizedSpeechRecognizer;
import tech.jaldevio.homework.sphinx.RecognitionListener;
import tech.jaldevio.homework.sphinx.SpeechRecognizerSetup;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.activity.BaseActivity;
import tech.jaldevio.homework.utils.DecibelsUtils;
import tech.jaldevio.homework.utils.DownloadFileUtils;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.view.IApiView;

public class ActivityWebSpeak extends BaseActivity implements RecognitionListener, IApiView<Ui2SpeakRobotBean> {
    /**
     * Intent extra key that carries the page address; getUrl reads it under this key.
     */
    public static final String RETURN_URL = "tech.jaldevio.homework.ui2.activity.activitywebspeak";
    @BindView(R.id.wv_activity_webspeak)
    WebView mWebView;
    @BindView(R.id.btn_speak_play)
    Button mBtnSpeakPlay;
    @BindView(R.id.btn_speak_record)
    Button mBtnSpeakRecord;
    @BindView(R.id.btn_speak_upload)
    Button mBtnSpeakUpload;
    @BindView(R.id.rl_say)
    RelativeLayout mRlSay;

    /**
     * initView replaces this with the intent extra. onResult also posts results to this field, and
     * the WebViewClient callbacks only shadow the name, so following links never changes where
     * results are sent.
     */
    private String url = "https://www.homework-site.example";
    /**
     * Filled by JSInterface.info from the page report. The homework label feeds the robot request,
     * the detail and record labels feed the upload, and jsIsUpload controls whether the Upload
     * button shows.
     */
    private String jsHomeworkLabel;
    private String jsDetailLabel;
    private String jsRecordLabel;
    private String jsIsUpload;
    private String jsRobotDifficulty = "";
    private Ui2SpeakRobotBean mSpeakRobotBean;
    /**
     * en_type is the acoustic-model folder under MyApp.DATABASE_SYC, and onRequestSuccess may
     * switch it before setupRecognizer reads it. The three file names are both where the downloads
     * are saved and where setupRecognizer loads from.
     */
    private String en_type = "en-us-ptm";
    private String dic_file = "titanic.dic";
    private String lm_file = "titanic.lm";
    private String phonic_file = "en-phone.dmp";
    /**
     * Guards loadRobot so the robot is requested once, even though info() arrives after every page
     * load.
     */
    private boolean isRobotLoaded = false;
    private boolean isRecording = false;
    private boolean isReplaying = false;
    private boolean isUploading = false;
    private boolean isRecorded = false;
    private boolean isLastPage = false;
    /**
     * Remembers whether onPageStarted showed the loading dialog, so onPageFinished dismisses only
     * a dialog that was actually shown.
     */
    private boolean isLoadingShown = false;
    /**
     * Robot en_type values that onRequestSuccess maps to acoustic-model folders. Any other value
     * leaves en_type unchanged.
     */
    static final String EN_TYPE_EN_US = "en-US";
    static final String EN_TYPE_EN_GB = "en-GB";

    private DecibelsUtils decibelsUtils;

    private CustomizedSpeechRecognizer recognizer;
    /**
     * Outcome of the latest onResult. uploadFile sends all three, so they describe the most recent
     * take.
     */
    private String hypoResult;
    private String hypoResult2;
    private String hypoResult3;
    private String nBest;
    /**
     * WAV path of the latest take, set in onResult. Upload returns early while it is empty.
     */
    private String recordFile;
    /**
     * Player prepared in onResult for the latest take. A new result releases the old player, and
     * onDestroy releases the last one.
     */
    private MediaPlayer replay;
    /**
     * Latest first partial hypothesis. It stays null until one arrives, and a later null partial
     * does not clear it.
     */
    private String partialResult;
    private boolean btn_status1; //btn_status:记录按钮点击状态
    private boolean btn_status2;
    private boolean btn_status3;
    private boolean btn_status4;
    private boolean btn_status5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui2_activity_webspeak);
    }

    @Override
    protected void initView() {
        // getIntent().getStringExtra returns null when the caller supplied no extra.
        url = getUrl();
        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置通用的编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置是否允许在WebView使用JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // The WebViewClient keeps navigation in this view and ties the loading dialog, the getInfo
        // request and the last-page hand-off to each page load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same WebView keeps the page callbacks below firing
                // for every page.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isLoadingShown = false;
                // An address containing this marker closes the screen instead of being shown.
                if (url.contains("tech_jaldevio_task")) {
                    finish();
                } else {
                    isLoadingShown = true;
                    loadingDialog.show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isLoadingShown) {
                    loadingDialog.dismiss();
                }
                // ask the page to report its info through the JS bridge
                mWebView.loadUrl("javascript:getInfo()");

                // info() sets isLastPage, and nothing here clears it. Once a report says last_page
                // is yes, this page finish and every later one open ActivityWebBase with the
                // finished address and close this screen.
                if (isLastPage) {
                    Intent intent = new Intent(getApplicationContext(), ActivityWebBase.class);
                    intent.putExtra(ActivityWebBase.RETURN_URL, url);
                    startActivity(intent);
                    finish();
                }
                super.onPageFinished(view, url);
            }

        });
        // JavaScript calls jsInAndroid.info and jsInAndroid.reload. Android runs these bridge
        // methods on a WebView background thread, not the main thread.
        mWebView.addJavascriptInterface(new JSInterface(), "jsInAndroid");
        mWebView.loadUrl(url);
        LogUtils.info("url:" + mWebView.getUrl());

        // The helper draws the sound-level indicator inside mRlSay while recording.
        decibelsUtils = new DecibelsUtils(mContext, mRlSay);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_speak_play, R.id.btn_speak_record, R.id.btn_speak_upload})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_speak_record:
                // isRecording is flipped before resetMenuBtn so the buttons match the new mode.
                // Stopping does not return text here, because the results arrive later through
                // onResult.
                if (!isRecording) {
                    isRecording = true;
                    mBtnSpeakRecord.setText("停止");
                    decibelsUtils.showDecibels(recognizer);
                    resetMenuBtn();
                    startRecord();
                } else {
                    isRecording = false;
                    mBtnSpeakRecord.setText("重录");
                    decibelsUtils.decibelsDialogDismiss();
                    resetMenuBtn();
                    stopRecord();
                }
                break;
            case R.id.btn_speak_play:
                playRecord();
                break;
            case R.id.btn_speak_upload:
                uploadFile();
                break;
            default:
                break;
        }
    }

    public String getUrl(){
        return getIntent().getStringExtra(RETURN_URL);
    }

    /**
     * The Upload button is visible only when the page reported upload as exactly "yes". A null or
     * any other value hides it.
     */
    private void resetMenuBtn() {

        if (btn_status1) {
            btn_status1 = false;
        }

        if (jsIsUpload != null && jsIsUpload.equals("yes")) {
            mBtnSpeakUpload.setVisibility(View.VISIBLE);
        } else {
            mBtnSpeakUpload.setVisibility(View.GONE);
        }

        // While busy, every button is disabled except Record during recording, which must stay
        // usable so the user can stop.
        if (isRecording || isReplaying || isUploading) {
            mBtnSpeakUpload.setEnabled(false);
            mBtnSpeakPlay.setEnabled(false);
            mBtnSpeakRecord.setEnabled(false);
            if (isRecording) {
                mBtnSpeakRecord.setEnabled(true);
            }
        } else {
            mBtnSpeakUpload.setEnabled(true);
            mBtnSpeakPlay.setEnabled(true);
            mBtnSpeakRecord.setEnabled(true);
        }
    }

    /**
     * "NGRAM" must match the search name registered in setupRecognizer. Any exception from
     * starting goes to onError.
     */
    private void startRecord() {
        try {
            recognizer.startListening("NGRAM");
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Stopping ends capture, and the final hypotheses then come through onResult.
     */
    private void stopRecord() {
        recognizer.stop();
    }

    /**
     * Builds a recognizer from the downloaded model files at 16000 Hz, then registers the two
     * searches and this listener. The new recognizer is assigned before the old one is shut down,
     * so the field never goes back to null once the first one exists.
     */
    private void setupRecognizer(File assetsDir, boolean isRecording) throws IOException {
        CustomizedSpeechRecognizer previous = recognizer;
        recognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(MyApp.DATABASE_SYC + en_type))
                .setDictionary(new File(MyApp.DATABASE_SYC + dic_file))
                .setBoolean("-allphone_ci", true)
                .setSampleRate(16000)
                .getRecognizer(mContext);
        // Base name for the captured audio. onResult later reads the WAV path of the take back
        // through getAudiofilenameWav.
        recognizer.setAudiofilename(MyApp.PATROLRECORD_VOICES + "language");
        // Two searches are registered: "NGRAM" uses the downloaded language model, and "PHONIC"
        // uses the phone model. Only "NGRAM" is started by startRecord.
        recognizer.addNgramSearch("NGRAM", new File(MyApp.DATABASE_SYC + lm_file));
        recognizer.addAllphoneSearch("PHONIC", new File(MyApp.DATABASE_SYC + phonic_file));
        recognizer.addListener(this);
        // The robot loaded before lets go of its recorder and decoder.
        if (!EmptyUtils.isEmpty(previous)) {
            previous.cancel();
            previous.shutdown();
        }
    }

    /**
     * Each release is guarded because no recognizer exists until a robot has loaded, and no player
     * exists until a take has produced a result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!EmptyUtils.isEmpty(recognizer)) {
            recognizer.cancel();
            recognizer.shutdown();
        }
        if (!EmptyUtils.isEmpty(replay)) {
            replay.release();
        }
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onTimeout() {

    }

    /**
     * Keeps only the first hypothesis text. The second is just logged, and an empty second is
     * logged as "".
     */
    @Override
    public void onPartialResult(Hypothesis partial, Hypothesis partial2) {
        if (partial == null)
            return;
        String text = partial.getHypstr();
        String text2 = partial2 == null ? "" : partial2.getHypstr();
        LogUtils.info("partial+++1111+++:" + text);
        LogUtils.info("partial+++2222+++:" + text2);
        partialResult = text;
    }

    /**
     * Collects up to ten n-best strings, prepares playback of the new take, and posts the results
     * to the page at url.
     */
    @Override
    public void onResult(Hypothesis hypothesis, Hypothesis hypothesis2) {
        LogUtils.info("--------------onresult:-----------");
        nBest = "";
        if (!EmptyUtils.isEmpty(hypothesis)) {
            LogUtils.info("best hypo11111:" + hypothesis.getHypstr());
            LogUtils.info("best hypo22222:" + (hypothesis2 == null ? "" : hypothesis2.getHypstr()));
            NBestList nbl = recognizer.getDecoder().nbest();
            NBestIterator nbi = nbl.iterator();
            // Each n-best entry is followed by ":", so two entries "hello" and "hollow" give
            // "hello:hollow:". nBest is reset above, so a null hypothesis leaves it as "".
            for (int i = 0; nbi.hasNext() && i < 10; i++) {
                NBest nb = nbi.next();
                nBest += nb.getHypstr() + ":";
            }
            try {
                // The previous player is released before the new take's player is prepared, so
                // only one player is held at a time.
                recordFile = recognizer.getAudiofilenameWav();
                if (!EmptyUtils.isEmpty(replay)) {
                    replay.release();
                }
                replay = new MediaPlayer();
                replay.setDataSource(this, Uri.parse(recordFile));
                replay.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null hypothesis becomes "", and an empty one becomes " ", so the two cases stay
        // distinguishable downstream.
        if (hypothesis != null) {
            hypoResult = hypothesis.getHypstr();
            if (EmptyUtils.isEmpty(hypoResult)) hypoResult = " ";
        } else {
            hypoResult = "";
        }
        if (hypothesis2 != null) {
            hypoResult2 = hypothesis2.getHypstr();
            if (EmptyUtils.isEmpty(hypoResult2)) hypoResult2 = " ";
        } else {
            hypoResult2 = "";
        }
        // With "hello", no second hypothesis, partial "hel" and nBest "hello:hollow:", this gives
        // "hello::hel:hello:hollow:". A partialResult that is still null appears as the text
        // "null".
        hypoResult3 = hypoResult + ":" + hypoResult2 + ":" + partialResult + ":" + nBest;
        LogUtils.info("all result3:"+hypoResult3);
        String urlParameter = "result=" + hypoResult + "&result2=" + hypoResult2 + "&result3=" + hypoResult3;
        // Sends the parameter string as a POST body to the original page address, using the
        // platform default charset.
        mWebView.postUrl(url, urlParameter.getBytes());
    }

    /**
     * Callback for the robot request made in loadRobot.
     */
    @Override
    public void onRequestFail(String errMsg) {
        showToast(errMsg);
        waitingDialogDismiss();
    }

    /**
     * Callback for the robot request made in loadRobot. The recognizer is built only after both
     * downloads succeed.
     */
    @Override
    public void onRequestSuccess(Ui2SpeakRobotBean data) {
        mSpeakRobotBean = data;
        // en-US keeps the default US model, and en-GB switches to the en-br folder.
        if(mSpeakRobotBean.getEn_type().equals(ActivityWebSpeak.EN_TYPE_EN_US)){
            en_type = "en-us-ptm";
        }
        if(mSpeakRobotBean.getEn_type().equals(ActivityWebSpeak.EN_TYPE_EN_GB)){
            en_type = "en-br";
        }

        // The downloads run in sequence: the language model starts only in the dictionary's
        // success callback.
        DownloadFileUtils download = new DownloadFileUtils(mContext);
        download.getDownloadFile(mSpeakRobotBean.getDict(), MyApp.DATABASE_SYC, dic_file,
                new DownloadFileUtils.IDownload() {
                    @Override
                    public void onDownloadFileYes() {
                        DownloadFileUtils.getInstance(mContext).getDownloadFile(mSpeakRobotBean.getLm(), MyApp.DATABASE_SYC, lm_file,
                                new DownloadFileUtils.IDownload() {
                                    @Override
                                    public void onDownloadFileYes() {
                                        try {
                                            // The first argument is null, which is acceptable
                                            // because the model paths come from
                                            // MyApp.DATABASE_SYC.
                                            setupRecognizer(null, false);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        mBtnSpeakRecord.setEnabled(true);
                                        mBtnSpeakRecord.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                });
        // This runs as soon as the downloads are started, not when they finish.
        waitingDialogDismiss();

    }

    /**
     * replay exists only after onResult has prepared a take, so there is nothing to play before
     * the first result.
     */
    private void playRecord() {
        // No take has been kept yet.
        if (EmptyUtils.isEmpty(replay)) {
            return;
        }
        replay.start();
    }

    /**
     * Converts the latest WAV take to MP3 and, once conversion succeeds, uploads it with the page
     * labels and recognition results.
     */
    private void uploadFile() {
        // Nothing has been recorded yet.
        if (EmptyUtils.isEmpty(recordFile)) {
            return;
        }
        // Upload outcome handler. Both outcomes dismiss the waiting dialog, and a failure also
        // shows the message.
        SayUpMediaCheckPresenter sayUpMediaCheckPresenter = new SayUpMediaCheckPresenter(new IApiView() {
            @Override
            public void onRequestFail(String errMsg) {
                showToast(errMsg);
                waitingDialogDismiss();
            }

            @Override
            public void onRequestSuccess(Object response) {
                LogUtils.error("返回结果");
                waitingDialogDismiss();
            }
        }, mContext);

        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                // The form fields are built at conversion time, so they carry whatever labels and
                // results are current at that moment. robot_label is always sent empty.
                List<MultipartBody.Part> params = new ArrayList<>();
                params.add(MultipartBody.Part.createFormData("app_personal_label",
                        SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel()));
                params.add(MultipartBody.Part.createFormData("record_label", jsRecordLabel));
                params.add(MultipartBody.Part.createFormData("detail_label", jsDetailLabel));
                params.add(MultipartBody.Part.createFormData("robot_label", ""));

                params.add(MultipartBody.Part.createFormData("result", hypoResult));
                params.add(MultipartBody.Part.createFormData("result2", hypoResult2));
                params.add(MultipartBody.Part.createFormData("result3", hypoResult3));

                // The audio part is named "audio" and takes the converted file's own name.
                RequestBody file = RequestBody.create(MediaType.parse("file"), convertedFile);
                MultipartBody.Part mFilepart = MultipartBody.Part.createFormData("audio", convertedFile.getName(), file);
                params.add(mFilepart);
                sayUpMediaCheckPresenter.upMedia(params);
            }

            @Override
            public void onFailure(Exception error) {
            }
        };

        // Only the conversion starts here. The upload itself happens later in the callback's
        // onSuccess.
        File audioFile = new File(recordFile);
        AndroidAudioConverter.with(this)
                // Your current audio file
                .setFile(audioFile)
                // Your desired audio format
                .setFormat(AudioFormat.MP3)
                // An callback to know when conversion is finished
                .setCallback(callback)
                // Start conversion
                .convert();
    }

    /**
     * Requests the robot with the page's homework label and difficulty. The presenter reports back
     * to this activity's onRequestFail or onRequestSuccess.
     */
    private void loadRobot() {
        if (isRobotLoaded) return;
        Map<String, String> params = new HashMap<>();
        params.put("app_personal_label", "");
        params.put("homework_label", jsHomeworkLabel);
        params.put("r_difficulty", jsRobotDifficulty);
        Ui2SpeakRobotCheckPresenter speakRobotCheckPresenter = new Ui2SpeakRobotCheckPresenter(ActivityWebSpeak.this, mContext);
        speakRobotCheckPresenter.getUi2SpeakRobot(params);
        // The flag is set once the request is issued, not when it succeeds.
        isRobotLoaded = true;
    }

    /**
     * Object exposed to page JavaScript as jsInAndroid. Only the methods annotated with
     * JavascriptInterface are callable from the page.
     */
    class JSInterface {

        @JavascriptInterface
        public String info(String userInfoStr) {
            try {
                JSONObject userInfo = new JSONObject(userInfoStr);
                jsHomeworkLabel = userInfo.optString("homework_label");
                jsDetailLabel = userInfo.optString("detail_label");
                jsRecordLabel = userInfo.optString("record_label");
                jsIsUpload = userInfo.optString("upload");
                jsRobotDifficulty = userInfo.optString("r_difficulty");
                // For a missing key, optString returns "", so isLastPage stays as it was.
                if (userInfo.optString("last_page") != null &&
                        userInfo.optString("last_page").equals("yes")) {
                    isLastPage = true;
                }
                loadRobot();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userInfoStr;
        }

        @JavascriptInterface
        public String reload(String userInfoStr) {
            try {
                JSONObject userInfo = new JSONObject(userInfoStr);
                jsRobotDifficulty = userInfo.optString("r_difficulty");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The guard is cleared even if parsing failed, so the robot reloads with the previous
            // difficulty.
            isRobotLoaded = false;
            loadRobot();
            return userInfoStr;
        }
    }
}
