package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.reflect.Type
import java.nio.ByteBuffer
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Decodes image bodies of the backend into a [Bitmap], or keeps their bytes in a [ByteBuffer].
 */
class BinaryConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        when (type) {
            Bitmap::class.java -> Converter<ResponseBody, Bitmap> { body -> body.byteStream().use(BitmapFactory::decodeStream) }
            ByteBuffer::class.java -> Converter<ResponseBody, ByteBuffer> { body -> ByteBuffer.wrap(body.bytes()) }
            else -> null
        }
}
