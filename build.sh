set -e
which aapt || { apt-get update; apt-get install -y aapt; }
npm i
C=node_modules/@capacitor/android/capacitor/src/main
T=target/classes/com/android/tools
mkdir -p $T target/gen
printf "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$(printf \
 '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.4.0 aar \
 org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar \
 org.robolectric android-all 14-robolectric-10818077 jar)</dependencies></project>" > target/pom.xml
mvn -q -f target/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
R="-S src/main/res -S $C/res"; P=$(echo target/lib/*.jar | tr ' ' :)
for a in target/lib/*.aar; do
 d=$a.d; unzip -qo $a -d $d; P=$P:$d/classes.jar
 E=$E:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
 [ -d $d/res ] && R="$R -S $d/res"
 find $d -path '*values/values.xml' -exec sed -i 's/<id /<item type="id" /' {} +
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I target/lib/android-all-*.jar $R \
 -A src/main/assets -A $C/assets -F target/app.apk -J target/gen --custom-package com.getcapacitor.android --extra-packages ${E#:}
echo android_resource_apk=$PWD/target/app.apk > $T/test_config.properties
javac -d target/classes -cp $P $(find src/*/java $C/java target/gen -name '*.java')
java -cp target/classes:src/test/resources:$P org.junit.runner.JUnitCore com.evneno.app.MainActivityTest
