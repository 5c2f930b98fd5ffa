/*
 * Adapts RxJava's Observer so subclasses handle only a value or a ready-made message. onNext
 * forwards straight to _onNext, and onComplete does nothing. onError maps the throwable to a
 * status code, logs it, and passes exactly one text message to _onError.
 */
package tech.jaldevio.homework.api;

import io.reactivex.Observer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import tech.jaldevio.homework.utils.LogUtils;

public abstract class ObserverSub<T> implements Observer<T> {

    protected abstract void _onNext(T t);

    protected abstract void _onError(String errorMsg);


    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        int errorCode = -1;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            errorCode = exception.code();
        } else if (e instanceof SocketTimeoutException) {
            errorCode = 1001;
        }
        LogUtils.error("访问网络错误："+errorCode + e.getMessage() + "x====" + e.getLocalizedMessage());
        // A timeout gets 1001 and any non-HTTP error keeps -1; neither has a case, so both get the
        // default text. The default label sits before case 500, but Java matches cases regardless
        // of order, so 500 still gets its own message.
        switch (errorCode) {
            case 200:
                _onError("成功！");
                break;
            case 400:
                _onError("请求参数有误");
                break;
            case 401:
                _onError("身份验证出错");
                break;
            case 404:
                _onError("404错误");
                break;
            default:
                _onError("请求错误");
                break;
            case 500:
                _onError("服务器出错");
                break;
        }

    }
}
