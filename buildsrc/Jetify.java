/*
 * Build step (run by prepare.sh): copies the classes of AAR jars into an output folder, rewriting
 * references to the old support library to its AndroidX names, as Android's Jetifier does for a
 * Gradle build. Some served AARs were published against the support library.
 *
 * Class names written as strings (as an annotation processor holds them) are renamed too.
 * A Java 7 class that has no stack map frames (some SDKs ship such classes: Android's
 * dexer needs none, the JVM's verifier does) is marked Java 6, which the JVM verifies without them.
 *
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java <output dir> <jar>...
 */
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    private static final Map<String, String> PREFIXES = new LinkedHashMap<>();

    static {
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/v4/content/", "androidx/core/content/");
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
        PREFIXES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PREFIXES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        PREFIXES.put("android/support/v4/app/", "androidx/core/app/");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    private static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String name) {
            for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
            }
            return name;
        }

        @Override
        public Object mapValue(Object value) {
            if (value instanceof String && ((String) value).startsWith("android.support.")) {
                return map(((String) value).replace('.', '/')).replace('/', '.');
            }
            return super.mapValue(value);
        }
    };

    private static void markWithoutFrames(byte[] bytes) throws Exception {
        String text = new String(bytes, "ISO-8859-1");
        int major = ((bytes[6] & 0xff) << 8) | (bytes[7] & 0xff);
        if (major == 51 && !text.contains("StackMapTable") && !text.contains("BootstrapMethods")) {
            bytes[6] = 0;
            bytes[7] = 50;
        }
    }

    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]);
        for (int i = 1; i < args.length; i++) {
            try (ZipFile zip = new ZipFile(args[i])) {
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                    ZipEntry entry = en.nextElement();
                    if (entry.isDirectory()) continue;
                    byte[] bytes;
                    try (InputStream in = zip.getInputStream(entry)) {
                        bytes = in.readAllBytes();
                    }
                    if (entry.getName().endsWith(".class") && new String(bytes, "ISO-8859-1").contains("android/support/") || new String(bytes, "ISO-8859-1").contains("android.support.")) {
                        ClassWriter writer = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(writer, REMAPPER), 0);
                        bytes = writer.toByteArray();
                    }
                    if (entry.getName().endsWith(".class")) markWithoutFrames(bytes);
                    Path target = out.resolve(entry.getName());
                    Files.createDirectories(target.getParent());
                    Files.write(target, bytes);
                }
            }
        }
    }
}
