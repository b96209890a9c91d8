/*
 * Wraps the PushRegistrationController constructor as a Kotlin one-argument function object, so
 * calling invoke on the shared FACTORY instance with a Context builds a new controller for that
 * context.
 */
package ch.admin.meteoswiss.push;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PushServiceFactory extends FunctionReferenceImpl
        implements Function1 {
    public static final PushServiceFactory FACTORY = new PushServiceFactory(1, PushRegistrationController.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public PushServiceFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        // A null argument throws NullPointerException here, before any controller is built.
        context.getClass();
        return new PushRegistrationController(context);
    }
}
