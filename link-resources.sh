#!/usr/bin/env bash
# Does for this Maven build what the Android Gradle plugin would do: unpacks the AARs that
# maven-dependency-plugin copied to target/aars (their classes into target/classes; Robolectric's
# own AARs from target/test-aars into target/test-classes), then compiles and links the resources
# of the AARs and of src/main/res with Debian's aapt2 into target/resources.ap_, and writes the R
# classes into target/generated-sources/r. The ids of the committed R.java files are kept.
# Argument: android-all's jar, whose android.R gives the ids that framework-res.apk (API 29) lacks.
set -euo pipefail
cd "$(dirname "$0")"

ANDROID_ALL=$1
T=target
A=$T/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP=br.com.calleria.instalador
COMMITTED_R="src/main/java/br/com/calleria/instalador/R.java src/main/java/androidx/recyclerview/R.java"

rm -rf $T/aar $A $T/generated-sources/r
mkdir -p $T/aar $A/compiled $T/generated-sources/r $T/classes $T/test-classes

# 1. The AARs: classes, and the packages and compiled resources of the libraries.
packages=()
libraries=()
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q "$aar" -d "$dir"
    classes=$T/classes
    [[ $aar == $T/test-aars/* ]] && classes=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'; fi
    done
    [[ $aar == $T/test-aars/* ]] && continue

    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a "${package//.//}/R\\$" >/dev/null; then
        packages+=("$package")
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt2 knows no <macro>: each one is a plain ?attr/ reference, put in its place.
        macros=$(grep -rl '<macro\|@macro/' "$dir/res" || true)
        if [ -n "$macros" ]; then
            perl -0777 -i -pe 'BEGIN { for my $f (@ARGV) { open my $h, "<", $f; local $/; my $s = <$h>;
                    $m{$1} = $2 while $s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
                s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; s/\@macro\/([\w.]+)/$m{$1}/g' $macros
        fi
        aapt2 compile --dir "$dir/res" -o "$A/compiled/$name.zip"
        libraries+=(-R "$A/compiled/$name.zip")
    fi
done

# 2. What API 29's framework-res.apk lacks and the libraries use: android:lStar and the
#    @android:color/system_* colours, at their real ids from android-all's android.R.
mkdir -p $A/supplement/res/values
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n 's/.* int \(lStar\) = \([0-9]*\);/\1 \2/p' |
        while read -r n v; do printf '<attr name="%s" format="float"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; done
    javap -constants -cp "$ANDROID_ALL" 'android.R$color' | sed -n 's/.* int \(system_[a-z0-9_]*\) = \([0-9]*\);/\1 \2/p' |
        while read -r n v; do printf '<color name="%s">#000000</color><public type="color" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; done
    echo '</resources>'
} > $A/supplement/res/values/values.xml
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $A/supplement/AndroidManifest.xml
aapt2 compile --dir $A/supplement/res -o $A/supplement/res.zip
aapt2 link -x -o $A/supplement.apk --manifest $A/supplement/AndroidManifest.xml -I $FRAMEWORK $A/supplement/res.zip

# 3. Stable ids: every field of the committed R classes keeps its value. A style field names the
#    style whose dots it writes as underscores (Theme_JCOM_update is style Theme.JCOM_update).
styles=$(grep -ho '<style name="[^"]*"' src/main/res/values*/*.xml | sed 's/<style name="//; s/"$//' | tr '\n' ' ')
awk -v app=$APP -v styles="$styles" '
    BEGIN { n = split(styles, s, " "); for (i = 1; i <= n; i++) { k = s[i]; gsub(/\./, "_", k); style[k] = s[i] } }
    /static final class/ { type = $5 }
    type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
        field = $4; value = $6; sub(/;/, "", value)
        if (type == "style" && field in style) field = style[field]
        printf "%s:%s/%s = 0x%08x\n", app, type, field, value
    }' $COMMITTED_R | sort -u > $A/stable-ids.txt

# 4. Link, the app last (this aapt2 predates the manifest's <queries>, hence only a warning for it), then keep the committed R classes in place of the generated ones.
aapt2 compile --dir src/main/res -o $A/compiled/app.zip
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml \
    -I $FRAMEWORK -I $A/supplement.apk --auto-add-overlay --warn-manifest-validation --stable-ids $A/stable-ids.txt \
    --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${libraries[@]}" -R $A/compiled/app.zip
for r in $COMMITTED_R; do rm -f "$T/generated-sources/r/${r#src/main/java/}"; done

# 5. Where Robolectric finds the manifest and the linked resources.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
