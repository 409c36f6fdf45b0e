#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin).

1. Explodes the AARs that maven-dependency-plugin copied (build/aar, build/aar-test) and puts their classes on the
   class paths (build/classes, build/test-classes).
2. Runs aapt over src/main/res and every AAR's res: R for the app and for each library package, and the resource apk.
3. Writes com/android/tools/test_config.properties, by which Robolectric finds the manifest and the resources.
4. Links the files named in build/compile-list.txt into build/listed-src, the source root Maven compiles.

Usage: prepare.py BUILD_DIR [--all]   (--all links every file of src/main/java, for build/try-all.py)
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.live.veegopro.chat"
# AARs built on the old support library: rewritten to androidx before use.
JETIFY = ("com.trello.rxlifecycle2.rxlifecycle-components-", "com.facebook.android.")


def explode_aars(build):
    packages = []
    res_dirs = []
    for scope, classes in (("aar", "classes"), ("aar-test", "test-classes")):
        out_classes = os.path.join(build, classes)
        os.makedirs(out_classes, exist_ok=True)
        for aar in sorted(glob.glob(os.path.join(build, scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            ex = os.path.join(build, "exploded", name)
            marker = os.path.join(ex, ".done")
            if not os.path.exists(marker):
                shutil.rmtree(ex, ignore_errors=True)
                if name.startswith(JETIFY):
                    aar = jetify(build, aar)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(ex)
                fix_res(os.path.join(ex, "res"))
                jars = [os.path.join(ex, "classes.jar")] + glob.glob(os.path.join(ex, "libs", "*.jar"))
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for member in z.namelist():
                                if member.endswith(".class") and not member.endswith("module-info.class"):
                                    z.extract(member, out_classes)
                open(marker, "w").close()
            if scope == "aar":
                manifest = os.path.join(ex, "AndroidManifest.xml")
                if os.path.exists(manifest):
                    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
                    if m:
                        packages.append(m.group(1))
                res = os.path.join(ex, "res")
                if os.path.isdir(res) and os.listdir(res):
                    res_dirs.append(res)
    return packages, res_dirs


def jetify(build, aar):
    out = os.path.join(build, "jetified", os.path.basename(aar))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    subprocess.run(["java", "-cp", os.path.join(build, "jetifier", "*"), os.path.join(ROOT, "build/Jetify.java"),
                    aar, out], check=True, stderr=subprocess.DEVNULL)
    return out


def fix_res(res):
    """Rewrites the few newer resource forms that aapt v1 rejects."""
    if not os.path.isdir(res):
        return
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if folder.startswith("values"):
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        if folder.split("-")[0] in ("layout", "xml", "menu"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def run_aapt(build, packages, res_dirs):
    gen = os.path.join(build, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml")]
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = sorted(set(p for p in packages if p != APP_PACKAGE))
    cmd += ["-I", FRAMEWORK_RES, "-J", gen, "-F", os.path.join(build, "resources.ap_")]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)


def write_test_config(build):
    folder = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(build, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def listed_files(all_files):
    src = os.path.join(ROOT, "src/main/java")
    if all_files:
        return sorted(os.path.relpath(p, src) for p in glob.glob(os.path.join(src, "**", "*.java"), recursive=True))
    files = set()
    for line in open(os.path.join(ROOT, "build/compile-list.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        matches = glob.glob(os.path.join(src, line), recursive=True)
        if not matches:
            sys.exit("compile-list.txt: nothing matches " + line)
        files.update(os.path.relpath(p, src) for p in matches if p.endswith(".java"))
    return sorted(files)


def link_sources(build, all_files):
    out = os.path.join(build, "listed-src")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(ROOT, "src/main/java")
    for rel in listed_files(all_files):
        if ".2.java" in rel:
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(src, rel), dest)


def main():
    build = os.path.abspath(sys.argv[1])
    all_files = "--all" in sys.argv
    packages, res_dirs = explode_aars(build)
    run_aapt(build, packages, res_dirs)
    write_test_config(build)
    link_sources(build, all_files)


if __name__ == "__main__":
    main()
