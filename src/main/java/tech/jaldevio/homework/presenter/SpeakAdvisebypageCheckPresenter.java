/*
 * Fetches speak advice for the map's parameters and reports the outcome to an IApiView. It differs
 * from SpeakAdvisebypageCheck2Presenter only in the endpoint path and in decoding into
 * SpeakAdvisebypageBen. The request runs on the IO scheduler and its result returns on the main
 * thread. Code 2000 delivers the data, 4001 goes to dialogInvalid with the Context given to the
 * constructor, and every other code goes to onRequestFail.
 */
package tech.jaldevio.homework.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.api.ApiService;
import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.ben.SpeakAdvisebypageBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class SpeakAdvisebypageCheckPresenter extends BasePresenter {
    private ApiService mApiService;
    private final IApiView mView;
    private Context mContext;

    public SpeakAdvisebypageCheckPresenter(IApiView mView, Context context) {
        this.mView = mView;
        mContext=context;
        // The ApiService is fetched once here and reused by each call to getSpeakadvisebypage.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void getSpeakadvisebypage(Map<String, String> map) {
        mApiService.getSpeakadvisebypage("https://test.homework.example/ybo/laibackend/aiapp/public/index.php/api/v1..speak/getspeakadvise.html?" + UrlEncryptionUtils.getInstance().getParameter(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<SpeakAdvisebypageBen>>() {
                    @Override
                    protected void _onNext(Result<SpeakAdvisebypageBen> ben) {
                        // Only the code is checked: a 2000 reply reaches onRequestSuccess even
                        // when getData() is null.
                        if (ben.getCode() == 2000) {
                            mView.onRequestSuccess(ben.getData());
                        } else if (ben.getCode() == 4001){
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors outside the Result, passed on as a plain message, go to the same
                        // onRequestFail as unexpected codes.
                        mView.onRequestFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
