// Build step run by Maven (exec-maven-plugin, phase generate-sources) as a single-file Java program:
//   java build-support/AndroidResources.java KEY=VALUE...
// It needs the JDK, Debian's aapt and the jetifier (on its class path). It
//   1. unpacks every AAR the build depends on: classes.jar (and libs/*.jar) into target/classes
//      (test-only AARs into target/test-classes), res/ into target/android/aar/<name>/res,
//   2. rewrites aapt2-only resource syntax that Debian's aapt (v1) rejects,
//   3. builds a small "framework-extra" package with the public android resources of API 30+
//      (taken from the android-all jar) so that aapt can link against them,
//   4. runs aapt once for the app and all libraries: R.java for the app package, the extra app
//      packages and every library package with resources, plus target/android/resources.ap_
//      (its assets: src/main/assets and the placeholder media of build-support/placeholder-media.txt),
//   5. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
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
 * Every step shares two static maps: opt, filled once from the KEY=VALUE arguments, and macros,
 * which collectMacros fills for all resource directories before rewrite reads it through
 * expandMacros.
 */
public class AndroidResources {
  static Map<String, String> opt = new HashMap<>();
  static Path build;
  /**
   * Maps a macro name to its trimmed body. putIfAbsent keeps the first definition, and collection
   * runs over allRes with the app's directory first, so an app macro wins over a library macro of
   * the same name.
   */
  static final Map<String, String> macros = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so a value may itself hold '='. An argument without
    // '=' gives indexOf -1, and substring(0, -1) then throws. A repeated key keeps its last value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    // opt.get returns null for a key that was not passed, and Paths.get(null) throws, so basedir,
    // buildDir and the other keys read with plain get are required.
    Path base = Paths.get(opt.get("basedir"));
    build = Paths.get(opt.get("buildDir"));
    Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
    // mainAars is read for reporting only: every AAR's classes go to target/classes (see pom)
    Path android = build.resolve("android");
    Files.createDirectories(android);

    // Both options name files that hold a path-separator list of dependency files; readList keeps
    // only the .aar entries.
    List<Path> mainAars = readList(Paths.get(opt.get("mainAars")));
    List<Path> allAars = readList(Paths.get(opt.get("allAars")));
    Set<Path> mainSet = new HashSet<>(mainAars);

