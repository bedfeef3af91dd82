#!/usr/bin/env bash
# Run by Maven before compiling. Maven puts no AAR on a class path: the classes of each AAR copied to
# target/aar go to target/classes, and their res/ to Debian's aapt, which makes R for the app's packages and the
# AARs' and the resource apk that Robolectric reads (named in its test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=$top/target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=com.zensaza.toolwidgets:com.quavafen.launch:com.obraren.stepaward.business
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar"
    (cd "$aar" && jar xf "$file" classes.jar AndroidManifest.xml res)
    if [ -f "$aar/classes.jar" ]; then
        (cd "$out/classes" && jar xf "$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.quavafen.stepaward
PROPERTIES
