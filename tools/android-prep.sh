#!/usr/bin/env bash
# Android pre-build step (called by exec-maven-plugin in generate-sources): android-prep.sh <basedir> <builddir> <app-package>
# Unpacks the AARs (classes into target/classes), runs Debian's aapt (R classes, target/resources.ap_) and writes
# Robolectric's test_config.properties. Needs unzip, perl, javac, aapt and android-framework-res.
set -euo pipefail

BASE=$(cd "$1" && pwd); OUT=$2; APP_PKG=$3
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
WORK=$OUT/aar                # unpacked AARs
GEN=$OUT/generated-sources/r
CLASSES=$OUT/classes
RCLASSES=$OUT/r-classes
APK=$OUT/resources.ap_
STAMP=$OUT/android-prep.stamp
CONFIG_DIR=$OUT/test-classes/com/android/tools

for tool in unzip perl javac "$AAPT"; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

IFS=':' read -r -a AARS < <(tr -d '\n' < "$OUT/aars.txt") || true

# ---- up-to-date check: same AAR list, no newer app res/manifest/script -----------------------
write_config() {
  mkdir -p "$CONFIG_DIR"
  cat > "$CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
}
if [ -f "$STAMP" ] && [ -f "$APK" ] && cmp -s "$OUT/aars.txt" "$STAMP" \
   && [ -z "$(find "$APP_RES" "$MANIFEST" "$0" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$STAMP" -print -quit 2>/dev/null)" ] \
   && [ -f "$CLASSES/$(echo "$APP_PKG" | tr . /)/R.class" ]; then
  write_config
  echo "android-prep: up to date"
  exit 0
fi

rm -rf "$WORK" "$GEN" "$RCLASSES" "$STAMP"
mkdir -p "$WORK" "$GEN" "$CLASSES" "$RCLASSES"

RES_ARGS=(-S "$APP_RES")
LIBR=()
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$WORK/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # classes: the AAR's classes.jar and any bundled libs/*.jar go straight into target/classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$CLASSES"; fi
  done
  if [ -d "$dir/res" ]; then
    # Resources of API 30+ only (dynamic colors, android:lStar, ...) can't link against API-29 framework-res.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
    # aapt2-only syntax -> aapt v1 syntax
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#<id\s+name="([^"]*)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
      s#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g;
      s#<attr\s+name="(android:[^"]*)"\s+format="[^"]*"#<attr name="$1"#g;
      s#<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    '
    find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -print0 | xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(perl -ne 'if (/\bpackage="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && LIBR+=("$pkg=$dir/R.txt")
  fi
done

rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/META-INF/versions"

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -I "$FRAMEWORK_RES"
  -J "$GEN" --output-text-symbols "$OUT"
  -F "$APK")
printf '%q ' "${AAPT_CMD[@]}" > "$OUT/aapt-command.txt"
if ! "${AAPT_CMD[@]}" > "$OUT/aapt.log" 2>&1; then
  echo "android-prep: aapt failed:" >&2; cat "$OUT/aapt-command.txt" >&2; echo >&2; cat "$OUT/aapt.log" >&2
  exit 1
fi

# the speech library's R: the same resources and ids as the app's
mkdir -p "$GEN/com/garsafen/speech"
sed "0,/^package .*;/s//package com.garsafen.speech;/" "$GEN/$(echo "$APP_PKG" | tr . /)/R.java" > "$GEN/com/garsafen/speech/R.java"

# R class for each library package (AGP-style): only the symbols in the library's own R.txt,
# with the final ids aapt assigned in the app's R.txt
perl - "$OUT/R.txt" "$GEN" "${LIBR[@]}" <<'PERL'
use strict; use File::Path qw(make_path);
my ($appR, $gen, @libs) = @ARGV;
my %v;
open(my $a, '<', $appR) or die "$appR: $!";
while (<$a>) { chomp; $v{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; }
close $a;
my %seen;
for my $spec (@libs) {
  my ($pkg, $rtxt) = split /=/, $spec, 2;
  next if $seen{$pkg}++;
  my (%types, $missing);
  open(my $l, '<', $rtxt) or die "$rtxt: $!";
  while (<$l>) {
    next unless /^int(?:\[\])? (\w+) (\w+) /;
    my $e = $v{"$1 $2"};
    if ($e) { $types{$1}{$2} = $e; } else { $missing++; }
  }
  close $l;
  (my $dir = "$gen/$pkg") =~ s#\.#/#g;
  make_path($dir);
  open(my $o, '>', "$dir/R.java") or die;
  print $o "package $pkg;\n\npublic final class R {\n";
  for my $type (sort keys %types) {
    print $o "  public static final class $type {\n";
    for my $name (sort keys %{$types{$type}}) {
      my ($jt, $val) = @{$types{$type}{$name}};
      print $o "    public static final $jt $name = $val;\n";
    }
    print $o "  }\n";
  }
  print $o "}\n";
  close $o;
  # symbols a library's R.txt took from its own compile-time deps but absent here (e.g. newer appcompat): skipped
  print "android-prep: note: R of $pkg lacks $missing symbols of its R.txt (not in the merged resources)\n" if $missing && $ENV{ANDROID_PREP_VERBOSE};
}
PERL

# compile the R classes once here (not part of the Kotlin/javac source roots)
find "$GEN" -name R.java > "$OUT/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$RCLASSES" @"$OUT/r-sources.txt"
cp -r "$RCLASSES"/. "$CLASSES"/

write_config
cp "$OUT/aars.txt" "$STAMP"
echo "android-prep: ${#AARS[@]} AARs, R for $APP_PKG + ${#LIBR[@]} library packages, $APK"
