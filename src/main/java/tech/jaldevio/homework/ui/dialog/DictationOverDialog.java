/*
 * Shows a full-screen dialog at the end of a dictation where the user may attach a photo and then
 * submit. Taps on the add prompt or its image call
 * DictationActivity.choseHeadImageFromCameraCapture, and either setImage overload shows a picture
 * in place of the prompt and marks that an image exists. The confirm button sends a multipart form
 * through DicWorkCheckPresenter.upDicWork; success finishes the host activity, dismisses the
 * dialog and posts an "uptask" EventMessage on the default EventBus, while failure shows the
 * returned message as a toast.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.DicWorkCheckPresenter;
import tech.jaldevio.homework.ui.activity.DictationActivity;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.TextUtil;
import tech.jaldevio.homework.utils.ToastUtil;
import tech.jaldevio.homework.view.IApiView;

/**
 * 听写完成提示对话框
 */

public class DictationOverDialog extends Dialog {

    /**
     * The click handlers cast this to DictationActivity, so the dialog must be created with that
     * activity as its context.
     */
    private Context context;
    private boolean iscancelable;
    private boolean isBackCanCelable;
    private TextView tv_dic_add;
    private ImageView im_dic_add;
    /**
     * Set by either setImage overload and never cleared.
     */
    private boolean hasImage=false;
    /**
     * Only the Uri overload of setImage assigns this; it is the file sent as the image part.
     */
    public File mCurrentFile;
    private String mrecord_label;

    public DictationOverDialog(Context context, boolean isCancelable, boolean isBackCancelable, String record_label) {
        super(context, R.style.Plane_Dialog);
        this.context = context;
        iscancelable = isCancelable;
        isBackCanCelable = isBackCancelable;
        mrecord_label = record_label;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the MATCH_PARENT width and height below, the dialog window covers the
        // whole screen without a title or status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_dictation_over, null);
        setContentView(view);
        // isCancelable governs the back key, while the second flag is applied to touches outside
        // the window.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCanCelable);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        tv_dic_add = view.findViewById(R.id.tv_dic_add);
        im_dic_add = view.findViewById(R.id.im_dic_add);
        TextView tv_dic = view.findViewById(R.id.tv_dic);
        tv_dic.setTypeface(TextUtil.setTypeface(context, "fonts/hzgb.ttf"));
        tv_dic.getPaint().setFakeBoldText(true);
        Button btn_dic_ok = view.findViewById(R.id.btn_dic_ok);
        tv_dic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((DictationActivity)context).choseHeadImageFromCameraCapture();
            }
        });
        im_dic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DictationActivity)context).choseHeadImageFromCameraCapture();
            }
        });
        btn_dic_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is built on every tap, so each tap sends its own upload.
                DicWorkCheckPresenter dicWorkCheckPresenter = new DicWorkCheckPresenter(new IApiView<Object>() {
                    @Override
                    public void onRequestFail(String msg) {
                        ToastUtil.TextToast(context,msg);
                    }

                    @Override
                    public void onRequestSuccess(Object o) {
                        LogUtils.error("");
                        ((DictationActivity)context).finish();
                        DictationOverDialog.this.dismiss();
                        EventMessage message = new EventMessage();
                        message.setMsg("uptask");
                        EventBus.getDefault().post(message);
                    }
                },context);
                List<MultipartBody.Part> list = new ArrayList<>();
                // Form fields: app_personal_label read from SharedPreferencesManager, and the
                // record_label given to the constructor.
                list.add(MultipartBody.Part.createFormData("app_personal_label", SharedPreferencesManager.getInstance(context).getAppPersonalLabel()));
                list.add(MultipartBody.Part.createFormData("record_label",mrecord_label));
                // The image part, named image with the file's own name as filename, is added when
                // an image was set or mCurrentFile is non-empty.
                if (hasImage || !EmptyUtils.isEmpty(mCurrentFile)) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("file"), mCurrentFile);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("image", mCurrentFile.getName(), requestFile);
                    list.add(body);
                }
                dicWorkCheckPresenter.upDicWork(list);
            }
        });
    }

    /**
     * Must be called after onCreate, since the two views it changes are looked up there;
     * mCurrentFile is left as it was.
     */
    public void setImage(Bitmap bitmap) {
        tv_dic_add.setVisibility(View.GONE);
        im_dic_add.setVisibility(View.VISIBLE);
        im_dic_add.setImageBitmap(bitmap);
        hasImage = true;
    }

    /**
     * Keeps the file for upload and shows the image from the Uri; this also needs onCreate to have
     * run.
     */
    public void setImage(Uri url, File currentFile) {
        mCurrentFile = currentFile;
        tv_dic_add.setVisibility(View.GONE);
        im_dic_add.setVisibility(View.VISIBLE);
        im_dic_add.setImageURI(url);
        hasImage = true;
    }
}
