/*
 * Shows one image full screen in a zoomable view, fetched from a URL passed in the launching
 * intent. onCreate reads the URL, hides the view slightly shrunk, then calls loadImage. On success
 * the view fades and scales in; on failure an error view appears whose retry runs loadImage again.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import errorviews.ErrorViews;
import errorviews.ProgressViews;

import unnamed.ImageRequest;
import unnamed.ImageViewLoader;
import unnamed.UrlRequest;

import java.net.URI;

public class BlogPhotoActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * The key is the simple class name joined to "image_url" with no separator.
     */
    public static final String extraImageUrl = BlogPhotoActivity.class.getSimpleName() + "image_url";
    public View saveArea;
    public PhotoView photoView;
    public String imageUrl;


    public static void start (Context context, String imageUrl) {
        context.startActivity (
                new Intent (context, BlogPhotoActivity.class)
                        .putExtra (extraImageUrl, imageUrl)
        );
    }



    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        overridePendingTransition (R.anim.activity_fade_enter, 0);
        setContentView (R.layout.activity_blog_photo);

        imageUrl = getIntent ().getStringExtra (extraImageUrl);
        // The extra must be present. Only spaces are escaped: "a b.jpg" becomes "a%20b.jpg", and
        // other characters pass through unchanged.
        imageUrl = imageUrl.replace (" ", "%20");
        saveArea = findViewById (R.id.savearea);
        photoView = findViewById (R.id.photoview);
        // Starts invisible at 97% size so that showImage can animate to full size and opacity.
        photoView.setAlpha (0f);
        photoView.setScaleX (0.97f);
        photoView.setScaleY (0.97f);

        loadImage ();
    }

    @Override
    public void onPause () {
        super.onPause ();
        // The exit animation is cleared only when the activity is closing, not on every pause.
        if (isFinishing ()) {
            overridePendingTransition (0, 0);
        }
    }

    public final void loadImage() {
        ProgressViews.show (saveArea);

        // Reject malformed URLs before starting the request
        try {
            URI.create (imageUrl);
        } catch (Exception e) {
            showError (e);
            return;
        }

        UrlRequest request = new UrlRequest (imageUrl);
        request.setHeader ("Referer", "http://www.meteoschweiz.admin.ch");

        ImageViewLoader cacheResourceLoader = new ImageViewLoader ();
        // The loader hands back untyped values, cast here. showImage uses neither value.
        cacheResourceLoader.callback = (bitmap, resourceSource) -> showImage ((Bitmap) bitmap, (ImageRequest) resourceSource);
        cacheResourceLoader.dispatcher = this::showError;
        cacheResourceLoader.load (new ImageRequest (request), photoView);
    }

    private void showImage (Bitmap bitmap, ImageRequest resourceSource) {
        ProgressViews.hide (saveArea);
        photoView.animate ().setDuration (200).scaleX (1f).scaleY (1f).alpha (1f);
    }

    public final void showError(Exception e) {
        ProgressViews.hide (saveArea);
        // Retry calls loadImage, which shows the progress indicator again before reloading.
        ErrorViews.show (saveArea, e, this::loadImage,false);
    }



}
