#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven build (no Gradle, no SDK).
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project folder:
#   bash build/android-res.sh <target dir>
# Expects maven-dependency-plugin (copy-dependencies) to have copied every AAR to
#   <target>/aar/main/<group>.<artifact>.aar  (compile/runtime AARs) and
#   <target>/aar/test/<group>.<artifact>.aar  (test-only AARs, e.g. androidx.test:monitor).
# Produces:
#   <target>/generated-sources/r/...R.java   R for the app and for every AAR package
#   <target>/resources.ap_                   compiled manifest + resources + assets
#   AAR classes.jar contents in <target>/classes (main) and <target>/test-classes (test)
set -euo pipefail
shopt -s nullglob

target=${1:?usage: android-res.sh <target dir>}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    echo "android-res.sh: needs Debian's aapt and framework-res.apk:" >&2
    echo "  apt-get install -y aapt android-framework-res" >&2
    exit 1
fi

# The package an AAR's classes use for their R class.
aar_package() {
    sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n 1
}

# 1. AAR classes onto the class paths (Maven puts no AAR on one).
unpack_classes() { # <aar dir> <output dir>
    local jar
    mkdir -p "$2"
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qqo "$jar" -d "$2"
    done
}

# Each AAR is a zip: unpack it beside itself, <name>.aar -> <name>/.
unpack_aar() { # <file.aar>
    local dir=${1%.aar}
    rm -rf "$dir"
    unzip -qqo "$1" -d "$dir"
    # aapt2 wrote <id name="x"/> into the AAR's values; aapt (1) knows only <item type="id" name="x"/>.
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec \
            sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    echo "$dir"
}

res_args=()
packages=()
for file in "$target"/aar/main/*.aar; do
    aar=$(unpack_aar "$file")
    unpack_classes "$aar" "$target/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
    fi
    # A library whose R.txt is not empty references its own R class.
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(aar_package "$aar")")
    fi
done
for file in "$target"/aar/test/*.aar; do
    unpack_classes "$(unpack_aar "$file")" "$target/test-classes"
done

# 2. Link the app's resources over the libraries' (the app's -S comes first and wins).
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)   # packed into the APK: Robolectric reads them there
aapt package -f -m \
    -M "$manifest" \
    -S src/main/res "${res_args[@]}" \
    "${assets[@]}" \
    -I "$framework" \
    --auto-add-overlay \
    ${extra:+--extra-packages "$extra"} \
    -J "$gen" \
    -F "$target/resources.ap_"

echo "android-res.sh: linked $(( ${#res_args[@]} / 2 )) AAR res folders, R for the app${extra:+:$extra}"
