#!/usr/bin/env bash
# Generates the edu.cmu.pocketsphinx Java classes with SWIG from Debian's interface files
# (swig-pocketsphinx, swig-sphinxbase) and links the JNI library libpocketsphinx_jni.so
# against Debian's libpocketsphinx/libsphinxbase.
# Usage: pocketsphinx-jni.sh JDK_HOME JAVA_OUT NATIVE_OUT
set -euo pipefail
jdk=$1
java_out=$2
native_out=$3
ps_swig=${POCKETSPHINX_SWIG:-/usr/share/pocketsphinx/swig}
sb_swig=${SPHINXBASE_SWIG:-/usr/share/sphinxbase/swig}
pkgdir=$java_out/edu/cmu/pocketsphinx
lib=$native_out/libpocketsphinx_jni.so

need="apt-get install swig swig-pocketsphinx swig-sphinxbase libpocketsphinx-dev libsphinxbase-dev pkgconf gcc"
for t in swig gcc pkg-config; do
  command -v "$t" >/dev/null || { echo "pocketsphinx-jni: $t not found: $need" >&2; exit 1; }
done
[ -f "$ps_swig/pocketsphinx.i" ] && [ -f "$sb_swig/sphinxbase.i" ] || { echo "pocketsphinx-jni: SWIG interface files not found: $need" >&2; exit 1; }
pkg-config --exists pocketsphinx sphinxbase || { echo "pocketsphinx-jni: pkg-config finds no pocketsphinx/sphinxbase: $need" >&2; exit 1; }
# JDK headers: the JDK that runs Maven (java.home), else the one javac belongs to
if [ ! -f "$jdk/include/jni.h" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
[ -f "$jdk/include/jni.h" ] || { echo "pocketsphinx-jni: no jni.h under $jdk/include (need a JDK, not a JRE)" >&2; exit 1; }

# up to date? (library and sources newer than this script and the .i files)
if [ -f "$lib" ] && [ -f "$pkgdir/Decoder.java" ] && [ "$lib" -nt "${BASH_SOURCE[0]}" ] \
   && [ -z "$(find "$ps_swig" "$sb_swig" -newer "$lib" | head -n1)" ]; then
  echo "pocketsphinx-jni: up to date"
  exit 0
fi

rm -rf "$pkgdir" "$native_out/wrap"
mkdir -p "$pkgdir" "$native_out/wrap"
# two modules into one package: SphinxBase (Config, LogMath, NGramModel, ...) and
# PocketSphinx (Decoder, Hypothesis, NBest*, Segment*, Lattice); pocketsphinx.i only %imports sphinxbase.i
swig -java -package edu.cmu.pocketsphinx -I"$sb_swig" -outdir "$pkgdir" \
     -o "$native_out/wrap/sphinxbase_wrap.c" "$sb_swig/sphinxbase.i"
swig -java -package edu.cmu.pocketsphinx -I"$sb_swig" -outdir "$pkgdir" \
     -o "$native_out/wrap/pocketsphinx_wrap.c" "$ps_swig/pocketsphinx.i"
# both wrappers in one library; their JNI symbols differ (SphinxBaseJNI / PocketSphinxJNI).
# -fno-strict-aliasing: SWIG's Java wrappers type-pun jlong <-> pointers (SWIG's Java manual asks for it with -O2)
# shellcheck disable=SC2046
gcc -shared -fPIC -O2 -fno-strict-aliasing -I"$jdk/include" -I"$jdk/include/linux" $(pkg-config --cflags pocketsphinx sphinxbase) \
    -o "$lib.tmp" "$native_out/wrap/sphinxbase_wrap.c" "$native_out/wrap/pocketsphinx_wrap.c" \
    $(pkg-config --libs pocketsphinx sphinxbase)
mv "$lib.tmp" "$lib"
echo "pocketsphinx-jni: $(ls "$pkgdir" | wc -l) Java files in $pkgdir, $lib"
