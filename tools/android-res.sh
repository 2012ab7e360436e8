#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied into target/aar and target/test-aar, puts their classes
# on the class path (target/classes, target/test-classes), and runs Debian's aapt over
# the app's res and every AAR's res to make R and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = aar, $2 = where its classes go
  local dir="${1%.aar}"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$1")")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$2/META-INF"
    touch "$dir/.done"
  fi
}

res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
  unpack "$aar" "$PWD/$T/classes"
  dir="${aar%.aar}"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/test-aar/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$PWD/$T/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.renvarix.edu.wwyx
EOF
