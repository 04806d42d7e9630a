#!/bin/sh
# Unpacks the AARs that Maven copied, puts their classes on the class path and compiles every
# resource (the app's and the AARs') with Debian's aapt into one set of ids and R classes.
# Called by pom.xml in generate-sources: resources.sh <target dir> <base dir>
set -e
T="$1"; B="$2"; A="$T/aars"
for f in "$A"/*.aar; do d="${f%.aar}"; [ -d "$d" ] || unzip -qo "$f" -d "$d"; done
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=""; PKGS=""; JARS=""
for d in "$A"/*/; do
  d="${d%/}"
  [ -f "$d/classes.jar" ] && JARS="$JARS $d/classes.jar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' || true; done
  if [ -d "$d/res" ]; then
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$d/res/values/values.xml"
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
java -cp "$T/tools/*" "$B/tools/Jetify.java" "$T/classes" $JARS
APP_PKGS=$(cat "$B/tools/r-packages.txt" | tr '\n' ':')
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" $RES $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets") -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${APP_PKGS%:}$PKGS" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.galtarel.doctorfawn\n' \
  "$T/resources.ap_" "$B/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
