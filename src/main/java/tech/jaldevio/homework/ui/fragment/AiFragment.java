/*
 * Shows a horizontal strip of mechanisms above a pager with one page per mechanism. Both are
 * filled from one presenter request, which is sent when the view is set up and sent again whenever
 * an EventBus message "switch" or "join" arrives. Each non-empty successful response replaces the
 * list, may append a platform entry, and rebuilds the strip and the pages from that single list.
 * Selecting a page in the pager feeds its index back into the strip. A wait dialog is shown before
 * each request and is dismissed in both the success and the failure callback.
 */
package tech.jaldevio.homework.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.AiMechanismCheckPresenter;
import tech.jaldevio.homework.ui.adapter.AiAdapter;
import tech.jaldevio.homework.ui.adapter.AiFragmentAdpter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.ToastUtil;
import tech.jaldevio.homework.view.IApiView;

/***
 *
 * AI 界面
 *
 */
public class AiFragment extends BaseFragment {

    @BindView(R.id.ai_xrl)
    RecyclerView mAiXrl;
    @BindView(R.id.ai_vp)
    ViewPager mAiVp;
    /**
     * Strip adapter; it receives the same list as the pager, together with the current page index,
     * each time either of them changes.
     */
    AiAdapter aiAdapter;
    private AiFragmentAdpter fragmentAdpter;
    private AiMechanismCheckPresenter aiMechanismCheckPresenter;
    /**
     * Replaced by each successful response with entries. The page listener reads this field when a
     * page is selected, so positions always index the list the pages were built from.
     */
    List<AiMechanismBen.Mechanism> list = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_ai;
    }

    @Override
    protected void setUpView() {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // setUpView runs on every view creation, so this check keeps a recreated view from
            // registering the fragment twice; onDestroy unregisters it.
            EventBus.getDefault().register(this);
        }
        aiAdapter = new AiAdapter(getMContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false);
        mAiXrl.setLayoutManager(layoutManager);
        mAiXrl.setAdapter(aiAdapter);

        FragmentManager fragmentManager = getFragmentManager();
        // Starts with no fragments; pages arrive only with a response, and the pager is given this
        // adapter at that point.
        fragmentAdpter = new AiFragmentAdpter(fragmentManager, new ArrayList<>());
    }

    @Override
    protected void setUpData() {
        aiMechanismCheckPresenter = new AiMechanismCheckPresenter(new IApiView<AiMechanismBen>() {
            @Override
            public void onRequestFail(String msg) {
                ToastUtil.TextToast(getMContext(), msg);
                dismiss();
            }

            @Override
            public void onRequestSuccess(AiMechanismBen ben) {
                // When the list is empty, the strip and pages from any earlier response stay as
                // they were and only the dialog is dismissed.
                if (!EmptyUtils.isEmpty(ben.getList())) {
                    list = ben.getList();
                    //是否显示小爱
                    if (!ben.getShow_app().equals("0")) {
                        // Any value other than "0" appends an entry that carries only a name;
                        // added last, it becomes the last strip item and the last page, so three
                        // mechanisms from the server give four pages.
                        AiMechanismBen.Mechanism me = new AiMechanismBen.Mechanism();
                        me.setInstitution_name("小爱");
                        list.add(me);
                    }
                    aiAdapter.setData(list, 0);
                    mAiXrl.smoothScrollToPosition(0);
                    List<Fragment> fragmentList = new ArrayList<>();
                    for (AiMechanismBen.Mechanism mechanism : list) {
                        // Pages are chosen by name, so any entry with that name, not just the one
                        // appended above, gets the platform page; every other entry gets a
                        // mechanism page built from itself.
                        if (mechanism.getInstitution_name().equals("小爱")) {
                            AiPlatformFragment fragment = new AiPlatformFragment(mechanism);
                            fragmentList.add(fragment);
                        } else {
                            AiMechanismFragment fragment = new AiMechanismFragment(mechanism);
                            fragmentList.add(fragment);
                        }
                    }

                    fragmentAdpter.setFragments(fragmentList);
                    // The adapter is set again after its fragments change, and the pager goes back
                    // to page 0 to match the strip reset above.
                    mAiVp.setAdapter(fragmentAdpter);
                    mAiVp.setCurrentItem(0);
                }
                dismiss();
            }
        });
        // Shown before the request so that whichever callback runs has a dialog to dismiss.
        show();
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the personal label kept in shared preferences; the event
        // handler below sends the same request.
        map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
        aiMechanismCheckPresenter.aiMechanismClassCheck(map, getMContext());
        mAiVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 2, for example, gives the strip index 2 and scrolls it to item
                // 2, so the two views stay in step.
                aiAdapter.setData(list, position);
                mAiXrl.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventMessage eventMessage) {
        // The MAIN thread mode delivers this on the main thread, so it can touch the dialog
        // directly; any other message is ignored.
        if (eventMessage.getMsg().equals("switch") || eventMessage.getMsg().equals("join")) {
            show();
            Map<String, String> map = new HashMap<>();
            map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
            aiMechanismCheckPresenter.aiMechanismClassCheck(map, getMContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
