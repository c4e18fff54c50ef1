#!/usr/bin/env python3
"""Compile the tree you run it in; move files with errors onto build/excluded-files.txt; repeat until
the build compiles.  Usage: python3 build/iterate.py [--retry PATH_PREFIX ...] [-- extra mvn args]
--retry first takes every listed file under PATH_PREFIX off the list (so files that now compile come in)."""
import re, subprocess, sys, os
EX = 'build/excluded-files.txt'
args = sys.argv[1:]
retry, extra = [], []
while args:
    a = args.pop(0)
    if a == '--retry': retry.append(args.pop(0))
    elif a == '--': extra = args; break
    else: extra.append(a)
def load():
    d = {}
    for l in open(EX):
        l = l.rstrip('\n')
        if l.strip() and not l.startswith('#'):
            p = l.split()[0]; d[p] = l[len(p):].strip()
    return d
def save(d):
    hdr = [l for l in open(EX) if l.startswith('#')]
    with open(EX, 'w') as f:
        f.writelines(hdr)
        for p in sorted(d): f.write(f"{p}  {d[p]}\n")
if retry:
    d = load()
    d = {k: v for k, v in d.items() if not any(k.startswith(r) for r in retry)}
    save(d)
def src_of(path):
    rel = path.split('/target/src-main/')[1]
    for root in ('src/main/java/', 'stubs/sdk/java/'):
        if os.path.exists(root + rel): return root + rel
    return None
for it in range(60):
    subprocess.run(['rm', '-rf', 'target/classes', 'target/maven-status'])
    r = subprocess.run(['mvn', '-q', '-B', 'compile'] + extra, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('target/last-build.log', 'w').write(out)
    errs = {}
    for m in re.finditer(r'^(?:e: |\[ERROR\] )file://(\S+?\.kt):(\d+):\d+ (.*)$', out, re.M):
        errs.setdefault(m.group(1), m.group(3))
    for m in re.finditer(r'^\[ERROR\] (/\S+?\.(?:java|kt)):\[(\d+),\d+\] (.*)$', out, re.M):
        errs.setdefault(m.group(1), m.group(3))
    errs = {k: v for k, v in errs.items() if '/target/src-main/' in k}
    if r.returncode == 0:
        print('BUILD OK after', it, 'rounds', flush=True); break
    if not errs:
        print('build failed without file errors; see target/last-build.log'); print(out[-3000:]); sys.exit(1)
    d = load()
    n = 0
    for k, v in errs.items():
        s = src_of(k)
        if s and s.startswith('src/main/java/') and s not in d:
            d[s] = 'does not compile yet: ' + v[:160]; n += 1
    save(d)
    print(f'round {it}: {n} files left out, {len(d)} in the list', flush=True)
    if n == 0:
        print('no progress: errors are in files that are not on the list (stubs?); see target/last-build.log')
        print('\n'.join(f'{k}: {v}' for k, v in list(errs.items())[:30])); sys.exit(1)
