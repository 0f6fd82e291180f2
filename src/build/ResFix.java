/*
 * For each directory argument, walks its res folder and rewrites the XML in values folders with
 * two regex replacements. It gathers every @id reference from all XML files, then writes back only
 * the files that changed. Last, the sorted ids go into values/resfix_ids.xml, which is rewritten
 * only when its bytes would differ. Directories without a res folder are skipped.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites AAPT2-only resource syntax of library res/ folders into what aapt v1 accepts:
 * {@code <id name=x/>} becomes an id item, {@code format} on android: attrs in styleables is dropped,
 * and every {@code @id/x} a library references is declared in res/values/resfix_ids.xml. Idempotent.
 */
public class ResFix {
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Example: <attr format="reference" name="android:src"/> becomes <attr name="android:src"/>. A
     * format is dropped only when it directly precedes or follows the name, and attrs not named
     * android: are left alone.
     */
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            Path res = Paths.get(dir, "res");
            if (!Files.isDirectory(res)) continue;
            // The sorted, duplicate-free set makes the generated file identical from run to run,
            // which lets the byte comparison below skip an unchanged file.
            Set<String> ids = new TreeSet<>();
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                files = s.filter(p -> p.toString().endsWith(".xml") && !p.getFileName().toString().equals("resfix_ids.xml"))
                        .collect(Collectors.toList());
            }
            for (Path f : files) {
                String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                String y = x;
                // Only files whose parent folder name starts with "values" (values, values-v21,
                // ...) get the tag rewrites; other XML is only scanned for references.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    y = ANDROID_ATTR_FORMAT.matcher(y).replaceAll("<attr $1");
                    if (y.contains("<macro")) System.err.println("ResFix: <macro> left in " + f);
                }
                Matcher m = ID_REF.matcher(y);
                while (m.find()) ids.add(m.group(1));
                // Unchanged files are not written, so a second run leaves them untouched.
                if (!y.equals(x)) Files.write(f, y.getBytes(StandardCharsets.UTF_8));
            }
            // With no references found, no id file is written and an existing one is kept as it
            // is.
            if (!ids.isEmpty()) {
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
                Path out = res.resolve("values/resfix_ids.xml");
                Files.createDirectories(out.getParent());
                byte[] b = sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8);
                if (!Files.exists(out) || !Arrays.equals(Files.readAllBytes(out), b)) Files.write(out, b);
            }
        }
    }
}
