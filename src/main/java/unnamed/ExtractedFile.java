/*
 * A FileBase subtype that passes its two files and its string straight to the base constructor.
 */
package unnamed;

import java.io.File;

public final class ExtractedFile extends FileBase {
    public ExtractedFile(File file, File otherFile, String str) {
        super(file, otherFile, str);
    }
}
