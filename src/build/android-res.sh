#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin).
#  1. puts every unpacked AAR's classes.jar (and libs/*.jar) into target/classes,
#     so javac and surefire see them (Maven itself puts no AAR on a class path);
#  2. lays out the app's assets in BUILDDIR/assets: src/main/assets plus the speech models from
#     Debian's pocketsphinx-en-us (its en-us acoustic model as en-us-ptm, en-us-phone.lm.bin as
#     en-phone.dmp), which are not committed;
#  3. runs Debian's aapt over src/main/res plus each AAR's res/, writing R.java
#     for the app package and for every AAR package (--extra-packages), and a
#     binary resource package target/resources.ap_ that Robolectric loads.
# Usage: android-res.sh BASEDIR BUILDDIR   (AARs were copied to BUILDDIR/aar-files)
set -euo pipefail
base=$1
build=$2
aar_files=$build/aar-files
aars=$build/aar
classes=$build/classes
gen=$build/generated-sources/r
apk=$build/resources.ap_
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
model=${POCKETSPHINX_MODEL:-/usr/share/pocketsphinx/model/en-us}
assets=$build/assets
aapt=${AAPT:-aapt}

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
[ -d "$model/en-us" ] || { echo "$model/en-us not found: apt-get install pocketsphinx-en-us" >&2; exit 1; }

stamp=$build/aar/.done
# up to date? then leave R.java alone, so javac need not recompile everything
if [ -f "$stamp" ] && [ -f "$apk" ] && [ -d "$classes" ] && [ -d "$assets/en-us-ptm" ] && \
   [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" \
              "$aar_files" "${BASH_SOURCE[0]}" -newer "$stamp" 2>/dev/null | head -n1)" ]; then
  echo "android-res: up to date"
  exit 0
fi

mkdir -p "$classes" "$gen"
# unpack each AAR into target/aar/<groupId.artifactId>/ (only what a build needs)
rm -rf "$aars"
mkdir -p "$aars"
shopt -s nullglob
for f in "$aar_files"/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$aars/$n"
  # exit code 11 = some of these names are absent from this AAR (usual)
  unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$aars/$n" 2>/dev/null || [ $? -eq 11 ]
done
res_args=()
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    entries=$(unzip -Z1 "$j")
    # skip META-INF/ (jar manifests); some classes.jar hold nothing else (support-v4)
    grep -qv '^META-INF/' <<<"$entries" || continue
    if grep -q '^META-INF/' <<<"$entries"; then
      unzip -qo "$j" -x 'META-INF/*' -d "$classes"
    else
      unzip -qo "$j" -d "$classes"
    fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  has_res=no
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && has_res=yes
  if [ $has_res = yes ]; then
    res_args+=(-S "$d/res")
  fi
  # an R class is needed for every AAR whose code uses resource ids (its R.txt lists them)
  if [ -n "$pkg" ] && { [ $has_res = yes ] || [ -s "$d/R.txt" ]; } && [[ " ${pkgs[*]:-} " != *" $pkg "* ]]; then
    pkgs+=("$pkg")
  fi
done

rm -rf "$assets"
mkdir -p "$assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
cp -r "$model/en-us" "$assets/en-us-ptm"
cp "$model/en-us-phone.lm.bin" "$assets/en-phone.dmp"
asset_args=(-A "$assets")

extra=$(IFS=:; echo "${pkgs[*]:-}")
extra_args=()
[ -n "$extra" ] && extra_args=(--extra-packages "$extra")

rm -f "$apk"
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  "${extra_args[@]}" \
  -F "$apk"
touch "$stamp"
echo "android-res: $(ls "$aars" | wc -l) AARs, R for ${#pkgs[@]} AAR packages, $apk"
