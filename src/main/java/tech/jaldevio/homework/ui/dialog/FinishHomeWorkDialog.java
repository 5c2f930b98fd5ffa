/*
 * Shows a full-screen result dialog for finished homework: the score as text and up to three stars
 * chosen from it. The confirm button finishes the host SayActivity, dismisses the dialog and posts
 * an "uptask" EventMessage on the default EventBus. The constructor only stores the flags and
 * score; the views are built in onCreate.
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
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.ui.activity.SayActivity;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.TextUtil;

public class FinishHomeWorkDialog extends Dialog {

    /**
     * Cast to SayActivity when the button is tapped, so the dialog must be created with that
     * activity.
     */
    private Context context;
    private boolean iscancelable;
    private boolean isBackCanCelable;
    private String mscore;

    public FinishHomeWorkDialog(Context context, boolean isCancelable, boolean isBackCancelable, String score) {
        super(context, R.style.Plane_Dialog);
        this.context = context;
        iscancelable = isCancelable;
        isBackCanCelable = isBackCancelable;
        mscore = score;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the MATCH_PARENT width and height set below, the window fills the screen with no
        // title.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_finish_home_work, null);
        setContentView(view);
        setCancelable(iscancelable);
        // The back key follows isCancelable; the isBackCancelable flag controls touches outside
        // the window.
        setCanceledOnTouchOutside(isBackCanCelable);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        ImageView im_fhw_star1 = view.findViewById(R.id.im_fhw_star1);
        ImageView im_fhw_star2 = view.findViewById(R.id.im_fhw_star2);
        ImageView im_fhw_star3 = view.findViewById(R.id.im_fhw_star3);
        TextView tv_fhw_fraction = view.findViewById(R.id.tv_fhw_fraction);
        TextView tv_fhw_dialog = view.findViewById(R.id.tv_fhw_dialog);
        Button btn_fhw_ok = view.findViewById(R.id.btn_fhw_ok);

        // A missing score is shown and rated as 0.
        if (EmptyUtils.isEmpty(mscore)) {
            mscore = "0";
        }
        tv_fhw_dialog.setTypeface(TextUtil.setTypeface(context, "fonts/hzgb.ttf"));
        tv_fhw_fraction.getPaint().setFakeBoldText(true);
        tv_fhw_fraction.setText(mscore);
        // The score must be whole-number text; Integer.valueOf throws NumberFormatException for
        // anything else, such as "85.5".
        int ms = Integer.valueOf(mscore);
        // Three stars at 90 or more, two from 80 to 89, one from 70 to 79 and none below 70; a
        // score of 85 shows the first two.
        if (ms >= 90) {
            im_fhw_star1.setVisibility(View.VISIBLE);
            im_fhw_star2.setVisibility(View.VISIBLE);
            im_fhw_star3.setVisibility(View.VISIBLE);
        } else {
            if (ms >= 80 && ms < 90) {
                im_fhw_star1.setVisibility(View.VISIBLE);
                im_fhw_star2.setVisibility(View.VISIBLE);
                im_fhw_star3.setVisibility(View.GONE);
            } else {
                if (ms >= 70 && ms < 80) {
                    im_fhw_star1.setVisibility(View.VISIBLE);
                    im_fhw_star2.setVisibility(View.GONE);
                    im_fhw_star3.setVisibility(View.GONE);
                } else {
                    im_fhw_star1.setVisibility(View.GONE);
                    im_fhw_star2.setVisibility(View.GONE);
                    im_fhw_star3.setVisibility(View.GONE);
                }
            }
        }

        btn_fhw_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SayActivity) context).finish();
                // The host activity is finished first, then the dialog is dismissed and the
                // message is posted.
                FinishHomeWorkDialog.this.dismiss();
                EventMessage message = new EventMessage();
                message.setMsg("uptask");
                EventBus.getDefault().post(message);
            }
        });


    }
}
