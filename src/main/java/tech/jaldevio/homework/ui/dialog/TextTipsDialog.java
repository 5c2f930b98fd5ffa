/*
 * Shows a full-screen message with up to two buttons whose labels come from the constructor, and
 * forwards taps to a TipsClick listener. A button with a null or empty label is hidden, so passing
 * only btntext2 gives a single confirm button. The dialog never dismisses itself; closing it is up
 * to the listener.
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

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.EmptyUtils;

public class TextTipsDialog extends Dialog{
    private Context context;
    private boolean isBackCanCelable;
    private Button mBtnTipsCancel;
    private Button mBtnTipsSure;
    private String mContent;
    /**
     * btntext1 labels the cancel button and btntext2 labels the confirm button.
     */
    private String btntext1,btntext2;
    private boolean iscancelable;
    private TextView mTvTipsContent;
    private TipsClick tipsClick;
    public TextTipsDialog(Context context,boolean isCancelable,boolean isBackCancelable,String content,String btntext1,String btntext2) {
        super(context, R.style.Plane_Dialog);
        this.context =context;
        iscancelable =isCancelable;
        isBackCanCelable = isBackCancelable;
        mContent = content;
        this.btntext1 = btntext1;
        this.btntext2 = btntext2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text_tips,null);
        setContentView(view);

        // The back key follows isCancelable and outside taps follow isBackCancelable.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCanCelable);
        Window window =getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        mTvTipsContent = view.findViewById(R.id.tv_tips_content);
        mBtnTipsCancel = view.findViewById(R.id.btn_tips_cancel);
        mBtnTipsSure = view.findViewById(R.id.btn_tips_sure);
        // mContent is set as given, without the empty check used for the button labels.
        mTvTipsContent.setText(mContent);
        // Visibility is set in both branches, so each button's state depends only on its own
        // label.
        if(!EmptyUtils.isEmpty(btntext1)){
            mBtnTipsCancel.setText(btntext1);
            mBtnTipsCancel.setVisibility(View.VISIBLE);
        }else {
            mBtnTipsCancel.setVisibility(View.GONE);
        }
        if(!EmptyUtils.isEmpty(btntext2)){
            mBtnTipsSure.setText(btntext2);
            mBtnTipsSure.setVisibility(View.VISIBLE);
        }else {
            mBtnTipsSure.setVisibility(View.GONE);
        }

        // tipsClick is read at tap time, so setTipsListener must be called before a visible button
        // is pressed; it may be called before or after show.
        mBtnTipsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsClick.onTipsCancelClickListener();
            }
        });
        mBtnTipsSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsClick.onTipsSureClickListener();
            }
        });
    }

    /**
     * Replaces any earlier listener; the latest one receives all later taps.
     */
    public void setTipsListener(TipsClick clickListener){
        this.tipsClick = clickListener;
    }
    public interface TipsClick{
        void onTipsCancelClickListener();
        void onTipsSureClickListener();

    }
}
