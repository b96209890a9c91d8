/*
 * On click, offers one chooser that combines an image picker with a camera capture. The camera
 * writes into the view model's temporary file. The chooser is then launched through the fragment's
 * intent launcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;

public final class ImageCaptureClickListener implements View.OnClickListener {
   public final ReportPublishFragment fragment;

   public ImageCaptureClickListener(ReportPublishFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      String tag = ReportPublishFragment.TAG;
      ReportPublishFragment fragment = this.fragment;
      File imageFile = fragment.getViewModel().getTempImageFile();
      // Removes the previous temporary image before the camera can write a new one to the same
      // path. The result of the delete is ignored.
      imageFile.delete();
      Context context = fragment.requireContext();

      Intent pickIntent;
      // Fall back to the document picker when no photo picker is available
      if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
         // The document picker fallback is limited to openable files with an image MIME type.
         pickIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         pickIntent.addCategory("android.intent.category.OPENABLE");
         pickIntent.setType("image/*");
      } else {
         PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
         pickIntent = new ActivityResultContracts.PickVisualMedia().createIntent(context, request);
      }

      Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      // The camera receives a content URI from FileProvider for the temporary file, because
      // another app cannot be handed a raw file path.
      captureIntent.putExtra("output", FileProvider.getUriForFile(context, "ch.admin.meteoswiss.provider", imageFile));
      // The picker becomes the chooser's main intent, and the camera intent is added as an extra
      // initial choice, so both appear in one dialog. The chooser title is empty.
      Intent chooser = Intent.createChooser(pickIntent, "");
      chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])(new Intent[]{captureIntent}));
      fragment.getIntentLauncher().launch(chooser, null);
   }
}