    // 1. unpack
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> packages = new LinkedHashSet<>();
    Map<String, Path> libSymbols = new HashMap<>();
    Path aarRoot = android.resolve("aar");
    // The unpacked tree is rebuilt on every run, so the resources of an AAR dropped from the
    // dependency list do not linger.
    deleteTree(aarRoot);
    // An absent jetify option gives a single empty prefix, which the isEmpty test below ignores.
    // Otherwise an AAR is jetified when its file name starts with any listed prefix.
    List<String> jetify = Arrays.asList(opt.getOrDefault("jetify", "").split(","));
    for (Path aar : allAars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // The name is taken before jetifying, and the jetified copy keeps the same file name, so the
      // unpack directory is the same either way.
      if (jetify.stream().anyMatch(j -> !j.isEmpty() && name.startsWith(j))) aar = jetify(aar, android.resolve("jetified"));
      Path dir = aarRoot.resolve(name);
      boolean hasRes = false; String pkg = null; boolean hasSymbols = false;
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zf.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            // test-only AARs too: target/test-classes is kotlinc's output dir for the tests (see pom)
            try (InputStream in = zf.getInputStream(e)) { unjar(in, classes); }
          } else if (n.startsWith("res/")) {
            // res/ entries keep their path under dir, so the result sits in dir/res, which is the
            // path added to resDirs below. Timestamps are copied too.
            hasRes = true;
            copy(zf.getInputStream(e), dir.resolve(n), e.getLastModifiedTime());
          } else if (n.equals("AndroidManifest.xml")) {
            // The package is read with a regex on the raw text, not by parsing XML, and only the
            // first match counts. A manifest without package= leaves pkg null, and that library
            // then gets no R class.
            String m = new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
            if (mm.find()) pkg = mm.group(1);
          } else if (n.equals("R.txt")) {
            // Only a non-empty R.txt counts as symbols, but the file is copied even when it is
            // empty.
            hasSymbols = e.getSize() != 0;
            copy(zf.getInputStream(e), dir.resolve("R.txt"), e.getLastModifiedTime());
          }
        }
      }
      if (hasRes) resDirs.add(dir.resolve("res"));
      // a library needs an R class when it has symbols; an AAR without R.txt but with res/ gets all
      if (pkg != null && (hasSymbols || hasRes && !Files.exists(dir.resolve("R.txt")))) {
        packages.add(pkg);
        libSymbols.put(pkg, dir.resolve("R.txt"));
      }
    }

    // app resources go through the same rewriting (the app was built with aapt2 before)
    Path appRes = android.resolve("app-res");
    deleteTree(appRes);
    Path srcRes = base.resolve(opt.getOrDefault("resDir", "src/main/res"));
    if (Files.isDirectory(srcRes)) {
      try (Stream<Path> s = Files.walk(srcRes)) {
        // The app's resources are copied into the build tree so that rewrite and declareIds change
        // only the copies, never src/main/res. Each copy keeps its source timestamp.
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
          copy(Files.newInputStream(p), appRes.resolve(srcRes.relativize(p).toString()), Files.getLastModifiedTime(p));
      }
    }
    // The order of this list is the order of the -S arguments given to aapt and of macro
    // collection, with the app first.
    List<Path> allRes = new ArrayList<>();
    allRes.add(appRes);
    allRes.addAll(resDirs);

    // 2. rewrite aapt2-only syntax
    for (Path r : allRes) collectMacros(r);
    for (Path r : allRes) rewrite(r);
    // This runs after rewrite and scans every directory, but writes a single values file into the
    // app's copy. Every id referenced anywhere is therefore declared once in one package.
    declareIds(allRes, appRes.resolve("values/zz_referenced_ids.xml"));

    // 3. framework-extra.apk
    Path frameworkApk = Paths.get(opt.get("frameworkApk"));
    // The result is cached: it is rebuilt only when the android-all jar is newer than the existing
    // framework-extra.apk.
    Path extraApk = buildFrameworkExtra(frameworkApk, Paths.get(opt.get("androidAllJar")), android);

    // 4. aapt
    String appPackage = opt.get("appPackage");
    Path manifest = processManifest(base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml")),
        android.resolve("AndroidManifest.xml"), appPackage);
    LinkedHashSet<String> extra = new LinkedHashSet<>();
    // The list may be separated by commas, colons or whitespace, and blank pieces are dropped. For
    // example, "a.b, c.d" gives a.b and c.d.
    for (String p : opt.getOrDefault("extraPackages", "").split("[,:\\s]+")) if (!p.isBlank()) extra.add(p.trim());
    extra.addAll(packages);
    // The app package is removed because its R class is written separately below.
    extra.remove(appPackage);
    Path gen = Paths.get(opt.get("rOut"));
    // The R output directory is cleared so that R classes of packages that are no longer present
    // disappear.
    deleteTree(gen);
    Path aaptJava = android.resolve("aapt-r");
    deleteTree(aaptJava);
    Files.createDirectories(aaptJava);
    Path apk = android.resolve("resources.ap_");
    // -m makes aapt write R.java under package directories in -J. --output-text-symbols makes it
    // write R.txt into the android directory, which readSymbols reads after the run. The two -I
    // arguments let resources refer to both the framework and framework-extra.
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", frameworkApk.toString(), "-I", extraApk.toString(),
        "-J", aaptJava.toString(), "-F", apk.toString(),
        "--output-text-symbols", android.toString()));
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    // placeholderMedia always returns its directory, so this second asset directory is passed even
    // when the list produces no files.
    cmd.add("-A"); cmd.add(placeholderMedia(base.resolve("build-support/placeholder-media.txt"), android.resolve("assets")).toString());
    for (Path r : allRes) { cmd.add("-S"); cmd.add(r.toString()); }
    // The command is saved with backslash-newline joins so that it can be pasted into a shell to
    // rerun aapt by hand.
    Files.write(android.resolve("aapt-command.txt"), List.of(String.join(" \\\n  ", cmd)));
    // run throws on a non-zero exit, so no R.java is written after a failed aapt run.
    run(cmd, android.resolve("aapt.log"), true);

    // R classes: the app package and the extra app packages get every symbol, each library package
    // only the symbols its own R.txt lists (as AGP does), all with the ids of this aapt run.
    // (aapt's own --extra-packages would write a full 2.5 MB R.java, javadoc included, per package.)
    List<String[]> symbols = readSymbols(android.resolve("R.txt"));
    int rCount = 0;
    // Each explicitly listed extra package gets a complete R class with every symbol (only ==
    // null).
    for (String p : opt.getOrDefault("extraPackages", "").split("[,:\\s]+")) if (!p.isBlank()) { writeR(gen, p.trim(), symbols, null); rCount++; }
    writeR(gen, appPackage, symbols, null); rCount++;
    for (String p : packages) {
      // A library whose package equals the app package is skipped, because the app's R written
      // above already holds every symbol.
      if (p.equals(appPackage) || extra.contains(p) && !libSymbols.containsKey(p)) continue;
      Path lib = libSymbols.get(p);
      Set<String> own = null; // no R.txt: give it everything
      if (Files.exists(lib)) {
        own = new HashSet<>();
        // Keys take the form "type/name", for example "string/app_name", to match the test in
        // writeR. The id values still come from this aapt run's R.txt, not from the library's own.
        for (String[] s : readSymbols(lib)) own.add(s[1] + "/" + s[2]);
      }
      writeR(gen, p, symbols, own); rCount++;
    }

    // 5. test_config.properties
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Robolectric reads these three keys. The paths are the processed manifest and the resource
    // package written above.
    Files.write(cfg, List.of(
        "android_merged_manifest=" + manifest,
        "android_resource_apk=" + apk,
        "android_custom_package=" + appPackage));
    System.out.printf("[android-resources] %d AARs (%d with res), R for %d packages, %d macros inlined, %.1f s%n",
        allAars.size(), resDirs.size(), rCount, macros.size(), (System.currentTimeMillis() - t0) / 1000.0);
  }

  /**
   * The manifest as AGP would hand it on: ${applicationId} replaced, package= added (AGP 7+ keeps
   * it in namespace/applicationId, aapt v1 needs it), uses-sdk added when missing (Robolectric reads
   * targetSdkVersion from this text file).
   */
  static Path processManifest(Path src, Path out, String pkg) throws IOException {
    // Every occurrence of ${applicationId} is replaced, not just the first.
    String m = Files.readString(src).replace("${applicationId}", pkg);
    // The check looks for a package attribute inside the opening manifest tag only. [^>]* also
    // spans line breaks, so an attribute on a later line is still found.
    if (!Pattern.compile("<manifest[^>]*\\spackage\\s*=", Pattern.DOTALL).matcher(m).find())
      m = m.replaceFirst("<manifest", "<manifest package=\"" + pkg + "\"");
    if (!m.contains("<uses-sdk"))
      m = m.replaceFirst("(<manifest[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + opt.getOrDefault("minSdk", "21")
          + "\" android:targetSdkVersion=\"" + opt.getOrDefault("targetSdk", "35") + "\" />");
    Files.writeString(out, m);
    return out;
  }

  /**
   * The asset media the list names ("path seconds" a line) that the sources play but do not ship, made
   * as small MP4 files under dir: a file type box and a movie header with the length, no picture or sound.
   */
  static Path placeholderMedia(Path list, Path dir) throws IOException {
    // The asset directory is rebuilt, so media removed from the list do not remain.
    deleteTree(dir);
    Files.createDirectories(dir);
    for (String line : Files.readAllLines(list)) {
      String[] f = line.trim().split("\\s+");
      // Blank lines, # comments and lines with a single field are skipped, and fields after the
      // second are ignored. For example, "audio/intro.mp4 12" gives the path audio/intro.mp4 and a
      // length of 12 seconds.
      if (f.length < 2 || f[0].startsWith("#")) continue;
      // The 140 bytes are a 24-byte ftyp box followed by a 116-byte moov box (an 8-byte header
      // plus a 108-byte mvhd). The puts below fill them exactly, so array() returns only written
      // bytes.
      java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 108);
      b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isommp41".getBytes());
      b.putInt(8 + 108).put("moov".getBytes());
      // The time scale written is 1000 units per second, so the duration is seconds × 1000: 12
      // gives 12000. A non-integer length such as 1.5 makes parseInt throw.
      b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(Integer.parseInt(f[1]) * 1000);
      b.putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
      for (int m : new int[] {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(m);
      b.put(new byte[24]).putInt(1);
      // The listed path is resolved under dir and may contain subdirectories, which are created
      // first.
      Path out = dir.resolve(f[0]);
      Files.createDirectories(out.getParent());
      Files.write(out, b.array());
    }
    return dir;
  }

  /** R.txt lines: "int TYPE NAME VALUE" or "int[] styleable NAME { ... }" -> {kind, type, name, value}. */
  static List<String[]> readSymbols(Path rTxt) throws IOException {
    List<String[]> out = new ArrayList<>();
    for (String line : Files.readAllLines(rTxt)) {
      // The split limit of 4 keeps a styleable's brace list "{ 0x…, 0x… }" in one field. Lines
      // with fewer than four fields are dropped, so blank lines are harmless.
      String[] f = line.trim().split(" ", 4);
      if (f.length == 4) out.add(f);
    }
    return out;
  }

  static void writeR(Path gen, String pkg, List<String[]> symbols, Set<String> only) throws IOException {
    // TreeMap puts the nested classes in alphabetical order of type. Within a type, fields keep
    // R.txt order.
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (String[] s : symbols) {
      if (only != null && !only.contains(s[1] + "/" + s[2])) continue;
      StringBuilder b = byType.computeIfAbsent(s[1], k -> new StringBuilder());
      // A styleable's value keeps its braces, which is a valid Java array initializer as written.
      if (s[0].equals("int[]")) b.append("    public static final int[] ").append(s[2]).append(" = ").append(s[3]).append(";\n");
      else b.append("    public static final int ").append(s[2]).append(" = ").append(s[3]).append(";\n");
    }
    StringBuilder java = new StringBuilder("/* Generated by build-support/AndroidResources.java from aapt's R.txt. */\n");
    java.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : byType.entrySet())
      java.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
    java.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, java.toString());
  }

  /** The support-library references of a pre-AndroidX AAR rewritten to AndroidX (cached by time). */
  static Path jetify(Path aar, Path dir) throws IOException {
    Path out = dir.resolve(aar.getFileName());
    // The jetified copy is reused only when it is strictly newer than the input AAR; otherwise the
    // jetifier runs again and overwrites it.
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(aar)) > 0) return out;
    Files.createDirectories(dir);
    com.android.tools.build.jetifier.processor.Processor.Companion
        .createProcessor3(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, true, null)
        .transform2(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(aar.toFile(), out.toFile())), true, false);
    return out;
  }

  static List<Path> readList(Path f) throws IOException {
    String s = Files.readString(f).trim();
    // An empty or whitespace-only file gives an empty list. Otherwise, for example,
    // "a.aar:b.jar:c.aar" on Unix gives a.aar and c.aar.
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).filter(x -> x.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
  }

  static void unjar(InputStream in, Path out) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // The jar manifest and the .SF/.RSA signature files are skipped, since many jars are merged
      // into one directory.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA"))) continue;
      Path t = out.resolve(n);
      FileTime ft = e.getLastModifiedTime();
      // An entry whose file already has the same timestamp and size is not rewritten, which keeps
      // reruns cheap. When ZipInputStream does not know the size yet, getSize returns -1, which
      // never equals the file's size, so the entry is copied.
      if (Files.exists(t) && ft != null && Files.getLastModifiedTime(t).equals(ft) && Files.size(t) == e.getSize()) continue;
      Files.createDirectories(t.getParent());
      // Copying from z reads only up to the end of the current entry.
      Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      if (ft != null) Files.setLastModifiedTime(t, ft);
    }
  }

  static void copy(InputStream in, Path t, FileTime ft) throws IOException {
    // try (in) closes the caller's stream even when the copy fails.
    try (in) {
      Files.createDirectories(t.getParent());
      Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      if (ft != null) Files.setLastModifiedTime(t, ft);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order lists children before their parent directories, so every directory is
      // already empty when it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  // ---- aapt2-only syntax ----------------------------------------------------------------------

  static DocumentBuilder db() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness keeps android: prefixes intact when rewrite writes a document back.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder();
  }

  static List<Path> valuesFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      // Only files directly inside a directory whose name starts with "values", such as values or
      // values-v21, are returned.
      return s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
          .collect(Collectors.toList());
    }
  }

  static void collectMacros(Path res) throws Exception {
    for (Path p : valuesFiles(res)) {
      String s = Files.readString(p);
      // A plain text check avoids parsing files that have no macro.
      if (!s.contains("<macro")) continue;
      Document d = db().parse(p.toFile());
      // The search covers the whole document, so nested macro elements are found too.
      NodeList l = d.getDocumentElement().getElementsByTagName("macro");
      for (int i = 0; i < l.getLength(); i++) {
        Element m = (Element) l.item(i);
        macros.putIfAbsent(m.getAttribute("name"), m.getTextContent().trim());
      }
    }
  }

  static String expandMacros(String v) {
    // Several passes expand a macro whose body names another macro. For example, with a→"@macro/b"
    // and b→"@string/x", "@macro/a" becomes "@macro/b" and then "@string/x". An unknown name is
    // left as it is, so the loop stops at the guard of 10.
    for (int guard = 0; v.contains("@macro/") && guard < 10; guard++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  static void rewrite(Path res) throws Exception {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String text = Files.readString(p);
        boolean values = p.getParent().getFileName().toString().startsWith("values");
        // These cheap text tests skip files with nothing to rewrite. Only values files are checked
        // for element syntax; any XML is checked for macro references.
        if (!text.contains("@macro/") && !(values && (text.contains("<id ") || text.contains("<macro") || text.contains("declare-styleable") || text.contains("%</dimen>")))) continue;
        Document d = db().parse(p.toFile());
        // The flag is an array so that the lambda given to walk can set it.
        boolean[] changed = {false};
        Element root = d.getDocumentElement();
        if (values) {
          for (Node n = root.getFirstChild(); n != null; ) {
            // The next sibling is saved first, because removing or replacing n detaches it from
            // the list.
            Node next = n.getNextSibling();
            if (n instanceof Element) {
              Element e = (Element) n;
              switch (e.getTagName()) {
                case "macro": root.removeChild(e); changed[0] = true; break;
                case "id": { // <id name="x"/>  ->  <item type="id" name="x"/>
                  Element item = d.createElement("item");
                  item.setAttribute("type", "id");
                  item.setAttribute("name", e.getAttribute("name"));
                  root.replaceChild(item, e); changed[0] = true; break;
                }
                case "dimen": { // <dimen>30%</dimen> (aapt2) -> <item type="dimen" format="fraction">
                  // Only a percentage value such as 30% is converted; a plain dimension like 16dp
                  // is left alone.
                  if (e.getTextContent().trim().endsWith("%")) {
                    Element item = d.createElement("item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    item.setAttribute("name", e.getAttribute("name"));
                    item.setTextContent(e.getTextContent().trim());
                    root.replaceChild(item, e); changed[0] = true;
                  }
                  break;
                }
                case "declare-styleable": {
                  // aapt rejects an attr listed twice in one styleable, and a format on an android: attr
                  Set<String> seen = new HashSet<>();
                  for (Node c = e.getFirstChild(); c != null; ) {
                    Node cn = c.getNextSibling();
                    if (c instanceof Element && ((Element) c).getTagName().equals("attr")) {
                      Element a = (Element) c;
                      // For a styleable that lists attr "color" twice, the second element is
                      // removed and the first is kept.
                      if (!seen.add(a.getAttribute("name"))) {
                        e.removeChild(c); changed[0] = true;
                      } else if (a.getAttribute("name").startsWith("android:") && a.hasAttribute("format")) {
                        a.removeAttribute("format"); changed[0] = true;
                      }
                    }
                    c = cn;
                  }
                  break;
                }
                default:
              }
            }
            n = next;
          }
        }
        // The walk covers text and attribute values in every file, so a macro reference in a
        // layout attribute is expanded as well as one in a value.
        walk(root, node -> {
          if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.ATTRIBUTE_NODE) {
            String v = node.getNodeValue();
            if (v != null && v.contains("@macro/")) { node.setNodeValue(expandMacros(v)); changed[0] = true; }
          }
        });
        // Only changed files are serialised again; untouched files keep their exact bytes.
        if (changed[0]) {
          Transformer t = TransformerFactory.newInstance().newTransformer();
          t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
          try (OutputStream o = Files.newOutputStream(p)) { t.transform(new DOMSource(d), new StreamResult(o)); }
        }
      }
    }
  }

  // aapt v1 wants an id to exist before a layout refers to it with @id/x (aapt2 allows a forward
  // reference to an @+id/x further down): declare every id named in any XML file as a value.
  static void declareIds(List<Path> resDirs, Path out) throws IOException {
    // The pattern matches both @id/x and @+id/x, so every id, whether defined or only referenced,
    // ends up declared.
    Pattern ref = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    // TreeSet removes duplicates and sorts the names, so the generated file is the same from run
    // to run.
    TreeSet<String> ids = new TreeSet<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res)) {
        for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = ref.matcher(Files.readString(p));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, b.append("</resources>\n").toString());
  }

  interface NodeVisitor { void visit(Node n); }

  static void walk(Node n, NodeVisitor v) {
    // Visits in pre-order: the node, then its attributes, then its children recursively.
    v.visit(n);
    NamedNodeMap attrs = n.getAttributes();
    if (attrs != null) for (int i = 0; i < attrs.getLength(); i++) v.visit(attrs.item(i));
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) walk(c, v);
  }

  // ---- android resources newer than Debian's framework-res.apk (API 29) ----------------------

  static Path buildFrameworkExtra(Path frameworkApk, Path androidAll, Path android) throws Exception {
    Path out = android.resolve("framework-extra.apk");
    // The output is reused when it is newer than the android-all jar.
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(androidAll)) > 0) return out;
    Set<String> have = new HashSet<>();
    Path dump = android.resolve("framework-res.txt");
    // The dump is written to a file, parsed and deleted. A failed dump throws before anything else
    // is built.
    run(List.of(opt.getOrDefault("aapt", "aapt"), "dump", "resources", frameworkApk.toString()), dump, false);
    // Each resource whose spec line shows flags=0x4 is recorded as present in framework-res.apk,
    // as a "type/name" key.
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+): flags=0x4").matcher(Files.readString(dump));
    while (m.find()) have.add(m.group(1) + "/" + m.group(2));
    Files.delete(dump);

    Path dir = android.resolve("framework-extra");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    StringBuilder x = new StringBuilder("<resources>\n");
    int count = 0;
    // A null parent loader makes android.R come only from the android-all jar. Class.forName with
    // false loads a class without initialising it.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "string", "style", "id", "drawable", "bool", "integer", "array", "plurals", "fraction")) {
        Class<?> c;
        // A type that this android.R does not have is skipped.
        try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        // ids of one type share one type byte, except resources staged in a later release
        // (e.g. API 35 attrs at 0x01b7xxxx), which aapt v1 can't place: skip those
        Map<Integer, Integer> typeBytes = new HashMap<>();
        // The type byte is bits 16–23 of an id: 0x01010000 >> 16 & 0xff = 0x01. The count shows
        // which type byte most fields of this class use.
        for (Field f : c.getFields()) if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        // The most common type byte is kept; a class with no int fields gives 0.
        int mainType = typeBytes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
        for (Field f : c.getFields()) {
          if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
          if (((f.getInt(null) >> 16) & 0xff) != mainType) continue;
          // R fields use '_' where resource names have '.' (styles): aapt's names are the dotted ones
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          if (have.contains(type + "/" + name) || have.contains(type + "/" + f.getName())) continue;
          int id = f.getInt(null);
          String decl;
          switch (type) {
            // The values are placeholders: only the name and the fixed id matter for linking.
            case "attr": decl = "<attr name=\"" + name + "\"/>"; break;
            case "color": decl = "<color name=\"" + name + "\">#00000000</color>"; break;
            case "drawable": decl = "<drawable name=\"" + name + "\">#00000000</drawable>"; break;
            case "dimen": decl = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
            case "string": decl = "<string name=\"" + name + "\">x</string>"; break;
            case "style": decl = "<style name=\"" + name + "\" parent=\"\"/>"; break;
            case "id": decl = "<item type=\"id\" name=\"" + name + "\"/>"; break;
            case "bool": decl = "<bool name=\"" + name + "\">false</bool>"; break;
            case "integer": decl = "<integer name=\"" + name + "\">0</integer>"; break;
            case "array": decl = "<array name=\"" + name + "\"/>"; break;
            case "plurals": decl = "<plurals name=\"" + name + "\"><item quantity=\"other\">x</item></plurals>"; break;
            case "fraction": decl = "<fraction name=\"" + name + "\">1%</fraction>"; break;
            default: continue;
          }
          x.append("  ").append(decl).append('\n');
          // The public entry pins the resource to the real framework id, printed as eight hex
          // digits: 16842752 becomes "0x01010000".
          x.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          count++;
        }
      }
    }
    x.append("</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), x.toString());
    run(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", out.toString()), android.resolve("framework-extra.log"), true);
    System.out.println("[android-resources] framework-extra.apk: " + count + " public android resources newer than " + frameworkApk.getFileName());
    return out;
  }

  static void run(List<String> cmd, Path log, boolean echoErrors) throws Exception {
    // stdout and stderr are merged into the log file rather than shown.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      List<String> lines = Files.readAllLines(log);
      // On failure, aapt's "ResourceType W" lines and "warning:" lines are filtered out, and at
      // most 60 lines are printed before throwing.
      lines.stream().filter(l -> !l.contains("ResourceType W") && !l.startsWith("warning:")).limit(60).forEach(System.err::println);
      throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + "), see " + log);
    }
  }
}
