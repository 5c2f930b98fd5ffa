/*
 * Runs a spoken-English homework screen: it fetches a task of pages, downloads a pocketsphinx
 * dictionary and language model, records the student reading each page, gets a score from the
 * server and lets the student upload the take and move on. onRequestSuccess stores the task,
 * chains the dictionary download, the model download and setupRecognizer, and only then shows the
 * record button, while initUi fills in the current page. Stopping a recording leads to onResult,
 * which builds segWord, prepares playback of the take and sends the recognized text for scoring.
 * adviceView shows the score and advice and enables upload. Upload, or local averaging when
 * record_label is "0", advances bookpages until the last page is passed. Most state, such as
 * bookpages, record_label, detail_label, robotlabel, text, mediaFile and sco, is shared through
 * fields across these callbacks.
 */
package tech.jaldevio.homework.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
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
import edu.cmu.pocketsphinx.LogMath;
import edu.cmu.pocketsphinx.NBest;
import edu.cmu.pocketsphinx.NBestIterator;
import edu.cmu.pocketsphinx.NBestList;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.Segment;
import edu.cmu.pocketsphinx.SegmentIterator;
import edu.cmu.pocketsphinx.SegmentList;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.FractionBen;
import tech.jaldevio.homework.ben.SpeakAdvisebypage2Ben;
import tech.jaldevio.homework.ben.SpeakRobotBen;
import tech.jaldevio.homework.ben.SpeakTaskBen;
import tech.jaldevio.homework.ben.WordBean;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.FractionCheckPresenter;
import tech.jaldevio.homework.presenter.SayUpMediaCheckPresenter;
import tech.jaldevio.homework.presenter.SpeakAdvisebypageCheck2Presenter;
import tech.jaldevio.homework.presenter.SpeakRobotPresenter;
import tech.jaldevio.homework.presenter.SpeakTaskCheckPresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.dialog.FinishHomeWorkDialog;
import tech.jaldevio.homework.ui.dialog.LoadingDialog;
import tech.jaldevio.homework.ui.dialog.StudyInstructionDialog;
import tech.jaldevio.homework.ui.dialog.VideoInstructionDialog;
import tech.jaldevio.homework.utils.DecibelsUtils;
import tech.jaldevio.homework.utils.DownloadFileUtils;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.PopupWindowUtils;
import tech.jaldevio.homework.view.IApiView;

/**
 * 口语测评
 */
public class SayActivity extends BaseActivity implements RecognitionListener, IApiView<SpeakTaskBen>, MediaPlayer.OnPreparedListener {

    /**
     * Blurred copy of the page image, loaded as the page background in initUi.
     */
    @BindView(R.id.im_say_bg)
    ImageView mImSayBg;
    @BindView(R.id.im_say_play_record)
    ImageButton mImSayPlayRecord;
    /**
     * Made clickable by adviceView only when the take passes or the allowed attempts on the page
     * are used up.
     */
    @BindView(R.id.im_say_upload)
    ImageButton mImSayUpload;//上传录音
    @BindView(R.id.play)
    ImageButton mPlay;
    @BindView(R.id.tv_say_play_record)
    TextView mTvSayPlayRecord;
    @BindView(R.id.tv_say_text)
    TextView mTvSayText;
    @BindView(R.id.tv_say_score)
    TextView mTvSayScore;
    @BindView(R.id.tv_say_score_text)
    TextView mTvSayScoreText;
    /**
     * adviceView hides this row on every scored take and shows mLlSaySixtyupProposal instead.
     */
    @BindView(R.id.tv_say_sixtylower_proposal)
    AutoLinearLayout mTvSaySixtylowerProposal;
    @BindView(R.id.ll_say_sixtyup_proposal)
    LinearLayout mLlSaySixtyupProposal;
    @BindView(R.id.tv_say_ai_text)
    TextView mTvSayAiText;
    @BindView(R.id.tv_say_conten)
    TextView mTvSayConten;
    @BindView(R.id.ll_say_aiproposal)
    LinearLayout mLlSayAiproposal;
    @BindView(R.id.ib_say_audio_play)
    ImageButton mIbSayAudioPlay;
    @BindView(R.id.say_tv_page)
    TextView mSayTvPage;
    @BindView(R.id.im_pre_page)
    ImageButton mImPrePage;
    @BindView(R.id.say_tv_homework_name)
    TextView mTvSayHomeworkName;
    @BindView(R.id.rl_say)
    RelativeLayout mRlSay;
    @BindView(R.id.im_say_bookimage)
    ImageView mImSayBookImage;
    @BindView(R.id.im_robot_list)
    ImageView mImRobotList;
    /**
     * Scroll area holding the page text: hidden while recording and shown again when a score or a
     * page with text arrives.
     */
    @BindView(R.id.sv_say)
    ScrollView mSvSay;
    /**
     * Advice section, hidden by adviceView for scores of 95 or more.
     */
    @BindView(R.id.all_ai_kyjy)
    AutoLinearLayout all_ai_kyjy;


    /**
     * True while idle, so the next tap on play starts recording; false while recording, which also
     * blocks both playback buttons.
     */
    private boolean isplay = true;
    /**
     * Set from the size of the task's page list; it stays 0 if the task has no pages.
     */
    private int total = 0;//一共多少页
    /**
     * One-based, so the page list is read at bookpages - 1: page 1 is index 0.
     */
    private int bookpages = 1;//当前页
    /**
     * Gets one entry per tap on upload; it is averaged locally when record_label is "0".
     */
    private List<Integer> scoList = new ArrayList<>();//存储cjlist
    /**
     * One ButtonPlayer per advice row index, created lazily in adviceView and reused across takes
     * so each index keeps one MediaPlayer.
     */
    private List<ButtonPlayer> advicePlayers;
    /**
     * Holds the index of the most recently built advice row.
     */
    private int activeMp;

