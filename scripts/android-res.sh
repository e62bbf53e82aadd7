#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that the
# dependency plugin copied to target/aar (app) and target/aar-test (app and tests), puts their
# classes on the classpath, and runs Debian's aapt over the app's and the libraries' resources.
# Out come the R classes (target/generated-sources/r), the resource apk (target/resources.ap_) and
# com/android/tools/test_config.properties, which tells Robolectric where both are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
# Packages whose R.java the first commit holds under src/main/java.
keep=" androidx.cardview androidx.lifecycle.ktx androidx.lifecycle.process androidx.lifecycle.reactivestreams "
keep+="androidx.lifecycle.reactivestreams.ktx androidx.lifecycle.service androidx.lifecycle.viewmodel.ktx "
keep+="androidx.savedstate.ktx "
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  d="$t/aar-x/$name"
  unzip -qo "$aar" -d "$d"
  out="$t/test-classes"
  [ -f "$t/aar/$name.aar" ] && out="$t/classes"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ "$out" = "$t/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads neither <id name="…"/> nor a format on an android: attr.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case "$keep" in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.zaltalix.InnerDoor
EOF
