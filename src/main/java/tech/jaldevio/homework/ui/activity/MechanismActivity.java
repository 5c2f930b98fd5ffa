/*
 * Shows the details of one institution passed in the intent extra "data": logo, name, WeChat,
 * phone, address, and an optional QR code with its caption, all loaded through Glide with a
 * placeholder. initView reads the extra and sets the title, and initData fills the views. If the
 * extra is empty, no view is filled. The institution name is also written to the title view.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.GlideApp;

public class MechanismActivity extends BaseActivity {

    private AiMechanismBen.Mechanism mechanism;

    @BindView(R.id.im_mechanism_logo)
    ImageView mImMechanismLogo;
    @BindView(R.id.tv_mechanism_name)
    TextView mTvMechanismName;
    @BindView(R.id.tv_mechanism_wx)
    TextView mTvMechanismWx;
    @BindView(R.id.tv_mechanism_phone)
    TextView mTvMechanismPhone;
    @BindView(R.id.tv_mechanism_address)
    TextView mTvMechanismAddress;
    @BindView(R.id.im_mechanism_ewm)
    ImageView mImMechanismEwm;
    @BindView(R.id.tv_mechanism_ewmname)
    TextView mTvMechanismEwmname;
    @BindView(R.id.say_tv_homework_name)
    TextView mTvTitle3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism);
    }

    @Override
    protected void initView() {
        setTitle3(0);
        // The extra must hold a Serializable AiMechanismBen.Mechanism; any other type fails this
        // cast with a ClassCastException.
        mechanism = (AiMechanismBen.Mechanism) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {

        if (!EmptyUtils.isEmpty(mechanism)) {
            // Glide shows R.mipmap.place while the logo loads and scales the result with
            // fitCenter.
            GlideApp.with(this).load(mechanism.getLogo()).placeholder(R.mipmap.place).fitCenter().into(mImMechanismLogo);
            // Empty fields are shown as an empty string instead of being passed to setText as they
            // are.
            mTvMechanismName.setText(EmptyUtils.isEmpty(mechanism.getInstitution_name()) ? "" : mechanism.getInstitution_name());
            mTvMechanismWx.setText(EmptyUtils.isEmpty(mechanism.getWechat()) ? "" : mechanism.getWechat());
            mTvMechanismPhone.setText(EmptyUtils.isEmpty(mechanism.getPhone()) ? "" : mechanism.getPhone());
            mTvMechanismAddress.setText(EmptyUtils.isEmpty(mechanism.getAddress()) ? "" : mechanism.getAddress());
            // The QR image and its caption are set only when a qrcode object is present; otherwise
            // both views keep their layout defaults.
            if (!EmptyUtils.isEmpty(mechanism.getQrcode())) {
                GlideApp.with(this).load(mechanism.getQrcode().getSrc()).placeholder(R.mipmap.place).fitCenter().into(mImMechanismEwm);
                mTvMechanismEwmname.setText(EmptyUtils.isEmpty(mechanism.getQrcode().getName()) ? "" : mechanism.getQrcode().getName());
            }
            mTvTitle3.setText(EmptyUtils.isEmpty(mechanism.getInstitution_name()) ? "" : mechanism.getInstitution_name());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
