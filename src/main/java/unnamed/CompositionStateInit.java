/*
 * Acts as a one-argument function whose behaviour is chosen by kind. Kind 1 takes a ByteBuffer
 * holding a zip archive and walks its entries. It parses a RULES.json entry with Moshi into a
 * ShorttermQuadrantWeatherDto and decodes a CODES.png entry into a bitmap, then returns both in a
 * ShorttermQuadrantWeatherModel. Kind 0 returns true and every other kind returns Unit. Any
 * throwable from the body is passed on unchecked through rethrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherDto;
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherModel;
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinExtensionsKt;
import kotlin.jvm.internal.Reflection;

public final class CompositionStateInit implements Function1 {
    public final int kind;

    public CompositionStateInit(int i, LayoutSlice slice) {
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (this.kind) {
                case 0: {
                    StateEntry entry = (StateEntry) p1;
                    LruCache3<Float> cache = ComposeStateHelper.floatCache;
                    return Boolean.TRUE;
                }
                case 1: {
                    ByteBuffer byteBuffer = (ByteBuffer) p1;
                    Object data = null;
                    Bitmap codes = null;
                    try {
                        // The stream reads the buffer's backing array from arrayOffset for limit
                        // bytes. array() throws if the buffer has no accessible backing array.
                        ZipInputStream stream = new ZipInputStream(new ByteArrayInputStream(byteBuffer.array(),
                                byteBuffer.arrayOffset(), byteBuffer.limit()));
                        try {
                            Iterator entries = SequencesKt.generateSequence(new SourceIterator(2, stream)).iterator();
                            while (entries.hasNext()) {
                                String entryName = ((ZipEntry) entries.next()).getName();
                                if (Intrinsics.areEqual(entryName, "RULES.json")) {
                                    Charset charset = Charsets.UTF_8;
                                    // The JSON and PNG are read straight from stream, which in a
                                    // ZipInputStream yields the bytes of the entry most recently
                                    // opened. readText consumes the entry as UTF-8 text.
                                    String json = TextStreamsKt.readText(new InputStreamReader(stream, charset));
                                    Moshi.Builder builder = new Moshi.Builder();
                                    // A new builder with both adapter factories is made for each
                                    // RULES.json entry that is found.
                                    builder.add(DefaultAdapters.Companion.FACTORY);
                                    builder.add(UbiquitousPolymorphicJsonAdapter.Factory);
                                    Object parsed = _MoshiKotlinExtensionsKt.adapter(builder.build(),
                                            Reflection.typeOf(ShorttermQuadrantWeatherDto.class)).fromJson(json);
                                    // A JSON null parses to null and is turned into an exception
                                    // here. The outer catch logs it, and data keeps any value it
                                    // already had.
                                    if (parsed == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    data = parsed;
                                    // continue skips the CODES.png name check for this entry.
                                    continue;
                                }
                                if (Intrinsics.areEqual(entryName, "CODES.png")) {
                                    BitmapFactory.Options opt = new BitmapFactory.Options();
                                    opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                    opt.inScaled = false;
                                    // ARGB_8888 with scaling turned off keeps the bitmap at the
                                    // PNG's own pixel size. decodeStream returns null when the
                                    // data cannot be decoded.
                                    codes = BitmapFactory.decodeStream(stream, null, opt);
                                }
                            }
                            Unit result = Unit.INSTANCE;
                        } catch (Throwable e) {
                            // closeFinally closes the stream and attaches any close failure to e
                            // before e is rethrown.
                            CloseableKt.closeFinally(stream, e);
                            throw e;
                        }
                        stream.close();
                    } catch (Exception e) {
                        // Every exception is only logged, so the model is still built from
                        // whatever was read. For example, an archive without CODES.png yields a
                        // null bitmap.
                        Log.e("fc3", "currentWeatherQuadrantData", e);
                    }
                    return new ShorttermQuadrantWeatherModel((ShorttermQuadrantWeatherDto) data, codes);
                }
                default: {
                    ChangeTracker.Change change = (ChangeTracker.Change) p1;
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public CompositionStateInit(int kind) {
        this.kind = kind;
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without being declared. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
