/*
 * A callback pair: success delivers a typed result, and failure delivers a message string.
 */
package tech.jaldevio.homework.view;

public interface IApiView<T extends Object> {
    void onRequestSuccess(T mApiBaseResponseBean);

    void onRequestFail(String mMessage);
}
