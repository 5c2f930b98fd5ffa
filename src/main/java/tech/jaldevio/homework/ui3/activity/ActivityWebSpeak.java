package tech.jaldevio.homework.ui3.activity;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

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

import org.json.JSONObject;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.Ui2SpeakRobotBean;
import tech.jaldevio.homework.ben.Ui3GetQuizRobotBean;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.Ui3GetQuizRobotPresenter;
import tech.jaldevio.homework.presenter.Ui3UploadMediaFilePresenter;
import tech.jaldevio.homework.sphinx.CustomizedSpeechRecognizer;
import tech.jaldevio.homework.sphinx.RecognitionListener;
import tech.jaldevio.homework.sphinx.SpeechRecognizerSetup;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.utils.DecibelsUtils;
import tech.jaldevio.homework.utils.DownloadFileUtils;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.view.IApiView;

/**
 * Registers itself as the recognizer's listener in setupRecognizer. The fields below are written
 * by WebView callbacks, recognizer callbacks and download callbacks, and read across all three.
 */
public class ActivityWebSpeak extends ActivityWebBase implements RecognitionListener {

    @BindView(R.id.wv3_activity_web_speak)
    WebView mWebView;
    @BindView(R.id.rl_speak)
    RelativeLayout mRlSay;

    private Ui2SpeakRobotBean mSpeakRobotBean;
    /**
     * Null until the first successful setupRobot, and replaced by each later one; stopRecord
     * checks for null, while startRecord relies on its catch.
     */
    private CustomizedSpeechRecognizer recognizer;
    private String personal_label = null;
    /**
     * Allphone model file name, resolved under MyApp.DATABASE_SYC for the "PHONIC" search.
     */
    private String phonic_file = "en-phone.dmp";
    /**
     * The robot en_type values that setupRobot maps to acoustic model names; any other value keeps
     * the current en_type.
     */
    static final String EN_TYPE_EN_US = "en-US";
    static final String EN_TYPE_EN_GB = "en-GB";
    /**
     * Label taken from the last UPLOADCONTROLLER message and sent as the record_label form field.
     */
    private String jsRecordLabel;
    private String recordFile;
    /**
     * Up to ten n-best strings, each followed by ':'; for example, "a", "b" and "c" give "a:b:c:".
     */
    private String nBest;
    /**
     * Set from the INPUT_URL extra and again by downloadRobot; the download thread reads it
     * through getUrl.
     */
    private String url = null;
    private String partialResult;
    /**
     * Holds "" when there was no hypothesis and " " when the hypothesis text was empty;
     * hypoResult3 is the unescaped combined string uploaded as result3.
     */
    private String hypoResult;
    private String hypoResult2;
    private String hypoResult3;
    /**
     * Escaped copies for the JavaScript call; jshypoResult3 first holds the escaped nBest and is
     * then overwritten with the combined string.
     */
    private String jshypoResult1;
    private String jshypoResult2;
    private String jshypoResult3;
    /**
     * False from a start command until onResult runs, so a new start stops a take that is still
     * pending first.
     */
    private boolean isPrevStop = true;
    private DecibelsUtils decibelsUtils;
    private String robotName;
    /**
     * Cleared whenever a new robot name arrives and set once its recognizer is built, so later
     * starts reuse that recognizer.
     */
    private boolean isRobotLoaded = false;
    /**
     * Each is reset before downloads begin and set by the completion callback of any robot's
     * dictionary or language model download.
     */
    private boolean dictIsReady;
    private boolean lmIsReady;

    /**
     * Server robot list; a robot's position, counted from 1, gives its file names, such as
     * "2.dict" and "2.lm".
     */
    Ui3GetQuizRobotBean robotList;
    /**
     * Acoustic model directory under MyApp.DATABASE_SYC; it starts as the US model.
     */
    private String en_type = "en-us-ptm";

