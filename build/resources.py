#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the library AARs copied by maven-dependency-plugin, puts their classes on the class path
(target/classes, or target/test-classes for the test-only ones), merges the library manifests into the
app's, compiles all resources with Debian's aapt into target/resources.ap_, writes R.java for the app
and for every library package, and writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
framework = '/usr/share/android-framework-res/framework-res.apk'
unpacked = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, 'res'))
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.endswith('/') and member != 'META-INF/MANIFEST.MF':
                        z.extract(member, classes_dir)
    return out


def fix_res(res):
    """Rewrites the library resource forms aapt v1 cannot read."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def merge_manifest(app_manifest, libs, app_package, out):
    text = open(app_manifest, encoding='utf-8').read()
    components, permissions = [], []
    for lib in libs:
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        lib_text = open(path, encoding='utf-8').read()
        lib_text = re.sub(r'<!--.*?-->', '', lib_text, flags=re.S)
        lib_text = lib_text.replace('${applicationId}', app_package)
        lib_text = re.sub(r'\s+tools:[A-Za-z]+="[^"]*"', '', lib_text)
        app = re.search(r'<application[^>]*?(?:/>|>(.*?)</application>)', lib_text, re.S)
        if app and app.group(1):
            components.append(app.group(1).strip())
        for p in re.findall(r'<uses-permission[^>]*/>', lib_text):
            if p not in text and p not in permissions:
                permissions.append(p)
    text = text.replace('</application>', '\n'.join(components) + '\n    </application>', 1)
    text = re.sub(r'(<application)', '\n'.join(permissions) + r'\n    \1', text, count=1)
    with open(out, 'w', encoding='utf-8') as f:
        f.write(text)


def write_library_r(lib, package, ids):
    rtxt = os.path.join(lib, 'R.txt')
    if not package or not os.path.exists(rtxt):
        return
    classes = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, cls, name = parts[0], parts[1], parts[2]
        key = (cls, name)
        if key not in ids:
            continue
        if kind == 'int[]':
            decl = '        public static final int[] %s = %s;' % (name, ids[key])
        else:
            decl = '        public static final int %s = %s;' % (name, ids[key])
        classes.setdefault(cls, []).append(decl)
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for cls, decls in sorted(classes.items()):
            f.write('    public static final class %s {\n%s\n    }\n' % (cls, '\n'.join(decls)))
        f.write('}\n')


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = [unpack(a, classes) for a in sorted(glob.glob(os.path.join(target, 'aars', 'main', '*.aar')))]
    for a in sorted(glob.glob(os.path.join(target, 'aars', 'test', '*.aar'))):
        unpack(a, test_classes)

    app_manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    app_package = package_of(app_manifest)
    merged = os.path.join(target, 'merged', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(merged), exist_ok=True)
    merge_manifest(app_manifest, libs, app_package, merged)

    # App resources first, then material's, then the other libraries' (first match wins).
    lib_res = [os.path.join(l, 'res') for l in libs if os.path.isdir(os.path.join(l, 'res'))]
    lib_res.sort(key=lambda r: 0 if '/material-' in r else 1)
    symbols = os.path.join(target, 'rtxt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged, '-I', framework, '-S', os.path.join(base, 'src', 'main', 'res')]
    for r in lib_res:
        cmd += ['-S', r]
    cmd += ['-J', gen, '-F', os.path.join(target, 'resources.ap_'), '--output-text-symbols', symbols]
    subprocess.run(cmd, check=True)

    ids = {}
    for line in open(os.path.join(symbols, 'R.txt'), encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            ids[(parts[1], parts[2])] = parts[3].strip()
    done = {app_package}
    for lib in libs:
        package = package_of(os.path.join(lib, 'AndroidManifest.xml'))
        if package not in done:
            done.add(package)
            write_library_r(lib, package, ids)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % merged)
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % app_package)


main()
