// Runs inside Maven (gmavenplus, phase generate-sources), after Maven resolved all dependencies.
// 1. unpacks every AAR dependency (direct or transitive) to target/aars/
// 2. turns each resolved AAR artifact into its classes.jar on the compile/test class path
// 3. runs aapt (AAPT1) over src/main/res + every AAR's res -> R.java for the app, the extra app
//    packages and every AAR package, and a resource APK for Robolectric
// 4. writes com/android/tools/test_config.properties for Robolectric
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def props = project.properties
long t0 = System.currentTimeMillis()
def lap = { String what -> log.info("android: ${what} at ${System.currentTimeMillis() - t0} ms") }

// Public android: attrs of the framework aapt links against (API 29 here)
Set<String> fwAttrs = new HashSet<>()
def dump = ['aapt', 'dump', 'resources', props['android.frameworkRes']].execute()
dump.inputStream.eachLine { l ->
    def m = l =~ /spec resource 0x\w+ android:attr\/(\w+): flags=0x40000000/
    if (m.find()) fwAttrs << m.group(1)
}
dump.waitFor()

// AAR resources were written for AAPT2 and newer SDKs; rewrite what AAPT1 + API 29 reject (idempotent)
String anyFormat = 'reference|string|integer|boolean|color|float|dimension|fraction'
Map<String, String> macros = [:]   // AAPT2 <macro name="x">value</macro>, filled before sanitize runs
int fwApi = (props['android.frameworkApi'] ?: '29') as int
def sanitize = { File res ->
    if (!res.directory) return
    // resource dirs for API levels above the framework (color-v31, values-v31, ...) cannot link: drop them
    res.eachDir { d -> def q = d.name =~ /-v(\d+)(?:-|$)/; if (q.find() && (q.group(1) as int) > fwApi) d.deleteDir() }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.text
        String s = t
        3.times { s = s.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all } }   // macros may nest
        if (f.parentFile.name.startsWith('values')) {
            s = s.replaceAll(/(?s)<macro name="\w+">.*?<\/macro>/, '')
                 .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')         // <id> tag
                 .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')    // format on android: attr
                 .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
                 // styleable entry for an attr newer than the framework (android:lStar, API 31): an app attr
                 // named android_X keeps the R.styleable.Foo_android_X field the library code reads
                 .replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in fwAttrs ? all : "<attr format=\"${anyFormat}\" name=\"android_${n}\"/>" }
                 .replaceAll(/<dimen name="(\w+)">([-0-9.]+%p?)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                 // style items for newer framework attrs
                 .replaceAll(/(?s)<item name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, n, rest -> n in fwAttrs ? all : '' }
        }
        // XML attributes newer than the framework (android:lStar="..." in color lists, ...)
        s = s.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in fwAttrs ? all : '' }
        if (s != t) f.text = s
    }
    // AAPT1 resolves @id/x only if x is already known: declare every @+id of the AAR up front
    def ids = new TreeSet<String>()
    res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/([A-Za-z0-9_.]+)/).each { ids << it[1] } }
    File idsFile = new File(res, 'values/aapt1-ids.xml')
    if (ids && !idsFile.exists()) {
        idsFile.parentFile.mkdirs()
        idsFile.text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            ids.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
    }
}
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')

def jarHandler = new DefaultArtifactHandler('jar')

// the support library's classes under their AndroidX names (the part of the public Jetifier table in use)
def jetifyNames = [
    'android/support/annotation/'                 : 'androidx/annotation/',
    'android/support/v4/content/'                 : 'androidx/core/content/',
    'android/support/v4/graphics/drawable/'       : 'androidx/core/graphics/drawable/',
    'android/support/v4/util/ArrayMap'            : 'androidx/collection/ArrayMap',
    'android/support/v4/view/'                    : 'androidx/core/view/',
    'android/support/v4/widget/DrawerLayout'      : 'androidx/drawerlayout/widget/DrawerLayout',
    'android/support/v7/graphics/drawable/'       : 'androidx/appcompat/graphics/drawable/',
    'android/support/v7/view/'                    : 'androidx/appcompat/view/',
    'android/support/v7/widget/CardView'          : 'androidx/cardview/widget/CardView',
    'android/support/v7/widget/RecyclerView'      : 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v7/widget/LinearLayoutManager': 'androidx/recyclerview/widget/LinearLayoutManager',
    'android/support/v7/widget/'                  : 'androidx/appcompat/widget/',
]
def jetifyName = { String n -> def e = jetifyNames.find { n.startsWith(it.key) }; e ? e.value + n.substring(e.key.length()) : n }
// rewrites an AAR's classes and layouts from the support library to AndroidX; cached as classes-jetified.jar
def jetify = { File dir, File classes ->
    File out = new File(dir, 'classes-jetified.jar'), none = new File(dir, 'no-support-library')
    if (out.file) return out
    if (none.file) return classes
    boolean uses = new ZipFile(classes).withCloseable { z -> z.entries().any { e ->
        e.name.endsWith('.class') && new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/')
    } }
    if (!uses) { none.text = ''; return classes }
    def remapper = new groovyjarjarasm.asm.commons.Remapper() {
        @Override String map(String name) { jetifyName(name) }
    }
    new java.util.zip.ZipOutputStream(out.newOutputStream()).withCloseable { zos ->
        new ZipFile(classes).withCloseable { z -> z.entries().each { e ->
            if (e.directory) return
            byte[] b = z.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def w = new groovyjarjarasm.asm.ClassWriter(0)
                new groovyjarjarasm.asm.ClassReader(b).accept(new groovyjarjarasm.asm.commons.ClassRemapper(w, remapper), 0)
                b = w.toByteArray()
            }
            zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(b); zos.closeEntry()
        } }
    }
    new File(dir, 'res').eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.text.contains('android.support.')) {
            f.text = f.text.replaceAll(/android\.support\.[\w.]+/) { jetifyName(it.replace('.', '/')).replace('/', '.') }
        }
    }
    new File(target, 'aapt.stamp').delete()     // the AAR's layouts changed: aapt runs again
    out
}
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

