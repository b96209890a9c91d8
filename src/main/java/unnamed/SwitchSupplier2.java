/*
 * Supplies one of three values, chosen by id when get() runs: a ProvidedValue wrapping a
 * ValueProvider's result, a CurrentWeatherMapFragment's parent fragment, or the list of class-path
 * roots of a ClasspathResources. For that last case it pairs each file: directory with the system
 * file system, and opens each jar holding a manifest, parses its zip end records and central
 * directory, and pairs an ArchiveFileSystem over the accepted entries with the root path. The byte
 * readers and the jar handle are closed on both success and failure, and any exception, checked or
 * not, leaves get() unchecked through sneakyThrow.
 */
package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchSupplier2 implements Supplier {

    /**
     * Selects the branch in get(): 0 and 1 pick the first two cases, any other value the
     * class-path scan; value must have the type that branch casts it to, or get() throws
     * ClassCastException.
     */
    public final int id;
    public final Object value;

    public SwitchSupplier2(int i, Object value) {
        this.id = i;
        this.value = value;
    }

    @Override
    public final Object get() {
        try {
            switch (this.id) {
                case 0: {
                    ValueProvider provider = (ValueProvider) this.value;
                    // provide() runs on each get(), so every call yields a new ProvidedValue.
                    return new ProvidedValue(provider.provide());
                }
                case 1: {
                    androidx.fragment.app.Fragment parentFragment = ((CurrentWeatherMapFragment) this.value).requireParentFragment();
                    // getClass() only forces a NullPointerException should the parent be null;
                    // requireParentFragment itself throws IllegalStateException when there is no
                    // parent fragment.
                    parentFragment.getClass();
                    return parentFragment;
                }
                default: {
                    ClasspathResources resources = (ClasspathResources) this.value;
                    // The class loader finds the roots; systemFileSystem opens the jars and backs
                    // the directory pairs.
                    ClassLoader classLoader = resources.classLoader;
                    FileSystemAccess fileSystem = resources.systemFileSystem;
                    // Plain directories on the class path
                    Enumeration<URL> directories = classLoader.getResources("");
                    ArrayList list = new ArrayList<>();
                    for (URL url : Collections.list(directories)) {
                        Pair pair;
                        // Only file: URLs become directory roots; a URL with any other protocol
                        // yields no pair and is dropped.
                        if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
                            pair = null;
                        } else {
                            // url.toURI may throw URISyntaxException, which the outer catch
                            // rethrows unchecked.
                            FilePath path = FilePath.Companion.of(new File(url.toURI()));
                            pair = new Pair<>(fileSystem, path);
                        }
                        if (pair != null) {
                            list.add(pair);
                        }
                    }
                    // Jar files on the class path, found through their manifests
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    ArrayList list1 = new ArrayList<>();
                    for (URL url : Collections.list(manifests)) {
                        // Only manifests inside local jars qualify, e.g. a URL such as
                        // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF; others yield no pair.
                        String s = url.toString();
                        Pair pair = null;
                        if (StringPrefixes.startsWith(s, "jar:file:", false)) {
                            int bangIndex = StringSearch.lastIndexOf(s, 6, "!");
                            if (bangIndex != -1) {
                                // substring(4, bangIndex) drops the leading jar: and everything
                                // from the bang on, so the example becomes file:/libs/a.jar, the
                                // jar's own URI.
                                FilePath jarPath = FilePath.Companion.of(new File(URI.create(s.substring(4, bangIndex))));
                                // The handle stays open through the whole parse and is closed
                                // afterwards; on failure a close error is attached as suppressed,
                                // on success it is ignored.
                                FileAccess handle = fileSystem.openReadOnly(jarPath);
                                ArchiveFileSystem archive;
                                try {
                                    long size = handle.size();
                                    // 22 bytes is the smallest end of central directory record
                                    long scanOffset = size - 22L;
                                    // A file shorter than 22 bytes cannot hold the end record,
                                    // e.g. size 10 gives scanOffset -12 and fails at once.
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + handle.size());
                                    }
                                    // The record may be followed by a comment of up to 65535 bytes
                                    long stopOffset = Math.max(size - 65558L, 0L);
                                    ByteReader eocdReader;
                                    int diskNumber;
                                    int centralDirectoryDisk;
                                    long entriesOnDisk;
                                    long totalEntries;
                                    // Scan backwards for the end of central directory signature (0x06054b50)
                                    while (true) {
                                        // Each candidate offset gets a fresh reader from
                                        // handle.source, closed before stepping one byte back.
                                        eocdReader = new ByteReader(handle.source(scanOffset));
                                        try {
                                            if (eocdReader.readIntLe() == 101010256) {
                                                // On a match the four 16-bit counts are read
                                                // unsigned via & 0xffff and the reader is left open,
                                                // positioned for the remaining fields.
                                                diskNumber = eocdReader.readShortLe() & 0xffff;
                                                centralDirectoryDisk = eocdReader.readShortLe() & 0xffff;
                                                entriesOnDisk = eocdReader.readShortLe() & 0xffff;
                                                totalEntries = eocdReader.readShortLe() & 0xffff;
                                                break;
                                            }
                                        } catch (Throwable failure) {
                                            eocdReader.close();
                                            throw failure;
                                        }
                                        eocdReader.close();
                                        scanOffset += -1L;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    EndOfCentralDirectory record;
                                    int commentLength;
                                    try {
                                        // Multi-disk archives are rejected: both disk numbers must
                                        // be 0 and this disk's entry count must equal the total.
                                        if (entriesOnDisk != totalEntries || diskNumber != 0 || centralDirectoryDisk != 0) {
                                            throw new IOException("unsupported zip: spanned");
                                        }
                                        // Skips the 4-byte central directory size, which is not
                                        // needed.
                                        eocdReader.skip(4L);
                                        // The mask reads the 32-bit offset as unsigned, so
                                        // 0xFFFFFFFF stays 4294967295 rather than -1.
                                        long centralDirectoryOffset = eocdReader.readIntLe() & 0xffffffffL;
                                        commentLength = eocdReader.readShortLe() & 0xffff;
                                        // Entries on this disk serve as the entry count, equal to
                                        // the total after the check above.
                                        record = new EndOfCentralDirectory(commentLength, entriesOnDisk, centralDirectoryOffset);
                                        // Consumes the comment bytes; the text is not kept.
                                        eocdReader.readText(commentLength);
                                    } catch (Throwable failure) {
                                        eocdReader.close();
                                        throw failure;
                                    }
                                    eocdReader.close();
                                    // The 20-byte Zip64 locator, when present, sits directly
                                    // before the classic end record; the check skips it when that
                                    // would start at or before offset 0.
                                    long locatorOffset = scanOffset - 20L;
                                    if (locatorOffset > 0L) {
                                        ByteReader locator = new ByteReader(handle.source(locatorOffset));
                                        try {
                                            // Zip64 end of central directory locator (0x07064b50)
                                            if (locator.readIntLe() == 117853008) {
                                                int zip64RecordDisk = locator.readIntLe();
                                                long zip64RecordOffset = locator.readLongLe();
                                                // The locator's last field, the total disk count,
                                                // must be 1 and the Zip64 record must be on disk 0.
                                                if (locator.readIntLe() != 1 || zip64RecordDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Reads the Zip64 record at the 64-bit offset the
                                                // locator gives; its values replace the classic
                                                // record's 16- and 32-bit ones.
                                                ByteReader zip64Reader = new ByteReader(handle.source(zip64RecordOffset));
                                                EndOfCentralDirectory zip64Record;
                                                try {
                                                    int signature = zip64Reader.readIntLe();
                                                    // Zip64 end of central directory record (0x06064b50)
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + ZipReader.toHex(101075792) + " but was "
                                                                + ZipReader.toHex(signature));
                                                    }
                                                    // Skips the 8-byte record size and the two 2-byte
                                                    // version fields.
                                                    zip64Reader.skip(12L);
                                                    int zip64DiskNumber = zip64Reader.readIntLe();
                                                    int zip64CentralDirectoryDisk = zip64Reader.readIntLe();
                                                    long zip64EntriesOnDisk = zip64Reader.readLongLe();
                                                    // The Zip64 counts get the same spanned-archive
                                                    // check as the classic ones.
                                                    if (zip64EntriesOnDisk != zip64Reader.readLongLe() || zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 8-byte central directory size.
                                                    zip64Reader.skip(8L);
                                                    long zip64CentralDirectoryOffset = zip64Reader.readLongLe();
                                                    // The comment length is carried over from the
                                                    // classic record.
                                                    zip64Record = new EndOfCentralDirectory(commentLength, zip64EntriesOnDisk, zip64CentralDirectoryOffset);
                                                } catch (Throwable failure) {
                                                    try {
                                                        zip64Reader.close();
                                                    } catch (Throwable closeFailure) {
                                                        Throwables.addSuppressed(failure, closeFailure);
                                                    }
                                                    throw failure;
                                                }
                                                zip64Reader.close();
                                                record = zip64Record;
                                            }
                                        } catch (Throwable failure) {
                                            try {
                                                locator.close();
                                            } catch (Throwable closeFailure) {
                                                Throwables.addSuppressed(failure, closeFailure);
                                            }
                                            throw failure;
                                        }
                                        locator.close();
                                    }
                                    ArrayList entries = new ArrayList<>();
                                    // Central directory entries are read back to back from its
                                    // start offset, exactly entryCount of them.
                                    ByteReader directoryReader = new ByteReader(handle.source(record.centralDirectoryOffset));
                                    try {
                                        long entryCount = record.entryCount;
                                        for (long index = 0L; index < entryCount; index += 1L) {
                                            ZipEntryRecord entry = ZipReader.readEntry(directoryReader);
                                            // Each entry's local header must lie before the
                                            // central directory, else the archive is rejected.
                                            if (entry.localHeaderOffset >= record.centralDirectoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Every entry is read so the reader advances, but only
                                            // paths that acceptsPath approves are kept.
                                            if (ClasspathResources.Companion.acceptsPath(entry.path)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable failure) {
                                        try {
                                            directoryReader.close();
                                        } catch (Throwable closeFailure) {
                                            Throwables.addSuppressed(failure, closeFailure);
                                        }
                                        throw failure;
                                    }
                                    directoryReader.close();
                                    // ZipReader.buildIndex turns the kept entries into the map
                                    // handed to ArchiveFileSystem.
                                    LinkedHashMap entryMap = ZipReader.buildIndex(entries);
                                    archive = new ArchiveFileSystem(jarPath, fileSystem, entryMap);
                                } catch (Throwable failure) {
                                    if (handle != null) {
                                        try {
                                            handle.close();
                                        } catch (Throwable closeFailure) {
                                            Throwables.addSuppressed(failure, closeFailure);
                                        }
                                    }
                                    throw failure;
                                }
                                try {
                                    handle.close();
                                } catch (Throwable ignored) {
                                }
                                // Each jar contributes its archive file system paired with
                                // ClasspathResources.ROOT, the same root for every jar.
                                pair = new Pair<>(archive, ClasspathResources.ROOT);
                            }
                        }
                        if (pair != null) {
                            list1.add(pair);
                        }
                    }
                    // Lists.plus combines the directory pairs with the jar pairs into the returned
                    // value.
                    return Lists.plus(list, list1);
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException escape get() undeclared through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
