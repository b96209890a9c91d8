package loading;

import java.util.Locale;

import unnamed.UrlRequest;

/** Readies a request to the backend: the answer is asked for in the app's language. */
public final class Urls {
    private Urls() {
    }

    public static void configure(UrlRequest request) {
        request.setHeader("Accept-Language", Locale.getDefault().getLanguage());
    }
}
