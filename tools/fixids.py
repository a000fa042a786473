#!/usr/bin/env python3
"""Rewrite the 0x7f ids aapt v1 gives to the ids the hand-written R classes hold.

usage: fixids.py IN.ap_ OUT.ap_ R.txt R.java... [--java GEN_DIR]

R.txt (aapt --output-text-symbols) names every 0x7f id; a name the R classes hold gets their
value, any other name 0x24 (the R classes' own package byte) with the same low 24 bits.
Rewritten: resources.arsc (package id, reference values, bag parents and keys) and every
compiled XML (resource map, attribute and CDATA values). A library chunk maps 0x24 (and each
foreign package byte of R, e.g. 0x32, served by an empty package) to a package name: without
it the runtime does not resolve such ids as bag keys. --java rewrites aapt's R.java files too.
"""
import collections, re, struct, sys, zipfile
from pathlib import Path

REFS = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def read_r(paths):
    """{(type, name): id} from R.java files; styleable index fields and arrays are skipped."""
    ids = {}
    for path in paths:
        src = re.sub(r'//[^\n]*|/\*.*?\*/', '', Path(path).read_text(encoding='utf-8'), flags=re.S)
        src = re.sub(r'\{[^{}]*\}\s*;', ';', src)  # int[] initialisers (styleable arrays)
        for cls, body in re.findall(r'class\s+(\w+)\s*\{(.*?)(?=\bclass\s|\Z)', src, re.S):
            for name, value in re.findall(r'(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;', body):
                if cls != 'styleable':
                    ids[(cls, name)] = int(value, 0)
    return ids


def own_package(r):
    return collections.Counter(v >> 24 for v in r.values()).most_common(1)[0][0]


def read_rtxt(path):
    """{(type, name): 0x7f id} from aapt's R.txt."""
    return {(t, n): int(v, 16) for t, n, v in
            re.findall(r'^int (\w+) (\w+) 0x([0-9a-f]{8})$', Path(path).read_text(), re.M) if t != 'styleable'}


def id_map(rtxt, r):
    own, m = own_package(r), {}
    for (t, n), old in rtxt.items():
        new = r.get((t, n), own << 24 | old & 0xffffff)
        if new >> 24 == own and new & 0xffffff != old & 0xffffff:
            sys.exit(f'fixids: {t}/{n} is {new:#010x} in R but aapt put it at {old:#010x} '
                     f'(not pinned, or its pin clashes with another type or entry)')
        m[old] = new
    return lambda v: m.get(v, own << 24 | v & 0xffffff) if v >> 24 == 0x7f else v


def fix_value(b, at, fix):  # Res_value at `at`: size u16, res0 u8, dataType u8, data u32
    if b[at + 3] in REFS:
        struct.pack_into('<I', b, at + 4, fix(struct.unpack_from('<I', b, at + 4)[0]))


def fix_type(b, t, fix):  # a ResTable_type chunk at t
    hsize = struct.unpack_from('<H', b, t + 2)[0]
    count, start = struct.unpack_from('<II', b, t + 12)
    for off in struct.unpack_from(f'<{count}I', b, t + hsize):
        if off == 0xffffffff:
            continue
        e = t + start + off
        esize, flags = struct.unpack_from('<HH', b, e)
        if not flags & 1:
            fix_value(b, e + esize, fix)
            continue
        parent, n = struct.unpack_from('<II', b, e + 8)
        struct.pack_into('<I', b, e + 8, fix(parent))
        items = []
        for i in range(n):
            at = e + esize + 12 * i
            fix_value(b, at + 4, fix)
            items.append((fix(struct.unpack_from('<I', b, at)[0]), bytes(b[at + 4:at + 12])))
        for i, (key, value) in enumerate(sorted(items, key=lambda x: x[0])):  # bags are looked up sorted
            b[e + esize + 12 * i:e + esize + 12 * i + 12] = struct.pack('<I', key) + value


def package(pid, name, hsize):  # an empty package chunk: header, empty type and key string pools
    pool = struct.pack('<HHIIIIII', 0x0001, 28, 28, 0, 0, 0, 0, 0)
    head = struct.pack('<HHII', 0x0200, hsize, hsize + 2 * len(pool), pid)
    head += name.encode('utf-16-le').ljust(256, b'\0') + struct.pack('<IIII', hsize, 0, hsize + len(pool), 0)
    return head.ljust(hsize, b'\0') + pool * 2