    /**
     * Path of the last recording, used as the source for both replay and upload.
     */
    private String mediaFile;
    /**
     * Recreated and prepared on each result; the old player is released first, and the last one is
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui3_activity_web_speak);
    }

    @Override
    protected void initView() {
        LogUtils.error(Build.MANUFACTURER + Build.MODEL);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // When the extra is missing, url stays null.
        if (getIntent().getStringExtra("INPUT_URL") != null) {
            url = getIntent().getStringExtra("INPUT_URL");
        }
        // addApl gets the first chance to load the page; the URL is loaded here only when it
        // returns false.
        if (!addApl(mWebView, url)) {
            mWebView.loadUrl(url);
        }
        LogUtils.info("init url:" + mWebView.getUrl());
        // Needs url to be set, because the thread parses getUrl() for its "label" parameter.
        downloadRobot(url);
        decibelsUtils = new DecibelsUtils(mContext, mRlSay);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Routes each navigation in a fixed order: urlJump, then jsCallAndroid, then the "js"
        // scheme commands, then addApl. The first handler that claims the URL stops the rest, and
        // any URL still unclaimed at the end loads normally.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  //重写加载方式
                LogUtils.info("+++++ speak overload url: " + url);
                if (urlJump(url)) {
                    return true;
                }
                if (jsCallAndroid(view, url)) {
                    return true;
                }

                //使用prase解析url
                Uri uri = Uri.parse(url);
                //判断uri的协议
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        //js调用
                        //获取JS传的指令
                        List<String> collections = uri.getQueryParameters("JK");

                        // Only records the name; the recognizer for it is built on the next start
                        // command.
                        if (collections.get(0).contains("ROBOTCONTROLLER")) {
                            collections = uri.getQueryParameters("val");
                            //传机器人的名字
                            robotName = collections.get(0);
                            isRobotLoaded = false;
                            return true;
                        } else if (collections.get(0).contains("RECORDCONTROLLER")) {
                            collections = uri.getQueryParameters("val");
                            String command = collections.get(0);
                            // setupRobot must run before startRecord so that listening uses the
                            // recognizer for the current robot; the meter is then shown on that
                            // same recognizer.
                            if (command.equals("1")) {
                                decibelsUtils.decibelsDialogDismiss();
                                // Stops a take that has not yet reached onResult before starting
                                // another.
                                if(!isPrevStop)
                                    stopRecord();
                                isPrevStop = false;
                                setupRobot();
                                startRecord();
                                decibelsUtils.showDecibels(recognizer);
                            }

                            // Stops listening and hides the meter; isPrevStop is reset only in
                            // onResult.
                            if (command.equals("2")) {
                                stopRecord();
                                decibelsUtils.decibelsDialogDismiss();
                            }
                            // 3 and 4 wait for a take to replay.
                            if (command.equals("3") && mediaPlayer2 != null) {
                                mediaPlayer2.start();
                            }
                            if (command.equals("4") && mediaPlayer2 != null) {
                                mediaPlayer2.stop();
                            }

                            return true;
                        }else if (collections.get(0).contains("UPLOADCONTROLLER")) {
                            collections = uri.getQueryParameters("val");
                            String jsonString=collections.get(0);

                            String flag="0";
                            String message="";
                            String function="";
                            try {
                                //json字符串类型
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // A non-empty label is stored and the upload begins; an empty one
                                // sets flag "1" with a message, and the callback still runs.
                                if (jsonObject.optString("record_label") != null){
                                    String recordLabel=jsonObject.optString("record_label");
                                    if(recordLabel.length()>0) {
                                        jsRecordLabel = recordLabel;
                                        uploadFile();
                                    } else{
                                        flag="1";
                                        message="Label is empty.";
                                    }
                                }else{
                                    flag="1";
                                    message="Label is null.";
                                }
                                // The function name is escaped for a single-quoted JavaScript
                                // literal, and '%' becomes the JavaScript escape \x25 so that no
                                // literal percent sign goes into the javascript: URL; for example,
                                // "done" with a good label loads javascript:finish('done','0','').
                                function=jsonObject.optString("finish");
                                String jsFunction = stringToJson(function, true).replace("%", "\\x25");
                                LogUtils.info("javascript:finish('" + jsFunction + "','" + flag + "','" + message + "')");
                                view.loadUrl("javascript:finish('" + jsFunction + "','" + flag + "','" + message + "')");


                            } catch (Exception e) {//json格式有问题
                                // Any exception, including malformed JSON, calls a page function
                                // named "finish" with flag "1".
                                view.loadUrl("javascript:finish('finish','1','json is wrong.')");
                            }

                            return true;

                        }
                    }
                    //所有scheme是js的都拦截，不做跳转
                    return true;
                }
                // URLs that are not in the "js" scheme reach here; returning false lets the
                // WebView load them itself.
                if (addApl(view, url)) {
                    return true;
                }
                return false;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.info("speak on started url: " + url);
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //刷新后蒙板去掉
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The dialog appears only for the disconnected error text, while the toast appears
                // for every reported error.
                if (description.equals("net::ERR_INTERNET_DISCONNECTED")) {
                    dialogNetworkFailed(mContext, true, true, "网络连接失败，请确认网络畅通。", "", "确定");

                }
                showToast("网络链接失败。");
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is cancelled before it is shut down; the player is released if any result
        // created one.
        if (!EmptyUtils.isEmpty(recognizer)) {
            recognizer.cancel();
            recognizer.shutdown();
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
    }

    /**
     * Builds the recognizer from the acoustic model named by en_type, the given dictionary,
     * allphone_ci and a 16000 Hz sample rate, with files resolved under MyApp.DATABASE_SYC.
     */
    private void setupRecognizer(File assetsDir, boolean overwriteR, String dictFile, String lmFile) throws IOException {

        // The old recognizer is kept aside so it is shut down only after its replacement has been
        // built.
        CustomizedSpeechRecognizer previous = recognizer;
        recognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(MyApp.DATABASE_SYC + en_type))
                .setDictionary(new File(MyApp.DATABASE_SYC + dictFile))
                .setBoolean("-allphone_ci", true)
                .setSampleRate(16000)
                .getRecognizer(mContext);
        recognizer.setAudiofilename(MyApp.PATROLRECORD_VOICES + "language");

