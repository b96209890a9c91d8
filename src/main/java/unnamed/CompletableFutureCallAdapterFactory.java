/*
 * Adapts asynchronous calls to methods declared to return CompletableFuture. get looks at the
 * declared return type and returns null for anything that is not a CompletableFuture, leaving that
 * type to another factory. CompletableFuture<Response<X>> gets a ResponseCallAdapter, which
 * completes with the whole response. Any other CompletableFuture<X> gets a BodyCallAdapter, which
 * completes with the body or fails on an unsuccessful status. Both adapters enqueue the call and
 * return a CancelableCallFuture, whose cancel can also cancel the underlying call.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    @Override
    @Nullable
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations) {
        if (TypeUtils.getRawType(type) != CompletableFuture.class) {
            return null;
        }

        if (type instanceof ParameterizedType) {
            // For example, CompletableFuture<? extends User> gives the upper bound User as the
            // result type, and CompletableFuture<Response<User>> gives Response<User>.
            Type resultType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) type);
            if (TypeUtils.getRawType(resultType) != Response.class) {
                return new BodyCallAdapter(resultType);
            }
            // A raw Response carries no body type to convert to, so it is rejected here.
            if (resultType instanceof ParameterizedType) {
                Type bodyType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) resultType);
                return new ResponseCallAdapter(bodyType);
            }
            ExceptionUtils.throwIllegalState("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        } else {
            ExceptionUtils.throwIllegalState("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        return null;
    }

    /**
     * Keeps the call this future was created for, so cancelling the future can reach the request.
     */
    public static final class CancelableCallFuture<T> extends CompletableFuture<T> {
        public final CallHandle call;

        public CancelableCallFuture(CallHandle call) {
            this.call = call;
        }

        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            // Only an interrupting cancel reaches the call. cancel(false) marks the future
            // cancelled but leaves the request running.
            if (mayInterruptIfRunning) {
                call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    public static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        public final Type bodyType;

        public BodyCallAdapter(Type bodyType) {
            this.bodyType = bodyType;
        }

        @Override
        public final Type responseType() {
            return bodyType;
        }

        @Override
        public final Object adapt(CallHandle call) {
            // The future is created first because the callback needs it as the target it
            // completes.
            CancelableCallFuture future = new CancelableCallFuture(call);
            call.enqueue(new BodyCallback(future));
            return future;
        }

        public final class BodyCallback implements Callback<R> {
            public final CancelableCallFuture<R> future;

            public BodyCallback(CancelableCallFuture<R> future) {
                this.future = future;
            }

            @Override
            public final void onResponse(Call<R> call, Response<R> response) {
                // On a successful status the future completes with the body. Any other status
                // completes it exceptionally with an HttpException that wraps the response.
                if (response.rawResponse.isSuccessful) {
                    future.complete(response.body);
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public final void onFailure(Call<R> call, Throwable t) {
                future.completeExceptionally(t);
            }
        }
    }

    public static final class ResponseCallAdapter<R> implements CallAdapter<R, CompletableFuture<Response<R>>> {
        public final Type responseType;

        public ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public final Type responseType() {
            return responseType;
        }

        @Override
        public final Object adapt(CallHandle call) {
            // Unlike the body adapter, the future holds the Response itself, so the caller reads
            // the status and body.
            CancelableCallFuture future = new CancelableCallFuture(call);
            call.enqueue(new ResponseCallback(future));
            return future;
        }

        public final class ResponseCallback implements Callback<R> {
            public final CancelableCallFuture<Response<R>> future;

            public ResponseCallback(CancelableCallFuture<Response<R>> future) {
                this.future = future;
            }

            @Override
            public final void onResponse(Call<R> call, Response<R> response) {
                // Every response completes the future normally, whatever its status. Only failures
                // reported through onFailure complete it exceptionally.
                future.complete(response);
            }

            @Override
            public final void onFailure(Call<R> call, Throwable t) {
                future.completeExceptionally(t);
            }
        }
    }
}
