/*
 * Stateless static helpers. They turn a flow into coroutine-backed live data, copy or fully read
 * streams, and convert between annotation, Kotlin and Java class objects, including the primitive
 * and boxed forms. They also test a URL protocol for a secure scheme. readAllBytes builds on
 * copyStream, and the TypeKey helpers unwrap their argument as a ClassReference.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class StreamUtilsKt {
    public static final CoroutineLiveData toStateFlow(Flow flow, CoroutineContextElement context) {
        // The getClass calls serve as null checks: a null argument throws NullPointerException
        // before any work is done.
        flow.getClass();
        context.getClass();
        // The live data's block runner gets a scope made of the main dispatcher, the caller's
        // context and a NonHandlingCatcher built on the context's Job, plus a ReleaseRunnable for
        // this live data.
        AsLiveDataCoroutine block = new AsLiveDataCoroutine(flow, null);
        CoroutineLiveData liveData = new CoroutineLiveData<>();
        Job parentJob = context.get(Job.Key.key);
        NonHandlingCatcher supervisor = new NonHandlingCatcher(parentJob);
        DispatcherContext dispatchers = AppDispatchers.INSTANCE;
        ValueDispatcher dispatcher = MainDispatcherLoader.mainDispatcher.dispatcher();
        dispatcher.getClass();
        CoroutineScopeImpl scope = CoroutineUtilsKt.createScope(
                CoroutineContextElement.ElementImpls.INSTANCE.plus(dispatcher, context).plus(supervisor));
        liveData.blockRunner = new LiveDataEmitter<>(liveData, block, scope, new ReleaseRunnable(0, liveData));
        // A ValueFlow's current value is published at once, without waiting for the block to run.
        // setValue is used when the main-thread check passes and postValue otherwise.
        if (flow instanceof ValueFlow) {
            if (AppDatabase.getInstance().isOnMainThread()) {
                liveData.setValue(((ValueFlow) flow).getValue());
            } else {
                liveData.postValue(((ValueFlow) flow).getValue());
            }
        }
        return liveData;
    }

    /**
     * Copies in chunks of up to 8192 bytes until read returns a negative count, and returns the
     * total as a long so sizes over 2 GiB cannot overflow. For example, 20000 bytes may arrive as
     * 8192, 8192 and 3616. A read of 0 just loops again, and neither stream is closed.
     */
    public static final long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[8192];
        long j = 0;
        for (int read = inputStream.read(bArr); read >= 0; read = inputStream.read(bArr)) {
            outputStream.write(bArr, 0, read);
            j += (long) read;
        }
        return j;
    }

    /**
     * The annotation's declared interface comes from annotationType rather than getClass, because
     * getClass on an annotation instance gives its runtime implementation class.
     */
    public static final TypeKey toKotlinClass(Annotation annotation) {
        annotation.getClass();
        Class type = annotation.annotationType();
        type.getClass();
        return ReflectionUtils.reflectionFactory.createKotlinClass(type);
    }

    public static final Class toJavaClass(TypeKey typeKey) {
        typeKey.getClass();
        Class type = ((ClassReference) typeKey).getJClass();
        type.getClass();
        return type;
    }

    /**
     * Non-primitive classes come back unchanged, and each primitive name maps to its wrapper: int
     * gives Integer, and void gives Void.
     */
    public static final Class toBoxedClass(TypeKey typeKey) {
        typeKey.getClass();
        Class type = ((ClassReference) typeKey).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * This is the reverse mapping. Primitives come back as they are, the nine wrapper names map to
     * their primitive TYPE, and any other class gives null, so String gives null.
     */
    public static final Class toPrimitiveClass(TypeKey typeKey) {
        typeKey.getClass();
        Class type = ((ClassReference) typeKey).getJClass();
        if (type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "java.lang.Integer":
                return Integer.TYPE;
            case "java.lang.Float":
                return Float.TYPE;
            case "java.lang.Short":
                return Short.TYPE;
            case "java.lang.Character":
                return Character.TYPE;
            case "java.lang.Boolean":
                return Boolean.TYPE;
            case "java.lang.Byte":
                return Byte.TYPE;
            case "java.lang.Long":
                return Long.TYPE;
            case "java.lang.Void":
                return Void.TYPE;
            case "java.lang.Double":
                return Double.TYPE;
            default:
                return null;
        }
    }

    /**
     * Only the exact lower-case names https and wss count, because equals is case-sensitive: HTTPS
     * returns false.
     */
    public static final boolean isSecureScheme(URLProtocol protocol) {
        protocol.getClass();
        String str = protocol.name;
        return str.equals("https") || str.equals("wss");
    }

    public static final byte[] readAllBytes(InputStream inputStream) throws IOException {
        // The larger of available() and 8192 is only the starting capacity. copyStream reads to
        // the end either way, so a stream that reports 0 is still read fully.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        StreamUtilsKt.copyStream(inputStream, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArray.getClass();
        return byteArray;
    }
}