        // startRecord listens with this "NGRAM" search; "PHONIC" is registered alongside it.
        recognizer.addNgramSearch("NGRAM", new File(MyApp.DATABASE_SYC + lmFile));

        recognizer.addAllphoneSearch("PHONIC", new File(MyApp.DATABASE_SYC + phonic_file));
        recognizer.addListener(this);
        // The robot set up before lets go of its recorder and decoder.
        if (!EmptyUtils.isEmpty(previous)) {
            previous.cancel();
            previous.shutdown();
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

    @Override
    public void onPartialResult(Hypothesis hypothesis, Hypothesis hypothesis2) {
        // A null first hypothesis is ignored; only the first text is kept, while the second is
        // just logged.
        if (hypothesis == null)
            return;
        String text = hypothesis.getHypstr();
        String text2 = hypothesis2 == null ? "" : hypothesis2.getHypstr();
        LogUtils.info("partial+++1111+++:" + text);
        LogUtils.info("partial+++2222+++:" + text2);
        partialResult = text;

    }

    @Override
    public void onResult(Hypothesis hypothesis, Hypothesis hypothesis2) {
        LogUtils.info("--------------onresult:-----------");

        // Reset on each result, so an absent hypothesis leaves nBest empty.
        nBest = "";
        if (!EmptyUtils.isEmpty(hypothesis)) {
            LogUtils.info("best hypo1:" + hypothesis.getHypstr());
            LogUtils.info("best hypo2:" + (hypothesis2 == null ? "" : hypothesis2.getHypstr()));

            // Reads the decoder's n-best list and stops after ten entries or when the list runs
            // out.
            NBestList nbl = recognizer.getDecoder().nbest();
            NBestIterator nbi = nbl.iterator();
            int i = 0;
            while (nbi.hasNext()) {
                if (i < 10) {
                    final NBest nb = nbi.next();
                    nBest += nb.getHypstr() + ":";
                    i++;
                } else {
                    break;
                }
            }
        }
        if (hypothesis != null) {
            hypoResult = hypothesis.getHypstr();
            if (EmptyUtils.isEmpty(hypoResult))
                hypoResult = " ";
        } else
            hypoResult = "";
        if (hypothesis2 != null) {
            hypoResult2 = hypothesis2.getHypstr();
            if (EmptyUtils.isEmpty(hypoResult2))
                hypoResult2 = " ";
        } else
            hypoResult2 = "";


        if (hypoResult != null) {
            jshypoResult1 = stringToJson(hypoResult, true);
        }
        if (hypoResult2 != null) {
            jshypoResult2 = stringToJson(hypoResult2, true);
        }
        if (nBest != null) {
            jshypoResult3 = stringToJson(nBest, true);
        }

        // For example, with hypoResult "it's", hypoResult2 "its" and no n-best, the page gets
        // processResult('{"result1":"it\'s","result2":"its","result3":""}').
        jshypoResult3 = "{\"result1\":\"" + jshypoResult1 + "\",\"result2\":\"" + jshypoResult2 + "\",\"result3\":\"" + jshypoResult3 + "\"}";

        // Unescaped version sent as result3 by uploadFile.
        hypoResult3 = "{\"result1\":\"" + hypoResult + "\",\"result2\":\"" + hypoResult2 + "\",\"result3\":\"" + nBest + "\"}";

        LogUtils.info("all result3:" + hypoResult3);
        mWebView.loadUrl("javascript:processResult('" + jshypoResult3 + "')");

        // A failure here is only logged; mediaPlayer2 may then hold a player that is not prepared.
        try {
            mediaFile = recognizer.getAudiofilenameWav();
            if (mediaPlayer2 != null) {
                mediaPlayer2.release();
            }
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setDataSource(this, Uri.parse(mediaFile));
            mediaPlayer2.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks the take as finished, so the next start does not stop it again.
        isPrevStop=true;
    }


    /**
     * Stores the URL before starting the thread, because the thread reads it back through
     * getUrl(); a URL with no "label" parameter does nothing.
     */
    private void downloadRobot(final String url) {
        this.url = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> collections = Uri.parse(getUrl()).getQueryParameters("label");
                if (collections.size() > 0) {
                    String label = collections.get(0);
                    LogUtils.info("label:" + label);
                    Ui3GetQuizRobotPresenter getRobotPresenter = new Ui3GetQuizRobotPresenter(
                            new IApiView<Ui3GetQuizRobotBean>() {
                                @Override
                                public void onRequestFail(String msg) {
                                    showToast(msg + " 下载机器人失败。");
                                }

                                @Override
                                public void onRequestSuccess(Ui3GetQuizRobotBean o) {
                                    // Downloads are numbered from 1 in list order, such as 1.dict
                                    // and 1.lm, then 2.dict and 2.lm; setupRobot counts the list
                                    // the same way to find the files.
                                    if (o.getRobot().size() > 0) {
                                        robotList = o;

                                        int i = 1;
                                        dictIsReady = false;
                                        lmIsReady = false;
                                        for (Ui3GetQuizRobotBean.QRobot aRobot : o.getRobot()) {
                                            final DownloadFileUtils download = new DownloadFileUtils(mContext);
                                            download.getDownloadFile(aRobot.getDict(), MyApp.DATABASE_SYC, i + ".dict", new DownloadFileUtils.IDownload() {
                                                @Override
                                                public void onDownloadFileYes() {
                                                    dictIsReady = true;

                                                }
                                            });
                                            download.getDownloadFile(aRobot.getLm(), MyApp.DATABASE_SYC, i + ".lm", new DownloadFileUtils.IDownload() {
                                                @Override
                                                public void onDownloadFileYes() {
                                                    lmIsReady = true;

                                                }
                                            });
                                            i++;
                                        }
                                    }
                                }
                            },
                            mContext);
                    Map<String, String> map = new HashMap<>();
                    map.put("label", label);
                    try {
                        getRobotPresenter.getQuizRobot(map);
                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                }
            }
        }).start();
    }

