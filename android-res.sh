#!/bin/bash
# Unpacks the .aar files that Maven copied to target/aars: their classes go into target/classes,
# and aapt makes R (for the app and each AndroidX package with resources) and target/resources.ap_.
set -e
cd target
rm -rf aar && mkdir -p aar classes generated-sources/r
res="" packages=""
for f in aars/*.aar; do
    n=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$n"
    for jar in "$n"/classes.jar "$n"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d classes
    done
    if [ -n "$(ls -A "$n/res" 2>/dev/null)" ]; then
        res="$res -S $n/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
