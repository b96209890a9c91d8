package unnamed;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
	public final int kind;

	public DispatchFunction(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Kind 0 indexes the source by an Integer. Any other kind returns the entry's value and
		// ignores the first argument.
		switch (this.kind) {
			case 0:
				return ((IndexedSource) obj).get((Integer) obj2);
			default:
				ValueMatcher valueMatcher = (ValueMatcher) obj;
				return ((TaggedValue.Entry) obj2).value;
		}
	}
}
