#!/usr/bin/env bash
# The resource step: Debian's aapt2 compiles src/main/res (and src/main/assets) into the resource apk
# that Robolectric loads, with the ids of the first commit's R.java files (--stable-ids), and writes
# the R classes that the code imports but no R.java holds. Argument: the build directory.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
pkg=game.taptap.p6h5cncn.tt
res=$out/res
gen=$out/generated-sources/r
rm -rf "$res" "$gen"
mkdir -p "$res" "$gen" "$out/test-classes/com/android/tools"

# PACKAGE:TYPE/NAME = 0xID from every R.java (styleable arrays are not ids)
python3 - "$root/src/main/java" "$pkg" > "$res/ids.txt" <<'PY'
import os, re, sys
src, pkg = sys.argv[1], sys.argv[2]
ids = {}
for d, _, files in os.walk(src):
    if "R.java" not in files:
        continue
    kind = None
    for line in open(os.path.join(d, "R.java"), encoding="utf-8"):
        m = re.search(r"class\s+(\w+)", line)
        if m and m.group(1) != "R":
            kind = m.group(1)
            continue
        m = re.search(r"\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and kind and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2), 0)
for (kind, name), v in sorted(ids.items()):
    print(f"{pkg}:{kind}/{name} = 0x{v:08x}")
PY

# R packages imported by the code that no R.java holds
have=$(cd "$root/src/main/java" && find . -name R.java | sed 's|^\./||; s|/R\.java$||; s|/|.|g')
# (Kotlin and Java imports; FTWebviewActivity uses its own package's R without an import)
extra=$(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' "$root/src/main/java" "$root/stubs" 2>/dev/null \
  | sed 's/^import //; s/;$//; s/\.R$//' | { cat; echo com.obbedex.common.webview; } \
  | sort -u | grep -vxF "$have" | paste -sd: || true)

compiled=()
if [ -d "$root/src/main/res" ]; then
  aapt2 compile --dir "$root/src/main/res" -o "$res/compiled.zip"
  compiled=("$res/compiled.zip")
fi
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" --stable-ids "$res/ids.txt" \
  "${assets[@]}" -o "$res/resources.ap_" --java "$gen" ${extra:+--extra-packages "$extra"} "${compiled[@]}"
# the R.java files of the first commit stay the ones compiled
for p in $have; do rm -f "$gen/${p//.//}/R.java"; done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$res/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
