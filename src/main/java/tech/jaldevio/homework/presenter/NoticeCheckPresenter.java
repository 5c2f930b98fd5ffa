/*
 * Fetches a list of NoticeBen items from the server and passes it to an IApiView. noticeCheck
 * sends the map and does the network work on the IO scheduler. It observes on the main thread, so
 * view callbacks and dialogInvalid run where UI work is allowed. The Context argument is captured
 * by the observer and used only when the reply code is 4001.
 */
package tech.jaldevio.homework.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.api.ApiService;
import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.ben.NoticeBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class NoticeCheckPresenter extends BasePresenter {
    private ApiService mApiService;
    private final IApiView mView;

    public NoticeCheckPresenter(IApiView mView) {
        this.mView = mView;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void noticeCheck(Map<String, String> map, Context context) {
        mApiService.noticeCheck("https://test.homework.example/ybo/laibackend/aiapp/public/index.php/api/v1..student/getadminnotice.html?" + UrlEncryptionUtils.getInstance().getParameter(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<List<NoticeBen>>>() {
                    @Override
                    protected void _onNext(Result<List<NoticeBen>> ben) {
                        if (ben.getCode() == 2000) {
                            // On code 2000 the view receives the List<NoticeBen> from getData() as
                            // it comes. Nothing here checks it for null or emptiness, so the view
                            // must handle both.
                            mView.onRequestSuccess(ben.getData());
                        } else if (ben.getCode() == 4001) {
                            dialogInvalid(context);
                        } else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onRequestFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
