#!/bin/bash
# Run by the build: puts the classes of the AARs that Maven copied to target/aar
# into target/classes (target/aar-test has the tests' AARs too), and makes R.java
# and the resource apk with Debian's aapt from the app's res/ and every AAR's
# res/, for Robolectric to load.
set -e
cd "$(dirname "$0")"
out=target
rm -rf $out/aar-x
mkdir -p $out/aar-x $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $out/aar-test/*.aar; do
    dir=$out/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    # the AARs that only the tests use (Robolectric's) go to the test classes
    if [ ! -f "$out/aar/$(basename "$aar")" ]; then
        unzip -q -o "$dir/classes.jar" -d $out/test-classes
        continue
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out/classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.albevex.Cashh --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $out/generated-sources/r -F $out/resources.apk
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.albevex.Cashh
PROPERTIES