    private SpeakTaskBen mSpeakTaskBen;//口语作业信息集合
    /**
     * Shown from stopping a recording until adviceView answers, on success or failure.
     */
    private Dialog robotDialog;
    private DecibelsUtils decibelsUtils;
    /**
     * Plays the current page's reference audio; initUi replaces it for each page.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Plays back the student's last take; onResult rebuilds it from the recorded WAV.
     */
    private MediaPlayer mediaPlayer2;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Score of the latest take, 0 when the server sends none.
     */
    private int sco = 0;
    /**
     * Default pass mark, replaced by the task's pass_score when present.
     */
    private int pass_score = 60; //合格分数线
    /**
     * Number of failed attempts after which a page may be uploaded anyway; 0 turns this off.
     */
    private int pass_times = 0; //自动合格次数
    private int pass = 0; //已尝试次数
    private int final_score;
    /**
     * Acoustic model folder under MyApp.DATABASE_SYC, chosen in onRequestSuccess from the task's
     * language.
     */
    private String en_type = "en-us-ptm"; //语言类型
    /**
     * Dictionary that setupRecognizer loads; createDict2 switches it to PARTIAL_DIC_FILE.
     */
    private String dic_file = "titanic.dic"; //字典文件名
    /**
     * Recognized words of the last take with their linear probabilities, rebuilt on every
     * onResult.
     */
    private List<WordBean> segWord;
    /**
     * WAV path of the last take, converted to MP3 when the student uploads.
     */
    private String mediaFile;
    private double total_prob = 0f; //总概率
    /**
     * Text appended to each score message; onResult resets it to empty.
     */
    private String final_fluence = ""; //流利大白话
    static String FLUENCE_GOOD = "流利";
    static String FLUENCE_EX = "非常流利";
    static String FLUENCE_LEARN = "继续努力";
    /**
     * Each partial hypothesis reported during recording is appended here.
     */
    private List<String> partialList = new ArrayList<>();
    boolean dic_done = false;
    boolean lm_done = false;

    /**
     * Null until the first dictionary and model downloads finish; setupRecognizer replaces it and
     * shuts down the one before.
     */
    private SpeechRecognizer recognizer;
    private String[] contentArray;
    private String contentDisplay;
    /**
     * Latest recognized sentence, or a single space when there was none, so the scoring and upload
     * requests never get a null result.
     */
    private String text;
    /**
     * Homework label from the launching intent, sent with the task, robot and difficulty requests.
     */
    private String label;
    /**
     * Flag from the task: "0" means takes are not uploaded, so the upload button only advances
     * pages and the final mark is the local average of scoList.
     */
    private String record_label;
    /**
     * Label of the current page, set in initUi and sent with scoring and uploads.
     */
    private String detail_label;
    private String robotlabel;
    /**
     * 0 lets the student pick a difficulty from the robot list; 1 only shows the original level.
     */
    private int robot_choice; //机器人选择
    /**
     * Difficulty levels are 10, 15, 20, 25 and 30; orig is the task's level and curr the one now
     * in use.
     */
    private int robot_difficulty_orig;
    private int robot_difficulty_curr;


    static final String EN_TYPE_EN_US = "en-US";
    static final String EN_TYPE_EN_GB = "en-GB";

