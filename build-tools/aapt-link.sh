#!/usr/bin/env bash
# Compile the app's resources + the resources of every unpacked AAR with Debian's aapt (v1),
# pinning the ids of the checked-in R classes through a generated res/values/public.xml.
#
# Inputs (environment, set by exec-maven-plugin in pom.xml):
#   AAR_DIR   dir with one sub-dir per unpacked AAR (res/, AndroidManifest.xml, R.txt, classes.jar)
#   OUT       ${project.build.directory}
#   MANIFEST  the app manifest (also read by Robolectric: android_merged_manifest)
#   RES       the app's res dir
#   R_SRC     source tree whose checked-in R.java files fix the ids (all of them, not only staged)
#   ASSETS    optional assets dir (packed into resources.ap_, where Robolectric finds assets)
# Outputs:
#   $OUT/resources.ap_             the linked resource table (Robolectric: android_resource_apk)
#   $OUT/generated-sources/r/      R.java for every AAR package that has resources
#                                  (packages with a checked-in R.java are skipped)
#   $OUT/generated-res/public/values/public.xml
set -euo pipefail
: "${AAR_DIR:?}" "${OUT:?}" "${MANIFEST:?}" "${RES:?}" "${R_SRC:?}"
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

GEN=$OUT/generated-sources/r
PUB=$OUT/generated-res/public
PATCHED=$OUT/aar-res
rm -rf "$GEN" "$PUB" "$PATCHED"
mkdir -p "$GEN" "$PUB/values" "$PATCHED"

# ---- 1. AAR resources: copy, then make them digestible for aapt v1 (framework attrs <= API 29)
aar_res_args=()
declare -A lib_rtxt=()   # library package -> the R.txt files of its AARs
checked_in_pkgs=$(find "$R_SRC" -name R.java -exec sed -n 's/^package \([^;]*\);.*/\1/p' {} + | sort -u)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for d in "$AAR_DIR"/*/; do
  d=${d%/}; name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$PATCHED/$name"
    aar_res_args+=(-S "$PATCHED/$name")
  fi
  # an R class is needed for every AAR whose code refers to resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && ! grep -qx "$pkg" <<<"$checked_in_pkgs"; then
      lib_rtxt[$pkg]+="$d/R.txt "
    fi
  fi
done
# Workarounds for aapt v1 + API-29 framework-res (see RECIPE.md):
#  a) drop qualifiers for API 30+ (values-v31, drawable-v34, ...): they use attrs/colors
#     (android:lStar, @android:color/system_*) that framework-res 29 does not define.
find "$PATCHED" -mindepth 2 -maxdepth 2 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' | xargs -r rm -rf
#  b) aapt2-only syntax and API 30+ attributes inside the remaining files
perl "$(dirname "$0")/patch-aar-res.pl" "$PATCHED"

# ---- 2. public.xml from the checked-in R.java files (styleables are not resources)
# R field names have '.' replaced by '_': map back to the real names defined in the res dirs.
find "$RES" "$PATCHED" -path '*/values*/*.xml' -print0 | xargs -0 -r grep -ohE 'name="[^"]*\.[^"]*"' \
  | sed 's/name="\(.*\)"/\1/' | sort -u > "$OUT/generated-res/dotted-names.txt"
find "$R_SRC" -name R.java -print0 | xargs -0 awk '
  /static final class [a-z_]+/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1); sub(/\{.*/, "", type) }
  /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
    if (type == "styleable") next
    line = $0; sub(/.*static final int /, "", line); split(line, kv, /[ =;]+/)
    v = kv[2]; if (v ~ /^0x/) { print type, kv[1], v } else { printf "%s %s 0x%08x\n", type, kv[1], v }
  }' | sort -u > "$OUT/generated-res/r-ids.txt"
# pin what the res dirs define (every id is declared below); the rest waits for its resource
perl "$(dirname "$0")/defined-names.pl" "$RES" "$PATCHED" > "$OUT/generated-res/defined-names.txt"
awk 'NR == FNR { have[$1 " " $2] = 1; next } $1 == "id" || ($1 " " $2) in have' \
  "$OUT/generated-res/defined-names.txt" "$OUT/generated-res/r-ids.txt" > "$OUT/generated-res/pinned-ids.txt"
