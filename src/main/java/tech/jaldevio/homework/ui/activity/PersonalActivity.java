/*
 * Shows the user's profile from the launching intent's extras (avatar URL, two names and account),
 * lets the user edit either name in ModifyActivity or replace the avatar with a cropped gallery
 * image, and submits the changes through PersonalCheckPresenter. Each edit goes out through
 * startActivityForResult, and onActivityResult writes the result back into the text views or, for
 * a finished crop, into convertedFile and the cropped flag. The submit step compares the text
 * views with the launch values in name and ename and sends only the names that differ, plus the
 * avatar once cropped is true. On success it posts an EventMessage with "personal" on the default
 * EventBus and finishes.
 */
package tech.jaldevio.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.PersonalCheckPresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.FileUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.PhotoUtils;
import tech.jaldevio.homework.view.IApiView;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.im_title_over)
    ImageView mImTitleOver;
    @BindView(R.id.im_personal_pic)
    ImageView mImPersonalPic;
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @BindView(R.id.tv_personal_ename)
    TextView mTvPersonalEname;
    @BindView(R.id.tv_personal_acc)
    TextView mTvPersonalAcc;

    /**
     * Request codes for the two name editors; onActivityResult switches on them together with 160
     * to 162, so they must stay distinct from those.
     */
    public final static int CNAME = 163;
    public final static int ENAME = 164;
    /**
     * Directory for the camera file; mCurrentFile "pich.jpg" in it is the source that case 161
     * crops.
     */
    private String mImagePath = MyApp.CASERECORD_IMAGES;
    public File mCurrentFile;
    /**
     * Crop output target: cases 160 and 161 pass it to cropRawPhoto, and case 162 reads the
     * cropped image back from it.
     */
    public Uri uritempFile;
    private PhotoUtils photoUtils;
    /**
     * Avatar file for upload, assigned only in case 162 after a bitmap decodes.
     */
    private File convertedFile;

    /**
     * Launch values from the intent; onActivityResult writes edits only to the text views, so
     * these keep the originals that the submit step compares against.
     */
    private String name, ename;

    // Set once a cropped avatar is ready to be uploaded
    private boolean cropped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
    }

    @Override
    protected void initView() {
        setTitle2(0, "个人信息");
        mImTitleOver.setVisibility(View.VISIBLE);
        photoUtils = new PhotoUtils(mContext);
        // Fixed "pic.jpg" at the external storage root, so each new crop overwrites the last one.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/pic.jpg");
        mCurrentFile = new File(mImagePath, "pich.jpg");
    }

    @Override
    protected void initData() {
        String pic=getIntent().getStringExtra("pic");
        name=getIntent().getStringExtra("name");
        ename=getIntent().getStringExtra("ename");
        String acc=getIntent().getStringExtra("acc");
        // A missing or empty extra shows as "", which the submit step also treats as the unchanged
        // value.
        mTvPersonalName.setText(EmptyUtils.isEmpty(name) ? "" : name);
        mTvPersonalEname.setText(EmptyUtils.isEmpty(ename) ? "" : ename);
        mTvPersonalAcc.setText(EmptyUtils.isEmpty(acc) ? "" : acc);
        // The placeholder shows until the avatar URL loads, and the result is circle-cropped to
        // fit the ImageView.
        GlideApp.with(this)
                .load(pic)
                .placeholder(R.mipmap.head_pl)
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImPersonalPic);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.im_title_over, R.id.arl_personal_name, R.id.arl_personal_ename, R.id.arl_personal_pic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arl_personal_pic:
                photoUtils.choseHeadImageFromGallery();
                break;
            case R.id.arl_personal_name:
                // Sends the currently shown text, not the launch value, so a second edit starts
                // from the first edit's result; "cname" tells ModifyActivity which field it is.
                Intent intent = new Intent(mContext, ModifyActivity.class);
                intent.putExtra("text", mTvPersonalName.getText().toString());
                intent.putExtra("name", "cname");
                startActivityForResult(intent, CNAME);
                break;
            case R.id.arl_personal_ename:
                Intent enameIntent = new Intent(mContext, ModifyActivity.class);
                enameIntent.putExtra("text", mTvPersonalEname.getText().toString());
                enameIntent.putExtra("name", "ename");
                startActivityForResult(enameIntent, ENAME);
                break;
            case R.id.im_title_over:
                // Both callbacks dismiss the waiting dialog; on failure only a toast shows and the
                // activity stays open so the user can submit again.
                PersonalCheckPresenter personalCheckPresenter = new PersonalCheckPresenter(new IApiView() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        EventMessage em = new EventMessage();
                        em.setMsg("personal");
                        EventBus.getDefault().post(em);
                        waitingDialogDismiss();
                        finish();
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        showToast(msg);
                        waitingDialogDismiss();
                    }
                }, mContext);
                waitingDialogShow();
                List<MultipartBody.Part> parts = new ArrayList<>();
                // The stored personal label goes in every submit, so with no name change and no
                // crop the list holds just this one part.
                parts.add(MultipartBody.Part.createFormData("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel()));
                // Only send the names that were changed
                if(!(name == null ? "" : name).equals(mTvPersonalName.getText().toString())){
                    parts.add(MultipartBody.Part.createFormData("cname", mTvPersonalName.getText().toString()));
                }
                if(!(ename == null ? "" : ename).equals(mTvPersonalEname.getText().toString())){
                    parts.add(MultipartBody.Part.createFormData("ename", mTvPersonalEname.getText().toString()));
                }
                // cropped is only true after case 162 set convertedFile, so the file is non-null
                // here.
                if(cropped) {
                    // The avatar part carries the file under "avatar" with its own file name.
                    RequestBody mFile = RequestBody.create(MediaType.parse("file"), convertedFile);
                    MultipartBody.Part fileBody = MultipartBody.Part.createFormData("avatar", convertedFile.getName(), mFile);
                    parts.add(fileBody);
                }
                personalCheckPresenter.upMedia(parts);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled request ends here. The earlier crop, names and cropped stay as they were.
        if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            return;
        }
        switch (requestCode) {
            // picked from the gallery
            case 160:
                photoUtils.cropRawPhoto(data.getData(), uritempFile);
                break;
            // taken with the camera
            case 161:
                Uri mUri = Uri.fromFile(mCurrentFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    mUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", mCurrentFile);
                photoUtils.cropRawPhoto(mUri, uritempFile);
                break;
            // cropped image is ready
            case 162:
                // If the file is missing or cannot be decoded, bitmap stays null and cropped is left
                // as it was. An earlier successful crop is then still uploaded.
                Bitmap bitmap = null;
                // try-with-resources closes the stream even when decodeStream fails; decodeStream
                // returns null for data it cannot decode.
                try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!EmptyUtils.isEmpty(bitmap)) {
                    FileUtils.saveBitmap(bitmap);
                    // The upload reads whatever file sits at this crop.jpg path under
                    // MyApp.CASERECORD_IMAGES.
                    convertedFile = new File(MyApp.CASERECORD_IMAGES + "crop.jpg");
                    // The preview uses the decoded bitmap directly, without reading back the saved
                    // file.
                    GlideApp.with(this)
                            .load(bitmap)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mImPersonalPic);
                    // Set last, so cropped is true only after convertedFile has been assigned.
                    cropped = true;
                }
                break;
            case CNAME:
                // This local shadows the field name, so the field keeps the launch value; an empty
                // returned text clears the view.
                String name = data.getStringExtra("text");
                mTvPersonalName.setText(EmptyUtils.isEmpty(name) ? "" : name);
                break;
            case ENAME:
                // Shadows the field ename in the same way, keeping the launch value for
                // comparison.
                String ename = data.getStringExtra("text");
                mTvPersonalEname.setText(EmptyUtils.isEmpty(ename) ? "" : ename);
                break;
        }

    }
}
