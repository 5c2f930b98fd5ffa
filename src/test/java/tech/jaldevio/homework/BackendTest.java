/*
 * Runs the login and personal-info presenters against the HomeworkServer that the Backend rule
 * starts for each test. It also checks ObserverSub's texts for HTTP errors without any network.
 * Presenters answer on other threads, so each test polls with Screens.await until its Answer
 * records a reply or the expected dialog shows.
 */
package tech.jaldevio.homework;

import android.app.Dialog;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.HttpException;
import retrofit2.Response;

import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.ben.AppPersonalLabel;
import tech.jaldevio.homework.ben.PersonalinfoBen;
import tech.jaldevio.homework.presenter.LoginCheckPresenter;
import tech.jaldevio.homework.presenter.PersonalinfoCheckPresenter;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.view.IApiView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Presenters against the backend stand-in, and the error texts and dialog they fall back on.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /** What a view was told: the data on success, the message on failure. */
    static final class Answer<T> implements IApiView<T> {
        T data;
        String failure;
        /**
         * Set on either outcome, so a wait can also end on a refusal, when data stays null.
         */
        boolean answered;

        @Override
        public void onRequestSuccess(T data) {
            this.data = data;
            answered = true;
        }

        @Override
        public void onRequestFail(String message) {
            failure = message;
            answered = true;
        }
    }

    @Rule
    public final Backend backend = new Backend();

    /**
     * The login form the presenter sends; only the account and the class code change between
     * cases.
     */
    private static Map<String, String> login(String account, String classCode) {
        Map<String, String> form = new HashMap<>();
        form.put("user_account", account);
        form.put("group_account", classCode);
        form.put("app_platform", "android_phone");
        form.put("app_addr", "device-1");
        return form;
    }

    @Test
    public void loginGivesTheStudentsLabelAndRefusesAWrongClassCode() throws Exception {
        Answer<AppPersonalLabel> ok = new Answer<>();
        new LoginCheckPresenter(ok).loginCheck(login("20230001", "C1001"));
        Screens.await("login answers", () -> ok.answered);
        assertEquals("p1001", ok.data.getApp_personal_label());

        Answer<AppPersonalLabel> wrong = new Answer<>();
        // The same account with another class code must be refused with the server's message and
        // no data.
        new LoginCheckPresenter(wrong).loginCheck(login("20230001", "C2002"));
        Screens.await("login answers", () -> wrong.answered);
        assertNull(wrong.data);
        assertEquals("学号或班级码不正确", wrong.failure);
    }

    @Test
    public void expiredLoginShowsTheDialogAndTellsTheViewNothing() throws Exception {
        Answer<PersonalinfoBen> view = new Answer<>();
        Map<String, String> form = new HashMap<>();
        form.put("app_personal_label", "no-such-student");
        // A label the server does not know makes the presenter show TextTipsDialog instead of
        // calling the view.
        new PersonalinfoCheckPresenter(view).personalinfoCheck(form, RuntimeEnvironment.getApplication());
        Screens.await("the expired-login dialog shows", () -> ShadowDialog.getLatestDialog() instanceof TextTipsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号失效请重新登陆", ((TextView) dialog.findViewById(R.id.tv_tips_content)).getText().toString());
        // The view must stay unanswered, so the dialog is the only feedback; its confirm button
        // closes it.
        assertTrue(!view.answered);
        Screens.click(dialog.findViewById(R.id.btn_tips_sure));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void transportErrorsGetTheirTexts() {
        // Each status code is paired with the text the test expects ObserverSub to pass on.
        assertEquals("404错误", errorText(404));
        assertEquals("服务器出错", errorText(500));
        assertEquals("请求错误", errorText(502));
    }

    /**
     * Feeds an HttpException with the given status straight into ObserverSub.onError and returns
     * the text that _onError receives. The one-element array lets the anonymous class write a
     * result the method can read.
     */
    private static String errorText(int code) {
        String[] text = new String[1];
        new ObserverSub<Object>() {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(String errorMsg) {
                text[0] = errorMsg;
            }

            // Left empty, since onError is called directly and nothing subscribes.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }
        }.onError(new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "x"))));
        return text[0];
    }
}
