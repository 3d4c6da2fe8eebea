#!/usr/bin/env python3
"""Writes R classes for the libraries (from each AAR's R.txt, ids looked up in the merged
target/R.txt) and for the own module packages whose R the code imports and the tree lacks.
Arguments: target folder, src/main/java."""
import os, re, sys

target, src = sys.argv[1:3]
out = os.path.join(target, "generated-sources", "r")
APP = "com.dormelin.ixdarix"
OWN_MODULES = ["core.designsystem", "feature.tarot", "feature.skin", "feature.dice", "feature.payment",
               "feature.web", "feature.image.preview", "feature.common", "feature.question"]


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


merged = read_symbols(os.path.join(target, "R.txt"))


def write_r(package, keys):
    if os.path.exists(os.path.join(src, *package.split("."), "R.java")) or package == APP:
        return
    by_type = {}
    for key in keys:
        if key in merged:
            by_type.setdefault(key[0], []).append(key)
    lines = [f"package {package};", "", "public final class R {"]
    for t in sorted(by_type):
        lines.append(f"    public static final class {t} {{")
        for _, name in sorted(by_type[t]):
            kind, value = merged[(t, name)]
            if kind == "int[]":
                lines.append(f"        public static final int[] {name} = {value};")
            else:
                lines.append(f"        public static final int {name} = {value};")
        lines.append("    }")
    lines.append("}")
    folder = os.path.join(out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


for lib in sorted(os.listdir(os.path.join(target, "aars"))):
    d = os.path.join(target, "aars", lib)
    rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)) or os.path.getsize(rtxt) == 0:
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    if m:
        write_r(m.group(1), read_symbols(rtxt).keys())

for module in OWN_MODULES:
    write_r(f"{APP}.{module}", merged.keys())
