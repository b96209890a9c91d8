/*
 * Acts as a two-argument callback that reruns ActionRunner.run with the coroutine scope, sink and
 * composer captured at construction, plus the scope passed in; the incoming changed-flags argument
 * is only null-checked and never used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionFlowCollector implements Function2 {

  public final CoroutineScope source;
  public final FlowSink sink;
  public final Composer handler;
  public final int flags;

  public ActionFlowCollector(CoroutineScope coroutineScope, FlowSink flowSink, Composer composer, int flags) {
    this.source = coroutineScope;
    this.sink = flowSink;
    this.handler = composer;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object obj, Object changedFlags) {
    ComposeScope scope = (ComposeScope) obj;
    ((Integer) changedFlags).getClass();
    // The low bit is forced on before BitUtils.updateChangedFlags, e.g. stored flags 6 become 7.
    int updatedFlags = BitUtils.updateChangedFlags(this.flags | 1);
    ActionRunner.run(this.source, this.sink, this.handler, scope, updatedFlags);
    return Unit.INSTANCE;
  }
}
