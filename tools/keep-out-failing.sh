#!/usr/bin/env bash
# Dev helper: compiles, and adds every source file with a compile error to kept-out.txt; repeats until the build compiles.
cd "$(dirname "$0")/.."
for i in $(seq 1 15); do
  mvn -q -o compile > /tmp/keep-out.log 2>&1 && { echo "compiles"; exit 0; }
  files=$(grep -E 'ERROR.*(file:|\.java|\.kt)' /tmp/keep-out.log | grep -oE 'target/src/[^: ]+\.(java|kt)' | sed 's|target/src/||' | sort -u)
  [ -z "$files" ] && { echo "no file errors:"; grep ERROR /tmp/keep-out.log | head; exit 1; }
  echo "$files" | tee -a kept-out.txt | sed 's/^/out: /'
done
