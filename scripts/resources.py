#!/usr/bin/env python3
"""The Android resource step of the Maven build (phase generate-sources).

Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
(target/classes), rewrites a copy of their res/ for Debian's aapt (v1), links the project's
res/ with them against framework-res.apk, writes R.java for the app and every library package,
the resources apk, and Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29  # framework-res.apk of Debian is API 29


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith(".class"):
                            z.extract(entry, os.path.join(TARGET, "classes"))
    return out


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > MAX_API for q in folder.split("-")[1:])


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)

    def styleable(m):
        seen = set()

        def attr(a):
            if a.group(1) in seen or a.group(1) == "lStar":
                return ""
            seen.add(a.group(1))
            return '<attr name="android:%s"/>' % a.group(1)
        return re.sub(r'<attr (?:format="[^"]*" )?name="android:([^"]+)"\s*/>', attr, m.group(0))

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return macros, text


def copy_res(src, dest):
    """Copies an AAR's res/ with the rewrites aapt v1 needs; returns False when it has none."""
    if not os.path.isdir(src) or not os.listdir(src):
        return False
    if os.path.isdir(dest):
        return True
    macros, texts = {}, {}
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path, out = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                m, text = rewrite_values(text)
                macros.update(m)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            texts[out] = text
    for path, text in texts.items():
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        open(path, "w", encoding="utf-8").write(text)
    return True


def main():
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    res_dirs, packages = [os.path.join(MAIN, "res")], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        out = unpack(aar)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(TARGET, "aar-res", os.path.basename(out))
        if copy_res(os.path.join(out, "res"), res):
            res_dirs.append(res)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(MAIN, "AndroidManifest.xml")
    # aapt v1 links against API 29, which lacks android:enableOnBackInvokedCallback (API 33): it
    # gets a copy without it; Robolectric reads the manifest itself.
    aapt_manifest = os.path.join(TARGET, "aapt-manifest", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(aapt_manifest), exist_ok=True)
    open(aapt_manifest, "w", encoding="utf-8").write(re.sub(
        r'\s*android:enableOnBackInvokedCallback="[^"]*"', "", open(manifest, encoding="utf-8").read()))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", aapt_manifest,
           "--custom-package", "com.quanoro.application",
           "--extra-packages", ":".join(sorted(set(packages))),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "-A", os.path.join(MAIN, "assets")]
    for d in res_dirs:
        cmd += ["-S", d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit("aapt failed:\n" + result.stderr)
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r, encoding="utf-8").read()
        m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) +
                                "\n        public static final int ColorStateListItem_android_lStar = %s;" % m.group(1))
            open(r, "w", encoding="utf-8").write(text)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.quanoro.application\n"
                % (apk, manifest, os.path.join(MAIN, "assets")))


if __name__ == "__main__":
    main()