    static String FULL_DIC_FILE = "titanic.dic";
    static String PARTIAL_DIC_FILE = "titanic2.dic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say);
    }

    @Override
    protected void initView() {
        setTitle4(0);
        // Both players exist from the start so the isPlaying checks in onClick work before any
        // page audio or recording is loaded.
        mediaPlayer = new MediaPlayer();
        mediaPlayer2 = new MediaPlayer();
        decibelsUtils = new DecibelsUtils(mContext, mRlSay);
    }

    @Override
    protected void initData() {
        // Closed again in onRequestSuccess or onRequestFail for the task request.
        waitingDialogShow();
        // The record button stays hidden until the dictionary, the model and the recognizer are
        // ready.
        mPlay.setVisibility(View.GONE);
        robotDialog = new LoadingDialog().loadDialog(mContext, R.mipmap.load_dialog2);
        label = getIntent().getStringExtra("label");
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("homework_label", label);
        // This activity is the presenter's view, so the task comes back in
        // onRequestSuccess(SpeakTaskBen) or onRequestFail.
        SpeakTaskCheckPresenter speakTaskCheckPresenter = new SpeakTaskCheckPresenter(this, mContext);
        speakTaskCheckPresenter.getSpeakTask(map);
        popupWindowUtils = new PopupWindowUtils();

    }

    @Override
    protected void initListener() {


    }

    @OnClick({R.id.play, R.id.im_say_upload, R.id.ib_say_audio_play, R.id.im_robot_list, R.id.im_pre_page, R.id.im_say_play_record})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                // Recording is refused while either the page audio or the last take is playing.
                if (mediaPlayer.isPlaying()||mediaPlayer2.isPlaying()){
                    showToast("播放语音中，不能进行操作");
                    return;
                }
                if (isplay) {
                    // The page text is hidden while recording so the recording dialog is not
                    // covered.
                    mSvSay.setVisibility(View.GONE);
                    startRecord();
                    isplay = false;
                    mPlay.setBackground(getResources().getDrawable(R.mipmap.play_stop));
                    mTvSayPlayRecord.setText("点击停止");
                } else {
                    // Stopping the recognizer makes it deliver the final hypothesis to onResult;
                    // robotDialog stays up until adviceView answers.
                    stopRecord();
                    decibelsUtils.decibelsDialogDismiss();
                    robotDialog.show();
                    isplay = true;
                    mPlay.setBackground(getResources().getDrawable(R.mipmap.say_record));
                }
                break;
            case R.id.im_say_upload:
                // A new presenter per tap; its success callback moves to the next page or, after
                // the last one, asks the server for the total.
                final SayUpMediaCheckPresenter sayUpMediaCheckPresenter = new SayUpMediaCheckPresenter(new IApiView() {
                    @Override
                    public void onRequestFail(String msg) {
                        showToast(msg);
                        waitingDialogDismiss();
                    }

                    @Override
                    public void onRequestSuccess(Object o) {
                        LogUtils.error("返回结果");
                        // With total 3 on page 3, bookpages becomes 4, which is greater than 3, so
                        // getFraction shows the final mark instead of loading a page.
                        bookpages++;
                        if (bookpages > total) {
                            //查看总分
                            getFraction();
                        } else {
                            initUi(mSpeakTaskBen.getList().get(bookpages - 1));
                        }
                        waitingDialogDismiss();
                    }

                }, mContext);


                // The score is added before branching, so every upload tap adds one entry, whether
                // or not the take is uploaded.
                scoList.add(sco);
                // Only a record_label other than "0" sends the take to the server; "0" keeps
                // everything local.
                if (!record_label.equals("0")) {
                    waitingDialogShow();
                    // mediaFile is the WAV path that onResult read from the recognizer for the
                    // last take.
                    File file = new File(mediaFile);
                    IConvertCallback callback = new IConvertCallback() {
                        @Override
                        public void onSuccess(File convertedFile) {
                            //上传转换成mp3的文件
                            List<MultipartBody.Part> list = new ArrayList<>();
                            // The upload carries the user, record, page and robot labels, the
                            // recognized text and the MP3 as the "audio" part.
                            list.add(MultipartBody.Part.createFormData("app_personal_label",
                                    SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel()));
                            list.add(MultipartBody.Part.createFormData("record_label", record_label));
                            list.add(MultipartBody.Part.createFormData("detail_label", detail_label));
                            list.add(MultipartBody.Part.createFormData("robot_label", robotlabel));
                            list.add(MultipartBody.Part.createFormData("result", text));
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("file"), convertedFile);
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("audio", convertedFile.getName(), requestFile);
                            list.add(body);

                            sayUpMediaCheckPresenter.upMedia(list);
                        }

                        @Override
                        public void onFailure(Exception error) {
                            waitingDialogDismiss();
                            showToast("录音转换失败");
                        }
                    };
                    // Conversion runs asynchronously; the callback either uploads the MP3 or
                    // reports the failure and closes the waiting dialog.
                    AndroidAudioConverter.with(this)
                            .setFile(file)
                            .setFormat(AudioFormat.MP3)
                            .setCallback(callback)
                            .convert();

                } else {
                    // Local path: past the last page the average of scoList is shown; otherwise
                    // the next page is loaded.
                    bookpages++;
                    if (bookpages > total) {
                        int scos = 0;
                        for (int i = 0; i < scoList.size(); i++) {
                            scos += scoList.get(i);
                        }

                        // scos and scoList.size() are both ints, so the division truncates. For
                        // example, 250 over 3 pages gives 83, not 83.33.
                        int fraction = scos / scoList.size();
                        //显示平均分
                        FinishHomeWorkDialog finishHomeWorkDialog = new FinishHomeWorkDialog(mContext, true, true, String.valueOf(fraction));
                        finishHomeWorkDialog.show();
                    } else {

                        initUi(mSpeakTaskBen.getList().get(bookpages - 1));
                    }

                }

                break;
            case R.id.im_robot_list:
                // For robot_choice 0 with uploading, only levels at or above the original are
                // offered; e.g. orig 20 and curr 25 gives 中等, 【较难】, 最难. Without uploading, all
                // five are offered. The current level is always shown in brackets.
                List<String> difficultyItems = new ArrayList<>();
                if (robot_choice == 0) {
                    if (!record_label.equals("0")) {
                        if (robot_difficulty_orig <= 10) {
                            if (robot_difficulty_curr != 10) {
                                difficultyItems.add("容易");
                            } else {
                                difficultyItems.add("【容易】");
                            }
                        }
                        if (robot_difficulty_orig <= 15) {
                            if (robot_difficulty_curr != 15) {
                                difficultyItems.add("一般");
                            } else {
                                difficultyItems.add("【一般】");
                            }
                        }
                        if (robot_difficulty_orig <= 20) {
                            if (robot_difficulty_curr != 20) {
                                difficultyItems.add("中等");
                            } else {
                                difficultyItems.add("【中等】");
                            }
                        }
                        if (robot_difficulty_orig <= 25) {
                            if (robot_difficulty_curr != 25) {
                                difficultyItems.add("较难");
                            } else {
                                difficultyItems.add("【较难】");
                            }
                        }
                        if (robot_difficulty_orig <= 30) {
                            if (robot_difficulty_curr != 30) {
                                difficultyItems.add("最难");
                            } else {
                                difficultyItems.add("【最难】");
                            }
                        }
                    } else {
                        if (robot_difficulty_curr != 10) {
                            difficultyItems.add("容易");
                        } else {
                            difficultyItems.add("【容易】");
                        }

                        if (robot_difficulty_curr != 15) {
                            difficultyItems.add("一般");
                        } else {
                            difficultyItems.add("【一般】");
                        }


                        if (robot_difficulty_curr != 20) {
                            difficultyItems.add("中等");
                        } else {
                            difficultyItems.add("【中等】");
                        }


                        if (robot_difficulty_curr != 25) {
                            difficultyItems.add("较难");
                        } else {
                            difficultyItems.add("【较难】");
                        }


                        if (robot_difficulty_curr != 30) {
                            difficultyItems.add("最难");
                        } else {
                            difficultyItems.add("【最难】");
                        }
                    }

                    popupWindowUtils.testPopupWindowType1(getMContext(), mImRobotList, difficultyItems, null, new PopupWindowUtils.PopItemClickListener() {
                        @Override
                        public void onPopItemClickListener(Object msg) {
                            String s = (String) msg;
                            boolean switched = false;
                            // Bracketed labels match none of these strings, so choosing the level
                            // already in use requests nothing.
                            if (s.equals("容易")) {
                                robot_difficulty_curr = 10;
                                switched = true;
                            }
                            if (s.equals("一般")) {
                                robot_difficulty_curr = 15;
                                switched = true;
                            }
                            if (s.equals("中等")) {
                                robot_difficulty_curr = 20;
                                switched = true;
                            }
                            if (s.equals("较难")) {
                                robot_difficulty_curr = 25;
                                switched = true;
                            }
                            if (s.equals("最难")) {
                                robot_difficulty_curr = 30;
                                switched = true;
                            }
                            if (switched) {
                                // The answer arrives in robotView, which downloads a new
                                // dictionary and language model and rebuilds the recognizer.
                                SpeakRobotPresenter speakRobotPresenter = new SpeakRobotPresenter(robotView, mContext);
                                Map<String, String> map = new HashMap<>();
                                map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
                                map.put("homework_label", label);
                                map.put("speak_difficulty", String.valueOf(robot_difficulty_curr));
                                speakRobotPresenter.getSpeakRobot(map);
                            }

                        }
                    });
                }
                // robot_choice 1 shows only the original level, in brackets, and the click handler
                // does nothing.
                if (robot_choice == 1) {

                    if (robot_difficulty_orig == 10) {
                        difficultyItems.add("【容易】");
                    }
                    if (robot_difficulty_orig == 15) {
                        difficultyItems.add("【一般】");
                    }
                    if (robot_difficulty_orig == 20) {
                        difficultyItems.add("【中等】");
                    }
                    if (robot_difficulty_orig == 25) {
                        difficultyItems.add("【较难】");
                    }
                    if (robot_difficulty_orig == 30) {
                        difficultyItems.add("【最难】");
                    }

                    popupWindowUtils.testPopupWindowType1(getMContext(), mImRobotList, difficultyItems, null, new PopupWindowUtils.PopItemClickListener() {
                        @Override
                        public void onPopItemClickListener(Object msg) {

                        }
                    });
                }
                break;
            case R.id.im_pre_page:
                // The previous-page button hides itself on reaching page 1; adviceView shows it
                // again only on an automatic pass when takes are not uploaded.
                bookpages--;
                if (bookpages == 1) {
                    mImPrePage.setVisibility(View.GONE);
                }
                initUi(mSpeakTaskBen.getList().get(bookpages - 1));
                break;
            case R.id.im_say_play_record:
                // Playing back the take is refused while recording or while the page audio plays.
                if (!isplay){
                    showToast("口语练习中，不能进行操作");
                    return;
                }
                if (mediaPlayer.isPlaying()){
                    showToast("播放语音中，不能进行操作");
                    return;
                }
                if (!mediaPlayer2.isPlaying()){
                    mediaPlayer2.start();
                }
                break;
            case R.id.ib_say_audio_play:
                // The page audio is refused while recording or while the last take plays back.
                if (!isplay){
                    showToast("口语练习中，不能进行操作");
                    return;
                }
                if (mediaPlayer2.isPlaying()){
                    showToast("录音播放中，不能进行操作");
                    return;
                }
                if (!mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                }
                break;
        }
    }

    @Override
    public void onBeginningOfSpeech() {

    }


    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onPartialResult(Hypothesis hypothesis) {
        // No partial hypothesis yet, so there is nothing to record.
        if (hypothesis == null)
            return;
        String text = hypothesis.getHypstr();
        LogUtils.info("partial++++++:" + text);
        partialList.add(text);
    }

    @Override
    public void onResult(Hypothesis hypothesis) {
        LogUtils.info("--------------onresult:-----------");
        // Cleared at the start of each take so the values from an earlier take never reach the
        // score message.
        contentDisplay = "";
        final_fluence = "";
        // A take with no words still gets a score, so its word list is empty rather than left over.
        segWord = new ArrayList<>();
        if (!EmptyUtils.isEmpty(hypothesis)) {


            // LogMath turns the decoder's log probabilities into linear values between 0 and 1.
            LogMath logmath = recognizer.getDecoder().getLogmath();
            LogUtils.info("best hypo:" + hypothesis.getHypstr());
            LogUtils.info("best prob:" + logmath.exp(hypothesis.getProb()));

            NBestList nbl = recognizer.getDecoder().nbest();
            int i = 0;
            // Logs at most 30 of the n-best alternatives; the count is only for logging.
            for (NBestIterator nbi = nbl.iterator(); nbi.hasNext() && i < 30; i++) {
                NBest nb = nbi.next();
                LogUtils.info("nb+++:" + nb.getHypstr());
            }

            SegmentList segl = recognizer.getDecoder().seg();
            SegmentIterator segi = segl.iterator();

            // pattern1 matches the sentence markers <s> and </s>; pattern2 accepts lowercase words
            // with apostrophes only.
            String pattern1 = "</?s>";
            String pattern2 = "[a-z']+";
            while (segi.hasNext()) {
                Segment seg = segi.next();
                if (!Pattern.matches(pattern1, seg.getWord())) {
                    // Digits and parentheses are stripped, so a variant entry such as read(2)
                    // counts as read, while fillers like <sil> fail pattern2 and are dropped.
                    String ss = seg.getWord().replaceAll("[0-9()]", "");
                    if (Pattern.matches(pattern2, ss)) {
                        //有效单词处理
                        WordBean wordBean = new WordBean();
                        wordBean.setWord(ss);
                        wordBean.setProb(logmath.exp(seg.getProb()));
                        // A word below 0.2 counts as not identified: a probability of 0.15 gives
                        // false, 0.35 gives true.
                        if (logmath.exp(seg.getProb()) < 0.2) {
                            wordBean.setIdentified(false);
                        } else {
                            wordBean.setIdentified(true);
                        }
                        segWord.add(wordBean);
                    }
                }
                LogUtils.info("seg word>>>>>>>:" + seg.getWord());
                LogUtils.info("seg logprob:>>>>>>" + String.valueOf(logmath.exp(seg.getProb())));
            }

            try {
                // The old playback player is released and a new one is prepared synchronously on
                // the WAV of this take, so the playback button plays the latest recording.
                mediaFile = recognizer.getAudiofilenameWav();
                mediaPlayer2.release();
                mediaPlayer2 = new MediaPlayer();
                mediaPlayer2.setDataSource(this, Uri.parse(mediaFile));
                mediaPlayer2.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null hypothesis also hides the playback and upload buttons, but the take is still sent
        // for scoring with a single space.
        if (hypothesis != null) {
            text = hypothesis.getHypstr();
            if (EmptyUtils.isEmpty(text)) {
                text = " ";
            }
        } else {
            text = " ";
            displayView(View.GONE);
        }


        // pass counts attempts on the current page and stops at pass_times, so the equality check
        // in the score callback can match. initUi resets it to 0 for each page.
        if (pass < pass_times)
            pass++;
        // The score comes back in adviceView, which also dismisses robotDialog.
        SpeakAdvisebypageCheck2Presenter speakAdvisebypageCheck2Presenter = new SpeakAdvisebypageCheck2Presenter(adviceView, mContext);
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("detail_label", detail_label);
        map.put("result", text);
        speakAdvisebypageCheck2Presenter.getSpeakadvisebypage(map);

        // The record prompt now offers a retake; initUi resets it for a new page.
        mTvSayPlayRecord.setText("重新录制");
    }

    /**
     * Receives a new robot after a difficulty change; a failure is ignored.
     */
    private IApiView<SpeakRobotBen> robotView = new IApiView<SpeakRobotBen>() {
        @Override
        public void onRequestFail(String msg) {

        }

        @Override
        public void onRequestSuccess(SpeakRobotBen speakRobotBen) {
            // An empty robot label means no robot was returned, and the current dictionary, model
            // and difficulty stay in use.
            if (!EmptyUtils.isEmpty(speakRobotBen.getRobot_label())) {
                robotlabel = speakRobotBen.getRobot_label();
                robot_difficulty_curr = speakRobotBen.getSpeak_difficulty();
                // The language model is fetched once the dictionary is in, and the recognizer is
                // rebuilt when both are.
                DownloadFileUtils.getInstance(mContext).getDownloadFile(speakRobotBen.getDict(), MyApp.DATABASE_SYC, "titanic.dic", new DownloadFileUtils.IDownload() {
                    @Override
                    public void onDownloadFileYes() {
                        // This overwrites the same titanic.lm that setupRecognizer loads, so the
                        // rebuilt recognizer uses the new robot's vocabulary.
                        DownloadFileUtils.getInstance(mContext).getDownloadFile(speakRobotBen.getLm(), MyApp.DATABASE_SYC, "titanic.lm", new DownloadFileUtils.IDownload() {
                            @Override
                            public void onDownloadFileYes() {
                                try {
                                    setupRecognizer(null, false);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });
            }
            // The waiting dialog is closed as soon as the request returns, before the downloads
            // finish.
            waitingDialogDismiss();

        }
    };

    @Override
    public void onError(Exception error) {
        // Recognizer errors, including a failure to start listening, are shown in place of the
        // page's text line.
        mTvSayText.setText(error.getMessage());
    }

    @Override
    public void onTimeout() {

    }

    private void startRecord() {
        try {
            // "NGRAM" must match the search name registered in setupRecognizer; a null recognizer
            // before setup also ends up in onError.
            recognizer.startListening("NGRAM");
        } catch (Exception e) {
            onError(e);
        }
    }

    private void stopRecord() {
        // Ends the take; the recognizer then calls onResult with the final hypothesis.
        recognizer.stop();
    }

    /**
     * Builds the recognizer from the acoustic model for en_type and the dictionary in dic_file,
     * both under MyApp.DATABASE_SYC, at a 16 kHz sample rate with the best-path pass on.
     */
    private void setupRecognizer(File assetsDir, boolean overwriteR) throws IOException {
        SpeechRecognizer previous = recognizer;
        recognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(MyApp.DATABASE_SYC + en_type))
                .setDictionary(new File(MyApp.DATABASE_SYC + dic_file))
                .setBoolean("-allphone_ci", true)
                .setString("bestpath", "yes")
                .setSampleRate(16000)
                .getRecognizer(mContext);

        // Takes are written under MyApp.PATROLRECORD_VOICES with this base name; onResult reads
        // the WAV path back from the recognizer.
        recognizer.setAudiofilename(MyApp.PATROLRECORD_VOICES + "language");

        // titanic.lm is the file the downloads in onRequestSuccess and robotView write.
        recognizer.addNgramSearch("NGRAM", new File(MyApp.DATABASE_SYC + "titanic.lm"));
        // Makes this activity receive partial results, the final result, errors and timeouts.
        recognizer.addListener(this);
        // The recognizer built before, for another robot or dictionary, lets go of its decoder.
        if (!EmptyUtils.isEmpty(previous)) {
            previous.shutdown();
        }
    }

    /**
     * Writes titanic2.dic with only the lines of titanic.dic whose word is in s, then rebuilds the
     * recognizer on it. For "What are you doing, Dad?" the words are what, are, you, doing and
     * dad, and the pattern for what keeps both "what W AH T" and "what(2) ...". A line is written
     * once for each matching word in s, so a word repeated in s repeats its lines.
     */
    private void createDict2(String s) {
        //生成用于解码的部分字词典
        contentArray = s.replaceAll("[^a-zA-Z'\\s]", " ").toLowerCase().split("\\s+");

        FileReader fr;
        FileWriter fw;
        try {
            fr = new FileReader(MyApp.DATABASE_SYC + "titanic.dic");
            BufferedReader br = new BufferedReader(fr);
            fw = new FileWriter(new File(MyApp.DATABASE_SYC + "titanic2.dic"));
            BufferedWriter bw = new BufferedWriter(fw);
            String line;
            while ((line = br.readLine()) != null) {
                for (int i = 0; i < contentArray.length; i++) {
                    // The word must be followed by whitespace or an opening parenthesis, so what
                    // does not match whatever.
                    String pattern = "^" + contentArray[i] + "[\\s|(]{1}.*";
                    if (Pattern.matches(pattern, line)) {
                        bw.write(line + "\r\n");
                    }
                }
            }
            br.close();
            fr.close();
            bw.close();
            fw.close();
        } catch (Exception e) {
        }

        // Only the dictionary changes; the n-gram model file stays titanic.lm.
        dic_file = PARTIAL_DIC_FILE;
        try {
            setupRecognizer(null, true);
        } catch (Exception e) {
        }
    }

    /**
     * Writes titanic.gram as a JSGF grammar listing six fixed words, replacing any earlier file
     * because append is false.
     */
    private void updateGrammarFile() {
        String data = "#JSGF V1.0;\r\n" +
                "\r\n" +
                "grammar titanic;\r\n" +
                "\r\n" +
                "public <item> = what | are | you | doing | dad | making;";
        try {
            File file = new File(MyApp.DATABASE_SYC + "titanic.gram");
            file.createNewFile();

            FileWriter fileWriter = new FileWriter(file.getPath(), false);
            fileWriter.write(data);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onDestroy() {
        // The recognizer is stopped, cancelled and shut down in that order, and then each player
        // is stopped, reset and released.
        super.onDestroy();
        if (!EmptyUtils.isEmpty(recognizer)) {
            recognizer.stop();
            recognizer.cancel();
            recognizer.shutdown();
        }
        if (!EmptyUtils.isEmpty(mediaPlayer)) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        if (!EmptyUtils.isEmpty(mediaPlayer2)) {
            mediaPlayer2.stop();
            mediaPlayer2.reset();
            mediaPlayer2.release();
            mediaPlayer2 = null;

        }
        // advicePlayers is null if no advice list ever arrived, so there is nothing to release.
        if (advicePlayers != null) {
            for (ButtonPlayer bp : advicePlayers) {
                bp.mp.stop();
                bp.mp.reset();
                bp.mp.release();
                bp.mp = null;
            }
        }
    }

    @Override
    public void onRequestFail(String msg) {
        // Task request failed: the message is shown and the waiting dialog from initData is
        // closed.
        showToast(msg);
        waitingDialogDismiss();
    }

    @Override
    public void onRequestSuccess(SpeakTaskBen speakTaskBen) {
        mSpeakTaskBen = speakTaskBen;
        record_label = speakTaskBen.getRecord_label();
        // content_flag "0" hides both the page text and the AI text label for the whole task.
        if (speakTaskBen.getContent_flag().equals("0")) {
            mTvSayConten.setVisibility(View.GONE);
            mTvSayAiText.setVisibility(View.GONE);
        } else {
            mTvSayConten.setVisibility(View.VISIBLE);
            mTvSayAiText.setVisibility(View.VISIBLE);
        }
        // An instruction longer than one character opens in its own dialog before the pages.
        if (mSpeakTaskBen.getInstruction() != null && mSpeakTaskBen.getInstruction().length() > 1) {
            StudyInstructionDialog siDialog = new StudyInstructionDialog(mContext, mSpeakTaskBen.getInstruction());
            siDialog.show();
        }
        // A video_screen of 1 turns the screen to landscape for the video. With fewer than two
        // pages, or none, the task is video only, so dismissing the video also closes the
        // activity.
        if (mSpeakTaskBen.getVideo_url() != null && mSpeakTaskBen.getVideo_url().length() > 1) {
            if (mSpeakTaskBen.getVideo_screen() == 1)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            VideoInstructionDialog viDialog = new VideoInstructionDialog(mContext, mSpeakTaskBen.getVideo_url());
            boolean videoonly = false;
            if (!EmptyUtils.isEmpty(speakTaskBen.getList())) {
                if (speakTaskBen.getList().size() < 2) {
                    videoonly = true;
                }
            } else {
                videoonly = true;
            }
            if (videoonly) {
                viDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SayActivity.this.finishWithAnim();
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            } else {
                viDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            }
            viDialog.show();
        }
        // Pages, robot, pass rules and language are read only when the task has pages; otherwise
        // the screen keeps its defaults.
        if (!EmptyUtils.isEmpty(speakTaskBen.getList())) {
            total = speakTaskBen.getList().size();
            robotlabel = speakTaskBen.getRobot().getRobot_label();
            robot_difficulty_orig = speakTaskBen.getRobot().getSpeak_difficulty();
            robot_difficulty_curr = speakTaskBen.getRobot().getSpeak_difficulty();
            robot_choice = speakTaskBen.getRobot().getRobot_choice();

            // pass_score and pass_times arrive as strings and are parsed to int only when present.
            if (!EmptyUtils.isEmpty(speakTaskBen.getPass_score()))
                pass_score = Integer.valueOf(speakTaskBen.getPass_score());
            if (!EmptyUtils.isEmpty(speakTaskBen.getPass_times()))
                pass_times = Integer.valueOf(speakTaskBen.getPass_times());
            mTvSayHomeworkName.setText(speakTaskBen.getHomework_name());

            // Only en-US and en-GB select a model; any other value keeps en-us-ptm.
            if (mSpeakTaskBen.getEn_type().equals("en-US")) {
                en_type = "en-us-ptm";
            }
            if (mSpeakTaskBen.getEn_type().equals("en-GB")) {
                en_type = "en-br";
            }
            DownloadFileUtils download = new DownloadFileUtils(mContext);
            // The dictionary is downloaded first and the model second; the recognizer is built and
            // the record button shown only once both are in.
            download.getDownloadFile(speakTaskBen.getRobot().getDict(), MyApp.DATABASE_SYC, "titanic.dic", new DownloadFileUtils.IDownload() {
                @Override
                public void onDownloadFileYes() {
                    DownloadFileUtils.getInstance(mContext).getDownloadFile(mSpeakTaskBen.getRobot().getLm(), MyApp.DATABASE_SYC, "titanic.lm", new DownloadFileUtils.IDownload() {

                        @Override
                        public void onDownloadFileYes() {
                            try {
                                setupRecognizer(null, false);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mPlay.setEnabled(true);
                            mPlay.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            // The first page is shown straight away, while the downloads are still running.
            initUi(speakTaskBen.getList().get(bookpages - 1));
        }
        waitingDialogDismiss();
    }

    /**
     * Shows one page: it resets the attempt count, hides playback and upload, sets the text, the
     * images and the page audio, and writes the page indicator, e.g. 2/5.
     */
    private void initUi(SpeakTaskBen.ResourcesList resources) {
        pass = 0;
        displayView(View.GONE);
        // Pages with no text leave the previous text in the view and do not show the scroll area.
        if (resources.getContent() != null && !resources.getContent().equals("")) {
            mSvSay.setVisibility(View.VISIBLE);
            mTvSayConten.setText(resources.getContent());
        }
        mIbSayAudioPlay.setVisibility(View.GONE);
        mTvSayPlayRecord.setText("点击录制");
        // Image, audio and page number are only set for a non-null page.
        if (!EmptyUtils.isEmpty(resources)) {
            detail_label = resources.getDetail_label();
            if (!EmptyUtils.isEmpty(resources.getImage())) {
                // Blur radius 12 with sampling 10 for the background, while the sharp image goes
                // to the book view.
                GlideApp.with(this).load(resources.getImage()).dontAnimate().transform(new BlurTransformation(12, 10)).into(mImSayBg);
                setImage(resources.getImage(), mImSayBookImage);
            } else {
                mImSayBg.setImageDrawable(getResources().getDrawable(R.mipmap.place));
                mImSayBookImage.setImageDrawable(getResources().getDrawable(R.mipmap.place));
            }
            if (!EmptyUtils.isEmpty(resources.getAudio())) {
                try {
                    // A new player per page. The audio button appears only in onPrepared, once
                    // this audio is ready. The last page's player is let go first.
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(resources.getAudio());
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // bookpages over total, e.g. "2/5" for the second of five pages.
            mSayTvPage.setText(bookpages + "/" + total);
        }
    }


    /**
     * Builds advice row i and binds it to the i-th ButtonPlayer. Rows are built in order 0, 1, 2,
     * so the list grows by one when a take has more advice than before: a first take with 2 items
     * and then one with 3 reuse players 0 and 1 and add player 2.
     */
    private View getItem(SpeakAdvisebypage2Ben.AIAdvise aIAdvise, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.aiproposal_view2, null, false);
        TextView mTvAdviseAiproposal = view.findViewById(R.id.tv_advise_aiproposal);
        ImageButton mIbAdvisePlay = view.findViewById(R.id.ib_advise_audio_play);
        if (advicePlayers.size() < i + 1) {
            advicePlayers.add(new ButtonPlayer());
            advicePlayers.get(i).mp = new MediaPlayer();
        }
        advicePlayers.get(i).ib = mIbAdvisePlay;
        try {
            // Resetting first lets a reused player take the new take's audio; preparation is
            // asynchronous.
            advicePlayers.get(i).mp.reset();
            advicePlayers.get(i).mp.setDataSource(aIAdvise.getAudio());
            advicePlayers.get(i).mp.prepareAsync();
        } catch (Exception e) {
        }
        activeMp = i;
        mIbAdvisePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked view is matched to its ButtonPlayer, so each row plays its own
                // advice audio.
                for (ButtonPlayer bp : advicePlayers) {
                    if (bp.ib == v) {
                        bp.mp.start();
                    }
                }
            }
        });
        mTvAdviseAiproposal.setText(aIAdvise.getAdvise());
        return view;
    }

    /**
     * Registered only on the page audio player, so the audio button appears once that audio is
     * ready.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mIbSayAudioPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs an advice row's play button with the player for its audio.
     */
    public class ButtonPlayer {
        public ImageButton ib;
        public MediaPlayer mp;
    }

    /**
     * Receives the score and advice for the recognized text; either outcome dismisses robotDialog.
     */
    private IApiView<SpeakAdvisebypage2Ben> adviceView = new IApiView<SpeakAdvisebypage2Ben>() {
        @Override
        public void onRequestFail(String msg) {
            // On failure the page text stays hidden and the student can record again.
            robotDialog.dismiss();
            mSvSay.setVisibility(View.GONE);
        }

        @Override
        public void onRequestSuccess(SpeakAdvisebypage2Ben speakAdvisebypageBen) {
            displayView(View.VISIBLE);
            mSvSay.setVisibility(View.VISIBLE);

            double prob = 0f;
            double final_prob = 0f;
            int show_time = 0;
            int valid_word_count = 0;
            // The score arrives as a string; null becomes 0, which is below any positive pass
            // mark.
            sco = speakAdvisebypageBen.getScore() == null ? 0 : Integer.valueOf(speakAdvisebypageBen.getScore());

            String content = speakAdvisebypageBen.getContent();
            contentArray = content.split(" ");
            // For each content word the mean of all segWord probabilities is added to final_prob;
            // with 4 content words and probabilities 0.5 and 0.7 that gives 4 × 0.6 = 2.4 and
            // valid_word_count 4.
            for (int j = 0; j < contentArray.length; j++) {

                for (int i = 0; i < segWord.size(); i++) {
                    prob += segWord.get(i).getProb();
                    show_time++;
                }
                if (show_time != 0) {
                    final_prob += prob / show_time;
                    valid_word_count++;
                }
                prob = 0f;
                show_time = 0;
            }

            final_score = sco;
            mTvSayScore.setText(speakAdvisebypageBen.getScore()==null?"":sco + "分");
            all_ai_kyjy.setVisibility(View.VISIBLE);
            mTvSaySixtylowerProposal.setVisibility(View.GONE);
            mLlSaySixtyupProposal.setVisibility(View.VISIBLE);
            mTvSayScoreText.setVisibility(View.VISIBLE);
            // A score at or above pass_score enables upload; 95 or more also hides the advice
            // section.
            if (final_score >= pass_score) {

                if (final_score >= 95) {
                    mTvSayScoreText.setText(" Excellent job." + final_fluence);
                    all_ai_kyjy.setVisibility(View.GONE);
                } else
                    mTvSayScoreText.setText(Integer.toString(pass_score) + "分过关。 " + final_fluence);

                // The upload button's image depends on whether takes are uploaded or only counted
                // locally.
                if (!record_label.equals("0")) {
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.uploadrecord));
                } else {
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg));
                }

                mImSayUpload.setClickable(true);
                mTvSayScore.setBackground(getResources().getDrawable(R.drawable.say_tv_score_bg_orange));
            } else {
                mTvSayScoreText.setText(Integer.toString(pass_score) + "分过关，请重新录制。" + final_fluence);
                if (!record_label.equals("0")) {
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.upload_play));
                } else {
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg_no));
                }
                mImSayUpload.setClickable(false);
                mTvSayScore.setBackground(getResources().getDrawable(R.drawable.say_tv_score_bg));
                // Automatic pass: with pass_times 3, the third failed take on a page makes upload
                // clickable anyway. When takes are not uploaded, the previous-page button is also
                // shown past page 1.
                if (pass_times > 0)
                    if (pass == pass_times) {
                        if (!record_label.equals("0")) {
                            mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.uploadrecord));
                        } else {

                            mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg));
                            if (bookpages > 1) {
                                mImPrePage.setVisibility(View.VISIBLE);
                            } else {
                                mImPrePage.setVisibility(View.GONE);
                            }
                        }
                        mImSayUpload.setClickable(true);
                    }
            }
            if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getContent())) {
                // The server's content, read as HTML, replaces the page text with its marked-up
                // version.
                mTvSayConten.setText(Html.fromHtml(speakAdvisebypageBen.getContent()));
            }
            // Advice from the previous take is removed before the new rows are added.
            mLlSayAiproposal.removeAllViews();
            if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getParagraph_advise())) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.aiproposal_view, null, false);
                TextView mTvSayAiproposal = view.findViewById(R.id.tv_say_aiproposal);
                mTvSayAiproposal.setText(Html.fromHtml(speakAdvisebypageBen.getParagraph_advise()));
                mLlSayAiproposal.addView(view);
            }
            if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getAi_advise())) {
                // advicePlayers is created on the first advice list and kept, so onDestroy can
                // release every player.
                if (advicePlayers == null)
                    advicePlayers = new ArrayList<>();
                int i = 0;
                for (SpeakAdvisebypage2Ben.AIAdvise aIAdvise : speakAdvisebypageBen.getAi_advise()) {
                    mLlSayAiproposal.addView(getItem(aIAdvise, i));
                    i++;
                }
            }
            robotDialog.dismiss();
        }
    };


    /**
     * 显示或隐藏录音回放和上传按钮
     *
     * @param v
     */
    private void displayView(int v) {
        // Playback and upload are shown or hidden together, since both need a scored take.
        mImSayPlayRecord.setVisibility(v);
        mImSayUpload.setVisibility(v);
    }


    /**
     * 显示总分
     */
    private void getFraction() {
        // Asks the server for the final mark of record_label and shows it in the finish dialog; a
        // failure only closes the waiting dialog.
        FractionCheckPresenter fractionCheckPresenter = new FractionCheckPresenter(new IApiView<FractionBen>() {
            @Override
            public void onRequestFail(String msg) {
                waitingDialogDismiss();
            }

            @Override
            public void onRequestSuccess(FractionBen fractionBen) {
                if (!EmptyUtils.isEmpty(fractionBen.getScore())) {
                    Integer.valueOf(fractionBen.getScore());
                }
                FinishHomeWorkDialog finishHomeWorkDialog = new FinishHomeWorkDialog(mContext, true, true, fractionBen.getScore());
                finishHomeWorkDialog.show();
                waitingDialogDismiss();
            }
        }, mContext);
        waitingDialogShow();
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("record_label", record_label);
        fractionCheckPresenter.getFinish(map);
    }

    /**
     * Exposes the context held by the base activity for the popup window calls.
     */
    public Context getMContext() {
        return mContext;
    }
}
