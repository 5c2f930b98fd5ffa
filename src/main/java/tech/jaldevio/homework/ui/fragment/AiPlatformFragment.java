package tech.jaldevio.homework.ui.fragment;

import android.annotation.SuppressLint;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AiMechanismBen;

/***
 * AI的小爱平台
 */
@SuppressLint("ValidFragment")
public class AiPlatformFragment extends BaseFragment {
    private AiMechanismBen.Mechanism mechanism;

    /**
     * Built by AiFragment for entries named 小爱. The page is only the fragment_ai_platform layout.
     */
    public AiPlatformFragment(AiMechanismBen.Mechanism me) {
        this.mechanism = me;
    }

    /** For the fragment manager when it restores the page; MainActivity then removes it. */
    public AiPlatformFragment() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_ai_platform;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {

    }
}
