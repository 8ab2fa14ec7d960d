/*
 * Prepares Android library archives for a plain JVM build, driven by key=value arguments. First,
 * main runs "aapt dump" to learn which framework resources are public. Next, it gathers every
 * library's macro definitions, extracts the library jars while scanning their bytecode for R
 * references, and copies the app and library res trees through copyRes, rewriting XML that aapt v1
 * would reject. Then it runs "aapt package" and writes R stubs. All stages share static state
 * (opt, fwPublic, macros, shippedR, stats, made), and builder, transformer, fwPublic and macros
 * must be filled before any res file is copied.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android libraries (AARs) for a Maven build without the Android SDK; run by exec-maven-plugin as
 * "java tools/AarPrep.java key=value ..." (JDK 11+ single-file program, no dependencies).
 *  1. classes.jar + libs/*.jar of each AAR in aarMain -> classes dir, of each AAR in aarTest -> testClasses dir
 *  2. res/ of the app and of each AAR -> work/NAME/res, rewritten so that aapt v1 + an API-29 framework-res.apk
 *     accept what the AARs' aapt2 produced (see fixValues / fixXml)
 *  0. the app's sources (srcIn) -> srcOut, without the files that srcExclude names (comma-separated globs): the
 *     kotlin-maven-plugin has no excludes, so both compilers read this copy
 *  3. aapt package -> R.java of the app package (+ small R classes for the library packages whose code reads
 *     its own R) and a resource apk (manifest + resources.arsc + res) for Robolectric's binary resources mode
 */