# aapt v1 aborts ("First type is not attr!") unless attr is type 0x01; aapt2-made R classes put
# it elsewhere (anim=01 animator=02 array=03 attr=04). Pin with a rotated numbering
# (attr -> 01, types below attr's id move up by one) and rotate the linked result back below.
A=$(awk '{ t = substr($3, 5, 2); v = 0; for (i = 1; i <= 2; i++) v = v * 16 + index("0123456789abcdef", tolower(substr(t, i, 1))) - 1;
           if ($1 == "attr") a = v; if (v > m) m = v }
         END { print (a ? a : m + 1) }' "$OUT/generated-res/r-ids.txt")
awk -v A="$A" 'NR == FNR { d = $0; gsub(/\./, "_", d); dotted[d] = $0; next }
     { n = ($2 in dotted) ? dotted[$2] : $2
       t = 0; for (i = 5; i <= 6; i++) t = t * 16 + index("0123456789abcdef", tolower(substr($3, i, 1))) - 1
       nt = (t == A) ? 1 : (t < A ? t + 1 : t)
       printf "    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%s\" />\n", $1, n, nt, substr($3, 7) }' \
  "$OUT/generated-res/dotted-names.txt" "$OUT/generated-res/pinned-ids.txt" > "$PUB/values/public.body"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$PUB/values/public.body"; echo '</resources>'; } \
  > "$PUB/values/public.xml"
rm "$PUB/values/public.body"
# aapt v1 only counts values-defined ids as "defined" when it checks public.xml (an @+id/ in a
# layout is not enough), and it cannot resolve an @id/x used before the @+id/x that defines it
# (material does this). Declare every pinned id and every id referenced anywhere, once
# (re-declaring an id in another -S dir is harmless).
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { awk '$1 == "id" { print $2 }' "$OUT/generated-res/pinned-ids.txt"
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$RES" "$PATCHED" | sed -E 's#@\+?id/##'; } | sort -u \
    | awk '{ printf "    <item type=\"id\" name=\"%s\" />\n", $1 }'
  echo '</resources>'; } > "$PUB/values/ids.xml"
remap=""
for ((t = 1; t <= A; t++)); do
  if ((t == A)); then from=1; else from=$((t + 1)); fi
  [ "$from" -eq "$t" ] || remap+=$(printf '%x:%x,' "$from" "$t")
done
# two different ids for one name would make aapt fail later with a less clear message
dups=$(awk '{print $1, $2}' "$OUT/generated-res/pinned-ids.txt" | uniq -d)
[ -z "$dups" ] || { echo "conflicting ids in checked-in R.java files for: $dups" >&2; exit 1; }

# ---- 3. link. Leftmost -S wins; later ones are overlays (hence --auto-add-overlay).
rm -rf "$OUT/generated-res/aapt-r"; mkdir -p "$OUT/generated-res/aapt-r"
assets_arg=()
[ -z "${ASSETS:-}" ] || [ ! -d "$ASSETS" ] || assets_arg=(-A "$ASSETS")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${assets_arg[@]}" \
  -S "$RES" -S "$PUB" "${aar_res_args[@]}" \
  -J "$OUT/generated-res/aapt-r" --output-text-symbols "$OUT/generated-res" \
  -F "$OUT/resources.ap_"
# rotate the type ids back to the app's numbering (resources.arsc, binary XML, library R.java)
[ -z "$remap" ] || java "$(dirname "$0")/ResTypeRemap.java" "${remap%,}" "$OUT/resources.ap_" "$OUT/generated-res"
# one R.java per library package, holding only the symbols of that AAR's R.txt (aapt v1's
# --extra-packages would put the whole table, ~5000 fields, into every one of them).
# The app's own R classes are checked in, so aapt's app R (generated-res/aapt-r) is not used.
for pkg in "${!lib_rtxt[@]}"; do
  # shellcheck disable=SC2086
  perl "$(dirname "$0")/gen-lib-r.pl" "$OUT/generated-res/R.txt" "$pkg" "$GEN" ${lib_rtxt[$pkg]}
done
echo "aapt: $(grep -c '<public' "$PUB/values/public.xml") pinned ids ($(($(wc -l < "$OUT/generated-res/r-ids.txt") - $(wc -l < "$OUT/generated-res/pinned-ids.txt"))) R names without a resource yet), $((${#aar_res_args[@]} / 2)) AAR res dirs, ${#lib_rtxt[@]} library R classes"
