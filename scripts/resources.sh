#!/usr/bin/env bash
# Links the app's resources and assets with those of the AARs (Debian's aapt against framework-res.apk),
# writes R for the app, for every package that uses an R and for each AAR, and puts the AARs'
# classes on the class path (target/classes, test AARs in target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  out=$T/classes
  case "$(basename "$d")" in core-1.6*|monitor-*) out=$T/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $out && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d $out 2>/dev/null || true; }
  done
  touch "$d"
done
# Packages of the AARs, and of the sources that use an R.
checked_in=" com.edu.android.doodle com.bytedance.frankie com.bytedance.ug.cloud com.ss.android.ex.eventpool "
pkgs=$( { for m in $T/aars/*/AndroidManifest.xml; do
                        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
          done
          grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' src/main/java stubs | sed -E 's/^import //; s/\.R;?$//'
          grep -rlE '(^|[^.a-zA-Z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|anim|raw|array|attr|integer|bool|font|mipmap|xml|plurals|animator)\b' src/main/java stubs \
            | xargs -r grep -LE '^import [a-zA-Z0-9_.]+\.R;?$' | xargs -r grep -hm1 -E '^package ' | sed -E 's/^package //; s/;?\s*$//'
        } | sort -u | grep -v '^com.dalridex.live$' | while read -r p; do [[ "$checked_in" == *" $p "* ]] || echo "$p"; done | paste -sd: )
res_args=()
for r in $T/aars/*/res; do [ -n "$(ls -A "$r" 2>/dev/null)" ] || continue; [ -d "$r" ] && res_args+=(-S "$r"); done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dalridex.live
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
