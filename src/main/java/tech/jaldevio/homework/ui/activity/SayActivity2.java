/*
 * Runs a speaking exercise that walks a learner through a list of pages, one at a time. On start
 * it requests the task and prepares an offline PocketSphinx recognizer, then shows each page's
 * image and reference audio through initUi. Each recording ends in onResult, which loads the saved
 * recording and sends the recognized text to adviceView for a score and advice. adviceView unlocks
 * the upload button when the score reaches pass_score or the attempts reach pass_times. Upload
 * either converts the recording to MP3 and posts it, or only advances; after the last page a final
 * score dialog appears. The task response must arrive first, since it sets mSpeakTaskBen, total,
 * record_label and robotlabel, which the later steps read.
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
import tech.jaldevio.homework.ben.SpeakAdvisebypage2Ben;
import tech.jaldevio.homework.ben.SpeakTaskBen;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.FractionCheckPresenter;
import tech.jaldevio.homework.presenter.SayUpMediaCheckPresenter;
import tech.jaldevio.homework.presenter.SpeakAdvisebypageCheck2Presenter;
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
 * Acts both as the recognizer's listener and as the view that receives the speaking-task response.
 */
public class SayActivity2 extends BaseActivity implements RecognitionListener, IApiView<SpeakTaskBen> {
    @BindView(R.id.say_tv_page)
    TextView mSayTvPage;
    @BindView(R.id.play)
    ImageButton mPlay;
    @BindView(R.id.tv_say_play_record)
    TextView mTvSayPlayRecord;
    @BindView(R.id.im_say_upload)
    ImageButton mImSayUpload;
    @BindView(R.id.tv_say_score)
    TextView mTvSayScore;
    @BindView(R.id.tv_say_score_text)
    TextView mTvSayScoreText;
    @BindView(R.id.ll_say_aiproposal)
    LinearLayout mLlSayAiproposal;
    @BindView(R.id.tv_say_ai_text)
    TextView mTvSayAiText;
    @BindView(R.id.tv_say_text)
    TextView mTvSayText;
    @BindView(R.id.tv_say_sixtylower_proposal)
    AutoLinearLayout mTvSaySixtylowerProposal;
    @BindView(R.id.ll_say_sixtyup_proposal)
    LinearLayout mLlSaySixtyupProposal;
    @BindView(R.id.im_say_play_record)
    ImageButton mImSayPlayRecord;
    @BindView(R.id.rl_say)
    RelativeLayout mRlSay;
    @BindView(R.id.tv_say_conten)
    TextView mTvSayConten;
    @BindView(R.id.all_ai_kyjy)
    AutoLinearLayout all_ai_kyjy;
    @BindView(R.id.im_say_bg)
    ImageView mImSayBg;
    @BindView(R.id.im_say_bookimage)
    ImageView mImSayBookImage;
    @BindView(R.id.sv_say)
    ScrollView mSvSay;
    private static final String KWS_SEARCH = "wakeup";
    private static final String FORECAST_SEARCH = "forecast";
    private static final String DIGITS_SEARCH = "digits";
    private static final String PHONE_SEARCH = "phones";
    private static final String MENU_SEARCH = "menu";

