/*
 * Covers the main screen's three tabs and the screens they lead to, using the Backend rule's
 * server and the NativeScreens rule, which sets student p1001 before each test and closes every
 * screen opened through it afterwards. Tab tests open MainActivity with screens.tab, which clicks
 * the tab label and returns its fragment. Further screens are opened from the intent the previous
 * one started, read with NativeScreens.started, so each step follows the app's own intents. Loads
 * are awaited by polling for shown text or item counts. A few tests read private fields or drive
 * adapters directly to reach states taps cannot easily produce.
 */
package tech.jaldevio.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.ben.HomeworkBen;
import tech.jaldevio.homework.ben.TaskRecordBen;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.StudentInformationModel;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.ui.activity.AboutActivity;
import tech.jaldevio.homework.ui.activity.ClassDetailsActivity;
import tech.jaldevio.homework.ui.activity.JoinClassActivity;
import tech.jaldevio.homework.ui.activity.LoginActivity;
import tech.jaldevio.homework.ui.activity.MainActivity;
import tech.jaldevio.homework.ui.activity.MechanismActivity;
import tech.jaldevio.homework.ui.activity.ModifyActivity;
import tech.jaldevio.homework.ui.activity.PersonalActivity;
import tech.jaldevio.homework.ui.activity.ProblemActivity;
import tech.jaldevio.homework.ui.activity.SettingActivity;
import tech.jaldevio.homework.ui.activity.SwitchAccountActivity;
import tech.jaldevio.homework.ui.activity.TaskRecordActivity;
import tech.jaldevio.homework.ui.activity.WebViewShareActivity;
import tech.jaldevio.homework.ui.adapter.HomeWorkAdapter;
import tech.jaldevio.homework.ui.adapter.ProblemAdapter;
import tech.jaldevio.homework.ui.adapter.TaskRecordAdapter;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.ui.fragment.AiFragment;
import tech.jaldevio.homework.ui.fragment.TaskFragment;
import tech.jaldevio.homework.ui.fragment.UsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's three tabs and the screens they open, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeTabsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Sets the label p1001 before each test, and after it pauses, stops and destroys each activity
     * opened through open or tab.
     */
    @Rule
    public final NativeScreens screens = new NativeScreens();

    /**
     * Asserts the latest dialog is a showing TextTipsDialog before returning it, so a confirmation
     * that never opened fails here and not as a null click later.
     */
    private static Dialog showingTips() {
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof TextTipsDialog && latest.isShowing());
        return latest;
    }

    /**
     * Used where the text arrives from the server after the screen is laid out, so a plain
     * findByText would run too early.
     */
    private static void awaitText(View root, String text) throws InterruptedException {
        Screens.await("\"" + text + "\" shows", () -> Screens.findByText(root, text) != null);
    }

    /**
     * Selects a second tab, recreates the activity and counts the visible fragments in
     * main_fragment; fragments restored by the recreation and ones built afresh must not both
     * show, so exactly one may count.
     */
    @Test
    public void aRecreatedMainScreenShowsOneTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.click(Screens.findByText(main.get().getWindow().getDecorView(), "作业"));
        main.recreate();
        Screens.await("the main screen is back", () -> main.get().getSupportFragmentManager().getFragments().size() > 0);
        int shown = 0;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            // A fragment counts only when it sits in the main container and is not hidden.
            shown += fragment.getId() == R.id.main_fragment && !fragment.isHidden() ? 1 : 0;
        }
        // Built outside the screens rule, so it is closed here, before the assertion, so that a
        // failing count still leaves no screen open.
        main.pause().stop().destroy();
        assertEquals(1, shown);
    }

    @Test
    public void theProfileRowOpensWhileTheProfileIsMissing() throws Exception {
        // Sets the homework.server property to another address before the tab opens, so the tab is
        // left without a loaded profile; clicking the row must still start PersonalActivity.
        System.setProperty("homework.server", "http://127.0.0.1:9/");
        UsFragment us = screens.tab("我的", UsFragment.class);
        Screens.click(us.getView().findViewById(R.id.us_ll_user));
        assertEquals(PersonalActivity.class.getName(), NativeScreens.started().getComponent().getClassName());
    }

    /**
     * Binds one holder to two rows in turn, as a RecyclerView does with a recycled view, and
     * checks that state set for the first row does not carry over into the second.
     */
    @Test
    public void aReusedRowShowsOnlyItsOwnButtonsAndLinks() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        Gson gson = new Gson();

        HomeWorkAdapter homework = new HomeWorkAdapter(context);
        // Row 0 is an unfinished speaking task and row 1 a finished one; after row 1 is bound over
        // row 0, the speaking button's visibility must follow row 1.
        homework.setData(Arrays.asList(gson.fromJson("[{\"homework_type\":\"speak\",\"homework_finish\":\"0\"},"
                + "{\"homework_type\":\"speak\",\"homework_finish\":\"1\"}]", HomeworkBen[].class)));
        RecyclerView.ViewHolder row = homework.onCreateViewHolder(parent, homework.getItemViewType(0));
        homework.onBindViewHolder(row, 0);
        homework.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.btn_hw_speak_lyy).getVisibility());

        ProblemAdapter problems = new ProblemAdapter(context);
        problems.setData(Arrays.asList("q1", "q2"));
        RecyclerView.ViewHolder question = problems.onCreateViewHolder(parent, 0);
        problems.onBindViewHolder(question, 0);
        // Expands question 0 by clicking its header, then rebinds the same holder to question 1,
        // whose answer must start collapsed.
        question.itemView.findViewById(R.id.arl_problem_item).performClick();
        problems.onBindViewHolder(question, 1);
        assertEquals(View.GONE, question.itemView.findViewById(R.id.all_problem_item_content).getVisibility());

        TaskRecordAdapter records = new TaskRecordAdapter(context);
        // Row 0 is finished and has share_info, row 1 is unfinished with none; after rebinding to
        // row 1, a click on the type label must start nothing, so the handler left over from row 0
        // is gone.
        records.setData(new ArrayList<>(Arrays.asList(gson.fromJson("[{\"homework_type\":\"speak\",\"homework_finish\":\"1\","
                + "\"share_info\":{\"title\":\"t\"}},{\"homework_type\":\"speak\",\"homework_finish\":\"0\"}]", TaskRecordBen[].class))));
        RecyclerView.ViewHolder record = records.onCreateViewHolder(parent, 0);
        records.onBindViewHolder(record, 0);
        records.onBindViewHolder(record, 1);
        record.itemView.findViewById(R.id.tv_task_record_type).performClick();
        // started() returns null when no activity has been started since the last read.
        assertEquals(null, NativeScreens.started());
    }

    @Test
    public void aiTabShowsTheClassInstitutionsAndACardOpens() throws Exception {
        AiFragment ai = screens.tab("AI", AiFragment.class);
        ViewPager pages = ai.getView().findViewById(R.id.ai_vp);
        // The pager's adapter may still be null while the institutions load, so it is checked
        // before its count is compared with 2.
        Screens.await("the institutions", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        RecyclerView strip = ai.getView().findViewById(R.id.ai_xrl);
        assertEquals(2, strip.getAdapter().getItemCount());
        awaitText(pages, "每天进步一点点");

        // The card click starts MechanismActivity with the institution as a Serializable extra
        // named data; that intent is then opened, so the detail screen shows the object the card
        // passed.
        Screens.click(pages.findViewById(R.id.all_fm_envent));
        Intent card = NativeScreens.started();
        assertEquals(MechanismActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("阳光英语", ((AiMechanismBen.Mechanism) card.getSerializableExtra("data")).getInstitution_name());
        MechanismActivity screen = screens.open(MechanismActivity.class, card);
        assertEquals("阳光英语", ((TextView) screen.findViewById(R.id.tv_mechanism_name)).getText().toString());
        assertEquals("阳光英语公众号", ((TextView) screen.findViewById(R.id.tv_mechanism_ewmname)).getText().toString());
    }

    @Test
    public void taskTabListsHomeworkJoinsAClassAndSwitchesBack() throws Exception {
        TaskFragment task = screens.tab("作业", TaskFragment.class);
        View view = task.getView();
        RecyclerView list = view.findViewById(R.id.task_xrl);
        awaitText(view, "三年级一班");
        // The first class has three homework items.
        Screens.await("three homework", () -> list.getAdapter().getItemCount() == 3);

        // The join icon opens a popup menu; Robolectric's latest popup window gives its content,
        // in which the join entry is found by text and clicked.
        Screens.click(view.findViewById(R.id.im_task_join));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(Screens.findByText(menu.getContentView(), "加入班级"));
        // Opened through the rule from the intent the menu started, so it is closed after the
        // test.
        JoinClassActivity join = screens.open(JoinClassActivity.class, NativeScreens.started());
        ((EditText) join.findViewById(R.id.ed_join_class_number)).setText("C2002");
        ((EditText) join.findViewById(R.id.ed_jion_class_pass)).setText("5678");
        Screens.click(join.findViewById(R.id.join_btn));
        Screens.await("joined", join::isFinishing);
        // After the join screen finishes, the tab must move to the new class and its two items by
        // itself, with nothing reopened by the test.
        awaitText(view, "四年级二班");
        Screens.await("the new class's homework", () -> list.getAdapter().getItemCount() == 2);

        // The class icon's popup lists the joined classes; picking the first switches the tab
        // back, and its three items must return.
        Screens.click(view.findViewById(R.id.im_task_class));
        PopupWindow classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(Screens.findByText(classes.getContentView(), "三年级一班"));
        awaitText(view, "三年级一班");
        Screens.await("the first class's homework", () -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void classDetailsShowEachClassAccount() throws Exception {
        ClassDetailsActivity details = screens.open(ClassDetailsActivity.class, null);
        // The teacher name comes from the server, so it is awaited; the account row is then
        // matched as one formatted string.
        awaitText(details.getWindow().getDecorView(), "王老师");
        assertNotNull(Screens.findByText(details.getWindow().getDecorView(), "班级账号：C1001"));
    }

    @Test
    public void learningRecordShowsEachHomeworkAndItsState() throws Exception {
        TaskRecordActivity record = screens.open(TaskRecordActivity.class, null);
        RecyclerView list = record.findViewById(R.id.task_record_xrl);
        Screens.await("the records", () -> list.getAdapter().getItemCount() == 3);
        awaitText(list, "Unit 1 Speaking");
        // The unfinished speaking record shows progress as done over total pages, here 0 of 2.
        assertNotNull(Screens.findByText(list, "未完成 0/2"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        TaskRecordActivity record = screens.open(TaskRecordActivity.class, null);
        RecyclerView list = record.findViewById(R.id.task_record_xrl);
        Screens.await("the records", () -> list.getAdapter().getItemCount() == 3);
        // Changed only after the first page is shown, so the first load succeeds and the next one
        // fails.
        System.setProperty("homework.server", "http://127.0.0.1:9/");
        ((XRecyclerView.LoadingListener) Screens.field(list, "mLoadingListener")).onLoadMore();
        Screens.await("the failure", () -> ShadowToast.shownToastCount() > 0);
        // The private start offset must still be 0 after the failure, so the next load-more asks
        // for the same page again.
        assertEquals(0, Screens.field(record, "start"));
    }

    @Test
    public void aFinishedSpeakingResultIsSharedToWeChat() throws Exception {
        // Finishes the speaking homework on the server first, so the record list opens with it
        // already done and scored.
        finishSpeaking();
        TaskRecordActivity record = screens.open(TaskRecordActivity.class, null);
        RecyclerView list = record.findViewById(R.id.task_record_xrl);
        awaitText(list, "已完成100分");
        Screens.click(Screens.findByText(list, "已完成100分"));
        Intent intent = NativeScreens.started();
        assertEquals(WebViewShareActivity.class.getName(), intent.getComponent().getClassName());
        WebViewShareActivity share = screens.open(WebViewShareActivity.class, intent);
        assertEquals("Unit 1 Speaking", ((TextView) share.findViewById(R.id.share_wx_title)).getText().toString());

        // The share button opens a channel dialog; the im_pyq choice must start an activity for
        // result whose intent carries extra_show_channel 2.
        Screens.click(share.findViewById(R.id.iv_wx_share));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.im_pyq));
        ShadowActivity shadow = shadowOf(share);
        ShadowActivity.IntentForResult toWeChat = shadow.getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", toWeChat.intent.getPackage());
        assertEquals(2, toWeChat.intent.getIntExtra("extra_show_channel", -1));
        // Robolectric does not deliver results, so the test feeds one back with share status 1 and
        // expects the success toast.
        shadow.receiveResult(toWeChat.intent, Activity.RESULT_OK, new Intent().putExtra("extra_share_status", 1));
        assertEquals("分享成功。", ShadowToast.getTextOfLatestToast());
    }

    /** The speaking homework done through the stand-in: both pages read right, then finished. */
    private void finishSpeaking() throws Exception {
        // Posts straight to the server with OkHttp, bypassing the app: first the recognised
        // sentence for page h2-1 of record p1001-h2, then the finish call, each as a multipart
        // form that always carries app_personal_label p1001.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        for (String[] call : new String[][]{
                {"v1..speak/uploadrecord.html", "record_label=p1001-h2&detail_label=h2-1&result=she goes to school every morning"},
                {"v1..speak/finishhomework.html", "record_label=p1001-h2"}}) {
            okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    .addFormDataPart("app_personal_label", "p1001");
            // Each pair splits at its first '=', so "record_label=p1001-h2" gives the name
            // record_label and the value p1001-h2; a value may itself hold '=', and a pair with no
            // '=' makes substring throw.
            for (String pair : call[1].split("&")) {
                body.addFormDataPart(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            // Closed so the connection is released; the status is not read, and the record screen
            // later shows whether both calls took effect.
            client.newCall(new okhttp3.Request.Builder().url(backend.server.url() + "api/" + call[0]).post(body.build()).build())
                    .execute().close();
        }
    }

    @Test
    public void myTabShowsTheProfileAndRemembersTheAccount() throws Exception {
        UsFragment us = screens.tab("我的", UsFragment.class);
        awaitText(us.getView(), "Tom-张小明");
        assertNotNull(Screens.findByText(us.getView(), "账号：20230001"));
        // screens.main is the MainActivity the tab helper opened, used here only as a Context for
        // the local store.
        StudentInformationModel stored = UserTool.getInstance(screens.main).getUserBylabel("p1001");
        assertEquals("20230001", stored.getAccount());
        assertEquals("张小明", stored.getName());
    }

    @Test
    public void namesAreEditedAndTheTabShowsThem() throws Exception {
        UsFragment us = screens.tab("我的", UsFragment.class);
        awaitText(us.getView(), "Tom-张小明");
        Screens.click(us.getView().findViewById(R.id.us_ll_user));
        PersonalActivity personal = screens.open(PersonalActivity.class, NativeScreens.started());
        Screens.click(personal.findViewById(R.id.arl_personal_ename));
        // PersonalActivity starts ModifyActivity for a result; the test opens that screen from the
        // recorded intent and later hands its result code and intent back with receiveResult.
        ShadowActivity.IntentForResult edit = shadowOf(personal).getNextStartedActivityForResult();
        ModifyActivity modify = screens.open(ModifyActivity.class, edit.intent);
        ((EditText) modify.findViewById(R.id.edt_modify)).setText("Tommy");
        // The confirm button must finish the edit screen with the typed name as its result.
        Screens.click(modify.findViewById(R.id.im_title_over));
        assertTrue(modify.isFinishing());
        shadowOf(personal).receiveResult(edit.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("Tommy", ((TextView) personal.findViewById(R.id.tv_personal_ename)).getText().toString());

        // Saving finishes PersonalActivity after the server answers, and the tab, still alive
        // beneath it, must then show the new English name joined to the Chinese one.
        Screens.click(personal.findViewById(R.id.im_title_over));
        Screens.await("saved", personal::isFinishing);
        awaitText(us.getView(), "Tommy-张小明");
    }

    @Test
    public void switchingAccountMakesTheOtherOneCurrent() throws Exception {
        // Stores two accounts directly in the greenDAO database in one transaction; the second,
        // labelled p-other, is the one picked below.
        tech.jaldevio.homework.ui.MyApp.getInstance().getmDaoSession(RuntimeEnvironment.getApplication())
                .getStudentInformationModelDao().insertOrReplaceInTx(
                        new StudentInformationModel("20230001", "20230001", "p1001", "Tom", "张小明", ""),
                        new StudentInformationModel("20239000", "20239000", "p-other", "Amy", "王芳", ""));
        SwitchAccountActivity screen = screens.open(SwitchAccountActivity.class, null);
        // Clicks the parent of the text view showing the name, the row that holds it.
        Screens.click((View) Screens.findByText(screen.getWindow().getDecorView(), "王芳").getParent());
        Screens.click(screen.findViewById(R.id.btn_sw_ok));
        // Confirming the tips dialog must finish the screen and make p-other the stored label.
        Screens.click(showingTips().findViewById(R.id.btn_tips_sure));
        assertTrue(screen.isFinishing());
        assertEquals("p-other", SharedPreferencesManager.getInstance(screen).getAppPersonalLabel());
    }

    @Test
    public void settingsOpenAboutWithTheNameAndVersion() throws Exception {
        SettingActivity settings = screens.open(SettingActivity.class, new Intent());
        Screens.click(settings.findViewById(R.id.arl_about_personal));
        // Opened from the intent the settings row started; it must show the app name and the
        // version text.
        AboutActivity about = screens.open(AboutActivity.class, NativeScreens.started());
        assertNotNull(Screens.findByText(about.getWindow().getDecorView(), "作业"));
        assertNotNull(Screens.findByText(about.getWindow().getDecorView(), "版本V1.0"));
    }

    @Test
    public void faqRowOpensItsAnswer() {
        ProblemActivity faq = screens.open(ProblemActivity.class, null);
        RecyclerView list = faq.findViewById(R.id.xrl_problem);
        // Read right after open with no wait, so the question rows must be laid out without a
        // server answer.
        View row = list.getChildAt(0);
        Screens.click(row.findViewById(R.id.arl_problem_item));
        assertEquals(View.VISIBLE, row.findViewById(R.id.all_problem_item_content).getVisibility());
    }

    @Test
    public void logoutForgetsTheAccountAndOpensLogin() throws Exception {
        UsFragment us = screens.tab("我的", UsFragment.class);
        awaitText(us.getView(), "Tom-张小明");
        Screens.click(us.getView().findViewById(R.id.us_arl_out));
        // Confirming logout must clear the label, finish the main screen, start LoginActivity and
        // delete p1001's stored profile, so getUserBylabel then finds nothing.
        Screens.click(showingTips().findViewById(R.id.btn_tips_sure));
        assertEquals("", SharedPreferencesManager.getInstance(screens.main).getAppPersonalLabel());
        assertTrue(screens.main.isFinishing());
        assertEquals(LoginActivity.class.getName(), NativeScreens.started().getComponent().getClassName());
        assertEquals(null, UserTool.getInstance(screens.main).getUserBylabel("p1001"));
    }
}
