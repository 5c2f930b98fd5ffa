/*
 * Posts login fields to the server and reports the result to an IApiView. loginCheck sends the map
 * with a query string from UrlEncryptionUtils and runs the request on the RxJava IO scheduler. It
 * switches back to the Android main thread before any view callback runs.
 */
package tech.jaldevio.homework.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.api.ApiService;
import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.ben.AppPersonalLabel;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class LoginCheckPresenter extends BasePresenter {
    private ApiService mApiService;
    private final IApiView mView;

    public LoginCheckPresenter(IApiView mView) {
        this.mView = mView;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void loginCheck(Map<String, String> map) {
        mApiService.loginCheck("https://test.homework.example/ybo/laibackend/aiapp/public/index.php/api/v1..student/login.html?" + UrlEncryptionUtils.getInstance().getParameter(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<AppPersonalLabel>>() {
                    @Override
                    protected void _onNext(Result<AppPersonalLabel> ben) {
                        // Only code 2000 counts as success and hands the AppPersonalLabel data to
                        // the view. Unlike the other presenters here there is no 4001 branch, so
                        // every other code, 4001 included, reaches onRequestFail with the server's
                        // message.
                        if (ben.getCode() == 2000) {
                            mView.onRequestSuccess(ben.getData());
                        } else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors signalled by the stream reach the same onRequestFail call as a
                        // rejected code, so the view cannot tell the two apart by which method is
                        // called.
                        mView.onRequestFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
