// Build logic run by gmavenplus at generate-sources (see pom.xml):
// 1. resolves the Android libraries listed in the properties android.libs / android.test.libs the way
//    Gradle does (Gradle .module metadata, falling back to the .pom), through Maven's own resolver;
// 2. unpacks each AAR once under target/aars and puts its classes.jar (and libs/*.jar) on the class paths;
// 3. runs Debian's aapt over src/main/res and the AARs' resources to make R and target/aapt/resources.ap_;
// 4. copies the sources that are not listed in build/excluded-files.txt to target/src-main, the one
//    source root that kotlinc and javac compile.
import groovy.json.JsonSlurper
import groovy.xml.XmlSlurper
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest

def base = project.basedir
def target = new File(project.build.directory)
def repoSystem = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def remotes = project.remoteProjectRepositories

def fetch = { String g, String a, String v, String ext, String classifier ->
    try {
        def req = new ArtifactRequest(new DefaultArtifact(g, a, classifier ?: '', ext, v), remotes, null)
        return repoSystem.resolveArtifact(repoSession, req).artifact.file
    } catch (Exception e) {
        return null
    }
}

def newer = { String x, String y -> new ComparableVersion(x).compareTo(new ComparableVersion(y)) > 0 }
def plainVersion = { String v ->
    if (v == null) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) v = v.substring(1).split(',')[0].replaceAll(/[\])]/, '')
    v ?: null
}

// ---- metadata of one module version: dependencies, constraints and files
def metaCache = [:]
def pomCache = [:]
def readPom
readPom = { String g, String a, String v ->
    def key = "$g:$a:$v"
    if (pomCache.containsKey(key)) return pomCache[key]
    def f = fetch(g, a, v, 'pom', null)
    if (f == null) { pomCache[key] = null; return null }
    def xml = new XmlSlurper().parse(f)
    def props = [:]
    def managed = [:]
    def parent = null
    if (xml.parent.artifactId.text()) {
        parent = readPom(xml.parent.groupId.text(), xml.parent.artifactId.text(), xml.parent.version.text())
        if (parent) { props.putAll(parent.props); managed.putAll(parent.managed) }
    }
    def group = xml.groupId.text() ?: xml.parent.groupId.text()
    props['project.version'] = v
    props['project.groupId'] = group
    props['project.parent.version'] = xml.parent.version.text()
    props['pom.version'] = v
    xml.properties.children().each { props[it.name()] = it.text().trim() }
    def subst = { String s -> s?.replaceAll(/\$\{([^}]+)\}/) { all, name -> props[name] ?: all } }
    xml.dependencyManagement.dependencies.dependency.each { d ->
        managed["${subst(d.groupId.text())}:${subst(d.artifactId.text())}"] = subst(d.version.text())
    }
    def deps = []
    xml.dependencies.dependency.each { d ->
        def scope = d.scope.text() ?: 'compile'
        if (!(scope in ['compile', 'runtime']) || d.optional.text() == 'true') return
        def dg = subst(d.groupId.text()), da = subst(d.artifactId.text())
        def dv = plainVersion(subst(d.version.text()) ?: managed["$dg:$da"])
        if (dv && !dv.contains('$')) deps << [dg, da, dv]
    }
    def packaging = xml.packaging.text() ?: 'jar'
    def result = [props: props, managed: managed, deps: deps, packaging: packaging]
    pomCache[key] = result
    result
}

def platformScore = { Map attrs ->
    def p = attrs['org.jetbrains.kotlin.platform.type']
    def env = attrs['org.gradle.jvm.environment']
    if (p == 'androidJvm' || env == 'android') return 3
    if (p == 'jvm' || env == 'standard-jvm') return 2
    if (p == null) return 1
    return -1
}

