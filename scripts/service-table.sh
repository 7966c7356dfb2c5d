#!/bin/bash
# ServiceCreator names one implementation per service interface, across every part of the app.
# While some of those classes are still on the pom's build.excludes list, this writes the build's
# copy (target/src) without the imports and branches that name them, so that ServiceManager and
# the parts that are in can build; a left-out service is then not found (ServiceManager returns
# null for it). With every class in, the copy is the file as written.
set -e
# The simple names of the classes that src imports (matching the import pattern $1) and that are
# not in the build's sources.
absent_names() {
  local fqn path name dir
  for fqn in $(sed -n "s/^import \\($1\\);\$/\\1/p" "$src"); do
    path=target/src/${fqn//.//}
    name=${fqn##*.}
    dir=$(dirname "$path")
    if [ -f "$path.java" ] || [ -f "$path.kt" ] || grep -qsE "(class|interface|object) $name\b" "$dir"/*.kt; then
      continue
    fi
    echo "$name"
  done
}
rel=com/bytedance/news/common/service/manager/ServiceCreator.java
src=src/main/java/$rel
out=target/src/$rel
[ -f "$out" ] || exit 0
absent=$(absent_names "[a-zA-Z0-9_.]*")
awk -v absent="$absent" '
  BEGIN { n = split(absent, a, " "); for (i = 1; i <= n; i++) gone[a[i]] = 1 }
  function names_gone(s,   t, w) {
    t = s; gsub(/[^A-Za-z0-9_]+/, " ", t)
    split(t, w, " "); for (k in w) if (w[k] in gone) return 1
    return 0
  }
  function flush(   i, drop) {
    if (nb == 0) return
    drop = 0
    for (i = 1; i <= nb; i++) if (names_gone(buf[i]) && buf[i] !~ /^ *\/\//) drop = 1
    for (i = 1; i <= nb; i++) {
      if (drop && i == 1) sub(/cls == [A-Za-z0-9_]+\.class/, "false", buf[i])
      if (drop && buf[i] ~ /return \(T\)/) continue
      print buf[i]
    }
    nb = 0
  }
  /^import / { s = $2; sub(/;$/, "", s); sub(/.*\./, "", s); if (s in gone) next; print; next }
  /if \(cls == / { flush(); inb = 1 }
  inb && /^        }$/ { flush(); inb = 0 }
  inb { buf[++nb] = $0; next }
  { print }
' "$src" > "$out"

# The mini-app platform's service table (BdpRuntimeProvider) gets the same treatment: in the build's
# copy, an import, map.put or list.add line that names a class still left out is dropped.
rel=com/bytedance/bdp/bdpbase/manager/BdpRuntimeProvider.java
src=src/main/java/$rel
out=target/src/$rel
[ -f "$out" ] || exit 0
absent=$(absent_names "com\\.[a-zA-Z0-9_.]*")
awk -v absent="$absent" '
  BEGIN { n = split(absent, a, " "); for (i = 1; i <= n; i++) gone[a[i]] = 1 }
  /^import |map\.put\(|list\.add\(/ {
    t = $0; gsub(/[^A-Za-z0-9_]+/, " ", t); split(t, w, " ")
    for (k in w) if (w[k] in gone) next
  }
  { print }
' "$src" > "$out"
