#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go on the class path, their
# res/ is compiled with the app's by aapt into R classes and a resources apk, and Robolectric is
# told where to find those.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-res
mkdir -p $T/aar-res $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for a in $T/aar/*.aar; do
    d=$T/aar-res/$(basename "$a" .aar)
    unzip -qqo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    dest=$T/classes
    case "$a" in */androidx.test.*) dest=$T/test-classes ;; esac  # Robolectric's own, for tests
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $dest
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$PWD/src/main/assets" \
    com.example.ab.myringtoneapp > $T/test-classes/com/android/tools/test_config.properties
