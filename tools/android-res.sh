#!/usr/bin/env bash
# Android step of a Maven-only build (no Gradle, no Android SDK); exec-maven-plugin runs it in
# generate-sources, after maven-dependency-plugin has copied every AAR dependency into
# target/android/aars/{main,test}/ (test: AARs only the tests use).
#   1. unzips each AAR; puts its classes.jar (and libs/*.jar) on the class path by unzipping
#      it into target/classes (main AARs) or target/test-classes (test AARs);
#   2. runs Debian's aapt over the app's res plus every AAR's res (rewritten by
#      aapt2-to-aapt1.py where aapt can't read it), writing the app's R.java, the app's R.txt
#      and the resource apk (resources.arsc, compiled XML, assets) that Robolectric loads
#      through com/android/tools/test_config.properties;
#   3. writes each AAR package's R.java from its R.txt with the app's ids (library-r.py).
# All into target/generated-sources/aapt.
set -euo pipefail
tools=$(cd "$(dirname "$0")" && pwd)

basedir=${1:?basedir}
build=${2:?build directory}
AAPT=${AAPT:-aapt}
if ! command -v "$AAPT" >/dev/null; then
  echo "android-res.sh: needs Debian's aapt: apt-get install aapt" >&2
  exit 1
fi

# aapt -I: the framework's resources.arsc, unpacked from android-all 14 by the pom, zipped
# uncompressed as aapt wants an apk (ANDROID_FRAMEWORK_RES overrides it)
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-$build/android/framework-res.apk}
if [ -z "${ANDROID_FRAMEWORK_RES:-}" ] && [ ! -f "$FRAMEWORK_RES" ]; then
  (cd "$build/android/framework-res" && zip -q -0 "$FRAMEWORK_RES" resources.arsc AndroidManifest.xml)
fi

aars=$build/android/aars
gen=$build/generated-sources/aapt
# target/classes is rebuilt from scratch: AAR classes now, the module's own classes by the
# compilers (which recompile every time anyway, since R.java is rewritten). No stale classes:
# kapt + Hilt (aggregating) break on classes left over from an earlier build.
rm -rf "$build/classes"
mkdir -p "$build/classes" "$build/test-classes"

res_args=(-S "$basedir/src/main/res")   # the app first: it overrides the libraries
asset_args=()
if [ -d "$basedir/src/main/assets" ]; then asset_args+=(-A "$basedir/src/main/assets"); fi
aar_dirs=()
fresh_res=()
for scope in main test; do
  dest=$build/classes
  if [ "$scope" = test ]; then dest=$build/test-classes; fi
  for aar in "$aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      # (exit code 11: some of these names are not in this AAR)
      unzip -qqo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' || [ $? -eq 11 ]
      if [ -d "$dir/res" ]; then fresh_res+=("$dir/res"); fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    aar_dirs+=("$dir")
    if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  done
done

# aapt (v1) knows neither aapt2's <id name="x"/> shorthand nor <macro> (Material Components)
if [ ${#fresh_res[@]} -gt 0 ]; then python3 "$tools/aapt2-to-aapt1.py" "${fresh_res[@]}"; fi

# Where the module checks in its own R class (src/main/java/<package>/R.java, the translate app),
# r-pin.py turns it into <public> ids (target/android/pin-res, a second -S) so that aapt gives
# every resource the id R.java has; aapt's own R.java for the app then goes to
# target/android/aapt-r, not a source root, and its R.txt is checked against R.java after the run.
# Otherwise aapt's R.java for the app is a generated source.
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$basedir/src/main/AndroidManifest.xml" | head -1)
r_java=$basedir/src/main/java/${package//.//}/R.java
app_r=$gen
rm -rf "$gen" "$build/android/aapt-r" "$build/android/pin-res" && mkdir -p "$gen"
if [ -f "$r_java" ]; then
  app_r=$build/android/aapt-r && mkdir -p "$app_r"
  python3 "$tools/r-pin.py" public --r-java "$r_java" --app-res "$basedir/src/main/res" \
    --out "$build/android/pin-res" --aar "${aar_dirs[@]}"
  res_args=(-S "$basedir/src/main/res" -S "$build/android/pin-res" "${res_args[@]:2}")
fi
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$app_r" --output-text-symbols "$build/android" \
  -F "$build/android/resources.ap_"
{ set +x; } 2>/dev/null
if [ -f "$r_java" ]; then
  python3 "$tools/r-pin.py" check --r-java "$r_java" --r-txt "$build/android/R.txt" --app-res "$basedir/src/main/res"
fi
# R classes of the AARs: each with its own R.txt symbols and the app's ids (aapt's
# --extra-packages would do too, but copies all ~9000 symbols into every package: 27 MB of R.java)
python3 "$tools/library-r.py" "$build/android/R.txt" "$gen" "${aar_dirs[@]}"
