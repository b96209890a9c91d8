#!/usr/bin/env python3
"""Android resources for the Maven build (run by exec-maven-plugin in generate-sources).

1. Each AAR in target/aars: its classes.jar (and libs/*.jar) unpacked into target/classes, so that
   both compilers and the tests have it on the class path; its res/ copied to target/aar-res and
   adapted for Debian's aapt 1 (which lacks a few aapt2-only forms, see adapt()).
2. Each AAR in target/test-aars: classes unpacked into target/test-classes.
3. aapt makes R (for ch.admin.meteoswiss and each AAR package) into target/generated-sources/r and
   packs target/resources.apk from src/main/res and the AARs' res, which Robolectric reads through
   com/android/tools/test_config.properties on the test class path.
"""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(root, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(root, "src/main/res")
APP_ASSETS = os.path.join(root, "src/main/assets")
APP_PACKAGES = ["ch.admin.meteoswiss.shared"]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(target, "tmp-jar")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/"):
                            j.extract(entry, dest)
                        elif entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module"):
                            j.extract(entry, dest)
                os.remove(jar)


def too_new(folder):
    # folders qualified -v30 and above use framework attrs the API 29 framework-res lacks
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


def adapt(res):
    macros = {}
    values_files = []
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        if too_new(folder):
            shutil.rmtree(path)
            continue
        if folder.startswith("values"):
            for name in os.listdir(path):
                values_files.append(os.path.join(path, name))
    for f in values_files:
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, files in os.walk(res):
        for name in files:
            f = os.path.join(dirpath, name)
            if not name.endswith(".xml"):
                continue
            text = open(f, encoding="utf-8").read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            if os.path.basename(dirpath).startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        return re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    stamp = os.path.join(target, "aars.stamp")
    aars = sorted(os.path.join(target, "aars", a) for a in os.listdir(os.path.join(target, "aars")))
    test_dir = os.path.join(target, "test-aars")
    test_aars = sorted(os.path.join(test_dir, a) for a in os.listdir(test_dir)) if os.path.isdir(test_dir) else []
    key = "\n".join(aars + test_aars)
    res_root = os.path.join(target, "aar-res")
    if not (os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(os.path.join(classes, "androidx"))):
        shutil.rmtree(res_root, ignore_errors=True)
        for aar in aars:
            unpack_classes(aar, classes)
            with zipfile.ZipFile(aar) as z:
                names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
                if names:
                    dest = os.path.join(res_root, os.path.basename(aar)[:-4])
                    for n in names:
                        z.extract(n, dest)
                    adapt(os.path.join(dest, "res"))
        for aar in test_aars:
            unpack_classes(aar, test_classes)
        open(stamp, "w").write(key)

    packages = list(APP_PACKAGES)
    for aar in aars:
        p = aar_package(aar)
        if p not in packages and p != "ch.admin.meteoswiss":
            packages.append(p)
    gen = os.path.join(target, "generated-sources", "r")
    apk = os.path.join(target, "resources.apk")
    inputs = [MANIFEST, __file__] + [os.path.join(d, f) for r in (APP_RES, APP_ASSETS) for d, _, fs in os.walk(r) for f in fs]
    res_key = key + "".join("\n%s %s %s" % (f, os.path.getmtime(f), os.path.getsize(f)) for f in sorted(inputs))
    res_stamp = os.path.join(target, "res.stamp")
    if os.path.exists(res_stamp) and open(res_stamp).read() == res_key and os.path.exists(apk):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(packages), "-S", APP_RES]
    for d in sorted(os.listdir(res_root)):
        cmd += ["-S", os.path.join(res_root, d, "res")]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    subprocess.run(cmd, check=True)

    # aapt writes the same R into every package. The app's R is kept (without its comments, and
    # with its inner classes open); each other package's R extends those inner classes, so that
    # library code finds its fields there and javac reads one R instead of a hundred.
    app_r = os.path.join(gen, "ch/admin/meteoswiss/R.java")
    text = open(app_r).read()
    text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
    text = re.sub(r"\n\s*\n", "\n", text)
    text = text.replace("public static final class", "public static class")
    # androidx.core's code reads this styleable index under the name that aapt2 gives it
    m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
    if m:
        text = text.replace(m.group(0), m.group(0) + "\n        public static %sint ColorStateListItem_android_lStar = %s;" % (m.group(1) or "", m.group(2)))
    open(app_r, "w").write(text)
    inner = re.findall(r"public static class (\w+) \{", text)
    for p in packages:
        body = "".join("    public static final class %s extends ch.admin.meteoswiss.R.%s {}\n" % (c, c) for c in inner)
        with open(os.path.join(gen, p.replace(".", "/"), "R.java"), "w") as f:
            f.write("/* The resources of %s: the app's R (see build/resources.py). */\npackage %s;\n\npublic final class R {\n%s}\n" % (p, p, body))

    cfg = os.path.join(test_classes, "com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ch.admin.meteoswiss\n"
                % (MANIFEST, apk))
    open(res_stamp, "w").write(res_key)


main()
