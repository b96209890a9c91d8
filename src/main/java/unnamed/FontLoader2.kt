/*
 * Loads typefaces for font resource requests and applies each request's settings to the loaded
 * typeface. It can suspend on a callback-based resource load, or load synchronously.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue

class FontLoader2(context: Context) {
	/**
	 * Keeps the application context, so the loader does not hold on to the caller's context.
	 */
	val context: Context = context.applicationContext

	suspend fun loadFont(font: FontRequest): Typeface? = when (font) {
		is FontRequestCustom -> throw NullPointerException()
		is FontRequestResource -> {
			// Suspends until ResourceFontCallback resumes the continuation with the loaded
			// typeface or a failure.
			val typeface = suspendCancellableCoroutine<Typeface> { continuation ->
				val callback = ResourceFontCallback(continuation, font)
				// -4: fonts cannot be loaded from a restricted context
				if (context.isRestricted) {
					callback.notifyFailure(-4)
				} else {
					FontResources.loadFont(context, font.resId, TypedValue(), 0, callback, false, false)
				}
			}
			TypefaceResult.applySettings(typeface, font.settings, context)
		}
		else -> Throwers.throwForValue(font, "Unknown font type: ")
	}

	/**
	 * Unlike loadFont, any request type other than the two handled ones returns null here instead
	 * of throwing.
	 */
	fun loadFontSync(font: FontRequest): Typeface? = when (font) {
		is FontRequestCustom -> throw NullPointerException()
		is FontRequestResource -> {
			TypefaceResult.applySettings(FontResources.getFont(context, font.resId), font.settings, context)
		}
		else -> null
	}
}
