package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// A continuation class to capture the label and result if a function needs suspension in HttpSend.DefaultSender.execute
@DebugMetadata(c = "io.ktor.client.plugins.HttpSend$DefaultSender", f = "HttpSend.kt", l = {132}, m = "execute") public final class SenderExecuteContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final HttpSend.DefaultSender this$0;

   public SenderExecuteContinuation(HttpSend.DefaultSender sender, ContinuationImpl completion) {
      super(completion);
      this.this$0 = sender;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks this as a resumption, so execute carries on from the saved
      // label instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.execute(null, this);
   }
}
