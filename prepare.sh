# Runs before compiling: links the sources that are in the build into target/sources, then
# compiles the resources with Debian's aapt into the R classes and the apk that Robolectric reads.
set -e
T=target
# src/main/java less the files named in build-excludes.txt, and stubs/ (stand-ins for outside code)
rm -rf $T/sources; mkdir -p $T/sources
EX=$(sed -e 's/[[:space:]].*//' -e '/^$/d' build-excludes.txt)
for root in src/main/java stubs; do
  [ -d $root ] || continue
  (cd $root && find . -name "*.java" -o -name "*.kt") | sed 's#^\./##' | while read -r f; do
    if [ $root = stubs ] || ! grep -qxF "$f" <<< "$EX"; then mkdir -p "$T/sources/$(dirname "$f")"; ln -sf "$(pwd)/$root/$f" "$T/sources/$f"; fi
  done
done
rm -rf $T/generated-sources/r $T/test-config; mkdir -p $T/generated-sources/r $T/test-config/com/android/tools
mkdir -p $T/aar $T/classes
for a in $T/aars/*.aar; do n=$(basename $a .aar); rm -rf $T/aar/$n; unzip -qo $a -d $T/aar/$n; [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes; [ -d $T/aar/$n/res ] && find $T/aar/$n/res -name "*.xml" -path "*values*" -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +; done
mkdir -p $T/test-classes; for a in $T/test-aars/*.aar; do unzip -p $a classes.jar > $T/t.jar && unzip -qo $T/t.jar -d $T/test-classes; done
S=""; PK=""; for d in $T/aar/*; do [ -d $d/res ] && S="$S -S $d/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); PK="$PK:$p"; done
# the app's own R packages: every package whose R the files import or use unqualified
PK="$PK:ru.pelraro.mailapp:ru.pelraro.ads:ru.pelraro.calendar.api:ru.pelraro.search.metasearch:com.vk.qr:ru.pelraro.Authenticator"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $([ -d stubs/assets ] && echo "-A stubs/assets") -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${PK#:}
cat > $T/test-config/com/android/tools/test_config.properties <<E2
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.my.mail
E2
