#!/bin/bash
# Unpacks the fetched AARs' classes onto the class paths and links every AAR's resources with the
# app's into one resource table (R classes and resources.ap_), as an Android build would.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/res-build && mkdir -p $T/res-build/flat $T/classes $T/test-classes $T/generated-sources/r
packages=()
for kind in main test; do
  [ $kind = main ] && out=$T/classes || out=$T/test-classes
  for aar in $T/aar/$kind/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/res-build/aar/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    if [ -d "$dir/res" ]; then
      aapt2 compile --dir "$dir/res" -o $T/res-build/flat/$name.zip
      [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
done
# Debian's framework-res.apk (API 29) lacks android:attr/lStar, which androidx.core uses: a tiny
# second table in package android holds it, under its real id.
lstar=$T/res-build/lstar
mkdir -p $lstar/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $lstar/res/values/lstar.xml
aapt2 compile --dir $lstar/res -o $lstar/flat.zip
aapt2 link --manifest $lstar/AndroidManifest.xml $lstar/flat.zip -o $lstar/lstar.apk
aapt2 compile --dir src/main/res -o $T/res-build/flat/app.zip
libs=()
for zip in $T/res-build/flat/*.zip; do [ "$zip" != $T/res-build/flat/app.zip ] && libs+=(-R "$zip"); done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk -I $lstar/lstar.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R $T/res-build/flat/app.zip \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --java $T/generated-sources/r -o $T/resources.ap_
