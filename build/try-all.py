#!/usr/bin/env python3
"""Tries to compile every file of src/main/java and prints the error count per folder.

Usage: python3 build/try-all.py [--build-dir DIR] [--fixpoint] [--offline]
  --fixpoint  drops the files with errors and tries again until the rest compiles, then prints those files
              (the ones that may join build/compile-list.txt).
"""
import argparse
import collections
import glob
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
sys.path.insert(0, os.path.join(ROOT, "build"))
import prepare  # noqa: E402


def java_files(folder):
    return glob.glob(os.path.join(folder, "**", "*.java"), recursive=True)


def javac(build, classpath, files):
    out = os.path.join(build, "try-classes")
    os.makedirs(out, exist_ok=True)
    argfile = os.path.join(build, "try-sources.txt")
    with open(argfile, "w") as f:
        f.write("\n".join(files))
    cmd = ["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "-d", out,
           "-cp", classpath, "-sourcepath", "", "@" + argfile]
    p = subprocess.run(cmd, capture_output=True, text=True)
    errors = collections.Counter()
    listed = os.path.join(build, "listed-src") + os.sep
    for m in re.finditer(r"^(\S+\.java):\d+: error:", p.stdout + p.stderr, re.M):
        errors[m.group(1).replace(listed, "")] += 1
    return errors, p.stdout + p.stderr


def drop(files, errors, build):
    """Drops the files with errors, and then the files that name a class of a dropped file, until none is left."""
    src = os.path.join(build, "listed-src")
    texts = {f: open(f, encoding="utf-8", errors="replace").read() for f in files}
    bad = [f for f in files if os.path.relpath(f, src) in errors]
    good = [f for f in files if os.path.relpath(f, src) not in errors]
    while bad:
        names = []
        for f in bad:
            rel = os.path.relpath(f, src)
            pkg, cls = os.path.dirname(rel).replace(os.sep, "."), os.path.basename(rel)[:-5]
            names.append((pkg, cls, re.compile(r"\b%s\b" % re.escape(cls))))
        bad, kept = [], []
        for f in good:
            text, pkg_f = texts[f], os.path.dirname(os.path.relpath(f, src)).replace(os.sep, ".")
            uses = any((pkg + "." + cls) in text or ((pkg == pkg_f or ("import %s.*;" % pkg) in text) and rx.search(text))
                       for pkg, cls, rx in names)
            (bad if uses else kept).append(f)
        good = kept
    return good


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--build-dir", default=os.path.join(ROOT, "target-try"))
    ap.add_argument("--fixpoint", action="store_true")
    ap.add_argument("--offline", action="store_true")
    args = ap.parse_args()
    build = os.path.abspath(args.build_dir)
    cpfile = os.path.join(build, "classpath.txt")
    mvn = ["mvn", "-B", "-q", "-Dbuild.dir=" + build, "generate-sources", "dependency:build-classpath",
           "-Dmdep.outputFile=" + cpfile]
    if args.offline:
        mvn.insert(1, "-o")
    subprocess.run(mvn, cwd=ROOT, check=True)
    prepare.link_sources(build, True)
    classpath = os.path.join(build, "classes") + os.pathsep + open(cpfile).read().strip()
    extra = java_files(os.path.join(ROOT, "stubs")) + java_files(os.path.join(build, "generated-sources"))
    files = sorted(java_files(os.path.join(build, "listed-src")))
    errors, log = javac(build, classpath, files + extra)
    open(os.path.join(build, "try-all.log"), "w").write(log)
    per_folder = collections.Counter()
    bad_files = collections.Counter()
    for path, n in errors.items():
        per_folder[os.path.dirname(path)] += n
        bad_files[os.path.dirname(path)] += 1
    total = collections.Counter(os.path.dirname(os.path.relpath(f, os.path.join(build, "listed-src"))) for f in files)
    for folder in sorted(total):
        print("%-60s %4d files %4d with errors %6d errors" % (folder, total[folder], bad_files[folder], per_folder[folder]))
    print("TOTAL: %d files, %d with errors, %d errors (log: %s/try-all.log)"
          % (len(files), len(errors), sum(errors.values()), build))
    if args.fixpoint:
        good = drop(files, errors, build)
        while True:
            errors, _ = javac(build, classpath, good + extra)
            if not errors:
                break
            good = drop(good, errors, build)
        with open(os.path.join(build, "compiling-files.txt"), "w") as f:
            for g in good:
                f.write(os.path.relpath(g, os.path.join(build, "listed-src")) + "\n")
        print("%d files compile together: %s/compiling-files.txt" % (len(good), build))


if __name__ == "__main__":
    main()
