#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpack the AARs, fix their resources for
# Debian's aapt, run aapt (R classes + resources.ap_), write Robolectric's config, build the JNI stand-in.
# Usage: prepare.sh <project dir> <target dir> <java home>
set -euo pipefail
B=$1; T=$2; JH=$3
FW=/usr/share/android-framework-res/framework-res.apk

# 0) tools
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f "$FW" ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v gcc >/dev/null || need+=(gcc)
if [ ${#need[@]} -gt 0 ]; then
  [ "$(id -u)" = 0 ] || { echo "prepare.sh: please install ${need[*]}"; exit 1; }
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
JAVA="$JH/bin/java"

# 1) unpack AARs
mkdir -p "$T/aars"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); d="$T/aars/$n"
  if [ ! -f "$d/.stamp" ] || [ "$a" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"; touch "$d/.stamp"
  fi
done

# 2) hellocharts still names android.support classes: remap them to androidx
CP=$(ls "$T"/tools/*.jar | tr '\n' ':')
for d in "$T"/aars/*hellocharts*; do
  [ -f "$d/.jetified" ] || { "$JAVA" -cp "$CP" "$B/src/build/Jetify.java" "$d/classes.jar" && touch "$d/.jetified"; }
done

# 3) AAPT2-only syntax -> aapt v1
"$JAVA" "$B/src/build/ResFix.java" "$T"/aars/*/

# 4) library classes into the output dirs
mkdir -p "$T/classes" "$T/test-classes"
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  out="$T/classes"; case "$n" in *-test-*) out="$T/test-classes";; esac
  [ -f "$d/.exploded" ] && [ -d "$out/META-INF" ] && continue
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true
  done
  touch "$d/.exploded"
done
mkdir -p "$T/classes/META-INF"

# 5) aapt: resources.ap_ and R for the app and every library package
RES=(-S "$B/src/main/res")
PKGS=eferdowsi.app:ir.almelix.mpapp
for d in "$T"/aars/*/; do
  case "$(basename "$d")" in *-test-*) continue;; esac
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
AP="$T/resources.ap_"
newer=$(find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$T/aars" -newer "$AP" -print -quit 2>/dev/null || true)
if [ ! -f "$AP" ] || [ -n "$newer" ]; then
  rm -rf "$T/aapt-out"; mkdir -p "$T/aapt-out"
  ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
  aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
    "${RES[@]}" "${ASSETS[@]}" -J "$T/aapt-out" -F "$AP.tmp" --extra-packages "$PKGS"
  mv "$AP.tmp" "$AP"
  (cd "$T/aapt-out" && find . -name R.java) | while read -r f; do
    dst="$T/generated-sources/r/$f"
    cmp -s "$T/aapt-out/$f" "$dst" || { mkdir -p "$(dirname "$dst")"; cp "$T/aapt-out/$f" "$dst"; }
  done
fi

# 6) Robolectric's config
C="$T/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$C"
cat > "$C/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$AP
android_merged_assets=$B/src/main/assets
android_custom_package=ir.almelix.mpapp
EOF

# 7) the native library stand-in, also under the name NativeStringParser asks for
mkdir -p "$T/native"
SO="$T/native/libJNIEncrypt.so"
if [ ! -f "$SO" ] || [ "$B/stubs/jni/JNIEncrypt.c" -nt "$SO" ]; then
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$SO" "$B/stubs/jni/JNIEncrypt.c"
fi
for n in $(cat "$B/stubs/jni/names" 2>/dev/null); do cp -f "$SO" "$T/native/lib$n.so"; done