def loadMeta = { String g, String a, String v ->
    def key = "$g:$a:$v"
    if (metaCache.containsKey(key)) return metaCache[key]
    def m = [deps: [], constraints: [], files: []]
    def mf = fetch(g, a, v, 'module', null)
    def json = mf ? new JsonSlurper().parse(mf) : null
    if (json) {
        def variants = json.variants.findAll { var ->
            def at = var.attributes ?: [:]
            at['org.gradle.usage'] == 'java-runtime' && (at['org.gradle.category'] ?: 'library') == 'library' &&
                    !at['org.gradle.docstype'] && platformScore(at) >= 0
        }
        def variant = variants.max { platformScore(it.attributes ?: [:]) }
        if (variant?.'available-at') {
            def at = variant.'available-at'
            m.deps << [at.group, at.module, at.version]
        } else if (variant) {
            variant.dependencies.each { d ->
                if ((d.attributes ?: [:])['org.gradle.category'] in ['platform', 'enforced-platform']) return
                def dv = plainVersion(d.version?.strictly ?: d.version?.requires ?: d.version?.prefers)
                if (dv) m.deps << [d.group, d.module, dv]
            }
            variant.dependencyConstraints.each { d ->
                def dv = plainVersion(d.version?.strictly ?: d.version?.requires ?: d.version?.prefers)
                if (dv) m.constraints << [d.group, d.module, dv]
            }
            variant.files.each { f ->
                def name = f.url as String
                def ext = name.substring(name.lastIndexOf('.') + 1)
                def stem = name.substring(0, name.lastIndexOf('.'))
                def prefix = "$a-$v"
                def classifier = stem.startsWith(prefix + '-') ? stem.substring(prefix.length() + 1) : null
                if (ext in ['jar', 'aar']) m.files << [ext, classifier]
            }
        }
    } else {
        def pom = readPom(g, a, v)
        if (pom) {
            m.deps.addAll(pom.deps)
            if (pom.packaging == 'aar') m.files << ['aar', null]
            else if (pom.packaging in ['jar', 'bundle']) m.files << ['jar', null]
        }
    }
    metaCache[key] = m
    m
}

// ---- graph: the highest version wins, constraints raise versions already in the graph
def splitList = { String s -> (s ?: '').split(/\s+/).findAll { it }.collect { it.split(':') as List } }
def mainRoots = splitList(project.properties['android.libs'])
def testRoots = splitList(project.properties['android.test.libs'])
def chosen = [:]
def constraintMax = [:]
def queue = [] as LinkedList
def request = { g, a, v ->
    def k = "$g:$a"
    if (constraintMax[k] && newer(constraintMax[k], v)) v = constraintMax[k]
    if (chosen[k] == null || newer(v, chosen[k])) { chosen[k] = v; queue << k }
}
(mainRoots + testRoots).each { request(it[0], it[1], it[2]) }
while (queue) {
    def k = queue.poll()
    def (g, a) = k.split(':')
    def m = loadMeta(g, a, chosen[k])
    m.constraints.each { c ->
        def ck = "${c[0]}:${c[1]}"
        if (constraintMax[ck] == null || newer(c[2], constraintMax[ck])) constraintMax[ck] = c[2]
        if (chosen[ck] != null) request(c[0], c[1], c[2])
    }
    m.deps.each { d -> request(d[0], d[1], d[2]) }
}
def reach = { roots ->
    def seen = [] as LinkedHashSet
    def todo = roots.collect { "${it[0]}:${it[1]}" } as LinkedList
    while (todo) {
        def k = todo.poll()
        if (!seen.add(k)) continue
        def (g, a) = k.split(':')
        loadMeta(g, a, chosen[k]).deps.each { todo << "${it[0]}:${it[1]}" }
    }
    seen
}
def mainSet = reach(mainRoots)
def testSet = reach(testRoots) - mainSet

