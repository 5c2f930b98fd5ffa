/*
 * Runs a page-by-page speaking exercise. It loads a task from the server, lets the learner record
 * each page with an offline pocketsphinx recognizer, and sends the recognized text for scoring. It
 * then uploads the recording as MP3 before moving on. initData requests the task, and
 * onRequestSuccess stores it, shows page 1 through initUi and downloads the dictionary and
 * language model, rebuilding the recognizer once the model arrives. The microphone button starts
 * and stops listening; onResult sends the text, and adviceView shows the score and decides whether
 * upload is clickable. The upload click advances the 1-based bookpages and, past the last page,
 * shows a final score. Shared flags isplay and the two players' playing states keep recording and
 * playback from overlapping.
 */
package tech.jaldevio.homework.ui.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.zhy.autolayout.AutoLinearLayout;

import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.FractionBen;
import tech.jaldevio.homework.ben.SpeakAdvisebypageBen;
import tech.jaldevio.homework.ben.SpeakTaskBen;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.FractionCheckPresenter;
import tech.jaldevio.homework.presenter.SayUpMediaCheckPresenter;
import tech.jaldevio.homework.presenter.SpeakAdvisebypageCheckPresenter;
import tech.jaldevio.homework.presenter.SpeakTaskCheckPresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.dialog.FinishHomeWorkDialog;
import tech.jaldevio.homework.ui.dialog.LoadingDialog;
import tech.jaldevio.homework.ui.dialog.StudyInstructionDialog;
import tech.jaldevio.homework.utils.DecibelsUtils;
import tech.jaldevio.homework.utils.DownloadFileUtils;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.AssetSync;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.view.IApiView;

/**
 * Acts as the recognizer's listener, registered through addListener(this) in setupRecognizer, and
 * as the view for the task request made in initData.
 */
public class SayActivityo extends BaseActivity implements RecognitionListener, IApiView<SpeakTaskBen> {

    @BindView(R.id.tv_say_score)
    TextView mTvSayScore;
    @BindView(R.id.play)
    ImageButton mPlay;
    @BindView(R.id.tv_say_conten)
    TextView mTvSayConten;
    @BindView(R.id.tv_say_score_text)
    TextView mTvSayScoreText;
    @BindView(R.id.tv_say_text)
    TextView mTvSayText;
    @BindView(R.id.tv_say_play_record)
    TextView mTvSayPlayRecord;
    @BindView(R.id.tv_say_ai_text)
    TextView mTvSayAiText;
    @BindView(R.id.sv_say)
    ScrollView mSvSay;
    /**
     * Shown for any failing score and hidden for a passing one by adviceView.
     */
    @BindView(R.id.tv_say_sixtylower_proposal)
    AutoLinearLayout mTvSaySixtylowerProposal;
    @BindView(R.id.ll_say_aiproposal)
    LinearLayout mLlSayAiproposal;
    /**
     * adviceView makes this advice block visible on every score and hides it again only for a
     * score of exactly 100.
     */
    @BindView(R.id.all_ai_kyjy)
    AutoLinearLayout all_ai_kyjy;

    /**
     * 返回的文本
     */
    private String text;
    /**
     * 录音文件路径
     */
    private String mediaFile;
    /**
     * 媒体对象
     */
    private MediaPlayer mediaPlayer;
    /**
     * mediaPlayer2 plays back the learner's own recording, while mediaPlayer plays the page's
     * reference audio. onClick refuses to start either one while the other is playing.
     */
    private MediaPlayer mediaPlayer2;
    /**
     * 判断是播放还是停止
     */
    private boolean isplay = true;
    /**
     * 总页数
     */
    private int total = 0;
    /**
     * 当前页数
     */
    private int bookpages = 1;

