# Builds the app and runs its Robolectric test.
set -e
B=build C=node_modules/@capacitor/android/capacitor/src/main
npm ci
mkdir -p $B/r $B/c/com/android/tools
echo "<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>$(echo "androidx.appcompat appcompat 1.6.1 aar
androidx.activity activity 1.8.0 aar
androidx.lifecycle lifecycle-process 2.6.1 aar
androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
androidx.webkit webkit 1.12.1 aar
org.apache.cordova framework 10.1.1 aar
org.robolectric robolectric 4.18.1 jar
org.robolectric android-all 14-robolectric-10818077 jar
junit junit 4.13.2 jar" | awk '{printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>",$1,$2,$3,$4}')</dependencies></project>" > $B/pom.xml
mvn -q -f $B/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
S="-S src/main/res -S $C/res" P=
for f in $B/lib/*.aar; do
  d=${f%.aar}; unzip -qo $f -d $d; mv $d/classes.jar $d.jar
  [ -d $d/res ] && S="$S -S $d/res" && sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml 2>/dev/null || :
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $B/lib/android-all-*.jar $S -A src/main/assets -A $C/assets -F $B/app.apk -J $B/r --custom-package com.getcapacitor.android --extra-packages ${P#:}
echo "android_resource_apk=$PWD/$B/app.apk" > $B/c/com/android/tools/test_config.properties
J=$(echo $B/lib/*.jar | tr ' ' :)
javac -d $B/c -cp $J $(find src/*/java $C/java $B/r -name '*.java')
java -cp $B/c:src/test/resources:$J org.junit.runner.JUnitCore com.lantalia.stowmap.MainActivityTest
