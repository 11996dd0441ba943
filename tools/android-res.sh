#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources):
#  - unpacks every AAR (target/aars, from maven-dependency-plugin) and puts its classes into target/classes,
#  - links src/main/res with the AARs' res/ through Debian's aapt into one table (R for the app's
#    package and, through --extra-packages, for the library packages and the AARs' packages),
#  - writes com/android/tools/test_config.properties so that Robolectric reads aapt's output.
set -euo pipefail
build=$1
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$build/aars
gen=$build/generated-sources/r
mkdir -p "$build/classes" "$build/test-classes/com/android/tools" "$gen" "$build/aar-res"
[ -f "$framework" ] || { echo "android-res: $framework missing (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

# the library packages whose sources name an R of their own, all in this one table
packages="cn.com.jalsatra:cn.com.raldato.spdbpay:com.zalnemex.face.detect.sdk"
resdirs=()
for file in "$aars"/*.aar; do
    [ -f "$file" ] || continue
    name=$(basename "$file" .aar)
    aar=$build/aar/$name
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar"; mkdir -p "$aar"; unzip -qo "$file" -d "$aar"
    fi
    if [ -f "$aar/classes.jar" ]; then
        unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$build/classes"
    fi
    for jar in "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$build/classes"
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # aapt1 takes <item type="id"> where newer AARs write <id>
        rm -rf "$build/aar-res/$name"
        cp -r "$aar/res" "$build/aar-res/$name"
        find "$build/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        resdirs+=(-S "$build/aar-res/$name")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$gen" --extra-packages "$packages" \
    -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=cn.com.jalmevan.xiaocan
PROPS
