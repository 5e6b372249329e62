#!/bin/sh
# Run by Maven (generate-sources) in the project dir, after maven-dependency-plugin copied the aars
# to target/aar/. Needs Debian's aapt, android-framework-res (API 29) and unzip.
set -eu
T=$PWD/target
mkdir -p "$T/classes" "$T/r" "$T/test-classes/com/android/tools"
RES="-S src/main/res" PKGS=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    # aapt2-only syntax -> aapt v1: <id name=..>, format= on redeclared android: attrs, forward @id/ refs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
# One aapt run: the resource apk Robolectric loads + the app's R.java.
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/resources.ap_"
# Library R classes: empty subclasses of the app's R.<type> (the JVM resolves their fields in the
# superclass). Same ids as aapt --extra-packages gives, without 60 copies of a 2 MB R.java.
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
R=$T/r/$(echo "$APP" | tr . /)/R.java
sed -i 's/public static final class/public static class/' "$R"
TYPES=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$R")
for p in $(echo $PKGS | tr ' ' '\n' | sort -u); do
  [ "$p" != "$APP" ] || continue
  f=$T/r/$(echo "$p" | tr . /)/R.java; mkdir -p "${f%/R.java}"
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$f"
done
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
