#!/bin/sh -e
# Builds with npm, Maven and aapt2 (no Gradle), then runs mvn test with this script's arguments
npm install -s
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main
T=target D=target/dependency
R= P=
for a in $D/*.aar; do
    n=${a%.aar}
    unzip -qo $a -d $n
    unzip -qo $n/classes.jar -d $T/classes
    if [ -d $n/res ]; then
        aapt2 compile --dir $n/res -o $n.zip
        R="$R -R $n.zip"
        P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
    fi
done
aapt2 compile --dir $C/res -o $T/cap.zip
aapt2 compile --dir src/main/res -o $T/app.zip
# R.java's ids, which aapt2 keeps
awk '/class/{t=$5} /=/{if(t=="style")gsub("_",".",$4);print "mobi.ralvenex.richclippers:"t"/"$4" = "substr($6,1,10)}' \
    src/main/java/mobi/ralvenex/richclippers/R.java >$T/ids
aapt2 link -o $T/app.apk -I $D/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    $R -R $T/cap.zip -R $T/app.zip -A src/main/assets -A $C/assets --java $T/gen \
    --extra-packages com.getcapacitor.android$P --stable-ids $T/ids
rm -r $T/gen/mobi
javac -nowarn -d $T/classes -cp "$T/classes:$D/*" $(find $T/gen $C/java -name '*.java')
mvn test "$@"
