/*
 * Supplies one of two values, chosen by kind. Kind 0 creates a WeatherCanvas for the Context
 * source; any other kind returns the brush's shader, or null when the state's size is empty or
 * unspecified.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;

public final class SwitchProvider implements Function0 {

	public final int kind;
	public final Object source;

	public SwitchProvider(final int kind, final Object source) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return new WeatherCanvas((Context) source, false);
			default:
				ShaderBrushState state = (ShaderBrushState) source;
				// 9205357640488583168L marks an unspecified size
				return PackedSize.isEmpty(((PackedSize) state.size.getValue()).packedValue) || ((PackedSize) state.size.getValue()).packedValue == 9205357640488583168L ? null :
						state.brush.createShader();
		}
	}
}
