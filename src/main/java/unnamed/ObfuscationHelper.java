/*
 * Static helpers plus a LazyEvaluator.Evaluator whose evaluate returns io.sentry.d0.a().
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import io.sentry.util.LazyEvaluator;

public final class ObfuscationHelper implements LazyEvaluator.Evaluator {
    /**
     * Adds the double's hash to acc, then multiplies: acc 0, value 0.0 and multiplier 31 give 0.
     */
    public static int hashCombine(double $this$hashCombine, int acc, int multiplier) {
        return (acc + Double.hashCode($this$hashCombine)) * multiplier;
    }

    /**
     * Always throws IllegalArgumentException whose message is prefix followed by first and then
     * second, each converted to a string.
     */
    public static void throwFormattedError(Object first, Object second, String prefix) {
        StringBuilder builder = new StringBuilder(prefix).append(first);
        String message = builder.append(second).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void checkPayload(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        BillingManager.ResponseCodes.responseCodeName(responseCode);
    }

    @Override
    public Object evaluate() {
        return io.sentry.d0.a();
    }
}