    /**
     * Replaced whenever setupRecognizer runs, so startRecord and stopRecord always act on the
     * newest instance.
     */
    private SpeechRecognizer recognizer;
    /**
     * 录制分贝
     */
    private DecibelsUtils decibelsUtils;
    /**
     * Kept so the upload handlers can fetch the next page as getList().get(bookpages - 1).
     */
    private SpeakTaskBen mSpeakTaskBen;
    /**
     * 作业id
     */
    private String label;
    /**
     * Gets one score per upload click, added before the record_label check; only the path with
     * record_label "0" averages it.
     */
    private List<Integer> scoList = new ArrayList<>();
    /**
     * 每页分数
     */
    private int sco = 0;
    /**
     * 及格分数
     */
    private int pass_score = 60;
    /**
     * 未及格时允许上传所需的录制次数
     */
    private int pass_times = 0;
    /**
     * Counts recognition results on the current page, capped at pass_times, and reset to 0 by
     * initUi. When it reaches pass_times, adviceView enables upload even for a failing score.
     */
    private int pass = 0;
    /**
     * 录音id
     */
    private String record_label;
    /**
     * 任务id
     */
    private String detail_label;
    /**
     * 模型id
     */
    private String robotlabel;
    @BindView(R.id.im_say_bg)
    ImageView mImSayBg;
    @BindView(R.id.im_say_bookimage)
    ImageView mImSayBookImage;
    @BindView(R.id.im_say_play_record)
    ImageButton mImSayPlayRecord;
    @BindView(R.id.im_say_upload)
    ImageButton mImSayUpload;
    @BindView(R.id.rl_say)
    RelativeLayout mRlSay;
    /**
     * Made visible in both the passing and failing branches of adviceView.
     */
    @BindView(R.id.ll_say_sixtyup_proposal)
    LinearLayout mLlSaySixtyupProposal;
    @BindView(R.id.say_tv_page)
    TextView mSayTvPage;

