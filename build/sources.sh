#!/usr/bin/env bash
# The compile set: every .java file under src/main/java and stubs/ except those named in
# build/pending.txt (first-commit files whose missing classes come with later work), linked
# into one source root. usage: sources.sh <basedir> <source root to make>
set -euo pipefail
export LC_ALL=C
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
find src/main/java $([ -d stubs ] && echo stubs) -name "*.java" | sort \
  | comm -23 - <(sort build/pending.txt 2>/dev/null) | while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$OUT/$(dirname "$rel")"
  ln -s "$BASE/$f" "$OUT/$rel"
done
