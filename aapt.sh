#!/bin/sh
# Run by Maven at generate-sources, after dependency:copy-dependencies has put every AAR into target/aar.
# 1. builds the bundled database asset: schema and books from src/main/sql, verses from Debian's bible-kjv;
# 2. unpacks each AAR, and its classes.jar into target/classes (so it is on the compile and test class path);
# 3. links src/main/res + every AAR's res/ with aapt v1 into target/app.apk (assets included), writing R.java
#    for the app and for every AAR package that has an R.txt into target/generated-sources/r;
# 4. tells Robolectric where the apk and the manifest are.
set -e
cd "$(dirname "$0")"; T=$PWD/target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/assets
if [ ! -s $T/assets/bible.db ]; then
  # "Ge1:1 In the beginning ..." -> a Verse row; a new book starts where the name before the chapter changes
  bible -f Ge1:1-Re22:21 | awk -v q="'" '{ split($1, r, ":"); match(r[1], /[0-9]+$/); b = substr(r[1], 1, RSTART - 1)
    if (b != last) { book++; last = b }
    sub(/^[^ ]+ /, ""); gsub(q, q q)
    print "INSERT INTO Verse VALUES (" NR "," book "," substr(r[1], RSTART) "," q $0 q ");" } END { print "COMMIT;" }' \
  | cat src/main/sql/bible.sql - | sqlite3 $T/assets/bible.tmp && mv $T/assets/bible.tmp $T/assets/bible.db
fi
S=; P=
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes; fi
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  if [ -s $d/R.txt ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J $T/generated-sources/r -F $T/app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml $T/app.apk \
  > $T/test-classes/com/android/tools/test_config.properties
