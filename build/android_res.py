#!/usr/bin/env python3
"""Build step for the Android parts that Maven can't do: puts the AARs' classes on the class path,
links src/main/res with the AARs' res through Debian's aapt into target/resources.ap_ (the file
Robolectric loads), keeps the numbers of the committed R.java files, and compiles the R classes of
the library packages. Usage: android_res.py <project dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
android_jar = os.path.join(target, "android-all-res.jar")
COMMITTED_R = ["src/main/java/com/example/jobify/R.java", "src/main/java/androidx/navigation/common/R.java"]


def unpack_aars():
    """Each AAR's classes.jar and libs/*.jar go to target/classes, its res and R.txt to target/aar."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aar_dir, name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                            if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        libs.append((name, out, package))
    return libs


def rewrite_res(src, dst):
    """Copies an AAR's res with the rewrites that aapt 1 needs."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    macros = {}
    for path in glob.glob(os.path.join(dst, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for path in glob.glob(os.path.join(dst, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def aapt(res_dirs, symbols, apk=None):
    scratch = os.path.join(target, "aapt-r")
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(scratch)
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", android_jar,
           "-J", scratch, "--output-text-symbols", symbols]
    if apk:
        cmd += ["-F", apk]
        assets = os.path.join(base, "src", "main", "assets")
        if os.path.isdir(assets):
            cmd += ["-A", assets]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    return read_symbols(os.path.join(symbols, "R.txt"))


def read_symbols(path):
    """R.txt as {(type, name): value text}."""
    symbols = {}
    for line in open(path):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = value
    return symbols


def committed_pins():
    """(type, name, id) of each numbered field in the committed R.java files."""
    pins = []
    for rel in COMMITTED_R:
        rtype = None
        for line in open(os.path.join(base, rel)):
            m = re.search(r"static final class (\w+)", line)
            if m:
                rtype = m.group(1)
            m = re.search(r"public static int (\w+) = (0x7f[0-9a-f]{6});", line)
            if m and rtype != "styleable":
                pins.append((rtype, m.group(1), m.group(2)))
    return pins


def write_public(app_res, pins, present):
    style_names = {}
    for path in glob.glob(os.path.join(app_res, "values*", "*.xml")):
        for name in re.findall(r'<style name="([^"]+)"', open(path, encoding="utf-8").read()):
            style_names[name.replace(".", "_")] = name

    def resource_name(rtype, name):
        """R.java writes a style's dots as underscores; public.xml needs the real name."""
        return style_names.get(name, name) if rtype == "style" else name

    slots = {}
    lines = []
    kept = []
    for rtype, name, rid in pins:
        slots.setdefault(rtype, int(rid[4:6], 16))
        if (rtype, name) not in present:
            continue
        kept.append((rtype, name, rid))
        lines.append('<public type="%s" name="%s" id="%s"/>' % (rtype, resource_name(rtype, name), rid))
        if rtype == "id":
            lines.append('<item type="id" name="%s"/>' % name)
    # aapt 1 gives unpinned types the lowest free slots and then fails unless attr is first: each
    # other type gets its first entry pinned to a slot that no committed type uses.
    pinned_types = {t for t, _, _ in kept}
    used = set(slots.values()) | {1, 2}
    free = (s for s in range(4, 0x80) if s not in used)
    for rtype in sorted({t for t, _ in present} - pinned_types - {"styleable"}):
        name = min(n for t, n in present if t == rtype)
        slot = slots.get(rtype) or next(free)
        lines.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (rtype, resource_name(rtype, name), slot))
    with open(os.path.join(app_res, "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return kept


def library_r(libs, symbols):
    """One R.java per library package with that library's symbols at their merged numbers."""
    out = os.path.join(target, "library-r")
    shutil.rmtree(out, ignore_errors=True)
    packages = {}
    for name, path, package in libs:
        if package in ("com.example.jobify", "androidx.navigation.common"):
            continue
        r_txt = os.path.join(path, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            packages.setdefault(package, set()).update(read_symbols(r_txt).keys())
    files = []
    for package, keys in packages.items():
        by_type = {}
        for rtype, name in sorted(keys):
            if (rtype, name) in symbols:
                by_type.setdefault(rtype, []).append((name, symbols[(rtype, name)]))
        body = []
        for rtype, entries in sorted(by_type.items()):
            body.append("  public static final class %s {" % rtype)
            for name, value in entries:
                if value.startswith("{"):
                    body.append("    public static int[] %s = %s;" % (name, value))
                else:
                    body.append("    public static final int %s = %s;" % (name, value))
            body.append("  }")
        path = os.path.join(out, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(body)))
        files.append(path)
    subprocess.run(["javac", "-nowarn", "-source", "17", "-target", "17", "-d", classes] + files, check=True)


def main():
    os.makedirs(classes, exist_ok=True)
    libs = unpack_aars()
    res_dirs = []
    for name, path, package in libs:
        if os.path.isdir(os.path.join(path, "res")):
            dst = os.path.join(target, "aar-res", name)
            if not os.path.isdir(dst):
                rewrite_res(os.path.join(path, "res"), dst)
            res_dirs.append(dst)
    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(base, "src", "main", "res"), app_res)
    present = aapt([app_res] + res_dirs, os.path.join(target, "symbols-unpinned"))
    kept = write_public(app_res, committed_pins(), present)
    symbols = aapt([app_res] + res_dirs, os.path.join(target, "symbols"), os.path.join(target, "resources.ap_"))
    wrong = [(t, n, i, symbols.get((t, n))) for t, n, i in kept if symbols.get((t, n)) != i]
    if wrong:
        sys.exit("resource numbers differ from the committed R.java: %s" % wrong)
    library_r(libs, symbols)
    print("android_res: %d AARs, %d pinned resources" % (len(libs), len(kept)))


main()