public class AarPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android", AAPT_NS = "http://schemas.android.com/aapt";
    static final Pattern FW_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Captures the attribute name after " android:" in layouts or after name="android: in values
     * files. For example, ` android:layout_width=` yields layout_width; names containing digits
     * are cut at the first digit.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("(?:\\sandroid:|name=\"android:)([A-Za-z_]+)");
    /**
     * Given to renamed styleable attrs that have neither format nor children, so that aapt v1 gets
     * a definition accepting any of these value kinds.
     */
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    /**
     * opt holds the command-line options; macros maps a macro name to its trimmed text, and a
     * later AAR's definition overwrites an earlier one of the same name.
     */
    static final Map<String, String> opt = new HashMap<>(), macros = new HashMap<>();
    static final Set<String> fwPublic = new HashSet<>();   // public framework resources, "attr/name", "style/Theme.X", ...
    static final Set<String> shippedR = new HashSet<>();   // packages whose AAR already contains an R class
    /**
     * A TreeMap, so the closing report lists the rewrite messages in alphabetical order.
     */
    static final Map<String, Integer> stats = new TreeMap<>();
    /**
     * Directories already created in this run, so mkdirs calls createDirectories only once per
     * path.
     */
    static final Set<Path> made = new HashSet<>();
    /**
     * maxApi is the highest -vN qualifier kept; rewritten counts the res files that were
     * re-serialized.
     */
    static int maxApi, rewritten;
    static DocumentBuilder builder;
    static Transformer transformer;

    public static void main(String[] args) throws Exception {
        // Splits each argument at its first '='. An argument with no '=' gives indexOf -1, and
        // substring then throws StringIndexOutOfBoundsException.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        // The source copy runs only when srcIn is given, and it is independent of the aapt stages.
        if (opt.containsKey("srcIn")) copySources(p("srcIn"), p("srcOut"), opt.getOrDefault("srcExclude", ""));
        String aapt = opt.getOrDefault("aapt", "aapt");
        String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
        Path work = p("work"), gen = p("gen"), apk = p("apk");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        builder = dbf.newDocumentBuilder();
        // An identity transformer; write uses it to serialize the edited DOM trees as UTF-8.
        transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

        // 0. public resources of the framework, as aapt sees them
        Process dump;
        // Merging stderr into stdout lets the single reader below drain all output, so aapt cannot
        // stall on a full error pipe.
        try { dump = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start(); }
        catch (IOException e) { throw new IllegalStateException("'" + aapt + "' not found: apt-get install -y aapt android-framework-res (setup.sh)", e); }
        // Parses "spec resource" lines of the dump into type, name and hex flags.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+)/([^:]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                // Only entries whose flags have the 0x40000000 bit set are kept, stored as
                // "type/name". For example, flags=0x40000000 on android:attr/colorAccent adds
                // "attr/colorAccent", while flags=0x00000000 adds nothing.
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        // An empty set is treated as failure too, because otherwise every android: reference would
        // later count as unknown and be stripped.
        if (dump.waitFor() != 0 || fwPublic.isEmpty()) throw new IllegalStateException("cannot read " + framework + " (apt-get install -y android-framework-res)");
        long tFw = System.currentTimeMillis();

        // Clears output from earlier runs, such as stale _aaptN files or stubs for packages that
        // are gone. fixXml numbers its new files by probing for existing names, so a leftover file
        // would shift that numbering.
        deleteTree(work); deleteTree(gen);
        Files.createDirectories(gen); Files.createDirectories(apk.getParent());
        // list returns the .aar files sorted by name, which fixes both the -S priority order and
        // which macro definition wins.
        List<Path> mains = list(p("aarMain")), tests = list(p("aarTest"));
        // 1a. <macro> definitions (aapt2 only) of all libraries, expanded where used
        for (Path aar : mains) try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (!e.getName().matches("res/values[^/]*/[^/]+\\.xml")) continue;
                byte[] b = z.getInputStream(e).readAllBytes();
                // A text check first, so only values files that actually contain a macro are
                // parsed.
                if (!new String(b, StandardCharsets.UTF_8).contains("<macro")) continue;
                NodeList ms = parse(b).getElementsByTagName("macro");
                for (int i = 0; i < ms.getLength(); i++)
                    macros.put(((Element) ms.item(i)).getAttribute("name"), ms.item(i).getTextContent().trim());
            }
        }
        // 1b. classes and res of each library
        List<String> resDirs = new ArrayList<>();
        Set<String> aarPackages = new TreeSet<>(), usedR = new TreeSet<>();
        for (Path aar : mains) {
            // Each library's res goes to work/NAME, where NAME is the file name without ".aar".
            Path lib = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            boolean hasRes = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml"))
                        aarPackages.add(parse(z.getInputStream(e).readAllBytes()).getDocumentElement().getAttribute("package"));
                    else if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) extractJar(z.getInputStream(e), p("classes"), usedR);
                    else if (n.startsWith("res/")) hasRes |= copyRes(n, z.getInputStream(e).readAllBytes(), lib);
                }
            }
            if (hasRes) resDirs.add(lib.resolve("res").toString());
        }
        // Test AARs contribute only classes. They get a throwaway usedR set, so their R references
        // create no stubs, and their res is not copied.
        for (Path aar : tests) try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries()))
                if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar"))
                    extractJar(z.getInputStream(e), p("testClasses"), new HashSet<>());
        }
        // 1c. the app's res get the same rewriting (e.g. forward @id/ references are fine for aapt2, not for aapt v1)
        Path appRes = p("res"), appWork = work.resolve("_app");
        // App files are walked in sorted order and passed through the same copyRes as library
        // entries, written under work/_app/res.
        if (Files.isDirectory(appRes)) try (Stream<Path> files = Files.walk(appRes)) {
            for (Path f : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                copyRes("res/" + appRes.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f), appWork);
        }
        long tAars = System.currentTimeMillis();

        // 2. aapt: -S order = priority (first wins): app, then the libraries (sorted by file name)
        Path manifest = p("manifest");
        // The app package names the directory of the generated R.java and the superclasses used by
        // the stubs.
        String appPackage = parse(Files.readAllBytes(manifest)).getDocumentElement().getAttribute("package");
        // -m places R.java under package directories in gen, and -f overwrites an existing apk.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        // The app's directory is added first, ahead of the libraries, so its resources win.
        if (Files.isDirectory(appWork)) { cmd.add("-S"); cmd.add(appWork.resolve("res").toString()); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        if (Files.isDirectory(p("assets"))) { cmd.add("-A"); cmd.add(p("assets").toString()); }
        // inheritIO sends aapt's messages straight to the build log.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            System.err.println("[AarPrep] aapt failed (exit " + rc + "). " + appWork + " holds src/main/res as rewritten for aapt v1. Command:\n" + String.join(" ", cmd));
            // Exits with status 1 after printing the full command, so the failing aapt call can be
            // rerun by hand.
            System.exit(1);
        }
        long tAapt = System.currentTimeMillis();

        // 3. R classes of the libraries: tiny subclasses of the app's R inner classes (JVM field resolution also searches
        //    superclasses), instead of aapt --extra-packages, which writes a full copy of R.java (2.7 MB here) per package
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String rSrc = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        List<String> types = new ArrayList<>();
        // Collects the inner class names of the app R, e.g. attr, drawable, string, styleable.
        for (Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(rSrc); m.find(); ) types.add(m.group(1));
        // Drops final from every inner class so the stubs can extend them. The top-level R is not
        // matched because its declaration lacks "static".
        Files.write(appR, rSrc.replace("public static final class ", "public static class ").getBytes(StandardCharsets.UTF_8));
        int stubs = 0;
        for (String pk : aarPackages) {
            String path = pk.replace('.', '/');
            // Skips the app's own package, packages whose code never mentions pkg/R$..., and
            // packages whose jar already shipped an R.class, which a second R would clash with.
            if (pk.equals(appPackage) || !usedR.contains(path) || shippedR.contains(path)) continue;
            StringBuilder sb = new StringBuilder("/* generated by AarPrep */\npackage " + pk + ";\n\npublic final class R {\n    private R() {}\n");
            // For library com.x.lib and app com.app this emits, e.g., "public static final class
            // string extends com.app.R.string { private string() {} }". A library's compiled
            // reference to com/x/lib/R$string.foo then resolves to the inherited field.
            for (String t : types)
                sb.append("    public static final class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t)
                  .append(" { private ").append(t).append("() {} }\n");
            Path f = gen.resolve(path).resolve("R.java");
            mkdirs(f.getParent());
            Files.write(f, sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
            stubs++;
        }
        System.out.printf("[AarPrep] %d main + %d test AARs, %d with res, %d res files rewritten; R.java for %s + %d library packages; "
                + "%d ms (framework %d, AARs %d, aapt %d)%n", mains.size(), tests.size(), resDirs.size(), rewritten, appPackage, stubs,
                System.currentTimeMillis() - t0, tFw - t0, tAars - tFw, tAapt - tAars);
        // One line per distinct rewrite message, with its count.
        stats.forEach((k, n) -> System.out.printf("[AarPrep] %6d x %s%n", n, k));
    }

    static void copySources(Path in, Path out, String excludes) throws IOException {
        List<PathMatcher> ex = new ArrayList<>();
        for (String g : excludes.split(",")) if (!g.isBlank()) ex.add(FileSystems.getDefault().getPathMatcher("glob:" + g.trim()));
        // The output is rebuilt from scratch, so files removed from the sources or newly excluded
        // do not linger.
        deleteTree(out);
        try (Stream<Path> files = Files.walk(in)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = in.relativize(f);
                if (ex.stream().anyMatch(m -> m.matches(rel))) continue;
                mkdirs(out.resolve(rel).getParent());
                Files.copy(f, out.resolve(rel));
            }
        }
    }

    /**
     * Falls back to "target/KEY"; for example, p("classes") is target/classes unless classes=...
     * was passed.
     */
    static Path p(String key) { return Paths.get(opt.getOrDefault(key, "target/" + key)); }

    /**
     * A missing directory yields an empty list, which makes aarMain and aarTest optional.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static void extractJar(InputStream in, Path dest, Set<String> usedR) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests and module-info classes are skipped so the merged class directory gets
            // none of them.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            byte[] b = zin.readAllBytes();
            // "com/x/R.class" minus its 8-character "/R.class" suffix records "com/x".
            if (n.endsWith("/R.class")) shippedR.add(n.substring(0, n.length() - 8));
            if (n.endsWith(".class")) {   // which packages' R does this code read? ("pkg/R$styleable" in the constant pool)
                // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets and
                // the length-byte test below holds.
                String c = new String(b, StandardCharsets.ISO_8859_1);
                // For each "/R$", the scan walks back over name characters and '/' to the start of
                // the package path. For "...androidx/core/R$styleable" this yields
                // "androidx/core"; end is needed only for the length check.
                for (int i = c.indexOf("/R$"); i >= 0; i = c.indexOf("/R$", i + 3)) {
                    int st = i, end = i + 3;
                    while (st > 0 && (Character.isLetterOrDigit(c.charAt(st - 1)) || c.charAt(st - 1) == '_' || c.charAt(st - 1) == '/')) st--;
                    while (end < c.length() && (Character.isLetterOrDigit(c.charAt(end)) || c.charAt(end) == '_' || c.charAt(end) == '$')) end++;
                    // st may be the low length byte of the CONSTANT_Utf8 entry (tag 1, high byte 0) when it looks like a name char
                    if (st >= 2 && c.charAt(st - 1) == 0 && c.charAt(st - 2) == 1 && end - st - 1 == c.charAt(st)) st++;
                    usedR.add(c.substring(st, i));
                }
            }
            // Classes keep their jar path under dest.
            Path out = dest.resolve(n);
            mkdirs(out.getParent());
            Files.write(out, b);
        }
    }

    /** one res/DIR/FILE entry -> lib/res/DIR/FILE, rewritten for aapt v1 if needed; false if dropped */
    static boolean copyRes(String entry, byte[] b, Path lib) throws Exception {
        // Only res/DIR/FILE entries are kept; directory entries and deeper paths return false.
        String[] parts = entry.split("/");
        if (parts.length != 3) return false;
        Matcher v = Pattern.compile("-v(\\d+)$").matcher(parts[1]);
        if (v.find() && Integer.parseInt(v.group(1)) > maxApi) { count("res/" + parts[1].replaceAll("^[a-z]+-", "*-") + " file dropped"); return false; }
        Path out = lib.resolve(entry);
        mkdirs(out.getParent());
        // Non-XML files, raw files and XML with none of the markers are copied byte for byte.
        if (!parts[2].endsWith(".xml") || parts[1].startsWith("raw") || !mayNeedRewrite(new String(b, StandardCharsets.UTF_8))) {
            Files.write(out, b); return true;
        }
        Document d = parse(b);
        // The file is re-serialized only if something changed; otherwise the original bytes keep
        // their formatting.
        if (parts[1].startsWith("values") ? fixValues(d) : fixXml(d.getDocumentElement(), d, out)) { rewritten++; write(d, out); }
        else Files.write(out, b);
        return true;
    }

    /** cheap text test: can fixValues / fixXml change anything in this file? */
    static boolean mayNeedRewrite(String s) {
        // A deliberately broad prefilter: true means only that a rewrite is possible, and false
        // guarantees that fixValues and fixXml would leave the file alone.
        if (s.contains("<macro") || s.contains("@macro/") || s.contains("<id ") || s.contains("aapt:attr") || s.contains("\"@id/")
                || s.contains("%</dimen>") || s.contains("format=")) return true;
        for (Matcher m = ANDROID_ATTR.matcher(s); m.find(); ) if (!fwPublic.contains("attr/" + m.group(1))) return true;
        for (Matcher r = FW_REF.matcher(s); r.find(); ) if (!fwOk(r.group())) return true;
        return false;
    }

    static boolean fixValues(Document d) {
        boolean ch = false;
        Element root = d.getDocumentElement();
        // children returns a separate list, so removing or replacing elements inside this loop
        // does not disturb the iteration.
        for (Element el : children(root)) {
            String name = el.getAttribute("name");
            switch (el.getTagName()) {
                // count always returns true, so ch records the change. The continue skips
                // expandMacros, because the element has left the tree.
                case "macro": root.removeChild(el); ch = count("<macro> removed (expanded where used)"); continue;
                case "id": root.replaceChild(item(d, "id", name, null), el); ch = count("<id> -> <item type=\"id\">"); continue;
                case "dimen":
                    if (el.getTextContent().trim().endsWith("%")) {   // aapt v1 takes fractions only as <item type="dimen">
                        root.replaceChild(item(d, "dimen", name, el.getTextContent().trim()), el);
                        ch = count("<dimen>N%</dimen> -> <item type=\"dimen\">"); continue;
                    }
                    break;
                case "attr":
                    if (name.startsWith("android:")) { root.removeChild(el); ch = count("top-level <attr name=\"android:*\"> removed"); continue; }
                    break;
                case "declare-styleable":
                    for (Element a : children(el)) {
                        String an = a.getAttribute("name");
                        if (!an.startsWith("android:")) continue;
                        // substring(8) strips the 8-character "android:" prefix.
                        String local = an.substring(8);
                        if (!fwPublic.contains("attr/" + local)) {   // newer than the framework: keep R.styleable.X_android_Y alive
                            // For example, android:lStar, if not public, becomes a new app attr
                            // android_lStar, so aapt still emits the styleable index for it.
                            a.setAttribute("name", "android_" + local);
                            if (!a.hasAttribute("format") && children(a).isEmpty()) a.setAttribute("format", ANY_FORMAT);
                            ch = count("styleable attr android:" + local + " (newer than framework) -> app attr android_" + local);
                        } else if (a.hasAttribute("format") || a.hasChildNodes()) {   // aapt v1: no re-definition of framework attrs
                            Element c = d.createElement("attr");
                            c.setAttribute("name", an);
                            el.replaceChild(c, a);
                            ch = count("styleable re-definition (format=) of a framework attr -> plain reference");
                        }
                    }
                    continue;
                case "style":
                    for (Element it : children(el)) {
                        String in = it.getAttribute("name");
                        // Removes items that set a non-public framework attr, or whose value
                        // starts with a reference to an unknown framework resource, e.g.
                        // ?android:attr/newer.
                        if ((in.startsWith("android:") && !fwPublic.contains("attr/" + in.substring(8))) || !fwOk(it.getTextContent())) {
                            el.removeChild(it); ch = count("style <item> using an attr/value newer than the framework removed");
                        }
                    }
                    break;
                default:
            }
            // Reached by elements not handled with continue: dimen without %, non-android attr,
            // style, and all other tags.
            ch |= expandMacros(el);
        }
        return ch;
    }

    /**
     * Builds <item type=TYPE name=NAME>, with text only when text is non-null.
     */
    static Element item(Document d, String type, String name, String text) {
        Element it = d.createElement("item");
        it.setAttribute("type", type); it.setAttribute("name", name);
        if (text != null) it.setTextContent(text);
        return it;
    }

    /** layouts, drawables, colors, menus, ...: newer framework attributes, @macro/, @id/, inline <aapt:attr> */
    static boolean fixXml(Element el, Document d, Path file) throws Exception {
        boolean ch = false;
        NamedNodeMap at = el.getAttributes();
        // Iterates from the end, so removing an attribute does not shift the ones not yet visited.
        for (int i = at.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) at.item(i);
            String val = a.getValue();
            // Drops android-namespace attributes that are not public in the framework, and any
            // attribute whose value starts with an unknown framework reference.
            if ((ANDROID_NS.equals(a.getNamespaceURI()) && !fwPublic.contains("attr/" + a.getLocalName())) || !fwOk(val)) {
                el.removeAttributeNode(a); ch = count("XML attribute newer than the framework removed");
            } else if (val.contains("@macro/")) { a.setValue(expand(val)); ch = count("@macro/ use expanded"); }
            else if (val.startsWith("@id/")) { a.setValue("@+id/" + val.substring(4)); ch = count("@id/ -> @+id/ (aapt v1 has no forward id references)"); }
        }
        for (Element c : children(el)) {
            if (!(AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName()))) { ch |= fixXml(c, d, file); continue; }
            // <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> android:drawable="@drawable/FILE_aaptN" + new file
            ch = true;
            el.removeChild(c);
            List<Element> inner = children(c);
            String qn = c.getAttribute("name"), prefix = qn.contains(":") ? qn.substring(0, qn.indexOf(':')) : null;
            // An empty block, or one for a non-public framework attr, is just removed.
            if (inner.isEmpty() || ("android".equals(prefix) && !fwPublic.contains("attr/" + qn.substring(8)))) continue;
            // The type comes from the directory name: drawable-v24 gives drawable. base is the
            // file name without .xml, e.g. ic_foo.
            String type = file.getParent().getFileName().toString().split("-")[0], base = file.getFileName().toString().replaceFirst("\\.xml$", "");
            Path nf;
            int k = 0;
            do { nf = file.resolveSibling(base + "_aapt" + (k++) + ".xml"); } while (Files.exists(nf));
            Files.createFile(nf);
            Document nd = builder.newDocument();
            // Only the first element inside the block becomes the new file's root, in the same
            // directory and therefore with the same qualifiers.
            Element ne = (Element) nd.importNode(inner.get(0), true);
            nd.appendChild(ne);
            // The original root's xmlns declarations are copied so the new root declares the same
            // prefixes.
            NamedNodeMap rootAt = d.getDocumentElement().getAttributes();   // carry the xmlns declarations over
            for (int i = 0; i < rootAt.getLength(); i++) {
                Attr ra = (Attr) rootAt.item(i);
                if ("http://www.w3.org/2000/xmlns/".equals(ra.getNamespaceURI()) && !ne.hasAttribute(ra.getName()))
                    ne.setAttributeNS(ra.getNamespaceURI(), ra.getName(), ra.getValue());
            }
            // Recurses so that nested <aapt:attr> blocks and newer attributes in the extracted
            // element are handled too.
            fixXml(ne, nd, nf);
            write(nd, nf);
            // For example, name="android:drawable" becomes the ANDROID_NS attribute with value
            // "@drawable/ic_foo_aapt0". An unprefixed name is set without a namespace.
            el.setAttributeNS(prefix == null ? null : el.lookupNamespaceURI(prefix), qn, "@" + type + "/" + nf.getFileName().toString().replaceFirst("\\.xml$", ""));
            count("inline <aapt:attr> -> separate file");
        }
        return ch;
    }

    /**
     * Walks the subtree and expands macros in text nodes only; attribute values are left to
     * fixXml.
     */
    static boolean expandMacros(Element el) {
        boolean ch = false;
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().contains("@macro/")) { n.setNodeValue(expand(n.getNodeValue())); ch = count("@macro/ use expanded"); }
            else if (n instanceof Element) ch |= expandMacros((Element) n);
        }
        return ch;
    }

    static String expand(String s) {
        // Up to 10 passes resolve macros whose values contain further macros. Unknown names are
        // replaced by themselves, so an unresolvable reference ends the loop after the tenth pass.
        for (int i = 0; i < 10 && s.contains("@macro/"); i++)
            s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return s;
    }

    /** false if the value references a framework resource that framework-res.apk lacks (or keeps private) */
    static boolean fwOk(String s) {
        // Values with no "android:" need no check.
        if (s == null || !s.contains("android:")) return true;
        s = s.trim();
        Matcher m = FW_REF.matcher(s);
        // Only a reference at the very start of the trimmed value is checked (lookingAt), so "x
        // ?android:attr/y" passes. Framework id references always pass.
        if (!m.lookingAt() || s.startsWith("@android:id/") || s.startsWith("@+android:id/")) return true;
        // For example, "?android:textColor" has no type group and is looked up as
        // "attr/textColor".
        return fwPublic.contains((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    /**
     * Returns true so callers can assign the result straight to their change flag.
     */
    static boolean count(String what) { stats.merge(what, 1, Integer::sum); return true; }

    /**
     * Uses the namespace-aware builder created in main, so it must not be called before main sets
     * builder.
     */
    static Document parse(byte[] b) throws Exception { return builder.parse(new ByteArrayInputStream(b)); }

    static void write(Document d, Path out) throws Exception {
        try (OutputStream o = Files.newOutputStream(out)) { transformer.transform(new DOMSource(d), new StreamResult(o)); }
    }

    /**
     * Relies on made being accurate: a directory deleted after it was recorded would not be
     * created again.
     */
    static void mkdirs(Path d) throws IOException { if (made.add(d)) Files.createDirectories(d); }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order places each child path before its parent, since a parent is a prefix of
        // its children and sorts first, so directories are empty when deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
