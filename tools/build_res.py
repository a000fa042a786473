#!/usr/bin/env python3
"""The resource step (phase generate-resources): build_res.py BASEDIR BUILDDIR

1. unpacks each target/aars/*.aar: classes.jar into target/classes, res/ for aapt;
2. builds tools/fwshim (android:lStar, which Debian's framework-res lacks);
3. runs aapt once without pins to learn which resources exist, pins those the R classes
   name (target/aapt/pins/values/public.xml) and runs aapt again;
4. rewrites the ids to the R classes' values (fixids.py) into target/aapt/app-fixed.ap_
   and compiles the aars' R classes into target/classes.
"""
import io, re, shutil, subprocess, sys, zipfile
from pathlib import Path

sys.dont_write_bytecode = True  # no __pycache__ in tools/
import fixids  # noqa: E402

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
base, build = Path(sys.argv[1]), Path(sys.argv[2])
out, classes, tools = build / 'aapt', build / 'classes', Path(__file__).parent
shutil.rmtree(out, ignore_errors=True)


def run(cmd):
    p = subprocess.run([str(c) for c in cmd], capture_output=True, text=True)
    for line in p.stderr.splitlines():
        if not re.search(r'entry count inconsistent|0x01010647, entry index\(\d+\) is beyond', line):  # fwshim noise
            print(line, file=sys.stderr)
    if p.returncode:
        sys.exit(f'build_res: failed ({p.returncode}): {" ".join(map(str, cmd))}')
    return p.stdout


# 1. the aars
res_dirs, packages = [], []
for aar in sorted((build / 'aars').glob('*.aar')):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        packages.append(re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1))
        if 'classes.jar' in names:
            with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as jar:
                jar.extractall(classes, [n for n in jar.namelist() if not n.startswith('META-INF/')])
        for n in (n for n in names if n.startswith('res/') and not n.endswith('/')):
            data = z.read(n)
            if n.startswith('res/values'):  # aapt2's <id name="x"/> is <item type="id" name="x"/> to aapt v1
                data = re.sub(rb'<id(\s)', rb'<item type="id"\1', data).replace(b'</id>', b'</item>')
            f = out / 'aars' / aar.stem / n
            f.parent.mkdir(parents=True, exist_ok=True)
            f.write_bytes(data)
        if (out / 'aars' / aar.stem / 'res').is_dir():
            res_dirs.append(out / 'aars' / aar.stem / 'res')

# 2. the framework shim
(out / 'gen').mkdir(parents=True)
run(['aapt', 'package', '-f', '-x', '-M', tools / 'fwshim/AndroidManifest.xml', '-S', tools / 'fwshim/res',
     '-F', out / 'fwshim.apk'])


def aapt(apk):
    shutil.rmtree(out / 'gen')
    (out / 'gen').mkdir()
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', base / 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-I', out / 'fwshim.apk']
    for d in [base / 'src/main/res', out / 'pins', *res_dirs]:  # pins/ exists in the second run only
        if d.is_dir():
            cmd += ['-S', d]
    if (base / 'src/main/assets').is_dir():
        cmd += ['-A', base / 'src/main/assets']
    cmd += ['-F', apk, '-J', out / 'gen', '--output-text-symbols', out, '--custom-package', 'aapt.unused']
    run(cmd + ['--extra-packages', ':'.join(packages)] * bool(packages))


# 3. pins: every resource the R classes give a 0x24 id (and the 0x32 ids), and a first entry
#    for each other type, so that no type but attr takes type id 1 ("First type is not attr!")
r = fixids.read_r(sorted(base.glob('src/main/java/**/R.java')))
own = fixids.own_package(r)
aapt(out / 'unpinned.ap_')
dump = run(['aapt', 'dump', 'resources', out / 'unpinned.ap_'])
exists = {(t, n.replace('.', '_')): n  # (type, R field name) -> resource name, e.g. ('style', 'A_B') -> 'A.B'
          for t, n in re.findall(r'^\s*spec resource 0x\w+ [^:]+:(\w+)/([^:]+):', dump, re.M)}
type_ids = {}
for (t, n), v in sorted(r.items(), key=lambda x: x[1] >> 24 == own):  # own package's type ids win
    type_ids[t] = v >> 16 & 0xff
pins = {k: 0x7f000000 | v & 0xffffff for k, v in r.items() if k in exists and (v >> 24 == own or k[0] == 'id')}
next_type = max(type_ids.values()) + 1
for t in sorted({t for t, n in exists} - {t for t, n in pins}):
    if t not in type_ids:
        type_ids[t], next_type = next_type, next_type + 1
    pins[min(k for k in exists if k[0] == t)] = 0x7f000000 | type_ids[t] << 16
xml = [f'<public type="{t}" name="{exists[(t, n)]}" id="{v:#010x}"/>' for (t, n), v in sorted(pins.items())]
xml += [f'<item type="id" name="{exists[(t, n)]}"/>' for t, n in sorted(pins) if t == 'id']
(out / 'pins/values').mkdir(parents=True)
(out / 'pins/values/public.xml').write_text('<resources>\n' + '\n'.join(xml) + '\n</resources>\n')
aapt(out / 'app.ap_')

# 4. the rewrite, and the aars' R classes
shutil.rmtree(out / 'gen/aapt', ignore_errors=True)  # aapt's R for the app (--custom-package aapt.unused)
fixids.main([out / 'app.ap_', out / 'app-fixed.ap_', out / 'R.txt', *base.glob('src/main/java/**/R.java'),
             '--java', out / 'gen'])
java = sorted((out / 'gen').rglob('R.java'))
if java:
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', classes, *java])
