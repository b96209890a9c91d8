/*
 * Zero-argument function whose result depends on kind and on the object in source, which must have
 * the type that kind expects, or invoke throws ClassCastException.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingMapFragment;

import io.ktor.http.Url;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * kind 0 yields map pins, kind 1 the held list, and any other kind the query of a Url.
 */
public final class ValueProvider implements Function0 {
    public final int kind;
    public final Object source;

    public ValueProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                {
                    List pins = (List) ((CrowdsourcingMapFragment) source).getViewModel().pinState.data.getValue();
                    // Until the view model's pin state holds data, an empty list is returned
                    // instead of null.
                    return pins == null ? EmptyList.INSTANCE : pins;
                }
            case 1:
                return (List) source;
            default:
                {
                    // Query part of the URL, between '?' and an optional '#'
                    String queryToken = ((Url) source).toString();
                    int queryStart = StringsKt.indexOf(queryToken, '?', 0, false) + 1;
                    if (queryStart == 0) {
                        return "";
                    }
                    // The '#' search starts after the '?', so a '#' earlier in the string cannot
                    // end the query.
                    int fragmentStart = StringsKt.indexOf(queryToken, '#', queryStart, false);
                    if (fragmentStart != -1) {
                        queryToken = queryToken.substring(queryStart, fragmentStart);
                    } else {
                        queryToken = queryToken.substring(queryStart);
                    }
                    return queryToken;
                }
        }
    }
}
