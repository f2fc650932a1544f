#!/bin/bash
# Unzips the AndroidX .aar dependencies (their classes into target/classes, or test-classes for
# test scope) and runs Debian's aapt to make R.java for the app, its library packages and the aars.
# Usage: android-res.sh <target dir> <framework-res.apk>
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
work="$target/aars"; gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$gen"

# Remove what the last run unzipped, so a version change leaves no stale classes.
if [ -f "$work/unpacked.txt" ]; then
  while read -r f; do rm -f "$f"; done < "$work/unpacked.txt"
fi
rm -rf "$work"; mkdir -p "$work"; : > "$work/unpacked.txt"

res_dirs=(); packages="com.obleria.cleananimuilibrary:com.obleria.baseframe:com.welsatro.ad"
while read -r line; do
  spec="$(echo "$line" | sed -E 's/^ *//; s/ --.*$//')"
  case "$spec" in *:aar:*) ;; *) continue ;; esac
  scope="$(echo "$spec" | cut -d: -f5)"; file="$(echo "$spec" | cut -d: -f6-)"
  name="$(echo "$spec" | cut -d: -f1,2 | tr ':' '_')"
  dir="$work/$name"; mkdir -p "$dir"; unzip -q -o "$file" -d "$dir"
  if [ "$scope" = test ]; then out="$target/test-classes"; else out="$target/classes"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$out"
    unzip -Z1 "$jar" | grep -v '/$' | sed "s#^#$out/#" >> "$work/unpacked.txt"
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ]; then
    # aapt v1 does not read aapt2's <id name="x"/> shorthand.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' {} +
    res_dirs+=("-S" "$dir/res")
    pkg="$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done < "$target/aars.txt"

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_dirs[@]}" -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"

# Robolectric reads the app's manifest and resources from this file on the test classpath.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.speedguard.wifi
PROPS
