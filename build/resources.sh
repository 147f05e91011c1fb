#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied under target/aar (their classes go to
# target/classes or target/test-classes) and makes R and target/resources.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
res_args=()
packages=com.cyvolia.corelib
unpack() { # $1 = folder of copied AARs, $2 = where their classes go
  mkdir -p "$2"
  find "$T/aar/$1" -name '*.aar' | sort | while read -r aar; do
    dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
  done
}
for dir in $(unpack main "$T/classes"); do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
unpack test "$T/test-classes" > /dev/null
mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# jquery.min.js, which the pom unpacks from org.webjars:jquery.
assets+=(-A "$T/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -J "$T/generated-sources/r" -F "$T/resources.ap_"