// ---- artifacts for the class paths
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def aarDir = new File(target, 'aars')
def aars = [:]   // "g:a" -> [dir, scope]; a higher version from the graph replaces Maven's
def unpack = { File aar, String g, String a, String v ->
    def dir = new File(aarDir, "$g/$a-$v")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        def zip = new ZipFile(aar)
        zip.entries().each { e ->
            if (e.isDirectory()) return
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            zip.getInputStream(e).withStream { Files.copy(it, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
        zip.close()
        done.text = 'ok'
    }
    dir
}
def mavenArtifact = { String g, String a, String v, String scope, File file ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', null, handler)
    art.file = file
    art
}
def artifactsFor = { String g, String a, String v, String scope, File file ->
    def list = []
    if (file.name.endsWith('.aar')) {
        def dir = unpack(file, g, a, v)
        aars["$g:$a".toString()] = [dir, scope]
        def classes = new File(dir, 'classes.jar')
        if (classes.exists()) list << mavenArtifact(g, a, v, scope, classes)
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each {
            list << mavenArtifact(g, "$a-${it.name - '.jar'}", v, scope, it)
        }
    } else {
        list << mavenArtifact(g, a, v, scope, file)
    }
    list
}

def arts = [:]   // "g:a" -> artifact; Maven's own first, a higher version from the graph replaces it
project.artifacts.each { art ->
    def file = art.file
    if (file?.name?.endsWith('.aar')) {
        artifactsFor(art.groupId, art.artifactId, art.version, art.scope, file).each { arts["${it.groupId}:${it.artifactId}"] = it }
    } else {
        arts["${art.groupId}:${art.artifactId}"] = art
    }
}
[[mainSet, 'compile'], [testSet, 'test']].each { set, scope ->
    set.each { k ->
        def (g, a) = k.split(':')
        def v = chosen[k]
        def existing = arts[k]
        if (existing && !newer(v, existing.version)) {
            if (scope == 'compile' && existing.scope == 'test') {
                existing.scope = 'compile'
                aars[k]?.putAt(1, 'compile')
            }
            return
        }
        loadMeta(g, a, v).files.each { ext, classifier ->
            def file = fetch(g, a, v, ext, classifier)
            if (file == null) throw new IllegalStateException("can't fetch $g:$a:$v:$ext")
            artifactsFor(g, a, v, scope, file).each { arts["${it.groupId}:${it.artifactId}"] = it }
        }
    }
}
project.setResolvedArtifacts(new LinkedHashSet(arts.values()))
println "[android-libs] ${arts.size()} artifacts on the class paths (${mainSet.size()} main, ${testSet.size()} test-only modules)"

// ---- resources: make AAR resources readable by aapt1 (API 29 framework), then run aapt
def framework = '/usr/share/android-framework-res/framework-res.apk'
def knownFile = new File(target, 'aapt/framework-attrs.txt')
if (!knownFile.exists()) {
    knownFile.parentFile.mkdirs()
    def dump = ['aapt', 'dump', 'resources', framework].execute().text
    knownFile.text = (dump =~ /android:attr\/(\w+)/).collect { it[1] }.unique().join('\n')
}
def known = knownFile.readLines() as Set
def fixRes = { File res ->
    res.listFiles()?.each { d ->
        def m = d.name =~ /-v(\d+)(-|$)/
        if (m.find() && (m.group(1) as int) >= 30) { d.deleteDir(); return }
        d.listFiles()?.findAll { it.name.endsWith('.xml') }?.each { f ->
            def t = f.getText('UTF-8')
            def o = t
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
            t = t.replaceAll(/(?s)<attr name="android:(\w+)"\s*\/>/) { s, n -> n in known ? s : "" }
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { s, n -> n in known ? s : "" }
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*\/>/) { s, n -> n in known ? s : "" }
            t = t.replaceAll(/\sandroid:(\w+)="[^"]*"/) { s, n -> n in known ? s : "" }
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}
def resDirs = []
def packages = [] as LinkedHashSet
aars.values().findAll { it[1] == 'compile' }.each { dir, scope ->
    def res = new File(dir, 'res')
    def fixed = new File(dir, '.res-fixed')
    if (res.isDirectory() && !fixed.exists()) { fixRes(res); fixed.text = 'ok' }
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (rtxt.exists() && rtxt.length() > 0 && manifest.exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
}
packages.addAll(['com.evdedex.lpdatepicker', 'messaging'])
def genDir = new File(target, 'generated-sources/aapt')
def apk = new File(target, 'aapt/resources.ap_')
genDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', framework,
           '-J', genDir.path, '-F', apk.path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=com.vellaria.cn.app
android_merged_assets=${new File(base, 'src/main/assets').absolutePath}
"""

// ---- sources: everything under src/main/java and stubs/sdk/java but the listed files
def excluded = new File(base, 'build/excluded-files.txt').readLines()
        .collect { it.trim() }.findAll { it && !it.startsWith('#') }.collect { it.split(/\s+/)[0] } as Set
def srcOut = new File(target, 'src-main')
srcOut.deleteDir()
def copied = 0
[new File(base, 'src/main/java'), new File(base, 'stubs/sdk/java')].findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = base.toPath().relativize(f.toPath()).toString()
        if (rel in excluded || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        def out = new File(srcOut, root.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        Files.copy(f.toPath(), out.toPath())
        copied++
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcOut.path)
project.addCompileSourceRoot(genDir.path)
['stubs/backend/java', 'stubs/device/java', 'stubs/messaging/java'].each {
    def root = new File(base, it)
    if (root.isDirectory()) project.addTestCompileSourceRoot(root.path)
}
println "[android-libs] ${copied} source files in the build, ${excluded.size()} left out (build/excluded-files.txt)"
