#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts the unpacked AARs' classes into
# target/classes, links the app's and the libraries' resources with aapt2 into target/app.ap_, compiles
# the R classes of the app and of every library, and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
mkdir -p $T/classes $T/res-compiled $T/r $T/test-classes/com/android/tools
pkgs=()
libs=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    z=$T/res-compiled/$n.zip
    [ -f $z ] || aapt2 compile --dir "$d"res -o $z
    libs+=(-R $z)
    pkgs+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
rm -f $T/res-compiled/app.zip
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/r && mkdir -p $T/r
aapt2 link -I $T/link-android.jar --manifest src/main/AndroidManifest.xml -o $T/app.ap_ \
  --java $T/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --auto-add-overlay \
  "${libs[@]}" -R $T/res-compiled/app.zip "${assets[@]}"
find $T/r -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.valtelin.client.cartoon.profile.p3d
PROPS
