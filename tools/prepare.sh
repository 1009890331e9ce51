#!/usr/bin/env bash
# Build step run by Maven (generate-sources): the sources that are in the build, the AARs' classes and
# resources, and the app's R classes and compiled resources (Debian's aapt v1).
set -euo pipefail
T=${T:-target}
FW=/usr/share/android-framework-res/framework-res.apk

# 1. target/src = src/main/java less kept-out.txt (a path, or a folder, relative to src/main/java).
rm -rf $T/src && mkdir -p $T/src
(cd src/main/java && find . -type f -name "*.[jk]*" | sed 's|^\./||') | awk '
  NR == FNR { sub(/#.*/, ""); gsub(/[ \t\/]+$/, ""); if ($0 != "") out[$0] = 1; next }
  { keep = 1; p = $0; while (1) { if (p in out) { keep = 0; break } if (p !~ /\//) break; sub(/\/[^\/]*$/, "", p) } }
  keep { print }' kept-out.txt - | tar -C src/main/java -cf - -T - | tar -C $T/src -xmf -

# 2. AARs: unpack once, put their jars' classes on the compile (main) and test class paths.
extra=() ; libres=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aars/files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); x=$T/aars/x/$name
    if [ ! -e $x/.done ]; then
      rm -rf $x; mkdir -p $x; unzip -qo "$aar" -d $x
      for j in $x/classes.jar $x/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d $out; done
      touch $x/.done
    fi
    [ $scope = main ] || continue
    if [ -d $x/res ] && [ -n "$(ls -A $x/res)" ]; then
      r=$T/aars/res/$name
      if [ ! -e $r.done ]; then
        rm -rf $r; mkdir -p $r; cp -r $x/res/. $r/
        # aapt v1: <id name=".."/> in values, no format on android: attrs in styleables, no forward @id/ refs.
        find $r -path "$r/values*" -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
        find $r -name '*.xml' -not -path "$r/values*" -exec sed -i 's/"@id\//"@+id\//g' {} +
        touch $r.done
      fi
      libres+=(-S $r)
    fi
    if [ -s $x/R.txt ]; then
      extra+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' $x/AndroidManifest.xml | head -1)")
    fi
  done
done

# 3. the app's resources (forward @id/ references made @+id/) and aapt.
rm -rf $T/res-app && mkdir -p $T/res-app && cp -r src/main/res/. $T/res-app/
find $T/res-app -name '*.xml' -not -path "$T/res-app/values*" -exec sed -i 's/"@id\//"@+id\//g' {} +
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
pk=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res-app "${libres[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FW -J $T/generated-sources/r ${pk:+--extra-packages $pk} -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$(cd $T && pwd)/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
