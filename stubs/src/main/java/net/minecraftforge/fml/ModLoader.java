// Stand-in for Minecraft 1.20.1 / Forge 47: loads the mods as FML does: mods.toml, the @Mod class, its subscribers, then the mod-bus events.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public static final List<String> GAME_TEST_HOLDERS = new ArrayList<>();
    private static boolean loaded;

    /** Loads every mod on the class path once. */
    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            // Only the first modId in each mods.toml is loaded, though FML loads every mod entry a
            // file lists.
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
            if (modId.find()) load(modId.group(1), classes(toml));
        }
    }

    private static void load(String modId, List<ClassNode> classes) throws Exception {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.modEventBus = modBus;
        for (ClassNode node : classes) {
            if (modId.equals(value(node, "Lnet/minecraftforge/fml/common/Mod;", "value"))) {
                System.out.println("Loading mod " + modId + " (" + node.name.replace('/', '.') + ")");
                Class.forName(node.name.replace('/', '.')).getConstructor().newInstance();
            }
        }
        for (ClassNode node : classes) {
            String subscriber = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
            if (modId.equals(value(node, "Lnet/minecraftforge/gametest/GameTestHolder;", "value"))) GAME_TEST_HOLDERS.add(node.name.replace('/', '.'));
            if (!modId.equals(value(node, subscriber, "modid"))) continue;
            Object sides = value(node, subscriber, "value");
            if (sides instanceof List<?> list && list.stream().noneMatch(side -> ((String[]) side)[1].equals(FMLEnvironment.dist.name()))) continue;
            boolean modBusSubscriber = value(node, subscriber, "bus") instanceof String[] bus && bus[1].equals("MOD");
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(node.name.replace('/', '.')));
        }
        // A RegisterEvent is posted for the sound-event registry alone; FML posts one for every
        // registry.
        modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new RegisterCapabilitiesEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        // Enqueued work runs as soon as this mod's setup event ends, before later mods load; FML
        // runs it once every mod has handled the event.
        setup.work.forEach(Runnable::run);
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /** The classes beside mods.toml, read with ASM so that none is loaded. */
    private static List<ClassNode> classes(URL toml) throws Exception {
        String url = toml.toString();
        Path root = url.startsWith("jar:")
                ? FileSystems.newFileSystem(Path.of(URI.create(url.substring(4, url.indexOf("!/"))))).getPath("/")
                : Path.of(toml.toURI()).getParent().getParent();
        List<ClassNode> nodes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                nodes.add(node);
            }
        }
        return nodes;
    }

    private static Object value(ClassNode node, String annotation, String key) {
        for (AnnotationNode found : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
            if (!found.desc.equals(annotation) || found.values == null) continue;
            for (int i = 0; i < found.values.size(); i += 2) {
                if (found.values.get(i).equals(key)) return found.values.get(i + 1);
            }
        }
        return null;
    }
}
