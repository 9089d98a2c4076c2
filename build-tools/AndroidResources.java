/*
 * Build step run by Maven (antrun, generate-sources) in place of the Android Gradle plugin:
 * unpacks the AARs' classes, rewrites their resources into a form Debian's aapt v1 accepts,
 * runs aapt over the app's and the libraries' resources (R ids and the resource apk that
 * Robolectric loads), writes each library's R with the merged ids and compiles every R class.
 *
 * Usage: java AndroidResources.java <basedir> <buildDir> <aapt> <framework-res.apk>
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Holds no instances: main runs the steps in order and the other static methods are its helpers.
 */
public class AndroidResources {
    /**
     * Names the app's R.class path for the up-to-date check. A library AAR whose manifest declares
     * this package gets no R of its own, because aapt already writes the app's R.
     */
    static final String APP_PACKAGE = "se.garlania.mobile.android";
    /**
     * Filled once by readFrameworkAttrs and read by replaceUnknown, so it must be filled before
     * any rewriteResources call. While it is empty, every android: attribute counts as unknown and
     * is removed.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    /**
     * Arguments in order: project dir, build dir, aapt executable, framework apk. The steps depend
     * on each other: framework attributes before rewriting, rewriting before aapt, aapt's R.txt
     * before the library R files, and those before compiling.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path build = Paths.get(args[1]);
        String aapt = args[2];
        String framework = args[3];
        Path classes = build.resolve("classes");
        Path android = build.resolve("android");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");

        // Both lists come back sorted, so the stamp and the order of the -S directories stay the
        // same from run to run.
        List<Path> aars = list(build.resolve("aar-files"), ".aar");
        List<Path> testAars = list(build.resolve("aar-test-files"), ".aar");
        String stamp = stamp(aars, testAars, manifest, appRes);
        Path stampFile = android.resolve("stamp");
        // The work is skipped only when the inputs are unchanged and the app's R.class still
        // exists, so a cleaned classes dir forces a rerun even if the stamp file survives.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes.resolve(APP_PACKAGE.replace('.', '/') + "/R.class"))) {
            System.out.println("Android resources up to date");
            return;
        }
        Files.createDirectories(classes);
        Files.createDirectories(android);
        readFrameworkAttrs(aapt, framework);

        Path aarOut = build.resolve("aar");
        // Emptied first, so an AAR removed from the inputs leaves no old resources behind for
        // aapt.
        deleteTree(aarOut);
        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libSymbols = new TreeMap<>();
        for (Path aar : aars) {
            // Each AAR unpacks into a dir named after its file without .aar, e.g. foo.aar goes to
            // aar/foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarOut.resolve(name);
            unzip(aar, dir);
            // Library classes go straight into the main classes dir, next to the compiled R
            // classes.
            unpackClasses(dir, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // Only the rewritten copy is passed to aapt; the unpacked res dir is left as it
                // is.
                Path rewritten = dir.resolve("res-aapt");
                rewriteResources(res, rewritten);
                libRes.add(rewritten);
            }
            Path rtxt = dir.resolve("R.txt");
            // An empty or missing R.txt means the library gets no R class. The map is keyed by
            // package, so of two AARs with one package the later one in sorted order wins.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null && !pkg.equals(APP_PACKAGE)) {
                    libSymbols.put(pkg, rtxt);
                }
            }
        }
        // Test AARs add classes to test-classes only; their resources never reach aapt.
        for (Path aar : testAars) {
            Path dir = aarOut.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir);
            unpackClasses(dir, build.resolve("test-classes"));
        }
        // android:lStar is newer than the API 29 framework; core reads it as a local attribute.
        Path extra = aarOut.resolve("extra-res/values");
        Files.createDirectories(extra);
        Files.writeString(extra.resolve("attrs.xml"),
                "<resources>\n  <attr name=\"android_lStar\" format=\"float\"/>\n</resources>\n");
        // Passed to aapt as one more resource dir, so the android_lStar attr that replaceUnknown
        // writes into styleables has a definition.
        libRes.add(extra.getParent());

        Path rSources = build.resolve("generated-sources/r");
        deleteTree(rSources);
        Files.createDirectories(rSources);
        // -m writes R.java under package dirs inside -J. --auto-add-overlay lets a resource that
        // exists in only one of several -S dirs be added rather than rejected.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework));
        // The app's resources come before every library dir in the -S list.
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // R.java sources go to -J and the resource package to -F. R.txt with the final ids goes to
        // the android dir and is read back below.
        cmd.addAll(List.of("-J", rSources.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString()));
        // aapt's output goes to the build log. A failure throws before the stamp is written, so
        // the next run tries again.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> merged = readSymbols(android.resolve("R.txt"));
        // Each library R gets the ids aapt assigned in the merged table instead of the values in
        // the library's own R.txt, so they match the resource package aapt wrote.
        for (Map.Entry<String, Path> lib : libSymbols.entrySet()) {
            writeLibraryR(lib.getKey(), lib.getValue(), merged, rSources);
        }
        compile(rSources, classes);
        // Written last, so only a run that got through compiling counts as up to date.
        Files.writeString(stampFile, stamp);
    }

    /**
     * A missing dir gives an empty list; results are sorted by path.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Writes one line per input: path, modification time in millis, and size, with 0 for
     * directories. Every file and dir under the app's res dir is included, so adding, removing or
     * touching any of them changes the stamp.
     */
    static String stamp(List<Path> aars, List<Path> testAars, Path manifest, Path appRes) throws IOException {
        StringBuilder sb = new StringBuilder();
        List<Path> all = new ArrayList<>(aars);
        all.addAll(testAars);
        all.add(manifest);
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                s.sorted().forEach(all::add);
            }
        }
        for (Path f : all) {
            sb.append(f).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append(' ')
                    .append(Files.isDirectory(f) ? 0 : Files.size(f)).append('\n');
        }
        return sb.toString();
    }

    /**
     * Collects framework attribute names from aapt's dump: a line with spec resource, a hex id and
     * android:attr/textColor: adds textColor. Stderr is merged into the read stream, so the single
     * reader drains both.
     */
    static void readFrameworkAttrs(String aapt, String framework) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) {
                    frameworkAttrs.add(m.group(1));
                }
            }
        }
        p.waitFor();
    }

    /**
     * Resolves and normalizes each entry against dir. An entry that would land outside dir, such
     * as ../x, is skipped, and so is the jar manifest. Files.copy reads only to the end of the
     * current entry and replaces an existing file at the same path.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || e.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unpackClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        jars.addAll(list(aarDir.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            unzip(jar, classes);
        }
    }

    /**
     * Uses a regex over the raw text rather than an XML parse, so the first package="…" anywhere
     * wins. Returns null when the manifest is missing or has no such attribute.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Copies res/ to out/, leaving out what aapt v1 (API 29) cannot read and rewriting the rest. */
    static void rewriteResources(Path res, Path out) throws IOException {
        // Makes two passes over the sorted file list. All macro definitions are collected first,
        // so a file can use a macro defined in another; a name defined twice keeps the last
        // definition read.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            if (f.toString().endsWith(".xml")) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        // An API qualifier either ends the dir name or is followed by another dash. values-v31 and
        // values-night-v31 are skipped as above 29, and drawable-v21 is kept.
        Pattern newApi = Pattern.compile("-v(\\d+)(-|$)");
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            Matcher v = newApi.matcher(dirName);
            if (v.find() && Integer.parseInt(v.group(1)) > 29) {
                continue;
            }
            // Uses the relative path as a string, so the same subdirs are rebuilt under out.
            Path target = out.resolve(res.relativize(f).toString());
            Files.createDirectories(target.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            // Definitions are removed first. A reference is then replaced only when a quote or <
            // follows it, as in an attribute value or element text: @macro/foo" becomes VALUE".
            text = macro.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen whose text ends in % becomes a generic item: <dimen name="w">50%</dimen>
            // becomes <item type="dimen" name="w">50%</item>.
            text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            if (dirName.startsWith("layout")) {
                // @+id creates the id when no resource declares it, so layouts may name ids
                // declared elsewhere.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Drops format from attr tags that name framework attributes: <attr
            // name="android:textSize" format="dimension"/> becomes <attr
            // name="android:textSize"/>. quoteReplacement keeps any $ or \ in the tag literal.
            text = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(text)
                    .replaceAll(t -> Matcher.quoteReplacement(t.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            text = dropUnknownAndroidAttrs(text);
            Files.writeString(target, text);
        }
    }

    /**
     * Runs three passes: style items, attr entries in styleables, then android:x="..." attributes
     * on elements. Only the styleable pass gives a prefix, so only there is lStar kept as a local
     * attribute.
     */
    static String dropUnknownAndroidAttrs(String text) {
        text = replaceUnknown(text, Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL), null);
        text = replaceUnknown(text, Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*(/>|>.*?</attr>)", Pattern.DOTALL),
                "android_");
        text = replaceUnknown(text, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), null);
        return text;
    }

    /** Removes each match whose android attribute the framework lacks (lStar becomes a local attribute). */
    static String replaceUnknown(String text, Pattern p, String localPrefix) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String attr = m.group(1);
            String replacement = m.group();
            if (!frameworkAttrs.contains(attr)) {
                // An unknown attribute removes the whole match, so <item
                // name="android:lStar">0.5</item> disappears. In a styleable, <attr
                // name="android:lStar"/> becomes <attr name="android_lStar"/>.
                replacement = localPrefix != null && attr.equals("lStar") ? "<attr name=\"android_lStar\"/>" : "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Reads R.txt lines ("int id name 0x7f..", "int[] styleable Name { .. }") keyed by "type/name". */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // The limit of 4 keeps a styleable's braces list in one part. "int id foo …" is keyed
            // id/foo with the whole line stored; shorter lines are skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                map.put(parts[1] + "/" + parts[2], line);
            }
        }
        return map;
    }

    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> merged, Path rSources) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) {
                continue;
            }
            // The value is the fourth part of the merged line for the same type/name, or of the
            // library's own line when aapt has no such symbol.
            String value = merged.getOrDefault(parts[1] + "/" + parts[2], line).split(" ", 4)[3];
            String javaType = parts[0].equals("int[]") ? "int[]" : "int";
            // Fields are grouped by resource type, and the TreeMap orders the nested classes by
            // name. The line int[] styleable Foo { … } becomes public static final int[] Foo = new
            // int[] { … };.
            byType.computeIfAbsent(parts[1], k -> new ArrayList<>())
                    .add("    public static final " + javaType + " " + parts[2] + " = "
                            + (javaType.equals("int[]") ? "new int[] " + value : value) + ";");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String field : e.getValue()) {
                sb.append(field).append('\n');
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // The file goes under the package's dirs, e.g. package a.b gives a/b/R.java.
        Path file = rSources.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    /**
     * Compiles every .java under the sources dir, meaning aapt's app R and each library R, into
     * classes in one javac run. Any compile error throws.
     */
    static void compile(Path sources, Path classes) throws IOException {
        List<File> files;
        try (Stream<Path> s = Files.walk(sources)) {
            files = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = javac.getTask(null, fm, null, List.of("-nowarn", "--release", "17", "-d", classes.toString()),
                    null, fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) {
                throw new IllegalStateException("R classes did not compile");
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each dir is empty when it
            // is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(f);
            }
        }
    }
}
