#!/usr/bin/env bash
# Build step run by Maven before javac: unpacks each .aar library (its classes into the build
# output, its res kept apart), then Debian's aapt makes R and the resource apk with the assets and fonts.
set -e
target=$1
cd "$(dirname "$0")/.."
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for a in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    d="$target/aar/$(basename "$a" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    out="$target/classes"
    case "$a" in */test-aars/*) out="$target/test-classes";; esac
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
done
# The fonts are copies of the machine's DejaVu fonts under the names the app asks for.
rm -rf "$target/assets" && cp -r src/main/assets "$target/assets" && mkdir -p "$target/assets/fonts"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$target/assets/fonts/ramabhadra.ttf"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf "$target/assets/fonts/grobold.ttf"
res=()
for n in material-1.0.0 compact-calendar-view-3.0.0 appcompat-1.0.0 recyclerview-1.0.0 transition-1.0.0 \
         cardview-1.0.0 coordinatorlayout-1.0.0 core-1.0.0; do
    res+=(-S "$target/aar/$n/res")
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A "$target/assets" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages com.google.android.material:com.github.sundeepk.compactcalendarview:androidx.appcompat:androidx.fragment:androidx.viewpager:androidx.recyclerview:androidx.transition:androidx.cardview:androidx.legacy.coreui:androidx.legacy.coreutils:androidx.coordinatorlayout:androidx.drawerlayout:androidx.slidingpanelayout:androidx.swiperefreshlayout:androidx.asynclayoutinflater:androidx.customview:androidx.loader:androidx.vectordrawable:androidx.core
