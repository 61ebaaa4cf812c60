#!/usr/bin/env python3
"""Second step of build.sh: links the app's resources with its libraries' through Debian's aapt (v1)
and gathers the classes of the AARs that `mvn dependency:copy@aars` put in target/aars.

Writes target/aar-classes.jar (every AAR's classes.jar and libs/*.jar), target/generated-sources/r
(the R classes of the app and of each library package), target/app.ap_ (resources and assets) and
the test_config.properties through which Robolectric finds them."""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
target = "target"
work = os.path.join(target, "aar")
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(os.path.join(target, "generated-sources", "r"), ignore_errors=True)


def fix_values(text, macros):
    # aapt v1 does not know some newer resource syntax of the libraries: rewrite it.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<attr format="[^"]+" (name="android:)', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    return text


def copy_res(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for folder in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", folder)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(s, d)
                continue
            text = fix_values(open(s, encoding="utf-8").read(), macros)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


packages, res_dirs, seen = [], [], set()
with zipfile.ZipFile(os.path.join(target, "aar-classes.jar"), "w") as out:
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        unpacked = os.path.join(work, name)
        zipfile.ZipFile(aar).extractall(unpacked)
        manifest = open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(unpacked, "res")) and os.listdir(os.path.join(unpacked, "res")):
            copy_res(os.path.join(unpacked, "res"), os.path.join(work, "res", name))
            res_dirs.append(os.path.join(work, "res", name))
        for jar in [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs", "*.jar")):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.infolist():
                    if entry.filename in seen or entry.filename.startswith("META-INF/"):
                        continue
                    seen.add(entry.filename)
                    out.writestr(entry, z.read(entry))

r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for d in res_dirs:
    command += ["-S", d]
if os.path.isdir("src/main/assets"):
    command += ["-A", "src/main/assets"]
command += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))),
            "-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(target, "app.ap_")]
if subprocess.run(command).returncode != 0:
    sys.exit("aapt failed")

# Library code reads ColorStateListItem_android_lStar, which framework-res (API 29) lacks.
for r in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
    text = open(r, encoding="utf-8").read()
    m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar = %s;" % m.group(2))
        open(r, "w", encoding="utf-8").write(text)

config = os.path.join(target, "generated-test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "app.ap_")))
    f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
    f.write("android_custom_package=h7.hamzio.emuithemeotg\n")
