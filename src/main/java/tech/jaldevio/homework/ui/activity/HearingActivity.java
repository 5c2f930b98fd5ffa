/*
 * Loads a listening homework and plays it page by page. The homework label comes from the intent
 * and is sent through HearingCheckPresenter. Each page in mediaAudios holds paragraphs, and each
 * paragraph has an image, audio and text. initUi shows one paragraph and prepares a new
 * MediaPlayer for its audio; onPrepared then reveals the play button. onCompletion either moves to
 * the next paragraph or, at the end of a page, adds one to that page's counter in pagePlays, which
 * unlocks the next button. timeRunable counts the seconds of playback, and on the last page the
 * next button opens HearingOverDialog with those seconds and the play counts.
 */
package tech.jaldevio.homework.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.HearingBen;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.HearingCheckPresenter;
import tech.jaldevio.homework.ui.dialog.HearingOverDialog;
import tech.jaldevio.homework.ui.dialog.StudyInstructionDialog;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.view.IApiView;

/**
 * 听力
 */

public class HearingActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private boolean isPause = false;//是否暂停
    private int currentSecond = 0;//当前秒

    @BindView(R.id.tv_hearing_pr)
    TextView mTvHearingPr;
    @BindView(R.id.sl_hearing)
    ScrollView mSlHearing;
    @BindView(R.id.im_hearing_play)
    ImageView mImHearingPlay;

    private int paragraphIndex = 0;//记录段落
    /**
     * Pages from the response, indexed by page; stays null when the request fails.
     */
    private List<HearingBen.MediaAudio> mediaAudios;
    /**
     * One play counter per page, at the same index as mediaAudios; onRequestSuccess fills it with
     * zeros.
     */
    private List<Integer> pagePlays;
    private List<List<MediaPlayer>> mes =new ArrayList<>();
    @BindView(R.id.say_tv_homework_name)
    TextView mTvSayHomeworkName;

    @BindView(R.id.tv_hearing)
    TextView mTvHearing;
    /**
     * Parsed from the "pr" intent extra in initData; stays 0 when the extra is missing or empty.
     */
    private int pr = 0;
    /**
     * Holds the audio of the paragraph on screen; initUi replaces it for each paragraph and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The current page, kept equal to mediaAudios.get(page) by every place that changes page.
     */
    private HearingBen.MediaAudio mediaAudio;
    /**
     * Created with the activity on the main thread, so timer ticks run on the same thread as the
     * click and player callbacks.
     */
    private Handler mhandle = new Handler();
    @BindView(R.id.hearing_tv_page)
    TextView mHearingTvPage;
    @BindView(R.id.im_hearing_bg)
    ImageView mImHearingBg;
    @BindView(R.id.im_hearin_bookimage)
    ImageView mImHearingBookimage;
    /**
     * Zero-based page index; the page label shows page + 1.
     */
    private int page = 0;

    @BindView(R.id.ib_hearing_audio_play)
    ImageButton mIbHearingAudioPlay;
    @BindView(R.id.ib_hearing_y)
    ImageButton mIbHearingY;
    @BindView(R.id.ib_hearing_z)
    ImageButton mIbHearingZ;
    private String record_label;
    private String name = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing);
    }

    @Override
    protected void initView() {
        setTitle3(0);
        // Gives the isPlaying() checks in onClick an object to call before the first page has
        // loaded.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void initData() {
        // Created before the request so the success callback has a list to fill.
        pagePlays=new ArrayList<>();
        waitingDialogShow();
        HearingCheckPresenter hearingCheckPresenter = new HearingCheckPresenter(new IApiView<HearingBen>() {
            @Override
            public void onRequestFail(String msg) {
                showToast(msg);
                waitingDialogDismiss();
            }

            @Override
            public void onRequestSuccess(HearingBen o) {
                mTvSayHomeworkName.setText(o.getHomework_name());
                // A content_flag of "0" disables the text toggle button and hides the text; any
                // other value enables both.
                if (o.getContent_flag().equals("0")) {
                    mIbHearingAudioPlay.setClickable(false);
                    mIbHearingAudioPlay.setBackground(getResources().getDrawable(R.mipmap.hearing_image_en_no));
                    mSlHearing.setVisibility(View.GONE);
                } else {
                    mIbHearingAudioPlay.setClickable(true);
                    mIbHearingAudioPlay.setBackground(getResources().getDrawable(R.mipmap.hearing_image_en));
                    mSlHearing.setVisibility(View.VISIBLE);
                }
                // The instruction dialog appears only when the text is longer than one character.
                if (o.getInstruction() != null && o.getInstruction().length() > 1) {
                    StudyInstructionDialog siDialog = new StudyInstructionDialog(mContext, o.getInstruction());
                    siDialog.show();
                }
                mediaAudios = o.getList();
                record_label=o.getRecord_label();
                // With an empty list nothing is rendered and pagePlays stays empty.
                if (!EmptyUtils.isEmpty(mediaAudios)) {
                    for (int i = 0; i<mediaAudios.size(); i++) {
                        pagePlays.add(0);
                    }
                    // page and paragraphIndex are still 0 here, so the first paragraph of the
                    // first page is shown.
                    mediaAudio = mediaAudios.get(page);
                    initUi(mediaAudio.getParagraph().get(paragraphIndex));
                }
                waitingDialogDismiss();
            }
        });
        // The label is sent as homework_label together with the user's stored personal label.
        String label = getIntent().getStringExtra("label");
        name = getIntent().getStringExtra("name");
        String p = getIntent().getStringExtra("pr");
        if (!EmptyUtils.isEmpty(p)) {
            pr = Integer.valueOf(p);
        }
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("homework_label", label);
        hearingCheckPresenter.hearingClassCheck(map, mContext);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reached through the DebouncingOnClickListener set up by HearingActivity_ViewBinding for
     * these four ids.
     */
    @OnClick({R.id.ib_hearing_audio_play, R.id.im_hearing_play, R.id.ib_hearing_z, R.id.ib_hearing_y})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_hearing_play:
                // Play is refused while audio runs; otherwise the animated icon replaces the
                // static one, the text is hidden and the timer starts.
                if (!EmptyUtils.isEmpty(mediaPlayer)) {
                    if (mediaPlayer.isPlaying()){
                        showToast("正在播放中");
                        return;
                    }
                    GlideApp.with(mContext).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.mipmap.d_play).fitCenter().into(mImHearingPlay);
                    mSlHearing.setVisibility(View.GONE);
                    mediaPlayer.start();
                    // The timer runs only while isPause is false; onCompletion ends it. A tick
                    // still pending from the last run is dropped so only one chain counts.
                    mhandle.removeCallbacks(timeRunable);
                    mhandle.post(timeRunable);
                    // Setting this after post still works: the posted tick runs later on this same
                    // thread, and by then isPause is false.
                    isPause = false;
                }
                break;
            case R.id.ib_hearing_audio_play:
                // Hiding the text is always allowed; showing it is refused while audio plays.
                if (mSlHearing.getVisibility() == View.VISIBLE) {
                    mSlHearing.setVisibility(View.GONE);
                } else {
                    if (mediaPlayer.isPlaying()){
                        showToast("播放中不能操作");
                        return;
                    }
                    mSlHearing.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ib_hearing_z:
                if (mediaPlayer.isPlaying()){
                    showToast("播放中不能操作");
                    return;
                }
                // Puts back the static play icon in place of the animated one.
                mImHearingPlay.setImageDrawable(getResources().getDrawable(R.mipmap.original_play));
                // This button is hidden on page 0, so page never goes below 0 from here. The
                // earlier page starts again at its first paragraph.
                page--;
                paragraphIndex = 0;
                mediaAudio = mediaAudios.get(page);
                initUi(mediaAudio.getParagraph().get(paragraphIndex));
                break;
            case R.id.ib_hearing_y:
                if (mediaPlayer.isPlaying()){
                    showToast("播放中不能操作");
                    return;
                }
                mImHearingPlay.setImageDrawable(getResources().getDrawable(R.mipmap.original_play));
                // Reset before the branch so both the next page and the rebuilt player start from
                // the first paragraph.
                paragraphIndex = 0;
                // With 3 pages, pressing this on page 1 moves to page 2; pressing it on page 2
                // takes the else branch.
                if (page + 1 < mediaAudios.size()) {
                    page++;
                    mediaAudio = mediaAudios.get(page);
                    initUi(mediaAudio.getParagraph().get(paragraphIndex));
                } else {
                    // On the last page the player is rebuilt for the page's first paragraph, then
                    // the end dialog opens.
                    if (!EmptyUtils.isEmpty(mediaPlayer)) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(mediaAudios.get(page).getParagraph().get(paragraphIndex).getAudio());
                        mediaPlayer.setOnPreparedListener(this);
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.setOnCompletionListener(this);
                   // The dialog gets the lowest per-page play count. For example, pagePlays
                   // [2, 1, 3] gives 1.
                   HearingOverDialog overDialog= new HearingOverDialog(mContext, true, true, record_label, Collections.min(pagePlays), currentSecond, name);
                    overDialog.show();
                }
                break;
        }
    }

    /**
     * Order matters: the play button is hidden before prepareAsync, so onPrepared can reveal it
     * only once the new audio is ready.
     */
    private void initUi(HearingBen.Paragraph paragraph) {
        // The first two operands are ints, so page + 1 is added before the string joins; page 0 of
        // 5 reads "1/5".
        mHearingTvPage.setText(page + 1 + "/" + mediaAudios.size());
        mImHearingPlay.setVisibility(View.GONE);
        if (!EmptyUtils.isEmpty(paragraph.getImage())) {
            // A blurred copy of the image fills the background, and setImage puts the same URL
            // into the book image view.
            GlideApp.with(this).load(paragraph.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().transform(new BlurTransformation(12, 10)).into(mImHearingBg);
            setImage(paragraph.getImage(), mImHearingBookimage);
        } else {
            mImHearingBg.setImageDrawable(getResources().getDrawable(R.mipmap.place));
            mImHearingBookimage.setImageDrawable(getResources().getDrawable(R.mipmap.place));
        }
        if (!EmptyUtils.isEmpty(paragraph.getAudio())) {
            // The previous player is reset and released before it is replaced, which frees its
            // resources.
            if (!EmptyUtils.isEmpty(mediaPlayer)) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // A setDataSource failure is only printed, and the completion listener is still set
            // below.
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(paragraph.getAudio());
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(this);
        } else {
            // This player gets no data source and is never prepared, so onPrepared does not fire
            // and the play button stays hidden.
            mediaPlayer = new MediaPlayer();
        }
        mTvHearing.setText(EmptyUtils.isEmpty(paragraph.getContent()) ? "" : paragraph.getContent());
        mSlHearing.setVisibility(View.GONE);
        // Hiding the previous button on page 0 is what keeps the page-- in onClick from going
        // below 0.
        if (page==0){
            mIbHearingZ.setVisibility(View.GONE);
        }else {
            mIbHearingZ.setVisibility(View.VISIBLE);
        }
        // The next button is shown only after the page has been played through at least once.
        if (pagePlays.get(page)>0){
            mIbHearingY.setVisibility(View.VISIBLE);
        }else
        mIbHearingY.setVisibility(View.GONE);
        // The label shows the play count, e.g. "2遍".
        mTvHearingPr.setText(String.valueOf(pagePlays.get(page)) + "遍");
    }

    /**
     * The pending tick is removed first so the timer stops with the activity; the player is
     * stopped if it is playing and then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mhandle.removeCallbacks(timeRunable);
        if (!EmptyUtils.isEmpty(mediaPlayer)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 计时器
    private Runnable timeRunable = new Runnable() {
        // Adds one second per tick and reposts itself only while isPause is false, so the tick
        // after onCompletion adds its second and ends the chain.
        @Override
        public void run() {
            currentSecond += 1;
            if (!isPause) {
                mhandle.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Runs once prepareAsync finishes and makes the play button usable.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mImHearingPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the timer, then moves on. With 3 paragraphs, completions move the index 0→1 and 1→2,
     * and completing index 2 counts one play and goes back to 0. The next paragraph is loaded but
     * not started; the user presses play.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mImHearingPlay.setImageDrawable(getResources().getDrawable(R.mipmap.original_play));
        isPause = true;
        if (paragraphIndex+1 < mediaAudio.getParagraph().size()) {
            paragraphIndex += 1;
            initUi(mediaAudio.getParagraph().get(paragraphIndex));
        } else {
            paragraphIndex = 0;
            pagePlays.set(page, pagePlays.get(page) + 1);
            mTvHearingPr.setText(String.valueOf(pagePlays.get(page)) + "遍");
            // The count was just incremented from at least 0, so this branch always shows the next
            // button.
            if (pagePlays.get(page)>0){
                mIbHearingY.setVisibility(View.VISIBLE);
            }else
            mIbHearingY.setVisibility(View.GONE);
            if (mediaAudio.getParagraph().size() > 1) {//当前一页多段
                mediaAudio = mediaAudios.get(page);
                // A single-paragraph page keeps its finished player, which can be started again
                // without a reload.
                initUi(mediaAudio.getParagraph().get(paragraphIndex));
            }

        }
    }
}