List<File> libRes = []
List<String> libPackages = []     // packages whose R the AAR classes use
Set<String> aarPackages = []       // packages named by the AARs' manifests
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                File out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
    }
    File classes = new File(dir, 'classes.jar')    // absent in KMP umbrella AARs (room-runtime 2.8)
    def libJars = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (classes.file && libJars) {                 // e.g. emoji2's libs/repackaged.jar: merge into one jar
        File merged = new File(dir, 'classes-with-libs.jar')
        if (!merged.file) {
            def seen = new HashSet<String>()
            new java.util.zip.ZipOutputStream(merged.newOutputStream()).withCloseable { zos ->
                ([classes] + libJars).each { j -> new ZipFile(j).withCloseable { z -> z.entries().each { e ->
                    if (e.directory || !seen.add(e.name)) return
                    zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << z.getInputStream(e); zos.closeEntry()
                } } }
            }
        }
        classes = merged
    }
    if (classes.file && !(a.groupId.startsWith('androidx') || a.groupId.startsWith('com.google'))) {
        classes = jetify(dir, classes)      // an AAR may still be built on the support library (floatingsearchview)
    }
    if (classes.file) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
    if (m.find()) aarPackages << m.group(1)
    if (a.scope in ['compile', 'runtime']) {          // test-only AARs (androidx.test) bring classes only
        File res = new File(dir, 'res')
        if (res.directory && res.list().length > 0) libRes << res
    }
    // every package whose R the AAR's bytecode uses (AAR classes.jar ships no R classes); cached per AAR
    File rUse = new File(dir, 'r-packages.txt')
    if (!rUse.file) {
        Set<String> used = new TreeSet<>()
        if (classes.file) new ZipFile(classes).withCloseable { zip ->
            zip.entries().findAll { it.name.endsWith('.class') }.each { e ->
                String s = new String(zip.getInputStream(e).bytes, 'ISO-8859-1')
                if (s.contains('/R$')) (s =~ /([a-z][A-Za-z0-9_]*(?:\/[A-Za-z0-9_]+)*)\/R\$[a-z]+/).each { used << it[1].replace('/', '.') }
            }
        }
        rUse.text = used.join('\n')
    }
    libPackages.addAll(rUse.readLines().findAll { it })
}
libRes.each { res ->
    res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        (f.text =~ /(?s)<macro name="(\w+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    } }
}
lap('unpacked + scanned')
libRes.each { sanitize(it) }
lap('sanitized')
libPackages = libPackages.unique().findAll { it in aarPackages }   // never android.R

File manifest = new File(base, 'src/main/AndroidManifest.xml')
String appPackage = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
File genDir = new File(target, 'generated-sources/aapt')
File apk = new File(target, 'resources.ap_')
genDir.mkdirs()
def extra = ((props['android.extraPackages'] ?: '').tokenize(', \n') + libPackages).unique() - appPackage
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', manifest.path, '-I', props['android.frameworkRes'],
           '-J', genDir.path, '-F', apk.path, '-S', new File(base, 'src/main/res').path]
libRes.each { cmd += ['-S', it.path] }
File assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
if (extra) cmd += ['--extra-packages', extra.join(':')]
log.info("aapt: ${libRes.size()} AAR res dirs, extra R packages: ${extra}")
// skip aapt (and so javac's full recompile) when command and app resources are unchanged
long newest = ([manifest] + [new File(base, 'src/main/res'), assets].findAll { it.exists() }
        .collectMany { d -> d.directory ? d.listFiles().toList() + (d.listFiles().findAll { it.directory }.collectMany { it.listFiles().toList() }) : [d] })
        .collect { it.lastModified() }.max() ?: 0
File stamp = new File(target, 'aapt.stamp')
String key = "${cmd.join(' ')}|${newest}"
if (!(stamp.file && stamp.text == key && apk.file)) {
    def p = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    p.waitForProcessOutput(out, err)
    if (p.exitValue() != 0) {
        throw new RuntimeException("aapt failed (${p.exitValue()}):\n${err}\n${out}\ncommand: ${cmd.join(' ')}")
    }
    stamp.text = key
}
lap('aapt done')
project.addCompileSourceRoot(genDir.path)

File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
           "android_resource_apk=${apk.absolutePath}\n" +
           "android_custom_package=${appPackage}\n"

// javac and Kotlin read the Java tree through a view that holds only its .java files (links),
// so that Kotlin files still out of the build are not compiled with it
File javaSrc = new File(base, 'src/main/java')
File javaView = new File(target, 'kotlin-java-view')
javaView.deleteDir()
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.java')) return
    File link = new File(javaView, javaSrc.toPath().relativize(f.toPath()).toString())
    link.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
}

// stand-ins for closed services (stubs/android, each file says what it stands for)
File stubs = new File(base, 'stubs/android')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)

// the stand-in server for the maker's servers (stubs/server): compiled with the tests, which start it
File server = new File(base, 'stubs/server')
if (server.directory) project.addTestCompileSourceRoot(server.path)
