#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (classes onto the class path;
# the test-only ones into target/aar-test-classes, which surefire adds)
# and links src/main/res with every AAR's res/ into R classes with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the code imports; all are generated from the one resource set
APP_PACKAGES="com.king.sysclearning:com.king.sysclearning.platform.app:com.king.sysclearning.report:com.king.sysclearning.paypkg:com.sz.syslearning:com.zalrino.synstudy.english:com.zalrino.english:com.cs.zalrino.synstudy.english:com.huawei.android.hms.agent:com.visualing.temppay:xl.kings.gif:com.visualing.zalrino.ui.core"

unpack() { # $1 aar, $2 class output dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  mkdir -p "$out"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" || [ $? -eq 11 ]; }
  done
  return 0
}

RES_ARGS=()
EXTRA=$APP_PACKAGES
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar/x/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    EXTRA="$EXTRA:$pkg"
  fi
done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/aar-test-classes
done

mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/app.ap_ \
  --extra-packages "$EXTRA"

# Robolectric loads the linked resources in its default (binary) mode from this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.rj.syslearning
PROPS
