package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Decodes image bodies of the backend into a [Bitmap].
 */
class BinaryConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        if (type == Bitmap::class.java) Converter<ResponseBody, Bitmap> { body -> body.byteStream().use(BitmapFactory::decodeStream) } else null
}
