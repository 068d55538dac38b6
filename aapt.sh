#!/usr/bin/env bash
# Compiles the app's resources with those of its AARs (Debian's aapt) into target/app.ap_, with the
# assets, makes R for the app and for every AAR package, and puts the AARs' classes where javac and
# surefire see them (test-only AARs' in test-classes).
set -e
cd target
res=() packages=()
for aar in aar/*.aar test-aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  case $aar in aar/*) classes=classes ;; *) classes=test-classes ;; esac
  unzip -qo "$dir"/classes.jar -d $classes
  [ -d "$dir"/res ] && res+=(-S "$dir"/res)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
