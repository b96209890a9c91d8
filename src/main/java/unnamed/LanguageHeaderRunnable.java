/*
 * Builds a request for the PDF fragment's URL with an Accept-Language header from the device's
 * default locale, stores it on the fragment and enqueues it with the fragment passed as both
 * callback arguments.
 */
package unnamed;

import ch.admin.meteoswiss.PdfFragment;

import java.util.Locale;

public final class LanguageHeaderRunnable implements Runnable {

    public final PdfFragment fragment;

    public LanguageHeaderRunnable(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final UrlRequest request = new UrlRequest(fragment.url);
        final String defaultValue = StringFormatter.defaultLanguage;
        // Locale.getLanguage gives the language code alone, such as "de", without a country part.
        request.addHeader("Accept-Language", Locale.getDefault().getLanguage());

        fragment.request = new PollenDataRequest(request);
        RequestManager.enqueue(fragment.request, fragment, fragment, null);
    }

}