    /**
     * Replaced each time setupRecognizer runs; the instance it replaces is shut down there.
     */
    private SpeechRecognizer recognizer;
    private static final String KEYPHRASE = "oh mighty computer";
    private Dialog dialog;
    /**
     * Bound to mRlSay; its dialog is dismissed when a recording is stopped.
     */
    private DecibelsUtils decibelsUtils;
    /**
     * mediaPlayer plays the current page's reference audio and is replaced in initUi; mediaPlayer2
     * plays the learner's latest recording and is replaced in onResult. onClick never lets both
     * play at once, nor play while recording.
     */
    private MediaPlayer mediaPlayer,mediaPlayer2;
    private String conten;
    /**
     * Taken from the current page in initUi and sent with both the advice request and the upload.
     */
    private String detail_label; /*大页面标记*/
    /**
     * true means idle and false means recording; the play button toggles it.
     */
    private boolean isplay = true; /*控制播放*/
    /**
     * Set in onResult; a blank or missing hypothesis becomes a single space, so the "result" field
     * is never empty.
     */
    private String text; /*识别的的文本*/
    /**
     * 1-based, so the current page is list index bookpages - 1.
     */
    private int bookpages = 1; //初始page
    /**
     * "0" selects the local path: pages advance without upload and the final score is averaged on
     * the device. Any other value converts and uploads each recording, and the final score comes
     * from getFraction.
     */
    private String record_label;
    private int total = 0; //题目总数量
    private SpeakTaskBen mSpeakTaskBen;
    private String label; /*标记*/
    /**
     * Path of the WAV recording from the last result; the upload converts this file.
     */
    private String mediaFile;
    private Dialog rewardDialog;
    private String robotlabel;
    /**
     * One entry is added per upload click; only the local path reads the list, to average it.
     */
    private List<Integer> scoList = new ArrayList<>(); /*每一页做完的分数记录*/
    /**
     * Latest page score from adviceView. A re-recording overwrites it before the upload click
     * copies it into scoList.
     */
    private int sco = 0;
    /**
     * Indexed by advice position and kept across results, so the same player is reset and reused
     * for the same row.
     */
    private List<MediaPlayer> advicePlayers;
    private int activeMp;
    private int pass_score = 60; /*默认的通过分数*/
    private int pass_times = 0; /*默认的通过次数*/
    /**
     * Reset to 0 by initUi and compared with pass_times in adviceView.
     */
    private int pass = 0; /*当前页已录制的次数*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say);
    }

    @Override
    protected void initView() {
        setTitle3(0);
        // Created empty so the isPlaying checks in onClick already work before any page audio or
        // recording is loaded.
        mediaPlayer = new MediaPlayer();
        mediaPlayer2 = new MediaPlayer();
        decibelsUtils = new DecibelsUtils(mContext,mRlSay);
    }

    @Override
    protected void initData() {
        // Stays up until the task request answers in onRequestSuccess or onRequestFail.
        waitingDialogShow();
        // Separate loading dialog shown while a recording is being scored.
        dialog = new LoadingDialog().loadDialog(mContext, R.mipmap.square226205);
        // Sent as homework_label to select which task to load.
        label = getIntent().getStringExtra("label");

        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("homework_label", label);

        SpeakTaskCheckPresenter speakTaskCheckPresenter = new SpeakTaskCheckPresenter(this, mContext);
        // The answer comes back to this activity's own onRequestSuccess or onRequestFail.
        speakTaskCheckPresenter.getSpeakTask(map);

        // Copying the recognizer assets involves IO, so it runs in an async task
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    AssetSync assetSync = new AssetSync(SayActivity2.this);
                    assetSync.syncAssets();
                } catch (IOException e) {
                    // Returned instead of thrown so onPostExecute, on the UI thread, can show the
                    // failure text.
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

        try {
            // Builds the recognizer from model files under MyApp.DATABASE_SYC now;
            // onRequestSuccess builds it again after the language model download completes.
            setupRecognizer(null);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.play, R.id.im_say_play_record, R.id.im_say_upload, R.id.ib_say_audio_play})
    public void onClick(View view) {
        switch (view.getId()) {
            // Upload or next: record the score, then either convert and upload, or advance
            // locally.
            case R.id.im_say_upload: /*提交*/
                // Its success callback moves to the next page, or fetches the final score once
                // every page is done.
                SayUpMediaCheckPresenter sayUpMediaCheckPresenter = new SayUpMediaCheckPresenter(new IApiView() {
                    @Override
                    public void onRequestFail(String msg) {
                        showToast(msg);
                        waitingDialogDismiss();
                    }

                    @Override
                    public void onRequestSuccess(Object object) {
                        LogUtils.error("返回结果");
                        // bookpages is 1-based and the list index is bookpages - 1. Going past
                        // total means every page is done, so the final score is requested instead
                        // of another page.
                        bookpages++;
                        if (bookpages > total) {
                           getFraction();
                        } else {
                            initUi(mSpeakTaskBen.getList().get(bookpages - 1)); //网络请求判断更新
                        }
                        waitingDialogDismiss();
                    }
                },mContext);

