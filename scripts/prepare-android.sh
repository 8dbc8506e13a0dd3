#!/usr/bin/env bash
# Runs before Maven: fetches the AARs the app uses, unpacks them, merges their classes into one jar
# (.build/aars.jar, a system dependency of pom.xml) and runs Debian's aapt to make R for the app and
# every library package, plus the resource APK and test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
B=.build
AARS="androidx.activity:activity:1.2.4 androidx.annotation:annotation-experimental:1.0.0
androidx.appcompat:appcompat:1.3.1 androidx.appcompat:appcompat-resources:1.3.1
androidx.arch.core:core-runtime:2.1.0 androidx.cardview:cardview:1.0.0
androidx.coordinatorlayout:coordinatorlayout:1.1.0 androidx.core:core:1.5.0
androidx.cursoradapter:cursoradapter:1.0.0 androidx.customview:customview:1.0.0
androidx.drawerlayout:drawerlayout:1.0.0 androidx.exifinterface:exifinterface:1.3.6
androidx.fragment:fragment:1.3.6 androidx.interpolator:interpolator:1.0.0
androidx.lifecycle:lifecycle-livedata:2.0.0 androidx.lifecycle:lifecycle-livedata-core:2.3.1
androidx.lifecycle:lifecycle-runtime:2.3.1 androidx.lifecycle:lifecycle-viewmodel:2.3.1
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.3.1 androidx.loader:loader:1.0.0
androidx.recyclerview:recyclerview:1.2.1 androidx.savedstate:savedstate:1.1.0
androidx.tracing:tracing:1.1.0 androidx.transition:transition:1.2.0
androidx.vectordrawable:vectordrawable:1.1.0 androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.versionedparcelable:versionedparcelable:1.1.1 androidx.viewpager:viewpager:1.0.0
androidx.viewpager2:viewpager2:1.0.0 com.github.bumptech.glide:gifdecoder:4.16.0
com.github.bumptech.glide:glide:4.16.0 com.google.android.material:material:1.2.1
com.jakewharton:butterknife:10.2.3 com.jakewharton:butterknife-runtime:10.2.3
io.reactivex:rxandroid:1.2.1 androidx.test:monitor:1.8.0
androidx.test.espresso:espresso-idling-resource:3.7.0"
if [ ! -f $B/aars.jar ]; then
  rm -rf $B && mkdir -p $B/fetch $B/aar $B/classes
  deps=""
  for a in $AARS; do IFS=: read -r g n v <<<"$a"
    deps="$deps<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  cat > $B/fetch/pom.xml <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId><version>1</version>
<dependencies>$deps</dependencies></project>
POM
  mvn -q -f $B/fetch/pom.xml dependency:copy-dependencies -DexcludeTransitive=true -DoutputDirectory=../files
  for f in $B/files/*.aar; do d=$B/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $B/classes
  done
  # aapt rejects the <id name="x"/> form these libraries use in their values
  find $B/aar -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  (cd $B/classes && jar cf ../aars.jar .)
fi
res=""; pkgs=""
for d in $B/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
rm -rf $B/gen && mkdir -p $B/gen $B/test-config/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $B/gen --extra-packages "${pkgs#:}" -F $B/resources.ap_
cat > $B/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$B/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.bradatia.vedantadaily
PROPS
