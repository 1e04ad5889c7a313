#!/usr/bin/env bash
# Paso de la compilación (lo llama mvn): abre los AAR de target/aars, pone sus clases en
# target/classes y compila con aapt sus recursos y los de src/main/res en target/app.apk,
# con las clases R de cada librería. El R.java de la app es el del proyecto y no se genera.
set -eu
t=$PWD/target
rm -rf "$t/aar" "$t/gen"; mkdir -p "$t/aar" "$t/gen" "$t/classes"
res=(-S src/main/res); pkgs=()
for a in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
    if [ -d "$d/res" ]; then
        # aapt v1 no lee <id name=".."/>; <item type="id" .../> es el mismo recurso
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/app.apk" --extra-packages "$extra"
rm "$t/gen/com/example/app_simer_fenix_iii/R.java"
javac -nowarn -d "$t/classes" $(find "$t/gen" -name R.java)
