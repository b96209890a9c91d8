package ch.admin.meteoswiss;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.WeatherBackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android starts it: Robolectric has already made the Application named in
 * the manifest; this resolves the launcher intent (or a VIEW intent for a deep link) against the
 * manifest and starts the activity that it names.
 */
final class AppHost {
    private static WeatherBackendStub current;

    /**
     * Starts the weather-backend stand-in on the files in dataDir and points the app's backend and
     * static URLs at it (before the Application starts).
     */
    static WeatherBackendStub startBackend(File dataDir) throws IOException {
        dataDir.mkdirs();
        // One stand-in at a time, always on the first one's port: the app's HTTP clients are
        // singletons that keep the first backend URL they were given.
        int port = 0;
        if (current != null) {
            port = current.server.getAddress().getPort();
            current.stop();
        }
        WeatherBackendStub backend = current = new WeatherBackendStub(dataDir, port).start();
        System.setProperty("meteoswiss.backend", backend.url());
        return backend;
    }

    final Intent intent;
    final ActivityController<? extends Activity> controller;
    final Activity activity;

    @SuppressWarnings("unchecked")
    AppHost(String link) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (link == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalStateException("no activity for " + intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
    }

    /** Runs the main looper until done holds (network data arrives on other threads) or time runs out. */
    boolean settle(long timeoutMillis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** All views of the window, depth first. */
    List<View> views() {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the window (Robolectric's native graphics) into a PNG file. */
    void screenshot(File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
