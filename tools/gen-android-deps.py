#!/usr/bin/env python3
"""Flatten the Android (AAR) dependency closure declared in tools/android-deps.pom.xml
into ../pom.xml, between <!-- GENERATED-ANDROID-DEPS BEGIN/END --> markers.

Why: Maven resolves androidx POMs badly: many name AARs without <type>aar</type> (Maven then
wants a .jar that does not exist), exact ranges such as [2.6.1] clash, and the same
group:artifact can end up twice (as jar and as aar) at different versions. Here every
group:artifact found under an AAR gets one version (the highest seen), its type from its
own POM's <packaging>, scope compile or test, and a wildcard exclusion, so that the build
itself is plain, deterministic Maven.

Usage: python3 tools/gen-android-deps.py   (needs mvn; uses Maven's usual local repository)
"""
import os, re, subprocess, sys, tempfile

HERE = os.path.dirname(os.path.abspath(__file__))
INPUT = os.path.join(HERE, 'android-deps.pom.xml')
TARGET = os.path.join(HERE, '..', 'pom.xml')
BEGIN, END = '<!-- GENERATED-ANDROID-DEPS BEGIN -->', '<!-- GENERATED-ANDROID-DEPS END -->'
TREE_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree'


def vkey(v):
    """Rough Maven ordering: numbers numerically, a qualifier (alpha, rc...) sorts before release."""
    parts = re.split(r'[.-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = {'alpha': -4, 'beta': -3, 'rc': -2, 'snapshot': -5}.get(m.group(1).lower() if m else p, -1)
            out.append((0, q, int(m.group(2)) if m and m.group(2) else 0))
    return out


def local_repo():
    r = subprocess.run(['mvn', '-q', '-B', 'help:evaluate', '-Dexpression=settings.localRepository',
                        '-DforceStdout', '-f', INPUT], capture_output=True, text=True)
    return re.sub(r'\x1b\[[0-9;]*m', '', r.stdout).strip().splitlines()[-1]


def run_tree(out, verbose=False):
    cmd = ['mvn', '-B', '-f', INPUT, TREE_PLUGIN, '-DoutputFile=' + out]
    if verbose:
        cmd.append('-Dverbose')
    return subprocess.run(cmd, capture_output=True, text=True)


def read_pins():
    text = open(INPUT).read()
    return {(g, a): v for g, a, v in re.findall(
        r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>jar</type>',
        text)}


def write_pins(pins):
    text = open(INPUT).read()
    marker = '<!-- pins (added by gen-android-deps.py on version-range conflicts) -->'
    text = re.sub(re.escape(marker) + r'(\s*<dependency>.*?</dependency>)*', lambda m: marker, text, flags=re.S)
    lines = ''
    for (g, a), v in sorted(pins.items()):
        for t in ('jar', 'aar'):
            lines += (f'\n      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                      f'<version>{v}</version><type>{t}</type></dependency>')
    open(INPUT, 'w').write(text.replace(marker, marker + lines, 1))


def pom_path(repo, g, a, v):
    return os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')


def pom_constraints(repo, g, a, v):
    path = pom_path(repo, g, a, v)
    if not os.path.exists(path):
        return []
    text = open(path, encoding='utf-8', errors='replace').read()
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', text, re.S)
    if not m:
        return []
    return [(d.group(1), d.group(2), d.group(3)) for d in re.finditer(
        r'<groupId>\s*([^<\s]+)\s*</groupId>\s*<artifactId>\s*([^<\s]+)\s*</artifactId>\s*<version>\s*([^<\s]+)\s*</version>',
        m.group(1))]


MENTION = re.compile(r'([\w.-]+):([\w.-]+):(?:jar|aar|pom):(?:[\w.-]+:)?([\w.+-]+):(?:compile|runtime|test|provided|system)')


def pin_round(tree_file):
    """One round: returns True when the closure is stable (no new pin needed)."""
    pins = read_pins()
    r = run_tree(tree_file, verbose=True)
    if r.returncode != 0:
        m = re.search(r'Could not resolve version conflict among \[(.*)\] ->', r.stdout)
        if not m:
            sys.stdout.write(r.stdout[-4000:])
            sys.exit('mvn dependency:tree failed')
        versions, ga = [], None
        for path in m.group(1).split(', '):
            g, a, t, v = path.split(' -> ')[-1].split(':')[:4]
            ga = (g, a)
            versions += [x for x in v.strip('[]()').split(',') if x]
        if ga in pins:
            versions.append(pins[ga])
        pins[ga] = max(versions, key=vkey)
        print(f'conflict: pinning {ga[0]}:{ga[1]} to {pins[ga]}')
        write_pins(pins)
        return False
    # Gradle-like: a group:artifact asked for at several versions takes the highest one
    wanted = {}
    for line in open(tree_file):
        for g, a, v in MENTION.findall(line):
            wanted.setdefault((g, a), set()).add(v)
        for g, a, v in re.findall(r'([\w.-]+):([\w.-]+):\w+:([\w.+-]+):\w+ - omitted for conflict', line):
            wanted.setdefault((g, a), set()).add(v)
        m = re.search(r'([\w.-]+):([\w.-]+):\w+:[\w.+-]+:\w+.*version managed from \[?([\w.+-]+)', line)
        if m:
            wanted.setdefault((m.group(1), m.group(2)), set()).add(m.group(3))
    # Gradle constraints: androidx POMs publish them as <dependencyManagement> (e.g. every
    # androidx.lifecycle artifact at one version); they apply to artifacts in the graph
    repo = local_repo()
    present = set(wanted)
    for line in open(tree_file):
        m = re.search(r'[+\\]- ([^(\s]\S*)', line)
        for g, a, v in MENTION.findall(m.group(1) if m else ''):
            for cg, ca, cv in pom_constraints(repo, g, a, v):
                if (cg, ca) in present and not cv.startswith('$'):
                    wanted[(cg, ca)].add(cv.strip('[]'))
    changed = False
    for ga, vs in wanted.items():
        top = max(vs, key=vkey)
        if (ga in pins and vkey(top) > vkey(pins[ga])) or (ga not in pins and len(vs) > 1):
            print(f'pinning {ga[0]}:{ga[1]} {pins.get(ga, "")} -> {top}')
            pins[ga] = top
            changed = True
    if changed:
        write_pins(pins)
    return not changed


def main():
    tree_file = os.path.join(tempfile.mkdtemp(), 'tree.txt')
    for attempt in range(40):
        if pin_round(tree_file):
            break
    else:
        sys.exit('no stable closure after 40 rounds')
    r = run_tree(tree_file)
    if r.returncode != 0:
        sys.exit('mvn dependency:tree failed')

    repo = local_repo()
    node = re.compile(r'^([| ]*)[+\\]- ([^:\s]+):([^:\s]+):([^:\s]+):(?:([^:\s]+):)?([^:\s]+):(\w+)')
    best = {}      # (g,a) -> [version, scope]
    stack = []     # (depth, under Robolectric) ancestors
    for line in open(tree_file):
        m = node.match(line)
        if not m:
            continue
        depth = len(m.group(1)) // 3
        g, a, t, cls, v, scope = m.group(2), m.group(3), m.group(4), m.group(5), m.group(6), m.group(7)
        del stack[depth:]
        pom = pom_path(repo, g, a, v)
        packaging = 'jar'
        if os.path.exists(pom):
            pm = re.search(r'<packaging>\s*([^<\s]+)', open(pom, encoding='utf-8', errors='replace').read())
            packaging = pm.group(1) if pm else 'jar'
        is_aar = t == 'aar' or packaging == 'aar'
        if packaging == 'pom' and t == 'jar':
            t = 'pom'   # Kotlin Multiplatform root published without a jar (kotlin-stdlib-common 2.x)
        # everything the input declares is flattened, AARs and jars alike, except what
        # Robolectric brings (pom.xml declares it by hand and lets Maven resolve it)
        under_robolectric = any(x for x in stack) or g == 'org.robolectric'
        stack.append(under_robolectric)
        if cls or under_robolectric:
            continue
        scope = 'test' if scope == 'test' else 'compile'
        cur = best.get((g, a))
        if cur is None:
            best[(g, a)] = [v, scope, is_aar, t]
        else:
            if vkey(v) > vkey(cur[0]):
                cur[0] = v
            if scope == 'compile':
                cur[1] = 'compile'
            cur[2] = cur[2] or is_aar

    # group:artifacts that pom.xml declares by hand (outside the markers) stay as they are there
    pom = open(TARGET).read()
    outside = pom[:pom.index(BEGIN)] + pom[pom.index(END):]
    for g, a in re.findall(r'<groupId>\s*([^<\s]+)\s*</groupId>\s*<artifactId>\s*([^<\s]+)\s*</artifactId>', outside):
        best.pop((g, a), None)

    lines = [BEGIN,
             '    <!-- Do not edit: written by tools/gen-android-deps.py from tools/android-deps.pom.xml -->']
    for (g, a), (v, scope, is_aar, t) in sorted(best.items(), key=lambda kv: (kv[1][1], kv[0])):
        typ = '<type>aar</type>' if is_aar else '<type>pom</type>' if t == 'pom' else ''
        sc = '<scope>test</scope>' if scope == 'test' else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     f'{typ}{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                     f'</exclusion></exclusions></dependency>')
    lines.append('    ' + END)
    start, end = pom.index(BEGIN), pom.index(END) + len(END)
    open(TARGET, 'w').write(pom[:start] + '\n'.join(lines) + pom[end:])
    print(f'{len(best)} dependencies written to {os.path.normpath(TARGET)}')
    # check that every one of them is served (a partial mirror may lack some versions:
    # then declare a served version directly in tools/android-deps.pom.xml and run again)
    r = subprocess.run(['mvn', '-B', '-f', TARGET, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'],
                       capture_output=True, text=True)
    if r.returncode != 0:
        sys.stdout.write('\n'.join(l for l in r.stdout.splitlines() if 'ERROR' in l)[:3000] + '\n')
        sys.exit('some of them do not resolve')
    print('all of them resolve')


if __name__ == '__main__':
    main()
