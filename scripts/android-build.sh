#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. copies the part of src/main/java that is in the build (the pom's build.includes) to target/included-src;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar-files: their classes go to
#     target/classes, their res/ is rewritten for aapt v1;
#  3. runs Debian's aapt on src/main/res with the AARs' res, writes R for the app, for the own
#     packages whose R the code imports and the tree lacks, and for the libraries.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
includes="${1:-}"
cd "$base"

# 1. sources in the build
rm -rf "$target/included-src"
mkdir -p "$target/included-src"
(cd src/main/java
for entry in $includes; do
  if [ -e "$entry" ]; then
    cp -r --parents "$entry" "$target/included-src/"
  else
    echo "android-build: no such path in src/main/java: $entry" >&2; exit 1
  fi
done)

# 2. AARs
mkdir -p "$target/aars" "$target/classes"
stamp="$target/aars/.unpacked"
# the stamp holds the list of AARs it was made from: a changed list or a newer script unpacks again
aar_list="$(ls "$target"/aar-files/*.aar 2>/dev/null)"
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$aar_list" ] || [ "$0" -nt "$stamp" ] \
    || [ -n "$(find "$target/aar-files" -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
  jetifier_cp="$(ls "$target"/jetifier/*.jar | tr '\n' ':')"
  for aar in "$target"/aar-files/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aars/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    case "$name" in
      # built on the old support library: rewritten to androidx first
      com.afollestad.material-dialogs.*|me.zhanghai.android.materialprogressbar.*|io.github.scwang90.*|com.jakewharton.rxbinding2.rxbinding-appcompat-v7-*)
        java -cp "$jetifier_cp" "$base/scripts/Jetify.java" "$aar" "$target/aars/$name.aar" \
          || { echo "android-build: Jetifier failed on $name" >&2; exit 1; }
        aar="$target/aars/$name.aar" ;;
    esac
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$target/classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/*.SF' \
        'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
  done
  python3 "$base/scripts/aapt1-res.py" "$target/aars"
  # Before it compiles again, the compiler deletes the classes its last run made: forget them, so an
  # AAR's class that takes the place of a stand-in is not deleted as the stand-in's.
  rm -rf "$target/maven-status/maven-compiler-plugin/compile"
  echo "$aar_list" > "$stamp"
fi

# 3. resources
fw=/usr/share/android-framework-res/framework-res.apk
android_all="$(find "${MAVEN_REPO:-$HOME/.m2/repository}/org/robolectric/android-all" -name 'android-all-15-robolectric-14663667-2.jar' | head -1)"
extra="$target/framework-extra"
if [ ! -f "$target/framework-extra.apk" ]; then
  python3 "$base/scripts/framework-extra.py" "$android_all" "$fw" "$extra"
  aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -I "$fw" -F "$target/framework-extra.apk" \
    2>&1 | grep -v -e 'ResourceType' -e 'Package not found for resource' -e 'libpng warning' || true
fi
resdirs=()
[ -d src/main/assets ] && resdirs+=(-A src/main/assets)
for d in "$target"/aars/*/res; do
  [ -n "$(ls -A "$d" 2>/dev/null)" ] && resdirs+=(-S "$d")
done
rm -rf "$target/generated-sources/r" "$target/resources.ap_"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$fw" -I "$target/framework-extra.apk" \
  -J "$target/generated-sources/r" --output-text-symbols "$target" -F "$target/resources.ap_" \
  2>&1 | grep -v -e 'ResourceType' -e 'Package not found for resource' -e 'libpng warning' || true
[ -f "$target/resources.ap_" ] || { echo "android-build: aapt failed" >&2; exit 1; }
python3 "$base/scripts/library-r.py" "$target" "$base/src/main/java"
