#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/, puts their
# classes on the class paths and makes R and the resource table (target/resources.ap_) with Debian's aapt.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/aar-x"
res=() packages=()
unpack() { # $1 aar folder, $2 class folder
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    d="$t/aar-x/${aar#$t/}"
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    echo "$d"
  done
}
for d in $(unpack "$t/aars" "$t/classes"); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
unpack "$t/test-aars" "$t/test-aar-classes" >/dev/null
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
