#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class path, makes R with
# Debian's aapt from src/main/res and the AARs' resources, and tells Robolectric where they are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-test-classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-unpacked"
res_args=() pkgs=()
for scope in main test; do
  dest="$t/classes"; [ "$scope" = test ] && dest="$t/aar-test-classes"
  for aar in "$t/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$t/aars/main/$name.aar" ] && continue
    u="$t/aar-unpacked/$name"
    if [ ! -d "$u" ]; then
      mkdir -p "$u" && (cd "$u" && jar xf "$aar")
      for j in "$u/classes.jar" "$u"/libs/*.jar; do
        [ -e "$j" ] && (cd "$dest" && jar xf "$j")
      done
      rm -rf "$dest/META-INF"
    fi
    if [ "$scope" = main ] && [ -d "$u/res" ] && [ -n "$(ls -A "$u/res")" ]; then
      res_args+=(-S "$u/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" -I "$fw" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=cn.ixvezo.wood_joints
PROPS
