# Unpacks the AARs, links the resources with aapt, compiles R and points Robolectric at them.
set -e
cd target
res= pkgs=
for a in dependency/*.aar; do
  d=aar/$(basename $a .aar)
  mkdir -p $d classes && unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p gen test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J gen -F resources.ap_
javac -nowarn -d classes $(find gen -name R.java)
echo android_resource_apk=$PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
