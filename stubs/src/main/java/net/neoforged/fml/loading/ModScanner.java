// Stand-in for FML's mod discovery (host program, not served here): reads annotations from class files with ASM.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import mezz.jei.api.JeiPlugin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.mixin.MixinConfigs;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Finds annotated classes without loading them. Scanned: the class-path directories, and the jars that
 * hold a META-INF/neoforge.mods.toml (mod jars). Classes of mixin packages are never read.
 */
final class ModScanner {
    /** One annotated class: which annotation, the mod id it names ("" if none) and its sides. */
    record Found(String className, String annotation, String modId, Set<Dist> dists) {
    }

    static final String MOD = Type.getDescriptor(Mod.class);
    static final String SUBSCRIBER = Type.getDescriptor(EventBusSubscriber.class);
    static final String JEI_PLUGIN = Type.getDescriptor(JeiPlugin.class);

    private ModScanner() {
    }

    /** Every class with @Mod, @EventBusSubscriber or @JeiPlugin, sorted by class name. */
    static List<Found> scan(ClassLoader loader) {
        List<String> mixinPackages = MixinConfigs.mixinPackages(loader);
        TreeMap<String, Found> found = new TreeMap<>();
        try {
            for (Path root : roots(loader)) {
                // Each file-protocol class-path directory is scanned whether or not it holds a
                // mods.toml, unlike FML, which reads classes only from mod files; only jars need a
                // mods.toml here.
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String path = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                            if (isScanned(path, mixinPackages)) {
                                read(Files.readAllBytes(file), found);
                            }
                        }
                    }
                } else {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            if (isScanned(entry.getName(), mixinPackages)) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    read(in.readAllBytes(), found);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ArrayList<>(found.values());
    }

    private static Set<Path> roots(ClassLoader loader) throws IOException {
        Set<Path> roots = new LinkedHashSet<>();
        Enumeration<URL> directories = loader.getResources("");
        while (directories.hasMoreElements()) {
            URL url = directories.nextElement();
            if (url.getProtocol().equals("file")) {
                roots.add(toPath(url));
            }
        }
        Enumeration<URL> tomls = loader.getResources(MixinConfigs.MODS_TOML);
        while (tomls.hasMoreElements()) {
            String url = tomls.nextElement().toString();
            if (url.startsWith("jar:")) {
                roots.add(toPath(new URL(url.substring(4, url.indexOf("!/")))));
            }
        }
        return roots;
    }

    private static Path toPath(URL url) {
        try {
            return Path.of(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }

    private static boolean isScanned(String path, List<String> mixinPackages) {
        return path.endsWith(".class") && !path.endsWith("module-info.class")
                && mixinPackages.stream().noneMatch(path::startsWith);
    }

    private static void read(byte[] bytes, TreeMap<String, Found> found) {
        ClassReader reader = new ClassReader(bytes);
        String className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals(MOD) && !descriptor.equals(SUBSCRIBER) && !descriptor.equals(JEI_PLUGIN)) {
                    return null;
                }
                return new Values(className, descriptor, found);
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    /** Collects the mod id (Mod.value / EventBusSubscriber.modid) and the sides (Mod.dist / EventBusSubscriber.value). */
    private static final class Values extends AnnotationVisitor {
        private final String className;
        private final String descriptor;
        private final TreeMap<String, Found> found;
        private String modId = "";
        private final Set<Dist> dists = EnumSet.noneOf(Dist.class);

        Values(String className, String descriptor, TreeMap<String, Found> found) {
            super(Opcodes.ASM9);
            this.className = className;
            this.descriptor = descriptor;
            this.found = found;
        }

        @Override
        public void visit(String name, Object value) {
            if (descriptor.equals(MOD) ? "value".equals(name) : "modid".equals(name)) {
                modId = (String) value;
            }
        }

        @Override
        public void visitEnum(String name, String enumDescriptor, String value) {
            dists.add(Dist.valueOf(value));
        }

        @Override
        public AnnotationVisitor visitArray(String name) {
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visitEnum(String elementName, String enumDescriptor, String value) {
                    dists.add(Dist.valueOf(value));
                }
            };
        }

        @Override
        public void visitEnd() {
            // Only the sides' elements hold enums; none given means both sides.
            Set<Dist> sides = dists.isEmpty() ? EnumSet.allOf(Dist.class) : dists;
            found.put(className + " " + descriptor, new Found(className, descriptor, modId, sides));
        }
    }
}
