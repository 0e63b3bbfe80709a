# Unpacks the AAR dependencies (classes onto the class path) and links src/main/res with every
# AAR's res/ through Debian's aapt into R.java and target/classes/resources.ap_.
set -e
T=target
rm -rf $T/aars; mkdir -p $T/aars $T/classes $T/generated-sources/r
RES=""; PKGS=""
for a in $T/aar-files/*.aar; do
  n=$(basename $a .aar); mkdir -p $T/aars/$n; unzip -q -o $a -d $T/aars/$n
  [ -f $T/aars/$n/classes.jar ] && unzip -q -o $T/aars/$n/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $T/aars/$n/res ] && [ -n "$(ls $T/aars/$n/res)" ]; then
    RES="$RES -S $T/aars/$n/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aars/$n/AndroidManifest.xml | head -1); PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $RES \
  --extra-packages ${PKGS#:} -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/classes/resources.ap_
