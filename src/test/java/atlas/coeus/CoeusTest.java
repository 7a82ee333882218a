/*
 * Starts the stub server in a child JVM inside a fresh temporary folder, feeds it console lines,
 * and checks both what it prints and the daily logs it leaves under Coeus. run records the start
 * time that log later uses to bound every line's timestamp, so log only makes sense after run in
 * the same test. Two tests instead build the server or call the config handler in this JVM, to see
 * state that a child process hides.
 */
package atlas.coeus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atlas.coeus.commands.CreateNewLog;
import atlas.coeus.proxies.CommonProxy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the console server as the README's run does: lines in, logs and printed answers out. */
public class CoeusTest {
    private static final String DATE = new SimpleDateFormat("[M-d]").format(new Date());
    /**
     * Zero-padded 24-hour times, so comparing them as strings orders them like the clock within
     * one day.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm:ss");

    /**
     * Each test gets a new folder, which also serves as the child server's working directory, so
     * every test starts with no Coeus folder.
     */
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder(new File("."));
    private String started;

    private String run(String... lines) throws Exception {
        started = TIME.format(new Date());
        // The classes path is made absolute here because the child runs in the temporary folder,
        // where a relative path would point elsewhere.
        Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), MinecraftServer.class.getName(),
                new File("classes").getAbsolutePath()).directory(dir.getRoot()).redirectErrorStream(true).start();
        server.getOutputStream().write((String.join("\n", lines) + "\nstop\n").getBytes());
        server.getOutputStream().close();
        // Blocks until the child closes its output, that is, until the server has stopped; errors
        // are merged in, so warnings show up in this text.
        return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Today's lines of a log, each checked to start with a time of the run, then without it. */
    private List<String> log(String folder) throws Exception {
        // The last path part names the file, so blocklog/blockplacelog reads
        // Coeus/blocklog/blockplacelog/ followed by the date prefix and blockplacelog.txt.
        String name = folder.substring(folder.lastIndexOf('/') + 1);
        return Files.readAllLines(dir.getRoot().toPath().resolve("Coeus/" + folder + "/" + DATE + name + ".txt")).stream().map(line -> {
            // Each line starts with [HH:mm:ss] and a space, so characters 1 to 8 are the time.
            String time = line.substring(1, 9);
            assertTrue(line, time.compareTo(started) >= 0 && time.compareTo(TIME.format(new Date())) <= 0);
            return line.replace("[" + time + "] ", "");
        }).toList();
    }

    @Test
    public void loadsTheModAsForgeDoes() throws Exception {
        run();
        assertTrue(new File(dir.getRoot(), "Coeus/blocklog").isDirectory());
        // Built in this JVM so the registered commands and the static proxy can be inspected; the
        // run above only showed the folder the mod creates.
        MinecraftServer server = new MinecraftServer(new File("classes"), System.out);
        assertTrue(server.commands.get("newdamagelog") instanceof CreateNewLog);
        assertEquals(CommonProxy.class, Main.proxy.getClass());
    }

    @Test
    public void logsBlocksPlacedAndBroken() throws Exception {
        run("join Steve", "join Alex", "place Steve Stone 1 64 -3", "break Alex 1 64 -3");
        assertEquals(asList("Steve Placed Stone at {x=1, y=64, z=-3}"), log("blocklog/blockplacelog"));
        assertEquals(asList("Alex Broke Stone at {x=1, y=64, z=-3}"), log("blocklog/blockbreaklog"));
    }

    @Test
    public void logsContainersOpened() throws Exception {
        run("join Alex", "open Alex 10.5 64.0 -2.5");
        assertEquals(asList("Alex Opened Container at {X:10.5, Y:64.0, Z:-2.5}"), log("containerlog"));
    }

    @Test
    public void logsDamageByPlayersOnly() throws Exception {
        run("join Steve", "join Alex", "damage Steve Alex 4.5", "damage Steve Zombie 2.0");
        assertEquals(asList("Steve Was Damaged By Alex for 4.5 HP"), log("damagelog"));
    }

    @Test
    public void logsDeathsOfPlayersOnly() throws Exception {
        // A dash gives a death with no source entity, logged as Unknown; Zombie never joined, so
        // its death is not logged.
        run("join Steve", "death Steve Alex 3.0 65.0 7.0", "death Steve - 0.5 4.0 -1.0", "death Zombie Steve 1 2 3");
        assertEquals(asList("Steve Was Killed By Alex at {X:3.0, Y:65.0, Z:7.0}", "Steve Was Killed By Unknown at {X:0.5, Y:4.0, Z:-1.0}"), log("deathlog"));
    }

    @Test
    public void newDamageLogCreatesTheLogThatDamageIsWrittenTo() throws Exception {
        // Steve never joined, so only the attacker Alex is a player; with the Zombie case in the
        // earlier test, this shows it is the attacker that must be a player.
        String out = run("/newdamagelog", "/newdamagelog", "join Alex", "damage Steve Alex 4.5");
        // The first call answers in green with the date unbracketed; the second finds the file
        // already made and answers in red.
        assertEquals("\u00a7aDamage log for " + DATE.substring(1, DATE.length() - 1) + " created!\n\u00a7cThe damage log for today already exists!\n", out);
        assertEquals(asList("Steve Was Damaged By Alex for 4.5 HP"), log("damagelog"));
    }

    @Test
    public void configSwitchesEachLogOffAndOn() throws Exception {
        run("join Steve", "config damagelog false", "config blockbreaklog false", "config deathlog false", "config blockplacedlog false",
                "config containerlog false", "place Steve Stone 1 2 3", "break Steve 1 2 3", "open Steve 1 2 3", "damage Alex Steve 1.0",
                "death Steve Alex 1 2 3", "config damagelog true", "damage Alex Steve 2.0");
        // The whole folder holds one regular file, the damage log written after damagelog was
        // switched back on, so no switched-off log made even an empty file.
        assertEquals(1, Files.walk(dir.getRoot().toPath()).filter(Files::isRegularFile).count());
        assertEquals(asList("Alex Was Damaged By Steve for 2.0 HP"), log("damagelog"));
    }

    @Test
    public void configChangesOfAnotherModChangeNothing() throws Exception {
        // This only stages the change; the field keeps its value until an event carrying this
        // mod's ID makes the handler sync it.
        ConfigManager.edit(ConfigHandler.class, "deathlog", false);
        ConfigHandler.onConfigChangedEvent(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertTrue(ConfigHandler.deathlog);
        ConfigHandler.onConfigChangedEvent(new ConfigChangedEvent.OnConfigChangedEvent(Main.MODID));
        assertFalse(ConfigHandler.deathlog);
    }

    @Test
    public void warnsAndGoesOnWhenTodaysLogCannotBeOpened() throws Exception {
        // A folder at the path of today's damage log makes opening that log fail; the server must
        // warn and still log the container opening after it.
        dir.newFolder("Coeus", "damagelog", DATE + "damagelog.txt");
        String out = run("join Alex", "damage Steve Alex 1.0", "open Alex 1 2 3");
        assertTrue(out, out.contains("WARN") && out.contains("Failed to log damage!"));
        assertEquals(asList("Alex Opened Container at {X:1.0, Y:2.0, Z:3.0}"), log("containerlog"));
    }
}
