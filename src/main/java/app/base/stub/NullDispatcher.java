package app.base.stub;

import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class NullDispatcher extends CallAdapter.Factory {

    /**
     * The context argument is accepted and dropped; nothing is stored.
     */
    public NullDispatcher(Scheduler context) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }

}
