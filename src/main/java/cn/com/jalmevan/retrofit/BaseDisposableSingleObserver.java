/*
 * Turns every Single error into a ResultException, so subclasses handle only one type. An existing
 * ResultException is passed on as it is. A cancellation becomes ERROR_CANCEL, and anything else
 * becomes ERROR_OTHER; both keep the original message.
 */
package cn.com.jalmevan.retrofit;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.CancellationException;

public abstract class BaseDisposableSingleObserver<T> extends DisposableSingleObserver<T> {
    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            onErr((ResultException) e);
        } else if (e instanceof CancellationException) {
            onErr(new ResultException(NetworkConfig.ERROR_CANCEL, e.getMessage()));
        } else {
            onErr(new ResultException(NetworkConfig.ERROR_OTHER, e.getMessage()));
        }
    }

    public abstract void onErr(ResultException resultException);
}
