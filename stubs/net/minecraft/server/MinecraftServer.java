// Stand-in for Minecraft 1.12.2's server, run as a Forge 1.12.2 dedicated server: loads a mod as Forge does and plays console lines as the game.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Unlike Minecraft's server, this one has no ticking or networking: it only loads a mod and
 * replays console lines as events, one after another.
 */
public class MinecraftServer implements ICommandSender {
    public final Map<String, ICommand> commands = new HashMap<>();
    private final List<Method> listeners = new ArrayList<>();
    private final Map<String, EntityPlayer> players = new HashMap<>();
    private final World world = new World();
    private final PrintStream out;
    private Object mod;
    private Class<?> config;

    /** Loads the mod in this folder of the class path as Forge does, then starts it. */
    public MinecraftServer(File classes, PrintStream out) throws Exception {
        this.out = out;
        load(classes, "");
        List<Method> handlers = annotated(mod.getClass(), Mod.EventHandler.class);
        call(mod, handlers, new FMLPreInitializationEvent());
        // Forge sends init and post-init before server starting; this stub goes straight from
        // pre-init to it.
        call(mod, handlers, new FMLServerStartingEvent(commands));
    }

    private void load(File file, String name) throws Exception {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                load(child, name + child.getName() + ".");
            }
        } else if (name.endsWith(".class.")) {
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class.".length()), false, getClass().getClassLoader());
            if (type.isAnnotationPresent(Mod.class)) {
                mod = type.newInstance();
            }
            if (type.isAnnotationPresent(Config.class)) {
                config = type;
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                listeners.addAll(annotated(type, SubscribeEvent.class));
            }
            for (Field field : type.getDeclaredFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    field.set(null, Class.forName(proxy.serverSide()).newInstance());
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "WARN");
        MinecraftServer server = new MinecraftServer(new File(args[0]), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line.trim().split("\\s+"));
            } catch (Exception e) {
                server.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "join":
                players.put(words[1], new EntityPlayer(words[1]));
                break;
            case "place": {
                EntityPlayer player = player(words[1]);
                BlockPos pos = pos(words, 3);
                world.func_175656_a(pos, new Block(words[2]).func_176223_P());
                post(new BlockEvent.PlaceEvent(world, pos, player));
                break;
            }
            case "break":
                post(new BlockEvent.BreakEvent(world, pos(words, 2), player(words[1])));
                world.func_175698_g(pos(words, 2));
                break;
            case "open":
                post(new PlayerContainerEvent.Open(at(player(words[1]), words, 2), new Container()));
                break;
            case "damage":
                post(new LivingDamageEvent(entity(words[1]), new DamageSource(entity(words[2])), Float.parseFloat(words[3])));
                break;
            case "death":
                post(new LivingDeathEvent(at(entity(words[1]), words, 3), new DamageSource(words[2].equals("-") ? null : entity(words[2]))));
                break;
            case "config":
                ConfigManager.edit(config, words[1], Boolean.valueOf(words[2]));
                post(new ConfigChangedEvent.OnConfigChangedEvent(mod.getClass().getAnnotation(Mod.class).modid()));
                break;
            default:
                ICommand command = commands.get(words[0].substring(1));
                if (!words[0].startsWith("/") || command == null) {
                    throw new IllegalArgumentException("unknown line or command");
                }
                command.func_184881_a(this, this, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        out.println(component.func_150260_c());
    }

    /**
     * Handlers run in the order they were found, without Forge's priorities or cancellation.
     */
    private void post(Object event) throws Exception {
        call(null, listeners, event);
    }

    private static void call(Object target, List<Method> methods, Object event) throws Exception {
        for (Method method : methods) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(target, event);
            }
        }
    }

    private static List<Method> annotated(Class<?> type, Class<? extends Annotation> annotation) {
        return Arrays.stream(type.getMethods()).filter(method -> method.isAnnotationPresent(annotation)).collect(Collectors.toList());
    }

    private EntityPlayer player(String name) {
        return Objects.requireNonNull(players.get(name), name + " is not a player");
    }

    private EntityLivingBase entity(String name) {
        return players.containsKey(name) ? players.get(name) : new EntityLivingBase(name);
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static <T extends EntityLivingBase> T at(T entity, String[] words, int from) {
        entity.field_70165_t = Double.parseDouble(words[from]);
        entity.field_70163_u = Double.parseDouble(words[from + 1]);
        entity.field_70161_v = Double.parseDouble(words[from + 2]);
        return entity;
    }
}
