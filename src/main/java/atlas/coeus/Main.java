/*
 * Entry point of the mod: it declares the id used by the config and the event handlers, creates
 * the base log folders during pre-initialisation, and registers the log command once the server is
 * starting.
 */
package atlas.coeus;

import atlas.coeus.commands.CreateNewLog;
import atlas.coeus.proxies.CommonProxy;

import java.io.File;
import java.util.Calendar;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = Main.MODID, name = Main.NAME, version = Main.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class Main
{
    public static final String MODID = "coeus";
    public static final String NAME = "Coeus";
    public static final String VERSION = "1.1";
    
    Calendar cal = Calendar.getInstance();
    /**
     * The day number only, so the 5th of the month gives "[5]".
     */
    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
    String dayOfMonthStr = String.valueOf(dayOfMonth);
    String date = "[" + dayOfMonthStr + "]";
    
    /**
     * Forge fills this with a ClientProxy on the client and a CommonProxy on a dedicated server.
     */
    @SidedProxy(clientSide = "atlas.coeus.proxies.ClientProxy", serverSide = "atlas.coeus.proxies.CommonProxy")
    public static CommonProxy proxy;
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        
        // Paths are relative to the working directory. File.mkdir creates only the last folder, so
        // Coeus must exist before Coeus/blocklog, and the block handlers rely on blocklog existing
        // for their own subfolders.
        File parentDir = new File("Coeus");
        parentDir.mkdir();
    	File blockParentDir = new File("Coeus/blocklog");
		blockParentDir.mkdir();
    }
    
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event)
    {
    	event.registerServerCommand(new CreateNewLog());
    }
}