                // Added before the branch, so both paths count this page's score.
                scoList.add(sco); //分数
                if (!record_label.equals("0")) {
                    // Dismissed by the presenter callback or by a conversion failure.
                    waitingDialogShow();
                    File file = new File(mediaFile);
                    IConvertCallback callback = new IConvertCallback() {
                        @Override
                        public void onSuccess(File convertedFile) {
                            // Multipart fields identify the learner, task, page and robot,
                            // together with the recognized text.
                            List<MultipartBody.Part> list = new ArrayList<>();
                            list.add(MultipartBody.Part.createFormData("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel()));
                            list.add(MultipartBody.Part.createFormData("record_label", record_label));
                            list.add(MultipartBody.Part.createFormData("detail_label", detail_label));
                            list.add(MultipartBody.Part.createFormData("robot_label", robotlabel));
                            list.add(MultipartBody.Part.createFormData("result", text));
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("file"), convertedFile);
                            // The MP3 is sent as the "audio" part under its converted file name.
                            MultipartBody.Part body = MultipartBody.Part.createFormData("audio", convertedFile.getName(), requestFile);
                            list.add(body);
                            // The response goes to the callback built at the top of this case.
                            sayUpMediaCheckPresenter.upMedia(list);
                        }

                        @Override
                        public void onFailure(Exception error) {
                            waitingDialogDismiss();
                            showToast("录音转换失败");
                        }
                    };

                    // Conversion runs asynchronously and reports through callback; the upload
                    // starts only from its onSuccess.
                    AndroidAudioConverter.with(this)
                            // Your current audio file
                            .setFile(file)
                            // Your desired audio format
                            .setFormat(AudioFormat.MP3)
                            // An callback to know when conversion is finished
                            .setCallback(callback)
                            // Start conversion
                            .convert();
                } else {
                    // Local path: no request, so the page advances at once.
                    bookpages++;
                    if (bookpages > total) {
                        // Sums every recorded page score for the average below.
                        int i = 0;
                        for (int j = 0; j < scoList.size(); j++) {
                          i +=scoList.get(j);
                        }
                       // Integer division. For scores 85 and 70, i is 155 and 155/2 gives 77.
                       // scoList always holds at least the entry added at the top of this case,
                       // so its size is never zero here.
                        int fraction = i/scoList.size();
                        FinishHomeWorkDialog finishHomeWorkDialog = new FinishHomeWorkDialog(mContext, true, true, String.valueOf(fraction));
                        finishHomeWorkDialog.show();
                        return;
                    }
                    // Not reached after the last page, because the branch above returns.
                    initUi(mSpeakTaskBen.getList().get(bookpages - 1)); //网络请求判断更新
                }
                break;
            // Replays the learner's own recording; blocked while recording or while the reference
            // audio plays.
            case R.id.im_say_play_record: /*播放录音*/
                if (!isplay) {  //判断是否在录制
                    showToast("口语练习中，不能进行操作");
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    showToast("播放语音中，不能进行操作");
                    return;
                }
                // Starts only when not already playing, so a second tap does not restart playback.
                if (!mediaPlayer2.isPlaying()) {
                    mediaPlayer2.start();
                }
                break;
            // Plays the page's reference audio; blocked while recording or while the learner's
            // recording plays.
            case R.id.ib_say_audio_play: /*AI语音播放*/
                if (!isplay) {  //判断是否在录制
                    showToast("口语练习中，不能进行操作");
                    return;
                }
                if (mediaPlayer2.isPlaying()) {
                    showToast("录音播放中，不能进行操作");
                    return;
                }
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }

