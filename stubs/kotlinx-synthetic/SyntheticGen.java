/*
 * Stand-in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which can't
 * run inside kotlin-maven-plugin. Run at build time by buildsrc/prepare.sh: for each layout it writes
 * package kotlinx.android.synthetic.main.<layout> with Activity, Fragment and Dialog properties for
 * every view id, and .view with View properties, typed by the layout's tags.
 *
 * Usage: java SyntheticGen.java <res dir> <output dir>
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SyntheticGen {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String R_CLASS = "com.evvara.yola.R";
    private static final Set<String> VIEW_PACKAGE = Set.of("View", "ViewStub", "SurfaceView", "TextureView", "ViewGroup");
    // view classes with a type parameter: Kotlin needs it written, as <*>
    private static final Set<String> GENERIC = Set.of("com.zhpan.bannerview.BannerViewPager", "com.alvorio.lib_base.view.photosview.PhotosContentView");

    public static void main(String[] args) throws Exception {
        Path res = Path.of(args[0]);
        Path out = Path.of(args[1]);
        Map<String, Map<String, String>> layouts = new LinkedHashMap<>();
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : (Iterable<Path>) dirs.filter(d -> d.getFileName().toString().startsWith("layout")).sorted()::iterator) {
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml")).sorted()::iterator) {
                        String name = f.getFileName().toString().replace(".xml", "");
                        Map<String, String> ids = layouts.computeIfAbsent(name, k -> new LinkedHashMap<>());
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        factory.setNamespaceAware(true);
                        collect(factory.newDocumentBuilder().parse(f.toFile()).getDocumentElement(), ids);
                    }
                }
            }
        }
        for (Map.Entry<String, Map<String, String>> layout : layouts.entrySet()) {
            write(out, layout.getKey(), layout.getValue(), false);
            write(out, layout.getKey(), layout.getValue(), true);
        }
    }

    private static void collect(Element e, Map<String, String> ids) {
        String id = e.getAttributeNS(ANDROID_NS, "id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            ids.putIfAbsent(id.substring(id.indexOf('/') + 1), type(e));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) collect((Element) n, ids);
        }
    }

    private static String type(Element e) {
        String tag = e.getTagName();
        if (tag.equals("view")) tag = e.getAttribute("class");
        if (tag.equals("include") || tag.equals("fragment") || tag.equals("merge")) return "android.view.View";
        if (GENERIC.contains(tag)) return tag + "<*>";
        if (tag.contains(".")) return tag;
        if (VIEW_PACKAGE.contains(tag)) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    private static void write(Path out, String layout, Map<String, String> ids, boolean view) throws IOException {
        String pkg = "kotlinx.android.synthetic.main." + layout + (view ? ".view" : "");
        StringBuilder sb = new StringBuilder("@file:Suppress(\"UNCHECKED_CAST\", \"PLATFORM_CLASS_MAPPED_TO_KOTLIN\")\npackage ")
                .append(pkg).append("\n\n");
        for (Map.Entry<String, String> id : ids.entrySet()) {
            String name = id.getKey(), type = id.getValue(), ref = R_CLASS + ".id." + name;
            if (view) {
                sb.append("val android.view.View.").append(name).append(": ").append(type)
                  .append(" get() = findViewById<").append(type).append(">(").append(ref).append(")\n");
            } else {
                // Each Activity getter calls findViewById on every access, whereas the Kotlin
                // Android Extensions plugin caches the views it has found in a map kept on each
                // Activity instance.
                sb.append("val android.app.Activity.").append(name).append(": ").append(type)
                  .append(" get() = findViewById<").append(type).append(">(").append(ref).append(")\n");
                sb.append("val androidx.fragment.app.Fragment.").append(name).append(": ").append(type)
                  .append(" get() = requireView().findViewById<").append(type).append(">(").append(ref).append(")\n");
                sb.append("val android.app.Dialog.").append(name).append(": ").append(type)
                  .append(" get() = findViewById<").append(type).append(">(").append(ref).append(")\n");
            }
        }
        Path file = out.resolve(pkg.replace('.', '/')).resolve(layout + (view ? "View" : "") + ".kt");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }
}
