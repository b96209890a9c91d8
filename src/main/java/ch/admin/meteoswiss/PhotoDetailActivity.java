/*
 * Full-screen, zoomable image viewer that loads either from a URL or from a local file, both given
 * as intent extras. onCreate reads whichever extra is present, prepares the PhotoView hidden and
 * slightly shrunk, and calls loadImage. loadImage shows the loading indicator and then either
 * hands a request to ImageViewLoader or decodes the file directly and fades the image in. Any
 * failure goes to showError, which removes the indicator and offers a retry that runs loadImage
 * again.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;

import unnamed.AnimationHelper;
import unnamed.BaseActivity;
import unnamed.ImageRequest;
import unnamed.ImageViewLoader;
import unnamed.PhotoLoadCallback;
import unnamed.PhotoLoadDispatcher;
import unnamed.StyledDialog;
import unnamed.UrlRequest;

/**
 * Activity to show an image detail view.
 */
public class PhotoDetailActivity extends BaseActivity {
  /**
   * onCreate sets only one of imageUrl or imageFile, and loadImage picks its branch by whether
   * imageUrl is null.
   */
  public String imageUrl;
  public View loadingView;
  public PhotoView photoView;
  public File imageFile;

  /**
   * Passed where a transition animation resource is expected; 0 means no animation.
   */
  public static final int NO_DELAY = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 2130771980 (0x7f01000c) cannot stay an anim id: aapt keeps type 0x01 for attr.
    this.overridePendingTransition(R.anim.activity_fade_enter, NO_DELAY);
    setContentView(2131558428);

    // Get the URL or file of the image to show.
    if (getIntent().hasExtra("PhotoDetailActivityimage_url")) {
      imageUrl = getIntent().getStringExtra("PhotoDetailActivityimage_url");
      // Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg" and every other character is
      // left unchanged.
      imageUrl = imageUrl.replace(" ", "%20");
    } else {
      imageFile = new File(getIntent().getStringExtra("PhotoDetailActivityimage_file"));
    }
    loadingView = findViewById(R.id.loading_indicator);
    photoView = findViewById(R.id.imageview_photo);
    // Starts invisible at 97% scale, so the later animation to alpha 1 and scale 1 makes the photo
    // fade in and grow slightly.
    photoView.setAlpha(0.0f);
    photoView.setScaleX(0.97f);
    photoView.setScaleY(0.97f);
    findViewById(R.id.close_button)
      .setOnClickListener((v) -> finish());
    loadImage();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isFinishing()) {
      // No exit transition when the activity is finishing.
      this.overridePendingTransition(NO_DELAY, NO_DELAY);
    }
  }

  /**
   * Show photo detail view.
   */
  public static void start(Context context, String urlString) {
    // Puts only the URL extra, so activities started through this method always take the network
    // branch of loadImage.
    Intent intent = new Intent(context, PhotoDetailActivity.class)
        .putExtra("PhotoDetailActivityimage_url", urlString);
    context.startActivity(intent);
  }

  public void loadImage() {
    StyledDialog.attachDialog(loadingView);
    if (imageUrl != null) {
      // Load image from the internet.
      try {
        // Do not load invalid URLs.
        URI.create(imageUrl);
      } catch (Exception e) {
        showError(e);
        return;
      }

      UrlRequest request = new UrlRequest(imageUrl);
      // The Referer header carries the image's own URL.
      request.addHeader("Referer", imageUrl);

      ImageViewLoader loader = new ImageViewLoader();
      loader.callback = new PhotoLoadCallback(this);
      loader.dispatcher = new PhotoLoadDispatcher(this);
      loader.load(
          new ImageRequest(request),
          photoView
      );
    } else {
      // Load image from a file.
      try {
        InputStream in = new FileInputStream(imageFile.getPath());
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        photoView.setImageBitmap(bitmap);
        // The loading indicator is dismissed before the fade-in animation starts on the decoded
        // bitmap.
        StyledDialog.dismiss(loadingView);

        photoView.animate()
          .setDuration(200L)
          .scaleX(1.0f)
          .scaleY(1.0f)
          .alpha(1.0f);
        in.close();
      } catch (Exception e) {
        showError(e);
      }
    }
  }

  public void showError(final Exception e) {
    StyledDialog.dismiss(loadingView);
    // The retry lambda calls loadImage again, which reads the same imageUrl or imageFile, so a
    // retry repeats the same source.
    AnimationHelper.showError(loadingView, e, () -> loadImage(), false);
  }
}
