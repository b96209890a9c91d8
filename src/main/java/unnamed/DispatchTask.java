/*
 * Serves two roles, chosen by the constructor. As a Runnable it forwards its task and listener,
 * wrapped in a dw1, to the owner's executor. As a Function0 it builds a value chosen by kind.
 * run() needs the three-argument constructor, because the other constructor leaves owner null.
 */
package unnamed;

import ch.admin.meteoswiss.Application;
import kotlin.jvm.functions.Function0;

public final class DispatchTask implements Runnable, Function0 {
    public final fw1 owner;
    public final Runnable task;
    public final gw1$a listener;
    public final int kind;
    public final Object data;

    public DispatchTask(final fw1 owner, final Runnable task, final gw1$a listener) {
        this.owner = owner;
        this.task = task;
        this.listener = listener;
        this.kind = 0;
        this.data = null;
    }

    public DispatchTask(int kind, Object data) {
        this.owner = null;
        this.task = null;
        this.listener = null;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        this.owner.a.execute(new dw1(this.task, this.listener));
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object data  = this.data;
        switch(kind) {
        // Kind 0 casts data to Application; any other kind expects data to be a ValueHolder.
        case 0:
            return AppComponentProvider.provide((Application)data);
        default:
            return new ValueWrapper(((ValueHolder)data).value);
        }
    }
}
