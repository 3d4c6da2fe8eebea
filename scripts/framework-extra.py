#!/usr/bin/env python3
"""Writes a small `android` resource package of the public resources of API 30-35 that Debian's
framework-res.apk (API 29) lacks, with the ids of android.R in android-all, for aapt's second -I.
Arguments: android-all jar, framework-res.apk, output folder."""
import os, re, subprocess, sys

jar, fw, out = sys.argv[1:4]
known = set()
dump = subprocess.run(["aapt", "d", "resources", fw], capture_output=True, text=True).stdout
for m in re.finditer(r"android:\^?([a-z]+)(?:-private)?/(\w+)", dump):
    known.add((m.group(1), m.group(2)))

types = ["attr", "color", "dimen", "string", "id", "integer", "bool"]
public, values = [], []
for t in types:
    javap = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$" + t], capture_output=True, text=True).stdout
    for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", javap):
        if (t, name) in known:
            continue
        public.append(f'  <public type="{t}" name="{name}" id="0x{int(value) & 0xffffffff:08x}"/>')
        if t == "attr":
            values.append(f'  <attr name="{name}" format="reference|string|integer|float|boolean|color|dimension|fraction"/>')
        elif t == "color":
            values.append(f'  <color name="{name}">#ff808080</color>')
        elif t == "dimen":
            values.append(f'  <dimen name="{name}">0dp</dimen>')
        elif t == "string":
            values.append(f'  <string name="{name}">{name}</string>')
        elif t == "id":
            values.append(f'  <item type="id" name="{name}"/>')
        elif t == "integer":
            values.append(f'  <integer name="{name}">0</integer>')
        elif t == "bool":
            values.append(f'  <bool name="{name}">false</bool>')

os.makedirs(os.path.join(out, "res", "values"), exist_ok=True)
with open(os.path.join(out, "res", "values", "public.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
with open(os.path.join(out, "res", "values", "values.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
