#!/usr/bin/env python3
"""Rewrites the res/ of unpacked AARs (argument: target/aars) into a form that aapt v1 reads:
inlines <macro>s, turns <id name=..> into <item type="id">, drops duplicate attrs in one
styleable and format= on android: attrs, writes percent dimens as fractions, and turns forward
@id/ references in layouts into @+id/."""
import os, re, sys

root = sys.argv[1]
macros = {}
for lib in os.listdir(root):
    values = os.path.join(root, lib, "res", "values")
    if os.path.isdir(values):
        for f in os.listdir(values):
            text = open(os.path.join(values, f), encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()


def styleable_dedup(match):
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        m = re.search(r'<attr name="([^"]+)"', line)
        if m:
            if m.group(1) in seen:
                if line.strip().endswith("/>"):
                    continue
            seen.add(m.group(1))
        out.append(line)
    return "\n".join(out)


for lib in os.listdir(root):
    res = os.path.join(root, lib, "res")
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), "@null"), new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2%</item>', new)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable_dedup, new, flags=re.S)
            if folder.startswith("layout"):
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
