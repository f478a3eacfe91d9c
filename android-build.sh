#!/bin/sh
# Unpacks the AARs onto the class path and links the resources with aapt into R and a resource apk for Robolectric
set -e
t=$PWD/target
mkdir -p $t/aar $t/r $t/classes/com/android/tools
res=
packages=
for aar in $(tr ':' ' ' < $t/aars.txt); do
	d=$t/aar/$(basename $aar .aar)
	mkdir -p $d
	unzip -qo $aar -d $d
	for jar in $d/classes.jar $d/libs/*.jar; do
		[ ! -f $jar ] || unzip -qo $jar -d $t/classes
	done
	[ ! -d $d/res ] || res="$res -S $d/res"
	[ ! -s $d/R.txt ] || packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
	-J $t/r -F $t/resources.apk --extra-packages $(printf '%s\n' $packages | sort -u | paste -sd:)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.s9h.anstore\n' \
	$PWD/src/main/AndroidManifest.xml $t/resources.apk > $t/classes/com/android/tools/test_config.properties
