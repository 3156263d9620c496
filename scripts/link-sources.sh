#!/usr/bin/env bash
# usage: link-sources.sh ROOT_DIR LIST_FILE OUT_DIR
# Links every .java/.kt file of ROOT_DIR/src/main/java and ROOT_DIR/stubs into OUT_DIR (same
# relative paths), except those named in LIST_FILE (paths relative to ROOT_DIR, one per line,
# '#' starts a comment). kotlinc and javac both compile OUT_DIR, so one list applies to both.
set -euo pipefail
root=$(cd "$1" && pwd); list=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
skip=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | grep . | sort -u > "$skip" || true
n=0
for dir in src/main/java stubs; do
  [ -d "$root/$dir" ] || continue
  while IFS= read -r f; do
    rel=${f#"$root/$dir/"}
    if grep -qxF "$dir/$rel" "$skip"; then continue; fi
    mkdir -p "$out/$(dirname "$rel")"
    ln -s "$f" "$out/$rel"
    n=$((n+1))
  done < <(find "$root/$dir" -type f \( -name '*.java' -o -name '*.kt' \) | sort)
done
echo "link-sources: $n files linked, $(wc -l < "$skip") left out ($list)"
rm -f "$skip"
