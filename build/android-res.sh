#!/usr/bin/env bash
# Does what Android's build tools would do before javac: puts the classes of each unpacked AAR on
# the class path, and runs Debian's aapt over the app's and the AARs' resources to make the R
# classes and the packaged resources (with the assets) that Robolectric reads through
# com/android/tools/test_config.properties.
# It also writes the run's hosts file: stubs/server/hosts with the stand-in server's address.
# Usage: android-res.sh <target dir> <app package> <stand-in address>   (Maven runs it at generate-sources)
set -euo pipefail
target=$1
pkg=$2
address=${3:-127.0.0.1}
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res=()
for file in "$target"/aar-files/*.aar; do
  dir=$aar/$(basename "$file" .aar)
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$file" 'classes.jar' 'res/*' -d "$dir" 2>/dev/null || true
  fi
done
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  case "$name" in
    monitor-*|espresso-idling-resource-*) out=$target/test-classes ;;
    *) out=$target/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds an AAR's top-level functions (viewModelScope, isVisible) through its module file
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true
  if [ -d "$dir/res" ] && [ "$out" = "$target/classes" ]; then
    # aapt1 knows no <id name="x"/> shorthand of aapt2
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "${dir%/}/res")
  fi
done

packages=(androidx.appcompat androidx.appcompat.resources androidx.cardview androidx.constraintlayout.widget
  androidx.coordinatorlayout androidx.core androidx.fragment androidx.lifecycle.runtime androidx.lifecycle.viewmodel
  androidx.recyclerview androidx.savedstate androidx.swiperefreshlayout androidx.transition androidx.viewpager2
  com.bumptech.glide com.facebook.shimmer com.google.android.material com.wdullaer.materialdatetimepicker
  butterknife noman.weekcalendar vn.com.cyretro.ismaclibrary app.resources resources)
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/app.ap_"

sed "s/^127\.0\.0\.1\b/$address/" "$base/stubs/server/hosts" > "$target/hosts"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=$pkg
PROPS
