package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;

/**
 * Opens a chooser that offers image picking plus a camera capture that writes into the view
 * model's image file.
 */
public final class ImageCaptureClickListener implements View.OnClickListener {
   public final ReportPublishFragment fragment;

   public ImageCaptureClickListener(ReportPublishFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      String tag = ReportPublishFragment.TAG;
      ReportPublishFragment fragment = this.fragment;
      File imageFile = fragment.getViewModel().imageFile;
      // Any earlier image at this path is removed before a new one is picked or captured. The
      // delete result is not checked.
      imageFile.delete();
      Context context = fragment.requireContext();

      Intent pickIntent;
      // Fall back to the document picker when no photo picker is available
      if (!VisualMediaPicker.Availability.isAvailable() && context.getPackageManager()
            .resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112) == null) {
         pickIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         pickIntent.addCategory("android.intent.category.OPENABLE");
         pickIntent.setType("image/*");
      } else {
         MediaPickerChecks.verify();
         VisualMediaPicker.ImageOnly mediaType = VisualMediaPicker.ImageOnly.INSTANCE;
         MediaPickerChecks.verify();
         MediaPickRequest request = new MediaPickRequest();
         request.tab = VisualMediaPicker.PickerTab.DEFAULT;
         request.mediaType = mediaType;
         new VisualMediaPicker();
         pickIntent = VisualMediaPicker.createIntent(context, request);
      }

      Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      // The camera writes its photo to this content URI, served by the given FileProvider
      // authority, instead of returning it in the result.
      captureIntent.putExtra("output", FileProvider.getPathStrategy(context, "ch.admin.meteoswiss.provider").getUriForFile(imageFile));
      Intent chooser = Intent.createChooser(pickIntent, "");
      // Lists the capture intent in the chooser next to the picker targets.
      chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])(new Intent[]{captureIntent}));
      fragment.intentLauncher.launch(chooser, null);
   }
}
