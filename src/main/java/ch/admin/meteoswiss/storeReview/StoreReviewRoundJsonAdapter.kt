/*
 * Reads and writes StoreReviewRound objects for Moshi, handing state to a StoreReviewState adapter
 * and timeStamp to a primitive long adapter. fromJson requires state and rejects an explicit null
 * for either field. A missing timeStamp falls back to the class default. The mask tracks only
 * timeStamp, because state has no default. When timeStamp is absent, the cached default-argument
 * constructor is used instead of the plain one.
 */
package ch.admin.meteoswiss.storeReview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StoreReviewRoundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreReviewRound>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "timeStamp")

  private val stateAdapter: JsonAdapter<StoreReviewState> = moshi.adapter(StoreReviewState::class.java,
      emptySet(), "state")

  private val timeStampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeStamp")

  @Volatile
  private var constructorRef: Constructor<StoreReviewRound>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StoreReviewRound").append(')') }

  override fun fromJson(reader: JsonReader): StoreReviewRound {
    var state: StoreReviewState? = null
    // 0L is only a placeholder. If the key never appears, the mask bit stays set and the
    // constructor supplies the default instead.
    var timeStamp: Long = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here, while a missing key fails later at missingProperty. The
          // mask is left untouched because state must always be given.
          state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        1 -> {
          timeStamp = timeStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
              "timeStamp", reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning timeStamp was read, so the plain
    // constructor receives both real values.
    if (mask0 == 0xfffffffd.toInt()) {
      return StoreReviewRound(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        timeStamp = timeStamp
      )
    }
    val localConstructor = constructorRef ?:
        StoreReviewRound::class.java.getDeclaredConstructor(StoreReviewState::class.java,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Here the mask is -1, so bit 1 is still set. The constructor ignores the placeholder 0L and
    // evaluates currentTimeMillis for timeStamp.
    return localConstructor.newInstance(
      state ?: throw Util.missingProperty("state", "state", reader),
      timeStamp,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StoreReviewRound?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("timeStamp")
    timeStampAdapter.toJson(writer, value_.timeStamp)
    writer.endObject()
  }
}
