/*
 * Reads the jar named by the first argument one entry at a time, sends each .class entry through
 * remap and copies every entry under its own name into a zip built in memory. That zip overwrites
 * the jar only after both streams are closed. remap runs the class bytes through an ASM
 * ClassRemapper whose map method renames android/support types by MAP.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a classes.jar in place: the few android.support classes it names become their androidx classes. */
public class Jetify {
    /**
     * Keys and values are internal names with slashes. Any android/support type whose outer class
     * is not a key makes remap throw.
     */
    static final Map<String, String> MAP = Map.of(
            "android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/widget/DrawerLayout", "androidx/drawerlayout/widget/DrawerLayout",
            "android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat");

    public static void main(String[] args) throws IOException {
        Path jar = Paths.get(args[0]);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The new zip goes to a buffer because the jar is still open for reading. An exception
        // anywhere in the loop skips the write at the end, which leaves the jar as it was.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(buf)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) b = remap(b, e.getName());
                // Only the name is carried over to the new entry, so other entry fields such as
                // the time are not copied.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        Files.write(jar, buf.toByteArray());
    }

    static byte[] remap(byte[] b, String name) {
        ClassWriter w = new ClassWriter(0);
        new ClassReader(b).accept(new ClassRemapper(w, new Remapper() {
            @Override
            public String map(String type) {
                if (type.startsWith("android/support/")) {
                    // A nested type keeps its suffix:
                    // "android/support/v4/view/ViewPager$LayoutParams" is looked up as
                    // "android/support/v4/view/ViewPager" and becomes
                    // "androidx/viewpager/widget/ViewPager$LayoutParams".
                    String to = MAP.get(type.contains("$") ? type.substring(0, type.indexOf('$')) : type);
                    if (to == null) throw new IllegalStateException(name + ": no androidx class for " + type);
                    return type.contains("$") ? to + type.substring(type.indexOf('$')) : to;
                }
                return type;
            }
        }), 0);
        return w.toByteArray();
    }
}
