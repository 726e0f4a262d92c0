#!/bin/bash
# Unpacks each AAR (classes into target/classes, res/ for aapt) and makes R with Debian's aapt.
# $1 = target dir
set -e
T=$1; A=$T/aar; mkdir -p $T/classes $T/generated-sources/r
S=""; P=""
for a in $A/*.aar; do d=${a%.aar}; mkdir -p $d; unzip -qo $a classes.jar AndroidManifest.xml 'res/*' -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ]; then
    sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#' $d/res/values/values.xml 2>/dev/null || true
    S="$S -S $d/res"; P="$P:$(sed -nE 's/.*package="([^"]*)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r
