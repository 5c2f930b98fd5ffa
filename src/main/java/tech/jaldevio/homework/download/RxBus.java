/*
 * Process-wide event bus backed by one lazily created instance that wraps a serialized
 * PublishSubject. send pushes raw objects and post wraps a code and payload in an RxEvent. The
 * toObservable overloads return the whole stream, the items of one type, or the unwrapped payloads
 * of RxEvents that match a code and type. Subscribers see only items emitted after they subscribe.
 */
package tech.jaldevio.homework.download;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    /**
     * toSerialized lets send and post be called from several threads at once without breaking the
     * Observable contract.
     */
    private final Subject<Object> _bus =
            PublishSubject.create().toSerialized();

    /**
     * PublishSubject只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
     */


    private static volatile RxBus mDefaultInstance;

    private RxBus() {
    }

    public static RxBus getDefault() {
        // Double-checked locking: the volatile field keeps other threads from seeing a half-built
        // instance, and the inner check stops two racing callers from each creating one.
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }


    public void send(Object o) {
        _bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return _bus;
    }

    /**
     * 提供了一个新的事件,根据code进行分发
     *
     * @param code
     * @param o
     */
    public void post(int code, Object o) {
        _bus.onNext(new RxEvent(code, o));
    }


    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     *
     * @param eventType
     * @param <T>
     * @return
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return _bus.ofType(eventType);
    }

    /**
     * 根据传递的code和 eventType 类型返回特定类型(eventType)的 被观察者
     * 这里使用filter操作符,它就是对发射的数据进一步进行过滤
     *
     * @param code
     * @param eventType
     * @param <T>
     * @return
     */
    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return _bus.ofType(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(RxEvent rxEvent) throws Exception {
                        // Both tests must pass. A post(5, "x") reaches toObservable(5,
                        // String.class) but not toObservable(5, Integer.class) or toObservable(6,
                        // String.class), and a null payload fails isInstance and is dropped.
                        return rxEvent.getCode() == code && eventType.isInstance(rxEvent.getObject());
                    }
                })
                .map(new Function<RxEvent, Object>() {
                    @Override
                    public Object apply(RxEvent rxEvent) throws Exception {
                        return rxEvent.getObject();
                    }
                })
                .cast(eventType);
    }

    /**
     * 判断是否有订阅者
     * @return
     */
    public boolean hasObservers() {
        return _bus.hasObservers();
    }
}
