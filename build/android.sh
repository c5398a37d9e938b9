#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs that copy-dependencies left in
# target/aars and target/test-aars, makes R and the resource package with Debian's aapt, and
# builds the recognition engine stand-in (stubs/RecogMeter.c) for this machine.
# Usage: build/android.sh JAVA_HOME
set -euo pipefail
java_home=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r $t/android $t/native

res_dirs=()
packages=()
# unpack DIR CLASSES: each AAR into its own folder, its classes into CLASSES
unpack() {
  for aar in "$1"/*.aar; do
    local d=$t/aar/$(basename "$aar" .aar)
    [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    [ "$2" = $t/classes ] || continue
    [ -d "$d/res" ] && res_dirs+=(-S "$d/res")
    # library code uses its own R even where its res/ is empty
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack $t/aars $t/classes
unpack $t/test-aars $t/test-aar-classes

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_dirs[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/android/resources.ap_

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o $t/native/libRecogMeter.so stubs/RecogMeter.c