                break;
            // Toggles recording; refused while either player is busy.
            case R.id.play: /*录制*/
                if (mediaPlayer.isPlaying() || mediaPlayer2.isPlaying()) {
                    showToast("播放语音中，不能进行操作");
                    return;
                }
                if (isplay) {
                    // Hides the previous score and advice while a new attempt is recorded.
                    mSvSay.setVisibility(View.GONE);
                    startRecord();
                    isplay = false;
                    mPlay.setBackground(getResources().getDrawable(R.mipmap.play_stop));
                    mTvSayPlayRecord.setText("点击停止");
                } else {
                    // After stop, the recognizer delivers the final hypothesis to onResult, which
                    // starts scoring.
                    stopRecord();
                    isplay = true;
                    mPlay.setBackground(getResources().getDrawable(R.mipmap.say_record));
                    decibelsUtils.decibelsDialogDismiss();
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
        // Partial hypotheses change nothing here; scoring waits for onResult.
        if (hypothesis == null)
            return;

        String text = hypothesis.getHypstr();
    }

    /**
     * 结果栏
     *
     * @param hypothesis
     */
    @Override
    public void onResult(Hypothesis hypothesis) {

        if (!EmptyUtils.isEmpty(hypothesis)) {
            double prob = hypothesis.getProb();
            double bestScore = hypothesis.getBestScore();
            try {

                // Path of the recording the recognizer saved for this utterance, kept for the
                // upload.
                mediaFile = recognizer.getAudiofilenameWav();
                // Prepared synchronously so it is ready when the replay button is tapped.
                mediaPlayer2 = new MediaPlayer();
                mediaPlayer2.setDataSource(this, Uri.parse(mediaFile));
                mediaPlayer2.prepare();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //判断离线是否识别结果
        if (hypothesis != null) {
            text = hypothesis.getHypstr();
            if (EmptyUtils.isEmpty(text)) {
                text = " ";
            }
        } else {
            text = " ";
            // With no hypothesis, the replay and upload buttons stay hidden (8 is View.GONE).
            displayView(8);
        }
        // Counts attempts up to pass_times and no further. With pass_times 3, the third result
        // leaves pass at 3, which adviceView reads as enough tries. With pass_times 0, pass stays
        // 0.
        if (pass<pass_times) {
            pass++;
        }
        // Dismissed by adviceView on success or failure.
        dialog.show();
        SpeakAdvisebypageCheck2Presenter speakAdvisebypageCheck2Presenter = new SpeakAdvisebypageCheck2Presenter(adviceView, mContext);
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("detail_label", detail_label);
        map.put("result", text);
        speakAdvisebypageCheck2Presenter.getSpeakadvisebypage(map);


        // The record label now offers a retry.
        mTvSayPlayRecord.setText("重新录制");
    }

    @Override
    public void onError(Exception e) {
        // Recognizer and startListening errors appear in the text view.
        mTvSayText.setText(e.getMessage());
    }

    @Override
    public void onTimeout() {
    }

    private void startRecord() {
        try {
            // "NGRAM" must match the search name registered in setupRecognizer.
            recognizer.startListening("NGRAM");
        } catch (Exception e) {
            onError(e);
        }
    }

    private void stopRecord() {
        recognizer.stop();
    }

    /**
     * Builds a 16 kHz recognizer from the acoustic model, dictionary and n-gram model files under
     * MyApp.DATABASE_SYC.
     */
    private void setupRecognizer(File assetsDir) throws IOException {
        SpeechRecognizer previous = recognizer;
        recognizer = SpeechRecognizerSetup.defaultSetup()
                .setAcousticModel(new File(MyApp.DATABASE_SYC + "en-us-ptm"))  //声学模型
                .setDictionary(new File(MyApp.DATABASE_SYC + "titanic.dic"))
                .setBoolean("-allphone_ci", true)
                .setSampleRate(16000)
                .getRecognizer(mContext);

        // Prefix under MyApp.PATROLRECORD_VOICES where the recognizer writes captured audio.
        recognizer.setAudiofilename(MyApp.PATROLRECORD_VOICES + "/language");
        recognizer.addNgramSearch("NGRAM", new File(MyApp.DATABASE_SYC + "titanic.lm"));
        // Routes the recognizer callbacks to this activity's RecognitionListener methods.
        recognizer.addListener(this);
        // The recognizer built before lets go of its decoder.
        if (!EmptyUtils.isEmpty(previous)) {
            previous.shutdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and cancels any running decode before shutdown frees the recognizer.
        if (!EmptyUtils.isEmpty(recognizer)) {
            recognizer.stop();
            recognizer.cancel();
            recognizer.shutdown();
        }
        if (!EmptyUtils.isEmpty(mediaPlayer)) {
            // Each player is stopped, reset and released, then dropped.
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
    }


    @Override
    public void onRequestFail(String msg) {
        // A failed task request leaves the page empty and only clears the waiting dialog.
        showToast(msg);
        waitingDialogDismiss();
    }

    @Override
    public void onRequestSuccess(SpeakTaskBen speakTaskBen) {
        // Kept so the upload flow can look up later pages by index.
        mSpeakTaskBen = speakTaskBen;
        // An empty or missing list leaves total at 0 and no page is shown.
        if (!EmptyUtils.isEmpty(speakTaskBen.getList())) {
            record_label = speakTaskBen.getRecord_label();
            total = speakTaskBen.getList().size();
            // content_flag "0" hides both the content text and the AI text views.
            if (speakTaskBen.getContent_flag().equals("0")) {
                mTvSayConten.setVisibility(View.GONE);
                mTvSayAiText.setVisibility(View.GONE);
            } else {
                mTvSayConten.setVisibility(View.VISIBLE);
                mTvSayAiText.setVisibility(View.VISIBLE);
            }
            // The instruction dialog appears only for text longer than one character.
            if (mSpeakTaskBen.getInstruction()!=null&&mSpeakTaskBen.getInstruction().length()>1) {
                StudyInstructionDialog siDialog= new StudyInstructionDialog(mContext,mSpeakTaskBen.getInstruction());
                siDialog.show();
            }
            robotlabel = speakTaskBen.getRobot().getRobot_label();
            if(!EmptyUtils.isEmpty(speakTaskBen.getPass_score())){
                // Integer.valueOf throws NumberFormatException on a non-numeric value.
                pass_score =Integer.valueOf(speakTaskBen.getPass_score()); /*默认的通过分数*/
            }
            if(!EmptyUtils.isEmpty(speakTaskBen.getPass_times())){
                pass_times =Integer.valueOf(speakTaskBen.getPass_times()); /*默认的通过次数*/
            }

            // bookpages is still 1 here, so the first page is shown.
            initUi(speakTaskBen.getList().get(bookpages - 1));
            // The dictionary download takes no action when it completes.
            DownloadFileUtils.getInstance(mContext).getDownloadFile(speakTaskBen.getRobot().getDict(), MyApp.DATABASE_SYC, "titanic.dic", new DownloadFileUtils.IDownload() {
                @Override
                public void onDownloadFileYes() {

                }
            });

            DownloadFileUtils.getInstance(mContext).getDownloadFile(speakTaskBen.getRobot().getLm(), MyApp.DATABASE_SYC, "titanic.lm", new DownloadFileUtils.IDownload() {
                @Override
                public void onDownloadFileYes() {
                    try {
                        // Rebuilds the recognizer once the downloaded language model is in place;
                        // setupRecognizer shuts down the old one.
                        setupRecognizer(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });


        }
        waitingDialogDismiss();
    }

    /*网络请求*/
    private IApiView<SpeakAdvisebypage2Ben> adviceView = new IApiView<SpeakAdvisebypage2Ben>() {
        @Override
        public void onRequestFail(String msg) {
            // A failed scoring request hides the feedback panel and leaves the buttons unchanged.
            dialog.dismiss();
            mSvSay.setVisibility(View.GONE);
        }

        @Override
        public void onRequestSuccess(SpeakAdvisebypage2Ben speakAdvisebypageBen) {
            // 0 is View.VISIBLE, which shows the replay and upload buttons.
            displayView(0);
            mSvSay.setVisibility(View.VISIBLE);
            // A missing score counts as 0; a non-numeric score makes Integer.valueOf throw.
            sco = speakAdvisebypageBen.getScore() == null ? 0 : Integer.valueOf(speakAdvisebypageBen.getScore());
            mTvSayScore.setText(speakAdvisebypageBen.getScore() == null ? "" : (speakAdvisebypageBen.getScore() + "分"));

            all_ai_kyjy.setVisibility(View.VISIBLE);
            mTvSaySixtylowerProposal.setVisibility(View.GONE);
            mLlSaySixtyupProposal.setVisibility(View.VISIBLE);
            // A page passes at or above pass_score; a missing score counts as 0.
            if ( sco >= pass_score) {
                mTvSayScoreText.setVisibility(View.GONE);
                // Only a perfect 100 shows the praise text and hides all_ai_kyjy.
                if (sco == 100) {
                    mTvSayScoreText.setVisibility(View.VISIBLE);
                    mTvSayScoreText.setText("Excellent job.");
                    all_ai_kyjy.setVisibility(View.GONE);
                } else{
                    mTvSayScoreText.setVisibility(View.GONE);
                    mTvSayScoreText.setText("");
                }
                // The icon depends on record_label, but upload is enabled either way once the page
                // passes.
                if(!record_label.equals("0")){
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.uploadrecord));
                }else{
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg));
                }

                mImSayUpload.setClickable(true);
                mTvSayScore.setBackground(getResources().getDrawable(R.drawable.say_tv_score_bg_orange));
            } else {
                mTvSayScoreText.setVisibility(View.VISIBLE);
                if(!record_label.equals("0")){
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.upload_play));
                }else{
                    mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg_no));
                }
                // Below pass_score the upload stays locked unless the attempt rule below unlocks
                // it.
                mImSayUpload.setClickable(false);
                mTvSayScore.setBackground(getResources().getDrawable(R.drawable.say_tv_score_bg));

                /**
                 * 若配置字段中有默认的通过次数，则点击几次后就可以进入下一题
                 */
                if(pass_times>0){
                    // With pass_times 2 and two failing results, pass reaches 2 and upload unlocks
                    // despite the low score.
                    if(pass==pass_times){
                        if(!record_label.equals("0")){
                            mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.uploadrecord));
                        }else{
                            mImSayUpload.setBackground(getResources().getDrawable(R.mipmap.timg));
                        }
                        mImSayUpload.setClickable(true);
                    }
                }
            }
            if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getContent())) {
                mTvSayConten.setText(Html.fromHtml(speakAdvisebypageBen.getContent()));
            }

            // Clears the previous result's advice rows before the new ones are added.
            mLlSayAiproposal.removeAllViews();
            if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getParagraph_advise())) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.aiproposal_view, null, false);
                TextView mTvSayAiproposal = view.findViewById(R.id.tv_say_aiproposal);
                mTvSayAiproposal.setText(Html.fromHtml(speakAdvisebypageBen.getParagraph_advise()));
                mLlSayAiproposal.addView(view);
            }

            if (!EmptyUtils.isEmpty(speakAdvisebypageBen.getAi_advise())) {
                if (advicePlayers==null){
                    advicePlayers = new ArrayList<>();
                }
                int index = 0;
                // index gives each row a stable player slot in advicePlayers.
                for (SpeakAdvisebypage2Ben.AIAdvise aiAdvise : speakAdvisebypageBen.getAi_advise()) {
                    mLlSayAiproposal.addView(getItem(aiAdvise,index));
                    index++;
                }
            }

            dialog.dismiss();
        }
    };

    /*更新UI*/
    private void initUi(SpeakTaskBen.ResourcesList list) {
        bookpages = bookpages;
        // Each page starts with a fresh attempt count.
        pass = 0;
        // The buttons stay hidden until this page gets a result.
        displayView(8);
        mTvSayPlayRecord.setText("点击录制");
        mSvSay.setVisibility(View.GONE);
        if (!EmptyUtils.isEmpty(list)) {
            detail_label = list.getDetail_label();
            /*背景图片*/
            if (!EmptyUtils.isEmpty(list.getImage())) {
                // Blurs the page image (radius 12, sampling 10) for the background and shows it
                // unblurred in mImSayBookImage.
                GlideApp.with(this).load(list.getImage()).dontAnimate().transform(new BlurTransformation(12, 10)).into(mImSayBg);
                setImage(list.getImage(), mImSayBookImage);
            } else {
                mImSayBg.setImageDrawable(getResources().getDrawable(R.mipmap.place));
                mImSayBookImage.setImageDrawable(getResources().getDrawable(R.mipmap.place));
            }
            // The last page's player is let go before this page's is made.
            mediaPlayer.release();
            /*若资料包中没有*/
            if (!EmptyUtils.isEmpty(list.getAudio())) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(list.getAudio());
                    // prepareAsync loads the audio URL without blocking the UI thread.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // A page without audio still gets an empty player, so isPlaying checks keep
                // working.
                mediaPlayer = new MediaPlayer();
            }
            // Shows progress as current over total, for example "2/5".
            mSayTvPage.setText((bookpages) + "/" + total);
        }
    }
    /**
     * 得到AI提议 多个
     * @param aiAdvise
     * @return
     */
    private View getItem(SpeakAdvisebypage2Ben.AIAdvise aiAdvise,int i) {
        // Builds one advice row and binds it to the player at position i.
        View view = LayoutInflater.from(mContext).inflate(R.layout.aiproposal_view2, null, false);
        TextView mTvAdviseAiproposal = view.findViewById(R.id.tv_advise_aiproposal); /*文本*/
        ImageButton mIbAdvisePlay = view.findViewById(R.id.ib_advise_audio_play); /*播放*/
        // one player per advice position, created on first use
        if(i >= advicePlayers.size()){
            // Positions are filled in order from 0, so i is at most the current size and add puts
            // the new player at index i.
            advicePlayers.add(new MediaPlayer());
        }
        try {
            // A reused player still holds an earlier result's audio.
            advicePlayers.get(i).reset();
            // Loads this advice's audio URL into the player for position i.
            advicePlayers.get(i).setDataSource(aiAdvise.getAudio());
            advicePlayers.get(i).prepareAsync();
        } catch (Exception e) { }

        activeMp = i;
        mIbAdvisePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays only this row's audio, using the position captured when the row was built.
                advicePlayers.get(i).start();
            }
        });
        mTvAdviseAiproposal.setText(aiAdvise.getAdvise());
        return view;
    }


    /**
     * 是否显示控件
     *
     * @param type
     */
    private void displayView(int type) {
        // type is a View visibility constant, such as 0 for VISIBLE or 8 for GONE.
        mImSayPlayRecord.setVisibility(type);
        mImSayUpload.setVisibility(type);
    }

    /**
     * 提交work
     */
    private void getFraction(){
        // Asks the server for the final score of this record_label and shows it in the finish
        // dialog.
        FractionCheckPresenter fractionCheckPresenter = new FractionCheckPresenter(new IApiView<FractionBen>() {
            @Override
            public void onRequestFail(String msg) {
                waitingDialogDismiss();

            }

            @Override
            public void onRequestSuccess(FractionBen fractionBen) {
               int score = 0;
                if (!EmptyUtils.isEmpty(fractionBen.getScore())) {
                  score = Integer.valueOf(fractionBen.getScore());
                }

                // The dialog shows the server's score string exactly as received.
                FinishHomeWorkDialog finishHomeWorkDialog = new FinishHomeWorkDialog(mContext, true, true, fractionBen.getScore());
                finishHomeWorkDialog.show();
                waitingDialogDismiss();


            }
        },mContext);
        // Dismissed by either callback above.
        waitingDialogShow();
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("record_label", record_label);
        fractionCheckPresenter.getFinish(map);
    }
}