    String getUrl() {
        return url;
    }


    /**
     * Any exception goes to onError, which does nothing, including the case where recognizer is
     * still null because no robot has been set up.
     */
    private void startRecord() {
        try {
            recognizer.startListening("NGRAM");
        } catch (Exception e) {
            onError(e);
        }
    }

    private void stopRecord() {

        //停止录音，开始处理结果
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    /**
     * Walks robotList counting from 1 and builds a recognizer for each robot whose name equals
     * robotName, so the last match remains. If none matches, nothing is built and the previous
     * recognizer stays. For example, a match at the second entry uses "2.dict" and "2.lm".
     */
    private void setupRobot() {
        // The robots' files are still downloading.
        if (isRobotLoaded || !dictIsReady || !lmIsReady)
            return;
        int i = 1;

        if (robotList != null && robotList.getRobot() != null) {
            for (Ui3GetQuizRobotBean.QRobot aRobot : robotList.getRobot()) {
                if (aRobot.getRobotname().equals(robotName)) {
                    if (aRobot.getEn_type().equals(EN_TYPE_EN_US)) {
                        en_type = "en-us-ptm";
                    }
                    if (aRobot.getEn_type().equals(EN_TYPE_EN_GB)) {
                        en_type = "en-br";
                    }

                    try {
                        setupRecognizer(null, false, i + ".dict", i + ".lm");
                        isRobotLoaded = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                i++;
            }

        } else {
            // Shown when no robot list has arrived.
            showToast("机器人加载失败。");
        }
    }

    /**
     * Needs mediaFile to be set by an earlier onResult. A conversion failure reaches the empty
     * onFailure, so no upload happens and no message is shown.
     */
    private void uploadFile() {

        // Either response dismisses the waiting dialog.
        Ui3UploadMediaFilePresenter uploadPresenter = new Ui3UploadMediaFilePresenter(
                new IApiView() {

                    @Override
                    public void onRequestFail(String msg) {
                        showToast(msg);
                        waitingDialogDismiss();
                    }

                    @Override
                    public void onRequestSuccess(Object o) {
                        LogUtils.error("返回结果");

                        waitingDialogDismiss();

                    }
                },
                mContext);
        // Runs after the MP3 conversion and sends the stored label, record_label, the three
        // results and the converted audio as multipart parts.
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                List<MultipartBody.Part> parts = new ArrayList<>();

                parts.add(MultipartBody.Part.createFormData("app_personal_label", SharedPreferencesManager.getInstance(mContext).getApl()));
                parts.add(MultipartBody.Part.createFormData("record_label", jsRecordLabel));
                parts.add(MultipartBody.Part.createFormData("result1", hypoResult));
                parts.add(MultipartBody.Part.createFormData("result2", hypoResult2));
                parts.add(MultipartBody.Part.createFormData("result3", hypoResult3));
                RequestBody requestFile = RequestBody.create(MediaType.parse("file"), convertedFile);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("audio", convertedFile.getName(), requestFile);
                parts.add(body);

                uploadPresenter.upMedia(parts);
            }

            @Override
            public void onFailure(Exception error) {
            }
        };
        File audioFile = new File(mediaFile);
        AndroidAudioConverter.with(this)
                .setFile(audioFile)
                .setFormat(AudioFormat.MP3)
                .setCallback(callback)
                .convert();

    }


    @Override
    protected WebView getWebView() {
        return mWebView;
    }


    /**
     * Escapes s for use inside a string literal and throws on null. With isJSjson true, single
     * quotes are escaped and double quotes are left as they are, for single-quoted JavaScript;
     * with false, it does the opposite. Backslash, '/' and the \b, \f, \n, \r and \t control
     * characters are always escaped, and every other character is copied as is. For example, a/b'c
     * becomes a\/b\'c when isJSjson is true.
     */
    public static String stringToJson(String s, boolean isJSjson) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"':
                    sb.append(isJSjson ? "\"" : "\\\"");
                    break;
                case '\'':
                    sb.append(isJSjson ? "\\'" : "\'");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }


}
