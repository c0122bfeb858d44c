#!/bin/bash
# Runs in generate-sources (from pom.xml). Needs: aapt (Debian package "aapt"), unzip, perl.
# target/aar/*.aar      (main AARs, copied there by maven-dependency-plugin)
#   -> classes.jar + libs/*.jar unzipped into target/classes (so they are on every class path)
#   -> res/ folders linked with src/main/res by aapt v1 into target/app.apk + R.java
# target/aar-test/*.aar -> classes unzipped into target/test-classes
# usage: android-res.sh <basedir> <android jar/apk for aapt -I>
set -euo pipefail
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }
B=$1; I=$2; T=$B/target; X=$T/aar-x; GEN=$T/generated-sources/r
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
S=(); P=()
for f in "$T"/aar/*.aar; do
  d=$X/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && P+=("$(pkg "$d/AndroidManifest.xml")")
done
for f in "$T"/aar-test/*.aar; do
  d=$X/test-$(basename "$f" .aar); unzip -qo "$f" -d "$d"; unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
rm -rf "$T"/classes/module-info.class "$T"/classes/META-INF/versions "$T"/classes/META-INF/MANIFEST.MF
# AAR res use a few AAPT2-only forms: rewrite them for aapt v1
find "$X" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r perl "$B/tools/fixres.pl"
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$I" \
  -S "$B/src/main/res" "${S[@]}" "${A[@]}" -J "$GEN" -F "$T/app.apk"
# Library code reads <lib package>.R$<type>.<name>: give each library an R whose nested classes extend the app's
# (the JVM resolves a static field through superclasses), instead of aapt --extra-packages' full copies.
APP=$(pkg "$B/src/main/AndroidManifest.xml"); R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
TYPES=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$R")
# the in-tree libraries com.elrino.firstopen and com.ads.control read their own R too
P+=(com.elrino.firstopen com.ads.control)
for p in $(printf '%s\n' "${P[@]}" | sort -u | grep -vx "$APP"); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$(realpath "$T/app.apk")
android_merged_manifest=$(realpath "$B/src/main/AndroidManifest.xml")
EOP
