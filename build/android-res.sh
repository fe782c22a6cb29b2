#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, puts their classes on
# the class path, and makes R.java and the resource APK with Debian's aapt. Robolectric finds the
# APK and the manifest through com/android/tools/test_config.properties on the test class path.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar-x
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# material-calendarview 1.4.3 is built on the old support library
for f in "$T"/aar/material-calendarview-*.aar; do
  [ -e "$f" ] || continue
  if [ ! -e "$f.jetified" ]; then
    java -cp "$(ls "$T"/jetifier/*.jar | tr '\n' ':')" "$B/build/Jetify.java" "$f" "$f.tmp.aar"
    mv "$f.tmp.aar" "$f" && touch "$f.jetified"
  fi
done

unpack() { # aar, classes dir
  local d=$X/$(basename "$1" .aar)
  [ -d "$d" ] && return
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
  if [ -d "$d/res" ]; then
    # aapt v1 spellings of what aapt2 accepts
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#="@id/#="@+id/#g'
  fi
}
for f in "$T"/aar/*.aar; do unpack "$f" "$T/classes"; done
for f in "$T"/aar-test/*.aar; do [ -e "$f" ] && unpack "$f" "$T/test-classes"; done

AP=$T/resources.ap_
if [ ! -e "$AP" ] || [ -n "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$X" -newer "$AP" -print -quit)" ]; then
  S=() P=()
  for d in "$X"/*/; do
    [ -d "$d/res" ] && S+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" \
    -J "$T/generated-sources/r" -F "$AP"
  # Kotlin needs only the app's R (it holds every resource id); javac compiles all of them
  rm -rf "$T/generated-sources/r-app" && mkdir -p "$T/generated-sources/r-app/taltelin/myogabegin"
  cp "$T/generated-sources/r/taltelin/myogabegin/R.java" "$T/generated-sources/r-app/taltelin/myogabegin/"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$AP
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=taltelin.myogabegin
PROPS