    /**
     * 显示加载条
     */
    private Dialog dialog;
    /**
     * 奖励动画
     */
    private Dialog rewardDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say);
    }

    /**
     * Both players are created here so the isPlaying checks in onClick have objects to query
     * before any page is loaded. DecibelsUtils is tied to mRlSay for the level display that the
     * microphone stop hides.
     */
    @Override
    protected void initView() {
        setTitle3(0);
        mediaPlayer = new MediaPlayer();
        mediaPlayer2 = new MediaPlayer();
        /**
         * 录制分贝
         */
        decibelsUtils = new DecibelsUtils(mContext, mRlSay);
    }

    @Override
    protected void initData() {
        // This waiting dialog is closed by onRequestSuccess or onRequestFail of the task request
        // below.
        waitingDialogShow();
        // A separate loading dialog, shown in onResult while a recognition result is being scored
        // and closed by adviceView.
        dialog = new LoadingDialog().loadDialog(mContext, R.mipmap.square226205);
        //接收id
        label = getIntent().getStringExtra("label");
        //把请求数据放到数组里面
        Map<String, String> map = new HashMap<>();
        //个人标识
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        //口语作业id
        map.put("homework_label", label);
        //传递进去
        SpeakTaskCheckPresenter speakTaskCheckPresenter = new SpeakTaskCheckPresenter(this, mContext);
        //请求网络
        speakTaskCheckPresenter.getSpeakTask(map);
        // Copies the bundled assets on a background thread. An IOException is returned rather than
        // thrown so onPostExecute can show it on the main thread.
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    AssetSync assetSync = new AssetSync(SayActivityo.this);
                    assetSync.syncAssets();
                } catch (IOException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception result) {
                if (result != null) {
                    mTvSayText.setText("Failed to init recognizer " + result);
                }
            }
        }.execute();
        // Runs straight after execute() without waiting for the asset copy. It uses whatever files
        // are already under DATABASE_SYC, and onRequestSuccess rebuilds the recognizer once the
        // language model download finishes.
        try {
            setupRecognizer(null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_say_audio_play, R.id.play, R.id.im_say_play_record, R.id.im_say_upload})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //左上角播放
            case R.id.ib_say_audio_play:
                // isplay is false only while recording, so both playback buttons are blocked
                // during a recording.
                if (!isplay) {
                    showToast("口语练习中，不能进行操作");
                    return;
                } else if (mediaPlayer2.isPlaying()) {
                    showToast("录音播放中，不能进行操作");
                    return;
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                break;
            //下面播放录制
            case R.id.im_say_play_record:
                if (!isplay) {
                    showToast("口语练习中，不能进行操作");
                    return;
                } else if (mediaPlayer.isPlaying()) {
                    showToast("播放语音中，不能进行操作");
                    return;
                } else if (!mediaPlayer2.isPlaying()) {
                    mediaPlayer2.start();
                }
                break;
            /**开始上传*/
            case R.id.im_say_upload:
                // A new presenter is made on each upload click. Its success handler advances the
                // page. For example, with total 3, an upload on page 3 makes bookpages 4, which is
                // greater than 3, so getFraction asks for the final score.
                SayUpMediaCheckPresenter sayUpMediaCheckPresenter = new SayUpMediaCheckPresenter(new IApiView() {
                    @Override
                    public void onRequestFail(String msg) {
                        showToast(msg);
                        waitingDialogDismiss();
                    }

                    @Override
                    public void onRequestSuccess(Object o) {
                        LogUtils.error("返回结果");
                        /**页数++*/
                        bookpages++;
                        //当前页数超过总页数就显示
                        if (bookpages > total) {
                            //显示完成
                            getFraction();
                        } else {
                            initUi(mSpeakTaskBen.getList().get(bookpages - 1));
                        }
                        waitingDialogDismiss();
                    }
                }, mContext);
                // sco is the latest score set by adviceView and is added before the branch. When
                // record_label is "0", no request is made and the page advances locally.
                scoList.add(sco);
                //判断是否需要录制
                if (!record_label.equals("0")) {
                    //显示等待框
                    waitingDialogShow();
                    //创建个文件
                    File file = new File(mediaFile);
                    //把录音转换成MP3
                    IConvertCallback callback = new IConvertCallback() {
                        // Builds the multipart form from the personal label, record, task and
                        // model ids, the recognized text and the MP3 as the "audio" part. The
                        // waiting dialog shown before conversion is closed by the upload
                        // presenter's callbacks.
                        @Override
                        public void onSuccess(File convertedFile) {
                            //把数据放到数组里面
                            List<MultipartBody.Part> list = new ArrayList<>();
                            //个人识别码
                            list.add(MultipartBody.Part.createFormData("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel()));
                            //录音
                            list.add(MultipartBody.Part.createFormData("record_label", record_label));
                            //任务id
                            list.add(MultipartBody.Part.createFormData("detail_label", detail_label));
                            //机器人模型id
                            list.add(MultipartBody.Part.createFormData("robot_label", robotlabel));
                            //提交结果
                            list.add(MultipartBody.Part.createFormData("result", text));
                            //放媒体文件
                            RequestBody requestFile = RequestBody.create(MediaType.parse("file"), convertedFile);
                            //放媒体文件
                            MultipartBody.Part body = MultipartBody.Part.createFormData("audio", convertedFile.getName(), requestFile);
                            //媒体文件放到里面
                            list.add(body);
                            //网络请求
                            sayUpMediaCheckPresenter.upMedia(list);
                        }

                        // bookpages is left unchanged here, so the same page stays on screen for
                        // another try.
                        @Override
                        public void onFailure(Exception error) {
                            waitingDialogDismiss();
                            showToast("录音转换失败");
                        }
                    };
                    // Converts the WAV whose path onResult stored in mediaFile. The result arrives
                    // through the callback above, not as a return value.
                    AndroidAudioConverter.with(this)
                            .setFile(file)
                            .setFormat(AudioFormat.MP3)
                            .setCallback(callback)
                            .convert();
                } else {
                    //页数++
                    bookpages++;
                    //当前页数超过总页数就显示
                    if (bookpages > total) {
                        //获取一下分数
                        int s = 0;
                        // Sums the per-page scores. For example, 70, 80 and 90 give 240, which
                        // averages to 80 below.
                        for (int i = 0; i < scoList.size(); i++) {
                            s += scoList.get(i);
                        }
                        // Integer division truncates. Scores 85 and 90 give 175 / 2 = 87, not 87.5.
                        // scoList is never empty here because the current score was appended just
                        // above.
                        int n = s / scoList.size();
                        // The locally computed average is shown as text; no score request is sent
                        // on this path.
                        FinishHomeWorkDialog finishHomeWorkDialog = new FinishHomeWorkDialog(mContext, true, true, String.valueOf(n));
                        //显示
                        finishHomeWorkDialog.show();
                    } else {
                        // bookpages is 1-based, so the list index is bookpages - 1.
                        initUi(mSpeakTaskBen.getList().get(bookpages - 1));
                    }
                }
                break;
            //麦克风
            case R.id.play:
                //判断是否在播放媒体文件
                if (mediaPlayer.isPlaying() || mediaPlayer2.isPlaying()) {
                    // Recording can't start or stop while either player is busy.
                    showToast("播放语音中，不能进行操作");
                } else if (isplay) {
                    //隐藏
                    mSvSay.setVisibility(View.GONE);
                    //录制并且识别文字
                    startRecord();
                    // Marks recording as active, which blocks both playback buttons in the cases
                    // above.
                    isplay = false;
                    //更换图片
                    mPlay.setBackground(getResources().getDrawable(R.mipmap.play_stop));
                    mTvSayPlayRecord.setText("点击停止");
                } else {
                    //停止录制
                    stopRecord();
                    // After stop, pocketsphinx delivers the final hypothesis to onResult, which
                    // scores it.
                    isplay = true;
                    //变回图片
                    mPlay.setBackground(getResources().getDrawable(R.mipmap.say_record));
                    //隐藏分贝视图
                    decibelsUtils.decibelsDialogDismiss();
                }
                break;
        }

    }


    /**
     * Speech boundary events change nothing; the flow relies on onResult alone.
     */
    @Override
    public void onBeginningOfSpeech() {

    }

    /**
     * 录音结束
     */
    @Override
    public void onEndOfSpeech() {

    }



    @Override
    public void onPartialResult(Hypothesis hypothesis) {
        if (hypothesis == null)
            return;

        String hypstr = hypothesis.getHypstr();
    }

    /**
     * Called once per finished listening session. It reloads the playback player, fixes the text
     * to send, counts the attempt and asks the server to score the text.
     */
    @Override
    public void onResult(final Hypothesis hypothesis) {
        if(!EmptyUtils.isEmpty(hypothesis)) {
            double prob = hypothesis.getProb();
            double bestScore = hypothesis.getBestScore();
            try {
                // The WAV path the recognizer wrote. It is used here for playback and again in the
                // upload click for MP3 conversion.
                mediaFile = recognizer.getAudiofilenameWav();
                mediaPlayer2 = new MediaPlayer();
                mediaPlayer2.setDataSource(this, Uri.parse(mediaFile));
                mediaPlayer2.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // text never stays null or empty; a blank result becomes a single space before it is sent
        // as "result".
        if (hypothesis != null) {
            text = hypothesis.getHypstr();
            if (EmptyUtils.isEmpty(text)) {
                text = " ";
            }
        } else {
            // A null hypothesis hides the replay and upload buttons; a successful score in
            // adviceView shows them again.
            text = " ";
            //隐藏按钮
            displayView(View.GONE);
        }
        // pass stops at pass_times. With pass_times 0 it stays 0, so only a passing score enables
        // upload.
        if (pass < pass_times) {
            pass++;
        }
        // Closed by adviceView on both success and failure.
        dialog.show();
        // Each finished recording is sent for scoring and advice. adviceView handles the reply
        // and decides whether upload is enabled.
        SpeakAdvisebypageCheckPresenter speakAdvisebypageCheckPresenter = new SpeakAdvisebypageCheckPresenter(adviceView, mContext);
        Map<String, String> map = new HashMap<>();
        //查询条件
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("detail_label", detail_label);
        map.put("result", text);
        //发送数据
        speakAdvisebypageCheckPresenter.getSpeakadvisebypage(map);
        // The label changes so the same button now reads as re-record for this page.
        mTvSayPlayRecord.setText("重新录制");

    }



    /**
     * 是报错
     *
     * @param error
     */
    @Override
    public void onError(Exception error) {
        // Also receives exceptions from startRecord, so a failed start shows its message here.
        mTvSayText.setText(error.getMessage());
    }

    /**
     * Nothing happens here; startListening is called without a timeout.
     */
    @Override
    public void onTimeout() {

    }


    /**
     * 开始录音
     */
    private void startRecord() {
        try {
            // "NGRAM" must match the search name registered by addNgramSearch in setupRecognizer.
            recognizer.startListening("NGRAM");
        } catch (final Exception e) {
            onError(e);
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Ends listening. The recognizer then reports the final result through onResult.
        recognizer.stop();
    }

    private void setupRecognizer(File assetsDir) throws IOException {
        // The recognizer is built from the model, dictionary and language model files under
        // MyApp.DATABASE_SYC. Each call replaces the field with a new recognizer and shuts the old
        // one down. It is called at start-up and again once the language model download finishes.
        SpeechRecognizer previous = recognizer;
        // Uses the acoustic model folder en-us-ptm and the dictionary titanic.dic from
        // DATABASE_SYC, at a 16000 Hz sample rate. onRequestSuccess overwrites the dictionary file
        // by download.
        recognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(MyApp.DATABASE_SYC + "en-us-ptm"))
                .setDictionary(new File(MyApp.DATABASE_SYC + "titanic.dic"))
                .setBoolean("-allphone_ci", true)
                .setSampleRate(16000)
                .getRecognizer(mContext);
        //文件录制路径+文件名
        recognizer.setAudiofilename(MyApp.PATROLRECORD_VOICES + "/language");
        // Registers the language model under "NGRAM", the name startRecord listens with.
        recognizer.addNgramSearch("NGRAM", new File(MyApp.DATABASE_SYC + "titanic.lm"));
        // Routes onResult, onError and the other callbacks of the new recognizer to this activity.
        recognizer.addListener(this);
        // The recognizer built before lets go of its decoder.
        if (!EmptyUtils.isEmpty(previous)) {
            previous.shutdown();
        }
    }

    /**
     * 清除对象
     */
    @Override
    protected void onDestroy() {
        // The recognizer is stopped, cancelled and then shut down so it leaves no search running
        // after the screen is gone.
        super.onDestroy();
        //判断是否为空
        if (!EmptyUtils.isEmpty(recognizer)) {
            recognizer.stop();
            recognizer.cancel();
            recognizer.shutdown();
        }
        if (!EmptyUtils.isEmpty(mediaPlayer)) {
            mediaPlayer.stop();
            mediaPlayer.reset();// 复位
            mediaPlayer.release();// 释放资源
            // The players are set to null after release so these null checks skip them on any
            // later pass.
            mediaPlayer = null;
        }
        if (!EmptyUtils.isEmpty(mediaPlayer2)) {
            mediaPlayer2.stop();
            mediaPlayer2.reset();// 复位
            mediaPlayer2.release();// 释放资源
            mediaPlayer2 = null;
        }
    }

    /**
     * A failed task load only shows the message and closes the waiting dialog; total stays 0 and
     * no page is shown.
     */
    @Override
    public void onRequestFail(String msg) {
        showToast(msg);
        waitingDialogDismiss();
    }

    @Override
    public void onRequestSuccess(SpeakTaskBen speakTaskBen) {
        // Stored before the empty check, so the upload handlers read pages from this object.
        mSpeakTaskBen = speakTaskBen;
        // An empty or missing page list leaves total at 0 and skips all setup. Only the waiting
        // dialog is closed.
        if (!EmptyUtils.isEmpty(speakTaskBen.getList())) {
            /**录音id*/
            record_label = speakTaskBen.getRecord_label();
            /**总页数*/
            total = speakTaskBen.getList().size();
            /**设置题目是否可以看见*/
            if (speakTaskBen.getContent_flag().equals("0")) {
                // content_flag "0" hides both the prompt and the AI text; any other value shows
                // them.
                mTvSayConten.setVisibility(View.GONE);
                mTvSayAiText.setVisibility(View.GONE);
            } else {
                mTvSayConten.setVisibility(View.VISIBLE);
                mTvSayAiText.setVisibility(View.VISIBLE);
            }
            /**说明书*/
            if (mSpeakTaskBen.getInstruction() != null && mSpeakTaskBen.getInstruction().length() > 1) {
                // The instruction dialog opens only when the instruction is longer than one
                // character.
                StudyInstructionDialog siDialog = new StudyInstructionDialog(mContext, mSpeakTaskBen.getInstruction());
                siDialog.show();
            }
            // The model id that goes with every upload.
            robotlabel = speakTaskBen.getRobot().getRobot_label();
            /**判断获取的不为空*/
            if (!EmptyUtils.isEmpty(speakTaskBen.getPass_score())) {
                //改变分数
                pass_score = Integer.valueOf(speakTaskBen.getPass_score());
            }
            // An empty pass_times keeps 0, and an empty pass_score keeps the default of 60.
            if (!EmptyUtils.isEmpty(speakTaskBen.getPass_times())) {
                //变化关卡次数
                pass_times = Integer.valueOf(speakTaskBen.getPass_times());
            }
            //显示第一页
            initUi(speakTaskBen.getList().get(bookpages - 1));
            // Saves the dictionary as titanic.dic. Its callback is empty, so the rebuild waits
            // only on the language model download below.
            DownloadFileUtils.getInstance(mContext).getDownloadFile(speakTaskBen.getRobot().getDict(), MyApp.DATABASE_SYC, "titanic.dic", new DownloadFileUtils.IDownload() {
                        @Override
                        public void onDownloadFileYes() {
                        }
                    }
            );
            //下载语法文件
            DownloadFileUtils.getInstance(mContext).getDownloadFile(speakTaskBen.getRobot().getLm(), MyApp.DATABASE_SYC, "titanic.lm", new DownloadFileUtils.IDownload() {
                @Override
                public void onDownloadFileYes() {
                    try {
                        // Rebuilds the recognizer so it picks up the newly downloaded titanic.lm
                        // and any titanic.dic already in place.
                        setupRecognizer(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //关闭等待框
        waitingDialogDismiss();

    }


    /**
     * Resets per-page state, hides the replay, upload and advice areas, and loads the page's
     * image, audio and page counter.
     */
    private void initUi(SpeakTaskBen.ResourcesList resources) {
        //当前页数
        int bookpages = this.bookpages;
        // Each page starts with no counted attempts.
        pass = 0;
        //关闭更换按钮
        displayView(View.GONE);
        //重新赋值
        mTvSayPlayRecord.setText("点击录制");
        //隐藏展示区域
        mSvSay.setVisibility(View.GONE);
        // A null page skips the rest, so detail_label, the images and the audio keep their
        // previous values.
        if (!EmptyUtils.isEmpty(resources)) {
            //赋值
            detail_label = resources.getDetail_label();
            //图片判定
            if (!EmptyUtils.isEmpty(resources.getImage())) {
                //显示背景
                GlideApp.with(this).load(resources.getImage()).dontAnimate().transform(new BlurTransformation(12, 10)).into(mImSayBg);
                //显示图片
                setImage(resources.getImage(), mImSayBookImage);
            } else {
                //没有的话就是占位图
                mImSayBg.setImageDrawable(getResources().getDrawable(R.mipmap.place));
                //没有的话就是占位图
                mImSayBookImage.setImageDrawable(getResources().getDrawable(R.mipmap.place));
            }
            // The last page's player is let go before this page's is made.
            mediaPlayer.release();
            //判断音频是否为空
            if (!EmptyUtils.isEmpty(resources.getAudio())) {
                // prepareAsync returns at once, and preparation continues in the background.
                try {
                    mediaPlayer = new MediaPlayer();
                    //设置播放地址
                    mediaPlayer.setDataSource(resources.getAudio());
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //没有的话就是空
                mediaPlayer = new MediaPlayer();
            }
            //显示页数
            mSayTvPage.setText(bookpages + "/" + total);
        }

    }

    /**
     * 是否显示控件
     */
    private void displayView(int view) {
        //播放录制
        mImSayPlayRecord.setVisibility(view);
        //上传
        mImSayUpload.setVisibility(view);
    }

    /**
     * 获取总分
     */
    private void getFraction() {
        // Asks the server for the final score after the last upload. Success shows the returned
        // score string in the finish dialog as is.
        FractionCheckPresenter fractionCheckPresenter = new FractionCheckPresenter(new IApiView<FractionBen>() {

            @Override
            public void onRequestFail(String msg) {
                // A failure only closes the waiting dialog; no finish dialog appears.
                waitingDialogDismiss();
            }

            @Override
            public void onRequestSuccess(FractionBen o) {
                int fractionInt = 0;
                if (!EmptyUtils.isEmpty(o.getScore())) {
                    fractionInt = Integer.valueOf(o.getScore());
                }
                FinishHomeWorkDialog finishHomeWorkDialog = new FinishHomeWorkDialog(mContext, true, true,o.getScore());
                //显示
                finishHomeWorkDialog.show();
                waitingDialogDismiss();
            }
        }, mContext);
        //显示等待框
        waitingDialogShow();
        // The score request is keyed by the personal label and record_label.
        Map<String, String> map = new HashMap<>();
        //个人标识
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        //录音
        map.put("record_label", record_label);
        //获取分数
        fractionCheckPresenter.getFinish(map);
    }
    /**
     * Handles the scoring reply for each recognition and is the only place that makes upload
     * clickable.
     */
    private IApiView<SpeakAdvisebypageBen> adviceView = new IApiView<SpeakAdvisebypageBen>() {

        @Override
        public void onRequestFail(String msg) {
            // Hides the advice area and leaves the upload button's state as it was.
            dialog.dismiss();
            //啥也不显示
            mSvSay.setVisibility(View.GONE);
        }

        @Override
        public void onRequestSuccess(SpeakAdvisebypageBen speakAdvisebypageBen) {
            //显示按钮
            displayView(View.VISIBLE);
            //显示
            mSvSay.setVisibility(View.VISIBLE);
            //获分数
            sco = speakAdvisebypageBen.getScore() == null ? 0 : Integer.valueOf(speakAdvisebypageBen.getScore());
            //是否为null
            mTvSayScore.setText(speakAdvisebypageBen.getScore() == null ? "" : speakAdvisebypageBen.getScore() + "分");
            //display
            all_ai_kyjy.setVisibility(View.VISIBLE);
            //判断分数是否超过及格分
            if (sco >= pass_score) {
                // Passing branch. For example, with pass_score 60 and score 75, the score hint is
                // hidden, upload becomes clickable and the orange score background is used.
                mTvSayScoreText.setVisibility(View.GONE);
                //等于100
                if (sco == 100) {
                    // Only a score of exactly 100 shows the praise text and hides the AI advice
                    // block.
                    mTvSayScoreText.setVisibility(View.VISIBLE);
                    //最下面设置AI建议
                    mTvSayScoreText.setText("Excellent job.");
                    all_ai_kyjy.setVisibility(View.GONE);
                } else {
                    //最下面设置AI建议
                    mTvSayScoreText.setVisibility(View.GONE);
                    mTvSayScoreText.setText("");
                }
                //判断是否录制
                if (!record_label.equals("0")) {
                    //录制
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.uploadrecord));
                } else {
                    //不录制
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg));
                }
                //可以点
                mImSayUpload.setClickable(true);
                //设置背景
                mTvSayScore.setBackground(getResources().getDrawable(R.drawable.say_tv_score_bg_orange));
                //第一个部分隐藏
                mTvSaySixtylowerProposal.setVisibility(View.GONE);
                // Shows the upper advice area for a passing score, while the lower-score area is
                // hidden.
                mLlSaySixtyupProposal.setVisibility(View.VISIBLE);
                //设置AI建议
                if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getContent())) {
                    //设置html格式的内容
                    mTvSayConten.setText(Html.fromHtml(speakAdvisebypageBen.getContent()));
                }
                // Old views are removed first, so only one advice view is ever listed.
                if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getAdvise())) {
                    mLlSayAiproposal.removeAllViews();
                    //设置AI建议
                    View view = LayoutInflater.from(mContext).inflate(R.layout.aiproposal_view, null, false);
                    //设置内容
                    TextView mTvSayAiproposal = view.findViewById(R.id.tv_say_aiproposal);
                    //设置html格式的内容
                    mTvSayAiproposal.setText(Html.fromHtml(speakAdvisebypageBen.getAdvise()));
                    //设置进去
                    mLlSayAiproposal.addView(view);
                }
            } else {
                // Failing branch. Upload stays unclickable unless the attempt count below allows
                // it.
                if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getContent())) {
                    //设置html格式的内容
                    mTvSayConten.setText(Html.fromHtml(speakAdvisebypageBen.getContent()));
                }
                //显示提示
                mTvSayScoreText.setVisibility(View.VISIBLE);
                if (!record_label.equals("0")) {
                    //录制
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.upload_play));
                } else {
                    //不录制
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg_no));
                }
                //不可以点
                mImSayUpload.setClickable(false);
                //设置背景
                mTvSayScore.setBackground(getResources().getDrawable(R.drawable.say_tv_score_bg));
                // With pass_times above 0, enough failed attempts unlock upload. For example, with
                // pass_times 2 and scores 40 then 50, the first result makes pass 1 and upload
                // stays off; the second makes pass 2, which equals pass_times, so upload turns on.
                if (pass_times > 0) {
                    //第一个部分显示
                    mTvSaySixtylowerProposal.setVisibility(View.VISIBLE);
                    mLlSaySixtyupProposal.setVisibility(View.VISIBLE);
                    // pass reaches pass_times only through the capped increment in onResult.
                    if (pass == pass_times) {
                        //判断是否录制
                        if (!record_label.equals("0")) {
                            //录制
                            mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.uploadrecord));
                        } else {
                            //不录制
                            mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg));
                        }
                        //可以点
                        mImSayUpload.setClickable(true);
                    }
                } else {
                    //第一个部分显示
                    mTvSaySixtylowerProposal.setVisibility(View.VISIBLE);
                    // With pass_times 0, a failing score never unlocks upload; the learner must
                    // record again until sco reaches pass_score.
                    mLlSaySixtyupProposal.setVisibility(View.VISIBLE);
                }
            }
            // Closes the loading dialog opened in onResult.
            dialog.dismiss();
        }
    };
}
