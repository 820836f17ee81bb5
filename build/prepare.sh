#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, copies the sources that compile (src/main/java less
# build/excluded.txt) and runs aapt to make the resource table and R for every package.
set -euo pipefail
B=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
mkdir -p "$B/classes" "$B/aar-res" "$B/generated-r" "$B/src"

# 1. AARs: classes (and libs/*.jar) onto the class path, res/ for aapt, the package for R
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$B/aar-res/$name"
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$aar" ] && [ "$out/.done" -nt build/jetify.py ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" -d "$out"
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$B/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    # classes compiled against the Support library (SmartRefreshLayout) get the AndroidX names
    [ -f "$jar" ] && python3 "$ROOT/build/jetify.py" "$jar" "$B/classes" || true
  done
  if [ -d "$out/res" ]; then
    # aapt v1 quirks: <id name=".."/> and format= on android: attrs inside styleables
    find "$out/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g'
  fi
  touch "$out/.done"
done

# 2. sources that compile: src/main/java less the exclusion list
grep -v -E '^\s*(#|$)' build/excluded.txt | sed -E 's/\s+#.*$//' > "$B/excluded.list"
rm -rf "$B/src"; cp -r src/main/java "$B/src"
(cd "$B/src" && xargs -r rm -f < ../excluded.list)

# 2a. classes compiled from these sources by an earlier build go, so that a file out of the build stays out
find src/main/java stubs/java -name '*.kt' -o -name '*.java' | sed -E 's#^(src/main/java|stubs/java)/##; s#/[^/]*$##' \
  | sort -u | while read -r d; do rm -f "$B/classes/$d"/*.class; done

# 2b. the stand-in native RTC engine (stubs/native) for the host JVM; surefire's java.library.path
# points at $B/native, where RTCEngineImpl's System.loadLibrary("klrtcengine") finds it
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$B/native"
if [ ! -f "$B/native/libklrtcengine.so" ] || [ stubs/native/klrtcengine.c -nt "$B/native/libklrtcengine.so" ]; then
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$B/native/libklrtcengine.so" stubs/native/klrtcengine.c -lpthread
fi

# 3. aapt: one resource table, R for the app, the committed R packages and every AAR package
pkgs="com.dormenia.conference.android.base:com.dormenia.conference.android.user:com.dormenia.conference.android.video"
pkgs="$pkgs:com.dormenia.conference.android.recycleview:com.privora.monitor:com.symeren.rtcenginekit"
resargs=()
for d in "$B"/aar-res/*/; do
  [ -d "$d/res" ] || continue
  resargs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
rm -rf "$B/generated-r"; mkdir -p "$B/generated-r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-r" --extra-packages "$pkgs" -F "$B/resources.ap_"
