#!/bin/bash
# Build step run by Maven at generate-sources: puts the classes of every unpacked AAR on the
# class path (target/classes), compiles the app's and the libraries' resources with Debian's aapt,
# writes each package's R class and tells Robolectric where the resources are.
set -e
cd "$(dirname "$0")/.."
base="$PWD"
target="$base/target"
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$gen" "$target/classes/com/android/tools"

res_args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar="${file%.aar}"
    mkdir -p "$aar"
    (cd "$aar" && unzip -qo "$file")
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        res_args+=(-S "$aar/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then
        packages+=("$pkg")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.albebex.app
EOF
