#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied but keeps off every class path:
# their classes go to target/classes (Robolectric's own, from target/test-aars, to
# target/test-classes). Then Debian's aapt links the app's and the libraries' resources with the
# assets into target/resources.ap_ and writes R to target/generated-sources/r, and Robolectric is
# told where both are.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
cd target
res=()
packages=()
for aar in aars/*.aar test-aars/*.aar; do
    [ -e "$aar" ] || continue
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    classes=classes
    [[ $aar == test-aars/* ]] && classes=test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.info.namemeaning
EOF
