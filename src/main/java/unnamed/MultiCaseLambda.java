/*
 * One function object whose id picks one of four behaviours. Id 0 returns the locale list from a
 * supplied provider as language tags. Id 1 sets four parsing flags on a builder. Id 2 turns a
 * request's amount into a delete-surrounding-text command. Any other id turns on prettyPrint.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiCaseLambda implements Function1 {
	public final int id;
	public MultiCaseLambda(int id) {
		this.id = id;
	}

	@Override
	public final Object invoke(Object value) {
		Object result;
		switch (this.id) {
			case 0: {
				Function0 provider = (Function0) value;
				provider.getClass();
				LocaleState bundle = (LocaleState) provider.invoke();
				return bundle.locales.localeList.toLanguageTags();
			}
			case 1: {
				OptionsBuilder flags = (OptionsBuilder) value;
				flags.getClass();
				flags.ignoreUnknownKeys = true;
				flags.isLenient = true;
				flags.coerceInputValues = true;
				flags.explicitNulls = true;
				return Unit.INSTANCE;
			}
			case 2: {
				EditorRequest request = (TextEditRequest) value;
				Number deleteBackwards = request.amount();
				if (deleteBackwards != null) {
					int numBack = deleteBackwards.intValue();
					long cursor = request.selection;
					int n_ = numBack;
					int m = TextRangeConstants.baseValue;
					// Lower 32 bits of the packed cursor, minus numBack
					n_ = (int) (cursor & 0xFFFFFFFFL) - n_;
					// For example, low bits 10 and amount 3 give DeleteSurroundingTextCommand(7,
					// 0); a null amount yields null instead of a command.
					result = new DeleteSurroundingTextCommand(n_, 0);
				} else {
					result = null;
				}
				break;
			}
			default: {
				OptionsBuilder flags = (OptionsBuilder) value;
				flags.getClass();
				flags.prettyPrint = true;
				result = Unit.INSTANCE;
				break;
			}
		}
		return result;
	}
}
