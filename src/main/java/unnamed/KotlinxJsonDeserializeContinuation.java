/*
 * Continuation for a suspended deserialize call. On resume it stores the result in value and sets
 * the sign bit of label to mark a resumption rather than a fresh call. It then re-enters
 * deserialize with this continuation, passing null for the other arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(
   c = "io.ktor.serialization.kotlinx.json.KotlinxSerializationJsonExtensions",
   f = "KotlinxSerializationJsonExtensions.kt",
   l = 66,
   m = "deserialize"
)
public final class KotlinxJsonDeserializeContinuation extends ContinuationImpl {
   public Object value;
   public int label;
   public final JsonExtensions serializer;

   public KotlinxJsonDeserializeContinuation(JsonExtensions serializer, ContinuationImpl completion) {
      super(completion);
      this.serializer = serializer;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.label |= Integer.MIN_VALUE;
      return this.serializer.deserialize(null, null, null, this);
   }
}
