/*
 * Renders one mechanism as a page: its background color, name, slogan and one image view per image
 * URL, with a tap on the event area opening MechanismActivity for the same mechanism. The
 * mechanism comes in through the constructor and is read in setUpData, which the base class runs
 * after setUpView each time the view is created.
 */
package tech.jaldevio.homework.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.autolayout.AutoLinearLayout;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.ui.activity.MechanismActivity;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.GlideRoundTransform;

/***
 *
 * 机构
 *
 */
@SuppressLint("ValidFragment")
public class AiMechanismFragment extends BaseFragment {


    @BindView(R.id.all_fm_envent)
    AutoLinearLayout mAllFmEnvent;
    @BindView(R.id.tv_f_m_name)
    TextView mTvfmName;
    @BindView(R.id.tv_f_m_context)
    TextView mTvfmContext;
    @BindView(R.id.all_f_m)
    AutoLinearLayout mAllfm;
    @BindView(R.id.arl_ai_fm)
    AutoLinearLayout mArlAiFm;
    private AiMechanismBen.Mechanism mechanism;

    /**
     * Keeps the given entry by reference; every page AiFragment builds goes through this
     * constructor.
     */
    public AiMechanismFragment(AiMechanismBen.Mechanism me) {
        this.mechanism = me;
    }

    /** For the fragment manager when it restores the page; MainActivity then removes it. */
    public AiMechanismFragment() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_ai_mechanism;
    }

    @Override
    protected void setUpView() {

        mAllFmEnvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getMContext(), MechanismActivity.class);
                // The extra is whatever the constructor stored, which stays null for a page made
                // by the no-argument constructor.
                intent.putExtra("data", mechanism);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setUpData() {
        // With no mechanism, every view keeps the defaults from its layout.
        if (!EmptyUtils.isEmpty(mechanism)) {
            if (!EmptyUtils.isEmpty(mechanism.getBackground())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the background must use a form such as "#RRGGBB".
                mArlAiFm.setBackgroundColor(Color.parseColor(mechanism.getBackground()));
            }
            // A missing name or slogan is shown as empty text rather than left unset.
            mTvfmName.setText(EmptyUtils.isEmpty(mechanism.getInstitution_name()) ? "" : mechanism.getInstitution_name());
            mTvfmContext.setText(EmptyUtils.isEmpty(mechanism.getSlogan()) ? "" : mechanism.getSlogan());
            // Clearing first means the container ends up holding exactly one view per image of
            // this mechanism.
            mAllfm.removeAllViews();
            if (!EmptyUtils.isEmpty(mechanism.getImage())) {
                for (String s : mechanism.getImage()) {
                    mAllfm.addView(getItemView(s));
                }
            }
        }
    }

    private View getItemView(String path) {
        // Inflated with no parent, so the item root's layout parameters from XML are ignored and
        // addView applies the container's defaults.
        View view = LayoutInflater.from(getMContext()).inflate(R.layout.ai_mechanism_view, null, false);
        ImageView im_ai_mechanism = view.findViewById(R.id.im_ai_mechanism);
        // Same loading chain as BaseFragment.setImage: a placeholder while loading, fit center,
        // corners rounded by the transform with 2, and the load tied to this fragment's lifecycle.
        GlideApp.with(this).load(path).placeholder(R.mipmap.place).fitCenter()
                .transform(new GlideRoundTransform(getMContext(), 2))
                .into(im_ai_mechanism);

        return view;
    }
}
