#!/usr/bin/env bash
# Maven puts no AAR on a class path, and there is no Android Gradle plugin here. For each AAR that
# Maven copied to target/aar, this puts its classes into target/classes and its res/ beside the
# app's, links them all with aapt into target/resources.ap_ and compiles the R classes it gives.
set -euo pipefail
cd "$(dirname "$0")/.."
res=()
packages=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
javac -nowarn -encoding UTF-8 -d target/classes $(find target/generated-sources/r -name R.java)
