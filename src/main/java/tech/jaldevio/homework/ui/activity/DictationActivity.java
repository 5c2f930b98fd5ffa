/*
 * Runs a dictation exercise. It requests the homework named by the intent's "label" extra and
 * turns its audio URLs into a playlist of MediaPlayer entries. It plays them one after another
 * with a fixed pause, then shows DictationOverDialog at the end. onClick, onCompletion and a Timer
 * task share the playback state: aud is the playlist index, mediaPlayer the entry being played,
 * and timer the pending move to the next entry. The dialog's photo step comes back through
 * onActivityResult, which hands the captured or cropped image to that same dialog.
 */
package tech.jaldevio.homework.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.DictationBen;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.DictationCheckPresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.dialog.DictationOverDialog;
import tech.jaldevio.homework.ui.dialog.StudyInstructionDialog;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.FileUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.PhotoUtils;
import tech.jaldevio.homework.view.IApiView;

/**
 * 说明：听写
 */

public class DictationActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.say_tv_homework_name)
    TextView mTvSayHomeworkName;
    @BindView(R.id.im_dictation_play)
    ImageView mImDictationPlay;
    @BindView(R.id.tv_dictation_play_number)
    TextView mTvDictationPlayNumber;

    private PhotoUtils photoUtils;
    /**
     * Target file of the last camera capture, set by choseHeadImageFromCameraCapture and read back
     * when the camera result arrives.
     */
    public File mCurrentFile;
    /**
     * Fixed file URI in external storage that the crop output is written to and later decoded
     * from.
     */
    public Uri uritempFile;
    private MediaPlayer mediaPlayer;
    private List<String> audios;//集合
    /**
     * Index into mediaPlayers of the entry being played or last played.
     */
    private int aud = 0;
    /**
     * Pause between entries in seconds; it is 1 unless the server sends an interval.
     */
    private int time = 1;
    private Timer timer;
    /**
     * Playlist in playing order; the same player appears several times when an item repeats.
     */
    private List<MediaPlayer> mediaPlayers = new ArrayList<>();
    private DictationOverDialog dictationOverDialog;
    /**
     * Read when the activity object is constructed, so it holds the path MyApp.onCreate computed.
     */
    private String mImagePath = MyApp.CASERECORD_IMAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictation);
    }

    @Override
    protected void initView() {
        setTitle3(0);
        // A fresh, unprepared player, so onClick can call isPlaying before any audio has arrived.
        mediaPlayer = new MediaPlayer();
        photoUtils = new PhotoUtils(mContext);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "work" + ".jpg");
    }

    @Override
    protected void initData() {
        waitingDialogShow();
        Map<String, String> m = new HashMap<>();
        // The request carries both the user's personal label and the homework label from the
        // intent.
        String label = getIntent().getStringExtra("label");
        m.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        m.put("homework_label", label);
        DictationCheckPresenter dictationCheckPresenter = new DictationCheckPresenter(new IApiView<DictationBen>() {
            @Override
            public void onRequestFail(String msg) {
                waitingDialogDismiss();
                // On failure the message appears in a dialog whose confirm button closes the whole
                // activity, while cancel only closes the dialog.
                TextTipsDialog textTipsDialog = new TextTipsDialog(mContext, true, true, msg, "", "确定");
                textTipsDialog.setTipsListener(new TextTipsDialog.TipsClick() {
                    @Override
                    public void onTipsCancelClickListener() {
                        textTipsDialog.dismiss();
                    }

                    @Override
                    public void onTipsSureClickListener() {
                        DictationActivity.this.finish();
                        textTipsDialog.dismiss();
                    }
                });
                textTipsDialog.show();

            }

            @Override
            public void onRequestSuccess(DictationBen content) {
                LogUtils.error("");
                mTvSayHomeworkName.setText(content.getHomework_name());
                audios = content.getResources();

                // The finish dialog is built now with the record label, so onCompletion and
                // onActivityResult can use it later.
                dictationOverDialog = new DictationOverDialog(mContext, true, true, content.getRecord_label());
                // A null or empty interval gives 1 second; otherwise the string is parsed as a
                // whole number of seconds.
                time = Integer.valueOf(EmptyUtils.isEmpty(content.getTime_interval()) ? "1" : content.getTime_interval());

                // The instruction dialog appears only for text longer than one character.
                if (content.getInstruction() != null && content.getInstruction().length() > 1) {
                    StudyInstructionDialog siDialog = new StudyInstructionDialog(mContext, content.getInstruction());
                    siDialog.show();
                }

                //准备音频
                if (!EmptyUtils.isEmpty(audios)) {
                    // passes is the number of passes over the whole list, and playsPerItem is how
                    // many times each item plays per pass. Both default to 1.
                    int passes = Integer.valueOf(EmptyUtils.isEmpty(content.getReplay_times()) ? "1" : content.getReplay_times());
                    int playsPerItem = Integer.valueOf(EmptyUtils.isEmpty(content.getWord_several()) ? "1" : content.getWord_several());
                    mTvDictationPlayNumber.setText("提醒：总共听" + passes + "遍，每个单词（或句子）听" + playsPerItem + "次");

                    //单遍音频列表
                    List<MediaPlayer> onePass = new ArrayList<>();

                    // Example: 2 URLs with playsPerItem=3 and passes=2 give onePass=[a,a,a,b,b,b]
                    // and 12 entries in mediaPlayers. A URL that throws in setDataSource is
                    // skipped.
                    for (String s : audios) {
                        try {
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            // Each URL gets one player, prepared asynchronously, and its repeated
                            // slots reuse it, since start on a completed MediaPlayer plays again
                            // from the beginning.
                            mediaPlayer.setDataSource(s);
                            mediaPlayer.prepareAsync();
                            // Completion of every entry goes to onCompletion, which schedules the
                            // next one.
                            mediaPlayer.setOnCompletionListener(DictationActivity.this);
                            for (int z = 0; z < playsPerItem; z++) {
                                onePass.add(mediaPlayer);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //所有音频
                    for (int z = 0; z < passes; z++) {
                        mediaPlayers.addAll(onePass);
                    }
                } else {
                    // A missing or empty list gets the same kind of dialog with a fixed message,
                    // and confirming it closes the activity.
                    TextTipsDialog textTipsDialog = new TextTipsDialog(mContext, true, true, "数据异常", "", "确定");
                    textTipsDialog.setTipsListener(new TextTipsDialog.TipsClick() {
                        @Override
                        public void onTipsCancelClickListener() {
                            textTipsDialog.dismiss();
                        }

                        @Override
                        public void onTipsSureClickListener() {
                            DictationActivity.this.finish();
                            textTipsDialog.dismiss();
                        }
                    });
                    textTipsDialog.show();
                }
                // The waiting dialog closes in both branches.
                waitingDialogDismiss();
            }
        });
        dictationCheckPresenter.dictationCheck(m, mContext);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.im_dictation_play})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_dictation_play:
                // While an entry is playing, a tap only shows a toast.
                if (mediaPlayer.isPlaying()) {
                    showToast("播放中");
                } else {
                    // The animated play icon stays on the button until the last entry finishes and
                    // onCompletion restores the still icon.
                    GlideApp.with(mContext).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.mipmap.d_play).fitCenter().into(mImDictationPlay);
                    // A tap in the pause between entries replays entry aud; its own completion
                    // then schedules the next, so the pending one is dropped.
                    if (!EmptyUtils.isEmpty(timer)) {
                        timer.cancel();
                    }
                    if (!EmptyUtils.isEmpty(mediaPlayers)) {
                        // Playback resumes from aud, so after the whole list has played a tap
                        // replays the last entry.
                        mediaPlayer = mediaPlayers.get(aud);
                    }
                    mediaPlayer.start();
                    setTitle3(8);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //根据播放时间间隔播放下一条曲目
        // The last entry's timer has run its task; cancelling it ends its thread.
        if (!EmptyUtils.isEmpty(timer)) {
            timer.cancel();
        }
        // A new timer for each completion starts the next entry after time seconds, on the timer's
        // own thread; with time 3, entry aud+1 starts 3000 ms after entry aud ends.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The bound check stops the chain after the final entry, leaving aud on the last
                // index.
                if ((aud + 1) < mediaPlayers.size()) {
                    aud++;
                    if (!EmptyUtils.isEmpty(mediaPlayers)) {
                        mediaPlayer = mediaPlayers.get(aud);
                    }
                    mediaPlayer.start();
                }
            }
        }, time * 1000);

        //最后一条播放结束
        if ((aud + 1) >= mediaPlayers.size()) {
            mImDictationPlay.setImageDrawable(getResources().getDrawable(R.mipmap.original_play));
            setTitle3(0);
            if (!EmptyUtils.isEmpty(dictationOverDialog)) {
                dictationOverDialog.show();
            }
        }
    }

    /**
     * 拍照，选择图片返回处理
     *
     * @param requestCode
     * @param resultCode
     * @param imageReturnIntent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);

        // A result code of 0 is Activity.RESULT_CANCELED, which only gives a toast.
        if (resultCode == 0) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
        } else {
            Uri uri;
            Bitmap photo = null;
            switch (requestCode) {
                case 161:
                    // This branch uses the file chosen by choseHeadImageFromCameraCapture; from
                    // API 24 the dialog gets a content URI from the app's file provider instead of
                    // a file URI.
                    uri = Uri.fromFile(mCurrentFile);
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", mCurrentFile);
                    }
                    dictationOverDialog.setImage(uri, mCurrentFile);
                    break;
                case 160:
                    // This branch takes the picked image's URI from the result intent and starts a
                    // crop whose output goes to uritempFile.
                    photoUtils.cropRawPhoto(imageReturnIntent.getData(), uritempFile);
                    break;
                case 162:
                    // The crop result is decoded from uritempFile; a read error leaves photo null,
                    // so the dialog is not updated.
                    try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                        photo = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!EmptyUtils.isEmpty(photo)) {
                        FileUtils.saveBitmap(photo);
                        dictationOverDialog.setImage(photo);
                        // While the dialog shows the decoded bitmap, its file is set to crop.jpg
                        // in the images folder.
                        dictationOverDialog.mCurrentFile = new File(MyApp.CASERECORD_IMAGES + "crop.jpg");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拍照获得相机图片
     */
    public void choseHeadImageFromCameraCapture() {
        // The file is named after the current time in milliseconds (millis 1234 gives 1234.jpg)
        // inside the images folder, and it must be set before the capture result comes back.
        mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
        photoUtils.choseHeadImageFromCameraCapture(mCurrentFile, mImagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer first keeps a pending task from starting audio after the screen is
        // gone.
        if (!EmptyUtils.isEmpty(timer)) {
            timer.cancel();
        }

        // The current entry is stopped and reset before it is released.
        if (!EmptyUtils.isEmpty(mediaPlayer)) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The other prepared entries hold players too.
        for (MediaPlayer player : mediaPlayers) {
            player.release();
        }
    }
}
