/*
 * Helpers for a picked or captured photo. copyPickedImage chooses a source (a URI from the intent,
 * or else a fallback file) and copies its bytes into the target file. When the intent carries a
 * data URI, it then copies a set of EXIF tags into the target with the GPS position coarsened,
 * rewriting the target through a temporary copy so that a failed write can restore the old bytes.
 * loadScaledBitmap decodes a file at a power-of-two sample size that brings its longer side within
 * a limit, then rotates it to match its EXIF orientation.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.system.OsConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public final class ImageFileUtils {

    /**
     * file is the fallback source and file2 the target; the target's parent directories are
     * created first so either copy can open it.
     */
    public static void copyPickedImage(Intent intent, Context context, File file, File file2) throws IOException {
        File parentFile = file2.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // The first clip item with a URI wins, else the intent's data
        Uri uri = null;
        if (intent != null) {
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // Walks the clip items by index and stops at the first one that has a URI.
                Iterator it2 = RangesKt.range(0, clipData.getItemCount()).iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Uri uri2 = clipData.getItemAt(((IntCursor) it2).nextInt()).getUri();
                    if (uri2 != null) {
                        uri = uri2;
                        break;
                    }
                }
            }
        }
        if (uri == null) {
            // With no clip URI, the intent's data URI is the source; a null intent leaves uri
            // null.
            uri = intent != null ? intent.getData() : null;
        }
        if (uri != null) {
            try (InputStream inStream = context.getContentResolver().openInputStream(uri);
                 OutputStream outputStream = new FileOutputStream(file2)) {
                // Streams the content in 4096-byte chunks until read returns -1; the try block
                // closes both streams even when a read or write throws.
                byte[] bArr = new byte[4096];
                while (true) {
                    int read = inStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(bArr, 0, read);
                }
            }
        } else if (file != null && file.exists()) {
            // Used only when no URI was found: the fallback file is copied to the target and then
            // deleted, so a later call finds nothing to copy from it.
            Require.copy(file, file2);
            file.delete();
        }
        // Tags are read from intent.getData(), not from the chosen uri, so a source found only in
        // clip data gets no tag copy; the source stream is closed when this block ends, including
        // on the early returns below.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            String path = file2.getPath();
            try (InputStream inputStream2 = context.getContentResolver().openInputStream(data)) {
            if (inputStream2 != null) {
                ExifEditor exifEditor1 = new ExifEditor(inputStream2);
                String[] arr = {"DateTime", "DateTimeDigitized", "GPSDateStamp", "GPSLatitudeRef", "GPSLongitudeRef", "GPSProcessingMethod", "GPSTimeStamp", "Orientation"};
                ExifEditor exifEditor = new ExifEditor(path);
                for (String str : arr) {
                    String attr = exifEditor1.getAttribute(str);
                    if (attr != null) {
                        exifEditor.setAttribute(str, attr);
                    }
                }
                // The location is rounded to steps of 0.005 degrees
                double[] latlong = exifEditor1.getLatLong();
                if (latlong != null) {
                    // Rounding x * 200 gives steps of 1/200 degree: 47.3769 becomes 9475.38,
                    // rounds to 9475 and divides back to 47.375.
                    double latitude = Math.round(latlong[0] * 200.0d) / 200.0d;
                    double longitude = Math.round(latlong[1] * 200.0d) / 200.0d;
                    // Out-of-range or NaN values throw IllegalArgumentException and end the method
                    // before the target file is rewritten.
                    if (latitude < -90.0d || latitude > 90.0d || Double.isNaN(latitude)) {
                        throw new IllegalArgumentException("Latitude value " + latitude + " is not valid.");
                    }
                    if (longitude < -180.0d || longitude > 180.0d || Double.isNaN(longitude)) {
                        throw new IllegalArgumentException("Longitude value " + longitude + " is not valid.");
                    }
                    // These overwrite the reference tags copied in the loop, so the hemisphere
                    // letters match the signs of the rounded values; the magnitudes are stored as
                    // degree-minute-second strings.
                    exifEditor.setAttribute("GPSLatitudeRef", latitude >= 0.0d ? "N" : "S");
                    exifEditor.setAttribute("GPSLatitude", ExifEditor.convertToDms(Math.abs(latitude)));
                    exifEditor.setAttribute("GPSLongitudeRef", longitude >= 0.0d ? "E" : "W");
                    exifEditor.setAttribute("GPSLongitude", ExifEditor.convertToDms(Math.abs(longitude)));
                }
                int i = exifEditor.mimeType;
                // Only the three types handled by the writer branches below are saved; any other
                // type logs a warning and returns, leaving the copied bytes with no tags written.
                if (i != 4 && i != 13 && i != 14) {
                    Logs.warn("ExifInterface only supports saving attributes for JPEG, PNG, and WebP formats.");
                    return;
                }
                if ((exifEditor.fileDescriptor == null) && exifEditor.file == null) {
                    Logs.warn("ExifInterface does not support saving attributes for the current input.");
                    return;
                }
                if (exifEditor.hasThumbnail && exifEditor.hasStrips && !exifEditor.hasConsecutiveStrips) {
                    Logs.warn("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips");
                    return;
                }
                int i2 = exifEditor.orientation;
                // Thumbnail bytes are cached only for orientation values 6 and 7, and are cleared
                // again once the rewrite succeeds.
                exifEditor.thumbnailBytes = i2 == 6 || i2 == 7 ? exifEditor.getThumbnailBytes() : null;
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                File tempFile;
                try {
                    // Phase one copies the current target into a temp file; any failure here is
                    // rethrown as IOException before the target is touched.
                    tempFile = File.createTempFile("temp", "tmp");
                    if (exifEditor.file != null) {
                        fileInputStream = new FileInputStream(exifEditor.file);
                    } else {
                        // The descriptor is rewound so the copy starts at its first byte.
                        IoUtils.os.seek(exifEditor.fileDescriptor, 0L, OsConstants.SEEK_SET);
                        fileInputStream = new FileInputStream(exifEditor.fileDescriptor);
                    }
                    fileOutputStream = new FileOutputStream(tempFile);
                    IoUtils.copy(fileInputStream, fileOutputStream);
                } catch (Exception e4) {
                    throw new IOException("Failed to copy original file to temp file", e4);
                } finally {
                    IoUtils.closeQuietly(fileInputStream);
                    IoUtils.closeQuietly(fileOutputStream);
                }
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                BufferedInputStream bufferedInputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                // Set when the original could not be restored and the temp copy must stay
                boolean z = false;
                try {
                    // Phase two reads the temp copy and writes the whole file, with the new
                    // metadata, back over the target; mimeType picks the writer.
                    inputStream = new FileInputStream(tempFile);
                    if (exifEditor.file != null) {
                        outputStream = new FileOutputStream(exifEditor.file);
                    } else {
                        IoUtils.os.seek(exifEditor.fileDescriptor, 0L, OsConstants.SEEK_SET);
                        outputStream = new FileOutputStream(exifEditor.fileDescriptor);
                    }
                    bufferedInputStream = new BufferedInputStream(inputStream);
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    int i3 = exifEditor.mimeType;
                    if (i3 == 4) {
                        exifEditor.writeJpeg(bufferedInputStream, bufferedOutputStream);
                    } else if (i3 == 13) {
                        exifEditor.writePng(bufferedInputStream, bufferedOutputStream);
                    } else if (i3 == 14) {
                        exifEditor.writeWebp(bufferedInputStream, bufferedOutputStream);
                    }
                } catch (Exception e2) {
                    // Put the original content back from the temp copy
                    try {
                        // Copies the temp file back over the target, so a failed write leaves the
                        // original bytes in place.
                        inputStream = new FileInputStream(tempFile);
                        if (exifEditor.file == null) {
                            IoUtils.os.seek(exifEditor.fileDescriptor, 0L, OsConstants.SEEK_SET);
                            outputStream = new FileOutputStream(exifEditor.fileDescriptor);
                        } else {
                            outputStream = new FileOutputStream(exifEditor.file);
                        }
                        IoUtils.copy(inputStream, outputStream);
                    } catch (Exception e3) {
                        z = true;
                        // Setting z before throwing keeps the temp file, whose path is in the
                        // message, as the only copy of the original.
                        throw new IOException("Failed to save new file. Original file is stored in " + tempFile.getAbsolutePath(), e3);
                    } finally {
                        IoUtils.closeQuietly(inputStream);
                        IoUtils.closeQuietly(outputStream);
                    }
                    // Even after a successful restore, the call still fails, wrapping the writer's
                    // exception.
                    throw new IOException("Failed to save new file", e2);
                } finally {
                    IoUtils.closeQuietly(bufferedInputStream);
                    IoUtils.closeQuietly(bufferedOutputStream);
                    // The temp file is deleted on success and after a successful restore; it is
                    // kept only when the restore itself failed.
                    if (!z) {
                        tempFile.delete();
                    }
                }
                // Drops the cached thumbnail once the rewrite succeeds; a failure skips this line.
                exifEditor.thumbnailBytes = null;
            }
            }
        }
    }

    /**
     * i is the target size for the longer side, in pixels. A first pass reads only the bounds, and
     * the sample size doubles while the longer side is above i: 4000 with i = 1000 goes to 2000,
     * then 1000, giving a sample size of 4.
     */
    public static Bitmap loadScaledBitmap(File file, int i) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int iMax = (int) Math.max(options.outWidth, options.outHeight);
        int i2 = 1;
        while (iMax > i) {
            iMax /= 2;
            i2 *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = i2;
        Bitmap pictureDecoder = BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
        int i3 = 0;
        try {
            // A missing orientation tag reads as 1 and leaves the bitmap unrotated; only values 3,
            // 6 and 8 rotate it, by 180, 90 and 270 degrees.
            int attributeInt = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                i3 = 180;
            } else if (attributeInt == 6) {
                i3 = 90;
            } else if (attributeInt == 8) {
                i3 = 270;
            }
        } catch (IOException e) {
            // If the EXIF data cannot be read, the stack trace is printed and the unrotated bitmap
            // is returned.
            e.printStackTrace();
        }
        if (i3 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(i3);
            Bitmap rotated = Bitmap.createBitmap(pictureDecoder, 0, 0, pictureDecoder.getWidth(), pictureDecoder.getHeight(), matrix, true);
            // The sampled bitmap is recycled only after the filtered, rotated copy exists.
            pictureDecoder.recycle();
            pictureDecoder = rotated;
        }
        return pictureDecoder;
    }
}