def fix_arsc(data, fix, own, foreign):
    b = bytearray(data)
    p = struct.unpack_from('<H', b, 2)[0]
    while struct.unpack_from('<H', b, p)[0] != 0x0200:  # skip the global string pool
        p += struct.unpack_from('<I', b, p + 4)[0]
    hsize, size = struct.unpack_from('<HI', b, p + 2)
    name = bytes(b[p + 12:p + 268]).decode('utf-16-le').rstrip('\0')
    struct.pack_into('<I', b, p + 8, own)
    c = p + hsize
    while c < p + size:
        if struct.unpack_from('<H', b, c)[0] == 0x0201:
            fix_type(b, c, fix)
        c += struct.unpack_from('<I', b, c + 4)[0]
    libs = [(own, name)] + [(f, f'{name}.pkg{f:x}') for f in foreign]
    lib = struct.pack('<HHII', 0x0203, 12, 12 + 260 * len(libs), len(libs))
    lib += b''.join(struct.pack('<I', i) + n.encode('utf-16-le').ljust(256, b'\0') for i, n in libs)
    b[p + size:p + size] = lib
    struct.pack_into('<I', b, p + 4, size + len(lib))
    b += b''.join(package(i, n, hsize) for i, n in libs[1:])
    struct.pack_into('<II', b, 4, len(b), 1 + len(foreign))
    return bytes(b)


def fix_xml(data, fix):
    b = bytearray(data)
    resmap, c = [], struct.unpack_from('<H', b, 2)[0]
    while c < len(b):
        kind, hsize, size = struct.unpack_from('<HHI', b, c)
        if kind == 0x0180:  # resource map: the ids of the first attribute name strings
            resmap = [fix(v) for v in struct.unpack_from(f'<{(size - hsize) // 4}I', b, c + hsize)]
            struct.pack_into(f'<{len(resmap)}I', b, c + hsize, *resmap)
        elif kind == 0x0104:  # CDATA
            fix_value(b, c + hsize + 4, fix)
        elif kind == 0x0102:  # start element: attributes sorted by resource id, as the runtime expects
            x = c + hsize
            start, asize, n, *special = struct.unpack_from('<HHHHHH', b, x + 8)
            attrs = []
            for i in range(n):
                at = x + start + asize * i
                fix_value(b, at + 12, fix)
                nm = struct.unpack_from('<I', b, at + 4)[0]
                rid = resmap[nm] if nm < len(resmap) else 0
                attrs.append((rid == 0, rid, i, bytes(b[at:at + asize])))
            attrs.sort()
            for i, a in enumerate(attrs):
                b[x + start + asize * i:x + start + asize * (i + 1)] = a[3]
            pos = {a[2] + 1: i + 1 for i, a in enumerate(attrs)}
            struct.pack_into('<HHH', b, x + 14, *(pos.get(s, 0) for s in special))
        c += size
    return bytes(b)


def fix_apk(src, dst, fix, own, foreign):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = fix_arsc(data, fix, own, foreign)
            elif data[:4] == b'\x03\x00\x08\x00':  # compiled XML
                data = fix_xml(data, fix)
            zout.writestr(info, data)


def fix_java(gen, fix):
    for f in Path(gen).rglob('R.java'):
        f.write_text(re.sub(r'0x7f[0-9a-f]{6}', lambda mo: f'{fix(int(mo.group(), 16)):#010x}', f.read_text()))


def main(args):
    java = None
    if '--java' in args:
        i = args.index('--java')
        java, args = args[i + 1], args[:i] + args[i + 2:]
    src, dst, rtxt, *rfiles = args
    r = read_r(rfiles)
    own, fix = own_package(r), id_map(read_rtxt(rtxt), r)
    fix_apk(src, dst, fix, own, sorted({v >> 24 for v in r.values()} - {own}))
    if java:
        fix_java(java, fix)


if __name__ == '__main__':
    main(sys.argv[1:])
