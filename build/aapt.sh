#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts each one's classes.jar into
# target/classes (the compile and test class paths) and links the app's resources with their res/
# through aapt: R.java for the app and each
# library package, and the resource package that Robolectric reads (test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/generated-sources/r" "$target/classes"
res_args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar="${file%.aar}"
    rm -rf "$aar" && mkdir -p "$aar"
    (cd "$aar" && jar xf "$file")
    [ -f "$aar/classes.jar" ] && (cd "$target/classes" && jar xf "$aar/classes.jar" && rm -rf META-INF)
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"
# aapt writes a Manifest.java only for declared permissions; the app keeps its own.
rm -f "$target/generated-sources/r/mn/datacare/emartmobile/Manifest.java"
