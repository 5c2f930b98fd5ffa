package tech.jaldevio.homework.component.rxjava2;

import retrofit2.Response;

@Deprecated
public final class HttpException extends retrofit2.HttpException{

    /**
     * @param response the full HTTP response.
     */
    public HttpException(Response<?> response) {
        super(response);
    }
}
