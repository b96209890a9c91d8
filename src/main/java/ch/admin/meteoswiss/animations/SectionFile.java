/*
 * Represents one layer of a time section as a zip archive fetched over HTTP and cached on disk.
 * load() downloads the archive, records its local path, parses hail JSON from it when asked, and
 * then sets loaded. After that, getImage opens frames from the same zip by time. The canceller is
 * read and written under this object's lock, so cancelLoading can reach a download while load is
 * still running. Failures other than cancellation are kept for hasError until resetError clears
 * them.
 */
package ch.admin.meteoswiss.animations;

import ch.admin.meteoswiss.shared.map.CurrentWeatherData;
import ch.admin.meteoswiss.shared.map.HailData;
import ch.admin.meteoswiss.shared.map.ImageHolder;
import ch.admin.meteoswiss.shared.map.SectionLayer;
import ch.admin.meteoswiss.shared.map.SectionLoadingType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.zip.ZipFile;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.CancelException;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import unnamed.StringFormatter;
import unnamed.ListProvider;
import unnamed.UrlRequest;

public class SectionFile extends SectionLayer {
    private boolean past;
    private ListProvider.Cancellation canceller;
    private String file;
    private long start;
    private long end;
    private String localPath;
    private HailData hailData;
    private SectionLoadingType loadingType = SectionLoadingType.IMAGE_RECT;
    /**
     * Last load failure; null means no error, including after a cancelled load.
     */
    private transient Exception error;
    private boolean loaded = false;

    private long timeStep;
    private long previousSectionStart;

    public final String getFile() {
        return file;
    }

    /**
     * Parses the "hagel.json" entry of the archive at localPath into hailData, so load must have
     * set localPath first; the try-with-resources closes the zip even if parsing throws.
     */
    public final void loadHailData() throws IOException {
        try (ZipFile zipFile = new ZipFile(this.localPath)) {
            InputStream hail = zipFile.getInputStream(zipFile.getEntry("hagel.json"));
            hailData = (HailData) new Gson().fromJson(new JsonReader(new InputStreamReader(hail)), HailData.class);
        }
    }

    public final void setEnd(long end) {
        this.end = end;
    }

    @Override
    public final void cancelLoading() {
        synchronized (this) {
            ListProvider.Cancellation currentCanceller = canceller;
            if (currentCanceller != null) {
                currentCanceller.cancel();
            }

        }
    }

    public final void setLoaded() {
        this.loaded = true;
    }

    public final void setPreviousSectionStart(long previousSectionStart) {
        this.previousSectionStart = previousSectionStart;
    }

    public final void setStart(long start) {
        this.start = start;
    }

    @Override
    public final ImageHolder getImage(long time) {
        if (this.loaded) {
            ZipImageHolder image = new ZipImageHolder(time, this.localPath, this.past);
            // With IMAGE_RECT loading, a frame whose bounds are null yields null instead of a
            // holder; other loading types return the holder as is.
            return this.loadingType == SectionLoadingType.IMAGE_RECT && image.getBounds() == null ? null : image;
        }
        return null;
    }

    @Override
    public final HailData getHailData() {
        return this.hailData;
    }

    @Override
    public final HashMap<String, CurrentWeatherData> getMeasurements(long time) {
        return new HashMap<>();
    }

    @Override
    public final long getTimeStep() {
        return this.timeStep;
    }

    @Override
    public final boolean hasError() {
        return this.error != null;
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void load(SectionLoadingType loadingType) {
        // Reading these static fields makes sure both classes are initialized
        Object cacheDir = CachedFileLoader.cacheDir;
        String value = StringFormatter.defaultLanguage;
        // The remote URL is the fixed base followed by the file name given to the constructor.
        CachedFileLoader2<File> fileLoader = new CachedFileLoader2<>(new UrlRequest("https://static.weather-app.example/v1/" + file));
        // The canceller is published before the download starts, so a concurrent cancelLoading can
        // stop it.
        synchronized (this) {
            this.canceller = fileLoader.cancellation;
        }
        try {
            // 48 hours
            fileLoader.defaultTtl = 172800000L;
            fileLoader.loadWithCache();
            this.localPath = fileLoader.file.getAbsolutePath();
            if (loadingType == SectionLoadingType.JSON_HAIL_DATA) {
                loadHailData();
            }
            // loadingType and loaded change only after the download and any hail parsing succeed,
            // so a failed load leaves the earlier state in place.
            this.loadingType = loadingType;
            loaded = true;
        } catch (CancelException e) {
            // Cancellation is not reported as an error, so hasError stays false and the layer
            // stays unloaded.
            error = null;
        } catch (Exception e) {
            error = e;
        }
        // The canceller is cleared on every path, so a later cancelLoading has nothing to cancel.
        synchronized (this) {
            canceller = null;
        }
    }

    @Override
    public final void resetError() {
        error = null;
    }

    /**
     * timeStep starts at 0 and no method here changes it, so getTimeStep returns 0.
     */
    public SectionFile(long start, long end, String file) {
        this.start = start;
        this.end = end;
        this.past = false;
        this.timeStep = 0;
        this.file = file;
    }
}
