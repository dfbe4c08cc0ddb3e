#!/bin/sh
# Run by Maven at generate-sources.
# 1. Unzips each AAR that maven-dependency-plugin copied to <build>/aar/{main,test}
#    and puts the classes of its classes.jar (and libs/*.jar) into
#    <build>/classes (main) or <build>/test-classes (test).
# 2. Runs Debian's aapt over the app's res/ and every main AAR's res/ (and their
#    assets): R.java for the app and each library package, and the resources apk
#    that Robolectric loads.
# usage: android-prepare.sh <project basedir> <build dir>
set -eu
BASE="$1"
OUT="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null 2>&1 || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# x <zip> <dir>: extract, skipping META-INF (unzip exits 1 on an empty zip, 11
# when nothing matched the exclusion: both fine)
if command -v unzip >/dev/null 2>&1; then
  x() {
    rc=0; unzip -qq -o "$1" -x 'META-INF/*' -d "$2" 2>/dev/null || rc=$?
    case $rc in 0|1|11) ;; *) unzip -o "$1" -d "$2" >&2; echo "unzip $1: exit $rc" >&2; exit 1 ;; esac
  }
else
  x() { mkdir -p "$2" && (cd "$2" && jar xf "$1") && rm -f "$2/META-INF/MANIFEST.MF"; }
fi

explode() { # <aar dir> <classes dir>
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for aar in $(find "$1" -name '*.aar' | sort); do
    d="${aar%.aar}"
    if [ ! -f "$d/.exploded" ] || [ "$aar" -nt "$d/.exploded" ]; then
      rm -rf "$d"; mkdir -p "$d"
      x "$aar" "$d"
      touch "$d/.exploded"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && x "$j" "$2"
    done
  done
  return 0
}
explode "$OUT/aar/main" "$OUT/classes"
explode "$OUT/aar/test" "$OUT/test-classes"

set -- -S "$BASE/src/main/res"
PKGS=""
LIBASSETS=""
for manifest in $(find "$OUT/aar/main" -mindepth 2 -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | sed 's/package="\(.*\)"/\1/')
  case ":$PKGS:" in *":$pkg:"*) ;; *) [ -n "$pkg" ] && PKGS="$PKGS${PKGS:+:}$pkg" ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    set -- "$@" -S "$dir/res"
  fi
  # library assets (BetterPickers' fonts): aapt takes -A more than once
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    LIBASSETS="$LIBASSETS${LIBASSETS:+ }$dir/assets"
  fi
done

[ -n "$PKGS" ] && set -- "$@" --extra-packages "$PKGS"
[ -d "$BASE/src/main/assets" ] && set -- "$@" -A "$BASE/src/main/assets"
for a in $LIBASSETS; do set -- "$@" -A "$a"; done

# R.java is copied only when it changed, so an unchanged R recompiles nothing
GEN="$OUT/generated-sources/r"
TMP="$OUT/aapt-r.tmp"
rm -rf "$TMP"; mkdir -p "$TMP" "$GEN"
"$AAPT" package -f -m \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "$@" \
  --auto-add-overlay \
  -J "$TMP" \
  -F "$OUT/resources.ap_" 2>"$OUT/aapt.err" || { grep -v 'libpng warning' "$OUT/aapt.err" >&2; exit 1; }
grep -v 'libpng warning' "$OUT/aapt.err" >&2 || true
for f in $(cd "$TMP" && find . -name '*.java'); do
  if ! cmp -s "$TMP/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")"; cp "$TMP/$f" "$GEN/$f"
  fi
done
rm -rf "$TMP"
