/*
 * Loads one JSON file through CachedFileLoader from a backend stub. The file is copied from a test
 * resource into a temporary data folder, and the loader's cache folder is also temporary. Cache
 * behaviour is set per test by writing a ".headers" file next to the served file, and the cache
 * results show the stub applying its contents to its answers. Tests compare cacheHit and the
 * stub's request count to tell a network load from a fresh hit, a revalidation or a fallback to
 * the stored copy. The first test goes through RequestManager and polls the main looper for the
 * callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.WeatherBackendStub;
import ch.admin.meteoswiss.net.model.HoehenlageRegionItem;
import ch.admin.meteoswiss.net.model.HoehenlageRequest;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's cached JSON requests against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CachedFileLoaderTest {
    private static final String URL = "https://static.weather-service.example/v1/altitudeForecast.json";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WeatherBackendStub stub;
    private File served;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        served = new File(data, "v1/altitudeForecast.json");
        served.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/backend/v1/altitudeForecast.json")) {
            Files.copy(in, served.toPath());
        }
        stub = new WeatherBackendStub(data, 0).start();
        System.setProperty(BackendUrls.PROPERTY, stub.url());
        // cacheDir is static. Pointing it at a new folder in each setUp keeps copies cached by
        // earlier tests from counting as hits.
        CachedFileLoader2.cacheDir = tmp.newFolder("cache");
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty(BackendUrls.PROPERTY);
    }

    private void cacheHeader(String value) throws Exception {
        // Replaces the headers file with one Cache-Control line for the served file.
        Files.write(new File(served.getPath() + ".headers").toPath(), ("Cache-Control: " + value).getBytes());
    }

    private CachedFileLoader<HoehenlageRequest> loader() {
        return new CachedFileLoader<>(new UrlRequest(URL), HoehenlageRequest.class);
    }

    @Test
    public void requestManagerDeliversTheParsedFileOnTheMainThread() throws Exception {
        CachedFileLoader<HoehenlageRequest> loader = new CachedFileLoader<>(new UrlRequest(URL), HoehenlageRequest.class);
        AtomicReference<HoehenlageRequest> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        // The callback receives the parsed data and the loader, and the error handler stores any
        // exception.
        RequestManager.load(loader, (data, l) -> result.set(data), error::set, null);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds. The sleep gives background work time, and idling the main
        // looper runs the result or error callback queued there.
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error.get());
        // Region 1 holds two items, whose values come from the copied resource.
        HoehenlageRegionItem[] region = result.get().get(1);
        assertEquals(2, region.length);
        assertEquals(Integer.valueOf(3100), region[0].getSnowline());
        assertEquals("SW", region[0].getForecast().get(2000).getWindDirection());
        assertEquals(Integer.valueOf(-6), result.get().get(2)[0].getForecast().get(4000).getTemperature());
        // This load went to the network, so it is not a cache hit.
        assertEquals(Boolean.FALSE, loader.cacheHit);
    }

    @Test
    public void freshCopyIsServedWithoutRequestAndExpiredOneIsRevalidated() throws Exception {
        // With max-age=600 the first load fetches and stores the file as request 1. The second
        // loader finds the stored copy still fresh and makes no request, so the count stays at 1.
        cacheHeader("max-age=600");
        new CachedFileLoader<>(new UrlRequest(URL), HoehenlageRequest.class).load();
        CachedFileLoader<HoehenlageRequest> fresh = new CachedFileLoader<>(new UrlRequest(URL), HoehenlageRequest.class);
        assertEquals(2, fresh.load().get(1).length);
        assertEquals(Boolean.TRUE, fresh.cacheHit);
        assertEquals(1, stub.requests.get());

        // max-age=0 stores an expiry of now: the next load asks again with the ETag and a 304
        // keeps the stored file.
        cacheHeader("max-age=0");
        // The instance initializer of the anonymous subclass sets forceReload, making request 2
        // and storing the copy with max-age=0.
        new CachedFileLoader<>(new UrlRequest(URL), HoehenlageRequest.class) {{ forceReload = true; }}.load();
        // A short pause lets the clock pass the expiry stored as now.
        Thread.sleep(5);
        CachedFileLoader<HoehenlageRequest> expired = new CachedFileLoader<>(new UrlRequest(URL), HoehenlageRequest.class);
        assertEquals(2, expired.load().get(1).length);
        assertEquals(Boolean.TRUE, expired.cacheHit);
        // The count of 3 shows that the revalidation is the only extra request, and the kept file
        // still counts as a cache hit.
        assertEquals(3, stub.requests.get());
    }

    @Test
    public void entryDueForRefreshFallsBackToTheStoredFileWhenTheDownloadFails() throws Exception {
        // Formats an HTTP date one hour in the past. X-Next-Refresh is then already due although
        // max-age=600 has not run out.
        String hourAgo = org.apache.hc.client5.http.utils.DateUtils.formatDate(new java.util.Date(System.currentTimeMillis() - 3600000L));
        Files.write(new File(served.getPath() + ".headers").toPath(),
                ("Cache-Control: max-age=600\nX-Next-Refresh: " + hourAgo).getBytes());
        loader().load();
        // Deleting the served file makes the next download fail.
        served.delete();

        CachedFileLoader<HoehenlageRequest> refresh = loader();
        assertEquals(2, refresh.load().get(1).length);
        assertEquals(Boolean.TRUE, refresh.cacheHit);
        // Two requests were made: the first load and the failed refresh. The stored copy still
        // answers, as a cache hit.
        assertEquals(2, stub.requests.get());
    }
}
