/*
 * Shows a full-screen completion card with a studied item's name and a count, and its button
 * reports that count and a duration to the server through RecordListenClassCheckPresenter. The
 * values arrive through the constructor and are read only in onCreate and the click handler. While
 * the request runs, the hosting HearingActivity shows its waiting dialog. On success the activity
 * finishes, this dialog closes and an "uptask" EventMessage is posted on the default EventBus; on
 * failure a toast appears and the card stays open.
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

import org.greenrobot.eventbus.EventBus;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.RecordListenClassCheckPresenter;
import tech.jaldevio.homework.ui.activity.HearingActivity;
import tech.jaldevio.homework.utils.TextUtil;
import tech.jaldevio.homework.utils.ToastUtil;
import tech.jaldevio.homework.view.IApiView;

public class HearingOverDialog extends Dialog{
    private Context context;
    private boolean isBackCanCelable;
    private boolean iscancelable;
    private int number;
    private int mtime;
    private String mrecord_label;
    private String name;
    public HearingOverDialog(Context context,boolean isCancelable,boolean isBackCancelable,String record_label,int nu,int time,String name) {
        // The click callbacks cast the context to HearingActivity, so this dialog must be built
        // with that activity as its context.
        super(context, R.style.Plane_Dialog);
        this.context =context;
        iscancelable =isCancelable;
        isBackCanCelable = isBackCancelable;
        mrecord_label = record_label;
        number =nu;
        mtime = time;
        this.name = name;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hearing_over,null);
        setContentView(view);

        // isCancelable controls the back key, while isBackCancelable, despite its name, controls
        // taps outside the window.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCanCelable);
        Window window =getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        TextView tv_hearing_text = view.findViewById(R.id.tv_hearing_text);
        TextView tv_hearing_bian = view.findViewById(R.id.tv_hearing_bian);
        TextView tv_hearing_number = view.findViewById(R.id.tv_hearing_number);
        // The name sits on its own line inside 《》 after a fixed caption; string concatenation
        // shows a null name as the text "null".
        tv_hearing_text.setText("我在小爱英语已学习\n《"+name+"》");
        tv_hearing_text.setTypeface(TextUtil.setTypeface(context,"fonts/hzgb.ttf"));
        tv_hearing_text.getPaint().setFakeBoldText(true);
        tv_hearing_bian.setTypeface(TextUtil.setTypeface(context,"fonts/hzgb.ttf"));
        tv_hearing_bian.getPaint().setFakeBoldText(true);
        // Appending "" turns the int into its decimal text, so 12 becomes "12"; the same number is
        // sent as record_times below.
        tv_hearing_number.setText(number+"");

        Button btn_hearing_ok = view.findViewById(R.id.btn_hearing_ok);
        btn_hearing_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new presenter is built on every tap, so each press of the button starts its
                // own request.
                RecordListenClassCheckPresenter recordListenClassCheckPresenter = new RecordListenClassCheckPresenter(new IApiView() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        ((HearingActivity)context).waitingDialogDismiss();
                        ((HearingActivity)context).finish();
                        // The activity is finished before this dialog is dismissed, and the event
                        // is posted last, after both have closed.
                        dismiss();
                        EventMessage message = new EventMessage();
                        message.setMsg("uptask");
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // On failure the card remains shown, so the user can press the button
                        // again.
                        ToastUtil.TextToast(context,msg);
                        ((HearingActivity)context).waitingDialogDismiss();
                    }
                });
                ((HearingActivity)context).waitingDialogShow();
                // Every request field is a string: the stored personal label, the label given to
                // the constructor, the count as record_times and the time value as
                // record_duration; for example, number 3 and time 120 give "3" and "120".
                Map<String,String> map = new HashMap<>();
                map.put("app_personal_label", SharedPreferencesManager.getInstance(context).getAppPersonalLabel());
                map.put("record_label",mrecord_label);
                map.put("record_times",number + "");
                map.put("record_duration",mtime +"");
                recordListenClassCheckPresenter.recordlistenClassCheck(map,context);
            }
        });
    }
}
