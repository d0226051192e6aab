#!/usr/bin/env bash
# Build step run by Maven (generate-sources), from the project root:
#  1. target/src-main: the sources of src/main/java that are compiled, less $SOURCES_EXCLUDED
#     (globs; a later line !glob takes files back in);
#  2. opens the AARs that maven-dependency-plugin copied to target/aars: their classes go into
#     target/classes (test-scope ones into target/test-classes) through buildsrc/Jetify.java,
#     their res into one aapt run;
#  3. aapt writes R for the app, for each package in $R_PACKAGES and for each AAR package,
#     plus target/resources.ap_ that Robolectric loads;
#  4. the kotlinx.android.synthetic accessors are written from the layouts (stubs/kotlinx-synthetic).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

# 1. compiled sources
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
mapfile -t patterns < <(printf '%s\n' "$SOURCES_EXCLUDED" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | while read -r f; do
  out=0
  for p in "${patterns[@]}"; do
    # shellcheck disable=SC2053
    if [[ $p == '!'* ]]; then [[ $f == ${p:1} ]] && out=0; else [[ $f == $p ]] && out=1; fi
  done
  [ "$out" = 1 ] && continue
  mkdir -p "$T/src-main/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/src-main/$f"
done

# 2. AARs
X="$T/aar-exploded"; mkdir -p "$X" "$T/classes" "$T/test-classes"
res_dirs=(); packages=(); r_txts=(); jars=()
for scope_dir in "$T"/aars/*; do
  [ -d "$scope_dir" ] || continue
  dest="$T/classes"; [ "$(basename "$scope_dir")" = test ] && dest="$T/test-classes"
  for aar in "$scope_dir"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); out="$X/$name"
    if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      if [ -d "$out/res" ]; then
        # aapt v1 rejects a format on android: attrs, <id name=..>, and @id/x before @+id/x.
        find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
          -e 's/(<attr )format="[^"]*"[[:space:]]+(name="android:)/\1\2/g' \
          -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
        find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
      fi
      touch "$out/.done"
    fi
    for j in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$j" ] && jars+=("$dest" "$j")
    done
    [ "$dest" = "$T/classes" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res_dirs+=(-S "$out/res")
    if [ -s "$out/R.txt" ]; then packages+=("$pkg"); r_txts+=("$out/R.txt"); fi
  done
done

asm=$(ls "$T"/tools/asm-*.jar | paste -sd: -)
for dest in "$T/classes" "$T/test-classes"; do
  list=(); for ((i = 0; i < ${#jars[@]}; i += 2)); do [ "${jars[$i]}" = "$dest" ] && list+=("${jars[$((i + 1))]}"); done
  [ ${#list[@]} -gt 0 ] && java -cp "$asm" buildsrc/Jetify.java "$dest" "${list[@]}"
done

# The route processor that kapt runs names the support Fragment: it gets the same renaming, into
# the build's own repository (target/jetified-repo), from which the pom's kapt execution takes it.
out=target/jetified-repo/com/alibaba/arouter-compiler/1.5.2
if [ ! -f "$out/arouter-compiler-1.5.2-jetified.jar" ]; then
  rm -rf "$T/arouter-compiler" && mkdir -p "$out"
  java -cp "$asm" buildsrc/Jetify.java "$T/arouter-compiler" "$T"/tools/arouter-compiler-1.5.2.jar
  jar cf "$out/arouter-compiler-1.5.2-jetified.jar" -C "$T/arouter-compiler" .
fi

# 3. aapt: a full R for the app's own packages; each AAR package gets an R with just the
#    symbols of its own R.txt, at the ids of this one resource table.
extra=$(printf '%s\n' "${R_PACKAGES//:/$'\n'}" | grep -v '^$' | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/r-txt" src/main/assets
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"
for i in "${!packages[@]}"; do
  pkg=${packages[$i]}; txt=${r_txts[$i]}
  case ":$APP_PACKAGE:$extra:" in *":$pkg:"*) continue ;; esac
  dir="$T/generated-sources/r/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { if ($0 != "") own[$2 " " $3] = 1; next }
    own[$2 " " $3] { sub(/^int\[\] /, "int[] "); lines[$2] = lines[$2] "    public static final " $1 " " $3 " = " substr($0, index($0, $4)) ";\n" }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in lines) printf "  public static final class %s {\n%s  }\n", t, lines[t]
      print "}"
    }' "$txt" "$T/r-txt/R.txt" | sed 's/= {/= new int[] {/' > "$dir/R.java"
done

# 4. synthetic view accessors
java stubs/kotlinx-synthetic/SyntheticGen.java src/main/res "$T/generated-sources/synthetic"
