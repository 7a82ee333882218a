/*
 * Writes one line to a daily file in Coeus/deathlog for each player death, while the deathlog
 * switch is on. The line gives the time, the dead player, the killer when one exists, and the
 * position.
 */
package atlas.coeus.handlers;

import atlas.coeus.ConfigHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class DeathLogHandler {

	public static final Logger logger = LogManager.getLogger("Coeus");
	
	@SubscribeEvent
    public static void onEvent(LivingDeathEvent event) throws Exception {
		// Only players are logged; deaths of other living entities are ignored.
		if (ConfigHandler.deathlog && (event.getEntityLiving() instanceof EntityPlayer)) {
		Calendar cal = Calendar.getInstance();
    	int Month = cal.get(Calendar.MONTH) + 1;
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	   	// Month +1 because Calendar months start at zero; December 31 gives "[12-31]".
	   	String date = "[" + Month + "-" + dayOfMonth + "]";
	   	
	   	File dDir = new File("Coeus/deathlog");
		// Relies on Coeus from Main.preInit; mkdir makes only this last folder and does nothing if
		// it already exists.
		dDir.mkdir();
		
		String dfileName = date + "deathlog.txt";
		File deathlog = new File(dDir, dfileName);
		try {
			deathlog.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// deaths without an attacking entity (falls, lava, ...) have no killer
		String killer = event.getSource().func_76346_g() != null ? event.getSource().func_76346_g().func_70005_c_() : "Unknown";
		// Opened in append mode so each death adds a line. Closing the PrintWriter also closes the
		// inner writers and flushes the text.
		try(FileWriter fw = new FileWriter("Coeus/deathlog/" + date + "deathlog.txt", true); 
			BufferedWriter bw = new BufferedWriter(fw)) {
				try(PrintWriter out = new PrintWriter(bw))
					{
				// The position prints as "{X:..., Y:..., Z:...}" from the entity's field_70165_t,
				// field_70163_u and field_70161_v values.
				out.println("[" + sdf.format(cal.getTime()) + "]" + " " + event.getEntity().func_70005_c_() + " " + "Was Killed By" + " " + killer + " " + "at" + " " + "{X:" + event.getEntity().field_70165_t + ", Y:" + event.getEntity().field_70163_u + ", Z:" + event.getEntity().field_70161_v + "}");		
				}
			} catch (IOException e) {
				// Reached when the file cannot be opened or closed; write errors inside
				// PrintWriter are not thrown.
				logger.warn("Failed to log death!");
			}
		}
	}
}
