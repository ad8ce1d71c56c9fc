#!/usr/bin/env bash
# Unzips every AAR copied to target/aar-files (the androidx.test ones that Robolectric needs too):
# its classes (and libs/*.jar) go into target/classes; res/ and the manifest
# stay in target/aars/<name>/ for aapt. Debian's aapt rejects <id name="x"/>, so it is rewritten.
set -euo pipefail
target=$1
cd "$target"
[ -f aars/.done ] && [ -z "$(find aar-files -newer aars/.done)" ] && exit 0
rm -rf aars; mkdir -p aars classes
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aars/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes; fi
  done
  if [ -d "$dir/res" ]; then
    { grep -rl "<id name=" "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
  fi
done
touch aars/.done
