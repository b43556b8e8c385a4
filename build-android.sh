#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin listed in target/aars.txt, puts their classes into
# target/classes, runs Debian's aapt once for R and the resource APK, and writes what Robolectric
# and the stand-in servers of stubs/ read at test time.
set -euo pipefail
cd "$(dirname "$0")"
target=target
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=() packages=() assets="$target/merged-assets"
mkdir -p "$assets"
IFS=":" read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    dir="$target/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
        [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$target/classes/META-INF"
cp -r src/main/assets/. "$assets/"

r_java="$target/generated-sources/r/nicola/modugno/covid19ita/R.java"
if [ ! -f "$r_java" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$target/aars.txt" -newer "$r_java" | head -1)" ]; then
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
        -A "$assets" -I /usr/share/android-framework-res/framework-res.apk \
        --extra-packages "$(IFS=':'; echo "${packages[*]}")" \
        -J "$target/generated-sources/r" -F "$target/resources.ap_"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=nicola.modugno.covid19ita
EOF

# The stand-in servers answer for the hosts that the code names, on this machine only.
echo "127.0.0.1 localhost github.com version-server.example" > "$target/hosts"
if [ ! -f "$target/truststore.p12" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=github.com \
        -ext SAN=dns:github.com,dns:version-server.example -storetype PKCS12 \
        -keystore "$target/server.p12" -storepass changeit
    keytool -exportcert -alias stub -keystore "$target/server.p12" -storepass changeit -file "$target/server.crt"
    keytool -importcert -noprompt -alias stub -file "$target/server.crt" -storetype PKCS12 \
        -keystore "$target/truststore.p12" -storepass changeit
fi
