/*
 * Displays a full-screen notice with a title, body text and one OK button. When both a notice
 * label and a record label were given, pressing OK reports the notice through
 * RecordNoticeCheckPresenter together with the stored personal label; otherwise the button only
 * closes the dialog. The result is not awaited: the dialog closes right after the request starts,
 * and only a failure produces a toast.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.RecordNoticeCheckPresenter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.ToastUtil;
import tech.jaldevio.homework.view.IApiView;

public class NoticeDialog extends Dialog {

    private Context context;
    private boolean isBackCanCelable;
    private String mContent;
    private boolean iscancelable;
    private String title;
    private String notice_label;
    private String record_label;

    public NoticeDialog(Context context,boolean isCancelable,boolean isBackCancelable,String content,String title,String notice_label,String record_label) {
        super(context, R.style.Plane_Dialog);
        this.context =context;
        iscancelable =isCancelable;
        isBackCanCelable = isBackCancelable;
        mContent = content;
        this.title =title;
        this.notice_label = notice_label;
        this.record_label = record_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice,null);
        setContentView(view);

        // As in the other dialogs here, the back key follows isCancelable and outside taps follow
        // isBackCancelable.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCanCelable);
        Window window =getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        TextView tv_nd_title = view.findViewById(R.id.tv_nd_title);
        TextView tv_nd_context = view.findViewById(R.id.tv_nd_context);
        // A null or empty title or content is replaced with an empty string, so the text views
        // never show "null".
        tv_nd_title.setText(EmptyUtils.isEmpty(title)?"":title);
        tv_nd_context.setText(EmptyUtils.isEmpty(mContent)?"":mContent);
        Button btn_nd_ok = view.findViewById(R.id.btn_nd_ok);
        btn_nd_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both labels must be non-empty; if either is missing no request is made, so a
                // notice_label with a null record_label only closes the dialog.
                if(!EmptyUtils.isEmpty(notice_label) && !EmptyUtils.isEmpty(record_label)){
                    Map<String,String> map = new HashMap<>();
                    map.put("app_personal_label", SharedPreferencesManager.getInstance(context).getAppPersonalLabel());
                    map.put("notice_label",notice_label);
                    map.put("record_label",record_label);
                    RecordNoticeCheckPresenter recordNoticeCheckPresenter = new RecordNoticeCheckPresenter(new IApiView() {
                        // Nothing is done on success; the dismissal below happens whatever the
                        // outcome.
                        @Override
                        public void onRequestSuccess(Object o) {
                        }

                        @Override
                        public void onRequestFail(String msg) {
                            // The toast uses the stored context, because this dialog may already
                            // be closed when the failure arrives.
                            ToastUtil.TextToast(context,msg);
                        }
                    });
                    recordNoticeCheckPresenter.recordnoticeCheck(map,context);
                }
                // Runs on every tap, whether or not a request was sent.
                dismiss();
            }
        });



    }
}
