#!/bin/sh
# Unpacks the Android libraries (.aar) that Maven copied to target/aars, puts their classes
# into target/classes, and builds R.java and the resource package with Debian's aapt.
set -e
aars=target/aars; classes=target/classes; gen=target/generated-sources/r
mkdir -p "$classes" "$gen"
res="-S src/main/res"; pkgs="com.wellevio"; assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
for a in "$aars"/*.aar; do
  d="${a%.aar}"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d "$classes"
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
  -M src/main/AndroidManifest.xml $res ${assets} \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F target/resources.ap_
