/*
 * Drives the login, registration and main screens under Robolectric against the Backend rule's
 * server. Each test builds its own activity and polls with Screens.await until the asynchronous
 * answer lands. Login and registration are judged by the next started activity, the stored
 * personal label and whether the screen finishes. Registration is then confirmed by reading the
 * new student back through PersonalinfoCheckPresenter. The main-screen tests set the label p1001
 * on the application-wide preferences before setup and destroy their controller themselves at the
 * end.
 */
package tech.jaldevio.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tech.jaldevio.homework.ben.AppPersonalLabel;
import tech.jaldevio.homework.ben.NoticeBen;
import tech.jaldevio.homework.ben.PersonalinfoBen;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.NoticeCheckPresenter;
import tech.jaldevio.homework.presenter.PersonalinfoCheckPresenter;
import tech.jaldevio.homework.presenter.RegisterCheckPresenter;
import tech.jaldevio.homework.ui.activity.LoginActivity;
import tech.jaldevio.homework.ui.activity.MainActivity;
import tech.jaldevio.homework.ui.activity.RegisterActivity;
import tech.jaldevio.homework.ui.dialog.NoticeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native screens' first jobs against the backend stand-in: log in, register, and the main
 * screen's update offer and notices.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeStartTest {

    /**
     * Wraps every test, so the presenters and screens built below have its server to answer them.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Casts without a check, so an id that is missing or names a view that is not an EditText
     * fails the test with an exception instead of an assertion message.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields and clicks before returning, so the request may still be in flight;
     * callers wait for the outcome themselves, with nextStarted or await.
     */
    private static LoginActivity login(String account, String classCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_number, account);
        type(login, R.id.ed_login_class, classCode);
        Screens.click(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void loginStoresTheLabelAndOpensTheMainScreen() throws Exception {
        // The server accepts this account and class code and answers with the label p1001, which
        // the second assertion expects to have been stored.
        LoginActivity login = login("20230001", "C1001");
        Intent main = Screens.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("p1001", SharedPreferencesManager.getInstance(login).getAppPersonalLabel());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginIsRefusedWithTheServersMessage() throws Exception {
        // Only the class code differs from the accepted login, so the toast text compared below is
        // the server's refusal message, expected verbatim.
        LoginActivity login = login("20230001", "C9999");
        Screens.await("the refusal", () -> "学号或班级码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Checked after the toast, when the answer has arrived: no activity was started and the
        // stored label is still empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferencesManager.getInstance(login).getAppPersonalLabel());
    }

    @Test
    public void registrationCreatesAStudentTheServerKnows() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.ed_register_name, "李华");
        type(register, R.id.ed_register_ename, "Lily");
        type(register, R.id.ed_register_class, "C2002");
        type(register, R.id.ed_register_class_pass, "5678");
        Screens.click(register.findViewById(R.id.register_btn));
        // Waits for MainActivity to be started, which happens after the server's answer; the label
        // read back below is stored by then.
        Intent main = Screens.nextStarted(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(register.isFinishing());

        // Reads back the label the registration stored and asks the server for that student's info
        // through the app's own presenter, so the typed names are shown to have reached the server
        // and not just the form.
        String label = SharedPreferencesManager.getInstance(register).getAppPersonalLabel();
        BackendTest.Answer<PersonalinfoBen> info = new BackendTest.Answer<>();
        Map<String, String> form = new HashMap<>();
        form.put("app_personal_label", label);
        new PersonalinfoCheckPresenter(info).personalinfoCheck(form, register);
        // The presenter answers asynchronously into the Answer holder; its answered flag is polled
        // before data is read.
        Screens.await("personal info", () -> info.answered);
        assertEquals("李华", info.data.getCname());
        assertEquals("Lily", info.data.getEname());
    }

    /**
     * ShadowDialog keeps every dialog ever shown, so the isShowing check drops dismissed ones and
     * the list holds only live notice dialogs.
     */
    private static List<NoticeDialog> noticesShown() {
        List<NoticeDialog> notices = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeDialog && dialog.isShowing()) {
                notices.add((NoticeDialog) dialog);
            }
        }
        return notices;
    }

    @Test
    public void mainScreenOffersTheUpdate() throws Exception {
        SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setAppPersonalLabel("p1001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The update dialog is recognised by its version text view, not its class; any dialog
        // without that view gets null from findViewById and is skipped.
        Screens.await("the update offer", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView version = dialog.findViewById(R.id.tv_up_codename_dialog);
                if (dialog.isShowing() && version != null && "发现新版本V1.1".contentEquals(version.getText())) {
                    return true;
                }
            }
            return false;
        });
        // Destroyed here because no rule in this class closes screens.
        main.destroy();
    }

    @Test
    public void noticesAreShownMarkedReadAndReloadedOnSwitch() throws Exception {
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAppPersonalLabel("p1001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls until exactly one notice dialog is live, then reads that dialog and its title.
        Screens.await("a notice", () -> noticesShown().size() == 1);
        NoticeDialog notice = noticesShown().get(0);
        assertEquals("寒假通知", ((TextView) notice.findViewById(R.id.tv_nd_title)).getText().toString());
        // Clicking OK closes the dialog at once, which the next line checks synchronously; the
        // read mark reaches the server later, so it is awaited through unreadNotices.
        Screens.click(notice.findViewById(R.id.btn_nd_ok));
        assertTrue(noticesShown().isEmpty());
        Screens.await("the notice is marked read", () -> unreadNotices().isEmpty());

        // Registers a second student in class C1001 straight through the presenter, makes its
        // label current, then posts a switch message on the default EventBus; a fresh notice
        // dialog must appear for that student, so notices are fetched again for the new label.
        BackendTest.Answer<AppPersonalLabel> other = new BackendTest.Answer<>();
        Map<String, String> student = new HashMap<>();
        student.put("cname", "王五");
        student.put("ename", "Wang");
        student.put("group_account", "C1001");
        student.put("group_password", "1234");
        new RegisterCheckPresenter(other).registerCheck(student, RuntimeEnvironment.getApplication());
        Screens.await("registered", () -> other.answered);
        prefs.setAppPersonalLabel(other.data.getApp_personal_label());
        EventMessage<Object> switched = new EventMessage<>();
        switched.setMsg("switch");
        EventBus.getDefault().post(switched);
        Screens.await("the other student's notice", () -> noticesShown().size() == 1);
        main.destroy();
    }

    /** The stand-in's unread notices of p1001, as the app asks for them. */
    private static List<NoticeBen> unreadNotices() {
        // Blocks on the presenter's answer for p1001's unread notices. The InterruptedException is
        // caught and rethrown as an AssertionError, so the helper declares no checked exception
        // and can be called inside an await condition.
        BackendTest.Answer<List<NoticeBen>> unread = new BackendTest.Answer<>();
        Map<String, String> form = new HashMap<>();
        form.put("app_personal_label", "p1001");
        new NoticeCheckPresenter(unread).noticeCheck(form, RuntimeEnvironment.getApplication());
        try {
            Screens.await("the notices", () -> unread.answered);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return unread.data;
    }
}
