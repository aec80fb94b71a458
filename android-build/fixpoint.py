#!/usr/bin/env python3
# Runs the build offline, adding each source file that fails to compile to android-build/source-excludes.txt
# with the first error as its reason, until the rest compiles. Usage: python3 android-build/fixpoint.py [project dir]
import subprocess, re, sys, os, time
ROOT=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
EXC=ROOT+'/android-build/source-excludes.txt'
SRC=ROOT+'/src/main/java/'
def read():
    d={}
    for l in open(EXC):
        l=l.rstrip('\n')
        if not l or l.startswith('#'): continue
        p,_,r=l.partition('  # ')
        d[p.strip()]=r
    return d
def write(d):
    with open(EXC,'w') as f:
        for p in sorted(d): f.write(p+('  # '+d[p] if d[p] else '')+'\n')
it=0
while True:
    it+=1
    t=time.time()
    # classes of files left out in an earlier round must not stay visible to this one
    subprocess.run(['rm','-rf',ROOT+'/target/classes',ROOT+'/target/src-selected'])
    r=subprocess.run(['mvn','-q','-B','-o','-Dkotlin.compiler.daemon=false','compile'],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('/tmp/fixpoint_%s_%d.log'%(os.path.basename(os.path.abspath(ROOT)),it),'w').write(out)
    errs={}
    for m in re.finditer(r'^(?:e: |\[ERROR\] )file://(\S+?\.kt):(\d+):(\d+) (.*)$',out,re.M):
        errs.setdefault(m.group(1),m.group(4))
    for m in re.finditer(r'^\[ERROR\] (\S+?\.java):\[(\d+),(\d+)\] (.*)$',out,re.M):
        errs.setdefault(m.group(1),m.group(4))
    d=read()
    n=0
    for f,msg in errs.items():
        if '/target/src-selected/' in f:
            rel=f.split('/target/src-selected/')[1]
        elif f.startswith(SRC): rel=f[len(SRC):]
        else:
            print('error outside sources:',f,msg); continue
        if rel not in d:
            d[rel]='does not compile yet: '+msg.strip()[:150]; n+=1
    write(d)
    print('iter',it,'rc',r.returncode,'new excludes',n,'total',len(d),'%.0fs'%(time.time()-t),flush=True)
    if r.returncode==0 or n==0: break
if r.returncode!=0: print(out[-3000:])
