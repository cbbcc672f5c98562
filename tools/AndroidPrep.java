// Build helper run by the pom (maven-antrun-plugin, phase generate-sources) as a single-file Java program:
//   java -cp <jetifier-processor + deps> tools/AndroidPrep.java key=value ...
// It does what the Android Gradle plugin would do for a Robolectric unit test, with Debian's aapt:
//  1. makes sure Debian's aapt and android-framework-res are installed (apt-get when root and missing);
//  2. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath), jetifying the
//     ones that still use android.support.* (e.g. arouter-api 1.5.2), and extracts their classes.jar and
//     libs/*.jar into target/classes (compile-scope AARs) or target/test-classes (test-only AARs);
//  3. runs aapt over app res + every AAR's res (app first, --auto-add-overlay), generating R.java for the
//     app package, for every AAR package whose code uses its own R, and for extra module packages;
//     writes the resource APK (.ap_) with manifest and merged assets;
//  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The steps in main depend on one another in order. The aapt check comes first. AARs are unpacked
 * next, because their res, assets and manifests feed the aapt command. The Robolectric properties
 * come last, because they point at the .ap_ and the merged assets that the aapt step writes or
 * keeps.
 */
public class AndroidPrep {
    /**
     * Passed to aapt with -I as the framework resource table, and ensureAapt requires this file to
     * exist before any other step runs.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so every argument must contain one, and "k=a=b"
        // gives key k and value "a=b".
        for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        // basedir and builddir have no default and must be given. Both are made absolute, so the
        // paths written later into the properties file do not depend on the working directory.
        Path base = Paths.get(a.get("basedir")).toAbsolutePath();
        Path build = Paths.get(a.get("builddir")).toAbsolutePath();
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(a.getOrDefault("assets", "src/main/assets"));
        // Package names may be separated by commas, colons or whitespace, and empty pieces are
        // dropped, so an unset value gives an empty list.
        List<String> extra = Arrays.stream(a.getOrDefault("extraPackages", "").split("[,:\\s]+"))
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());

        ensureAapt();

        List<Path> mainAars = readList(build.resolve("aars-main.txt"));
        List<Path> testAars = readList(build.resolve("aars-test.txt"));
        // An AAR named on both lists is handled only as a main AAR, so it is unpacked once and its
        // jars land only in the classes directory.
        testAars.removeAll(mainAars);

        Path aarDir = build.resolve("aars");
        List<Path> mainDirs = new ArrayList<>();
        // Shared by both loops, so that two AARs with the same file name get different
        // directories.
        Set<String> names = new HashSet<>();
        // Only the directories of main AARs are kept, so test-only AARs add classes but no res,
        // assets or R packages.
        for (Path aar : mainAars) mainDirs.add(unpack(aar, aarDir, classes, names));
        for (Path aar : testAars) unpack(aar, aarDir, testClasses, names);

        // ---- resources ----
        String appPackage = manifestPackage(manifest);
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (Path d : mainDirs) {
            Path res = d.resolve("res");
            // A res tree that holds only empty directories is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            // A library gets an R.java only when its classes.jar refers to its own R$ classes. A
            // manifest that is missing or has no package attribute gives null and is skipped.
            if (pkg != null && usesOwnR(d, pkg)) packages.add(pkg);
        }
        packages.addAll(extra);
        // The LinkedHashSet drops duplicates and keeps first-seen order. The app package is
        // removed because aapt already writes its R from the -M manifest.
        packages.remove(appPackage);

        Path assets = build.resolve("merged-assets");
        List<Path> assetDirs = new ArrayList<>();
        for (Path d : mainDirs) if (Files.isDirectory(d.resolve("assets"))) assetDirs.add(d.resolve("assets"));
        // copyTree replaces existing files, so a directory copied later overwrites files with the
        // same path from earlier ones, and the app assets are copied last.
        if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);                 // app assets win
        Path rDir = build.resolve("generated-sources/r");
        Path apk = build.resolve("resources.ap_");
        // -f overwrites existing output, -m creates package directories under the -J directory for
        // R.java, -F names the resource APK and -A reads the merged assets.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK_RES, "-J", rDir.toString(), "-F", apk.toString(),
                "-A", assets.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // aapt takes the extra packages as one colon-joined argument: for example, {a.b, c.d}
        // gives "--extra-packages a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }

        // skip aapt (and so keep R.java untouched) when no input changed since the last run
        StringBuilder key = new StringBuilder(String.join(" ", cmd)).append('\n');
        // The key is the full command line plus one line per input file with its path, size and
        // modification time. Any change to flags or packages, or any file added, removed or
        // touched, changes the key and makes aapt run again.
        List<Path> inputs = new ArrayList<>(List.of(manifest));
        inputs.addAll(resDirs);
        inputs.addAll(assetDirs);
        for (Path in : inputs) fingerprint(in, key);
        Path stamp = build.resolve("aapt.stamp");
        // aapt is skipped only when both outputs exist and the stamp matches the key, so deleting
        // the APK or the R directory forces a rerun even when the inputs are unchanged.
        if (Files.exists(apk) && Files.isDirectory(rDir) && Files.exists(stamp) && Files.readString(stamp).equals(key.toString())) {
            System.out.println("[android-prep] resources up to date");
        } else {
            // The merged assets are rebuilt from empty, so a file removed from every source does
            // not remain, and they must exist before aapt reads them through -A.
            deleteTree(assets);
            Files.createDirectories(assets);
            for (Path d : assetDirs) copyTree(d, assets);
            // Cleared so that R.java files of packages no longer in the list do not remain.
            deleteTree(rDir);
            Files.createDirectories(rDir);
            long t0 = System.currentTimeMillis();
            run(cmd);
            // The stamp is written only after run returns, and run throws when aapt fails, so a
            // failed run is tried again on the next build.
            Files.writeString(stamp, key.toString());
            System.out.println("[android-prep] aapt: " + resDirs.size() + " res dirs, R for " + appPackage + " + "
                    + packages.size() + " extra packages, " + (System.currentTimeMillis() - t0) + " ms");
        }

        // ---- Robolectric: binary resources from the .ap_ ----
        Path cfg = build.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        // The properties are written on every run, including when aapt was skipped.
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_merged_assets", assets.toString());
        p.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidPrep.java"); }
    }

    // ---------------------------------------------------------------------------------------------
    static void ensureAapt() throws Exception {
        // Nothing is done when aapt is an executable on PATH and the framework APK exists.
        // Otherwise installing needs root and apt-get.
        if (onPath("aapt") && Files.exists(Paths.get(FRAMEWORK_RES))) return;
        // Root is decided only from the user.name system property.
        boolean root = "root".equals(System.getProperty("user.name"));
        if (!root || !onPath("apt-get"))
            throw new IllegalStateException("Debian's aapt and android-framework-res are needed: "
                    + "apt-get install -y aapt android-framework-res");
        System.out.println("[android-prep] installing aapt android-framework-res with apt-get");
        List<String> install = List.of("apt-get", "install", "-y", "--no-install-recommends", "aapt", "android-framework-res");
        // A failed install is retried once after apt-get update, and a second failure propagates
        // to the caller.
        try { run(install); } catch (IOException e) { run(List.of("apt-get", "update")); run(install); }
    }

    static boolean onPath(String exe) {
        // With no PATH variable, only /usr/bin and /bin are searched.
        for (String d : System.getenv().getOrDefault("PATH", "/usr/bin:/bin").split(File.pathSeparator))
            if (Files.isExecutable(Paths.get(d, exe))) return true;
        return false;
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, so one read drains all output before waitFor, and a
        // failing command prints its messages.
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        // Keeps apt-get from prompting. It is set for every command this method runs, aapt
        // included.
        pb.environment().put("DEBIAN_FRONTEND", "noninteractive");
        Process pr = pb.start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (rc != 0) {
            System.out.println(out);
            throw new IOException("command failed (" + rc + "): " + String.join(" ", cmd));
        }
        // Output from a successful command is printed only for aapt.
        if (!out.isBlank() && cmd.get(0).equals("aapt")) System.out.println(out.strip());
    }

    static List<Path> readList(Path f) throws IOException {
        List<Path> l = new ArrayList<>();
        if (!Files.exists(f)) return l;
        // Classpath entries are split on the platform path separator and only .aar entries are
        // kept. An empty file yields [""], which has no .aar suffix, so the list is empty.
        for (String s : Files.readString(f).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) l.add(Paths.get(s));
        return l;
    }

    /** Unpacks one AAR (jetified when it uses android.support) into aarDir/<name>/, extracts its jars into dest. */
    static Path unpack(Path aar, Path aarDir, Path dest, Set<String> names) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // names.add is false for a name already taken. For example, a second "core" becomes
        // "core~2", and if that is taken too, the ~2 is stripped and "core~3" is tried, so the
        // names depend on processing order.
        for (int i = 2; !names.add(name); i++) name = name.replaceAll("~\\d+$", "") + "~" + i;  // same file name, other group
        Path dir = aarDir.resolve(name);
        Path stamp = dir.resolve(".stamp");
        // The AAR is unpacked again whenever its path, size or modification time differs from the
        // stamp, or the stamp is missing.
        String key = aar + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis();
        if (!(Files.exists(stamp) && Files.readString(stamp).equals(key))) {
            // Old contents are deleted first, so files from an earlier unpack of a changed AAR do
            // not mix in.
            deleteTree(dir);
            Path src = aar;
            if (usesSupportLibrary(aar)) {
                src = aarDir.resolve("jetified").resolve(aar.getFileName());
                Files.createDirectories(src.getParent());
                jetify(aar, src);
                System.out.println("[android-prep] jetified " + aar.getFileName());
            }
            unzip(src, dir, e -> true);
            // Runs before the stamp is written, so an interrupted run leaves no stamp and the
            // rewrite is redone.
            fixResForAapt1(dir.resolve("res"));
            Files.writeString(stamp, key);
        }
        // Jar extraction is skipped whenever this marker exists. Its content is not read back, and
        // it disappears when the dest directory is cleaned.
        Path done = dest.resolve("META-INF/aar-extracted/" + name);
        if (!Files.exists(done)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    // The libs jars are sorted and placed after classes.jar. Since unzip replaces
                    // existing files, a class found in several jars is taken from the last one.
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path j : jars)
                unzip(j, dest, e -> !e.equals("META-INF/MANIFEST.MF") && !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
            Files.createDirectories(done.getParent());
            Files.writeString(done, key);
        }
        return dir;
    }

    /** AAR res is written for aapt2; rewrites the two aapt2-only forms met so far into what aapt 1 reads. */
    static void fixResForAapt1(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        Pattern androidAttr = Pattern.compile("<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*>");
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files that sit directly in a values* directory, such as values or
            // values-v21, get the first two rewrites.
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
                String x = Files.readString(f), y = idTag.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // <declare-styleable><attr name="android:alpha" format="float"/>: aapt 1 calls it a redefinition
                Matcher m = androidAttr.matcher(y);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                m.appendTail(sb);
                y = sb.toString();
                // A file is rewritten only when its text changed, so untouched files keep their
                // modification time.
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
        // aapt2 lets a layout use @id/x before the @+id/x further down; aapt 1 wants every id declared first
        TreeSet<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        try (Stream<Path> s = Files.walk(res)) {
            // Every XML file under res is scanned, layouts and values alike.
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = plusId.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        if (!ids.isEmpty()) {
            Files.createDirectories(res.resolve("values"));
            // The ids are written in sorted order from the TreeSet. The file has no @+id forms, so
            // a later scan of the same res finds the same set.
            Files.writeString(res.resolve("values/aapt1_ids.xml"), ids.stream()
                    .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
                    .collect(Collectors.joining("", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", "</resources>\n")));
        }
    }

    /** True when the AAR's classes or XML name android.support.* classes that the AAR does not define itself
     *  (androidx.core keeps some AIDL classes in android.support.v4.*: those alone don't count). */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        // Holds every class defined in the AAR's jars, in internal form such as a/b/C, so that
        // references to the AAR's own classes can be skipped.
        Set<String> own = new HashSet<>();
        Map<String, byte[]> classFiles = new LinkedHashMap<>();
        List<byte[]> xmls = new ArrayList<>();
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (n.endsWith(".jar")) {
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; )
                            if (c.getName().endsWith(".class")) {
                                own.add(c.getName().substring(0, c.getName().length() - 6));
                                // The class bytes are kept for a second pass, because own must be
                                // complete before any reference can be judged.
                                classFiles.put(c.getName(), in.readAllBytes());
                            }
                    }
                } else if (n.endsWith(".xml")) xmls.add(z.getInputStream(e).readAllBytes());
            }
        }
        Pattern inClass = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
        // The last segment must start with an uppercase letter and contain a lowercase one.
        // android.support.v7.widget.RecyclerView matches, but a bare package such as
        // android.support.v4 does not.
        Pattern inXml = Pattern.compile("android\\.support\\.(?:[a-z0-9_]+\\.)*[A-Z][A-Za-z0-9_]*[a-z][A-Za-z0-9_]*");
        for (byte[] b : classFiles.values()) {
            // ISO-8859-1 turns each byte into one char, so names in the constant pool can be
            // matched as plain text.
            Matcher m = inClass.matcher(new String(b, StandardCharsets.ISO_8859_1));
            while (m.find()) if (!own.contains(m.group())) return true;
        }
        for (byte[] b : xmls) {
            Matcher m = inXml.matcher(new String(b, StandardCharsets.UTF_8));
            while (m.find()) if (!own.contains(m.group().replace('.', '/'))) return true;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    static void jetify(Path in, Path out) throws Exception {
        var config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig();
        var processor = com.android.tools.build.jetifier.processor.Processor.Companion.createProcessor3(
                config, false, false, true, false, true, null);
        // The output file is the jetified AAR that unpack extracts instead of the original.
        processor.transform2(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(in.toFile(), out.toFile())),
                true, false);
    }

    /** True when the library's classes reference its own R class (so it needs an R.java in its package). */
    static boolean usesOwnR(Path dir, String pkg) throws IOException {
        Path jar = dir.resolve("classes.jar");
        if (!Files.exists(jar)) return false;
        // For package com.foo the needle is "com/foo/R$", which matches references to inner
        // classes such as R$layout as raw bytes.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries()))
                if (e.getName().endsWith(".class") && contains(z.getInputStream(e).readAllBytes(), needle)) return true;
        }
        return false;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // DOTALL lets the opening tag span lines, [^>]*? keeps the match inside that tag, and the
        // package value must be in double quotes.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    interface NameFilter { boolean accept(String entry); }

    static void unzip(Path zip, Path to, NameFilter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.accept(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entry names are normalized against the target, and any entry such as "../x" that
                // would leave it is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // The stream is positioned at the current entry's data, so the copy reads only
                // that entry.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void fingerprint(Path p, StringBuilder sb) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Sorting keeps the key text the same from run to run whatever order the walk returns.
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                sb.append(f).append(' ').append(Files.size(f)).append(' ')
                  .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // The walk lists a directory before its contents, so target directories exist
                // before files are copied into them. The root relativizes to "" and resolves to
                // the target itself.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
