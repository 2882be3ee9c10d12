// Stand-in for the launcher's Mixin bootstrap (host program, not served here): weaves the mods' mixins as classes load.
package net.neoforged.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class MixinAgent {
    /** Only classes of these packages can be mixin targets here; JDK and library classes pass untouched. */
    private static final List<String> TARGET_PREFIXES = List.of("net/minecraft/", "com/galbemex/");

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        List<String> names = MixinConfigs.configNames(ClassLoader.getSystemClassLoader());
        MixinBootstrap.init();
        for (String name : names) {
            Mixins.addConfiguration(name);
        }
        // Without reaching DEFAULT the configs are never selected and nothing is applied.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformerFactory factory = HostMixinService.transformerFactory();
        if (factory == null) {
            throw new IllegalStateException("Mixin did not offer a transformer factory to " + HostMixinService.class.getName());
        }
        instrumentation.addTransformer(new Weaver(factory.createTransformer()));
    }

    private record Weaver(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain protectionDomain, byte[] bytes) {
            if (className == null) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                if (classBeingRedefined != null || TARGET_PREFIXES.stream().noneMatch(className::startsWith)) {
                    return null;
                }
                byte[] woven = transformer.transformClassBytes(name, name, bytes);
                return woven == bytes ? null : woven;
            } catch (Throwable t) {
                // The JVM drops exceptions thrown here and defines the class unwoven, so say it loudly.
                System.err.println("[mixin agent] failed to weave " + name);
                t.printStackTrace();
                return null;
            } finally {
                // Counted as loaded only once it is being defined, after weaving.
                HostMixinService.LOADED_CLASSES.add(name);
            }
        }
    }
}
