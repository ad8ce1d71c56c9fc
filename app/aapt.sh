#!/usr/bin/env bash
# Makes R (for the app, every AAR with resources, and the package the checked-in bindings name)
# and the resource package from src/main/res and the AARs' res/, then tells Robolectric where they are.
set -euo pipefail
app=$1; libs=$2; src=$3
gen=$app/target/generated-sources/r
mkdir -p "$gen" "$app/target/test-classes/com/android/tools"
args=(); pkgs=com.calvovan.parkingandbici.valencia
for dir in "$libs"/target/aars/*/; do
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    args+=(-S "$dir/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m -J "$gen" -M "$src/main/AndroidManifest.xml" -S "$src/main/res" "${args[@]}" \
  --auto-add-overlay --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$app/target/resources.ap_"
cat > "$app/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$app/target/resources.ap_
android_merged_manifest=$src/main/AndroidManifest.xml
android_custom_package=com.calvovan.parkingandbici
PROPS
