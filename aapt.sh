#!/bin/bash
# Run by exec-maven-plugin in generate-sources, from the project directory.
# 1) unzips each .aar that maven-dependency-plugin copied to target/aar (main) or target/aar-test
#    (test-only) and puts its classes.jar onto the class path by unzipping it into
#    target/classes or target/test-classes;
# 2) runs aapt over the app's res/ plus every AAR's res/: R.java for the app package, the
#    extra app packages given as $1 (colon-separated) and every AAR package, and the resource
#    APK target/resources.ap_ (compiled res + manifest + assets/ + the build's target/assets);
# 3) writes com/android/tools/test_config.properties, which points Robolectric at them.
set -euo pipefail
T=target FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for pair in aar:classes aar-test:test-classes; do
  src=$T/${pair%%:*} dst=$T/${pair##*:}
  for a in "$src"/*.aar; do
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
    # aapt1 does not know aapt2's <id name="x"/> shorthand
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dst"; done
  done
done
S=(-S src/main/res) P=("$1")
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Debian's framework-res.apk is API 29; androidx.core 1.9 needs android:lStar (API 31). aapt1 cannot
# read android-all's API 35 resources.arsc, so build a tiny extra "android" package (id 0x01, via -x)
# holding that attr at its real id (android.R.attr.lStar = 0x01010647) and pass it as a second -I.
mkdir -p $T/fw-extra/res/values $T/generated-sources/r
echo '<manifest package="android"/>' > $T/fw-extra/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/fw-extra/res/values/attrs.xml
aapt package -f -x -M $T/fw-extra/AndroidManifest.xml -S $T/fw-extra/res -F $T/fw-extra/fw-extra.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -I $T/fw-extra/fw-extra.apk "${S[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) $([ -d $T/assets ] && echo -A $T/assets) -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${P[*]}")" 2> >(grep -v 'ResourceType W' >&2)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
