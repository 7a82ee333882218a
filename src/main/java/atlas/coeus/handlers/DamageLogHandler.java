/*
 * Appends a line to a daily file in Coeus/damagelog for each living-entity damage event whose
 * source's func_76346_g result is a player. CreateNewLog may create the same day's file in
 * advance, and lines are then appended to that file.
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
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class DamageLogHandler {
	
	public static final Logger logger = LogManager.getLogger("Coeus");
		
	@SubscribeEvent
    public static void onEvent(LivingDamageEvent event) throws Exception {
		// instanceof is false for null, so sources without that entity are skipped before the
		// func_76346_g().func_70005_c_() call below.
		if (ConfigHandler.damagelog && (event.getSource().func_76346_g() instanceof EntityPlayer)) {
		Calendar cal = Calendar.getInstance();
    	int Month = cal.get(Calendar.MONTH) + 1;
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	   	String date = "[" + Month + "-" + dayOfMonth + "]";
	   	
	   	File dlDir = new File("Coeus/damagelog");
		// Relies on the Coeus folder from Main.preInit; mkdir adds only this level.
		dlDir.mkdir();
		
		String dlfileName = date + "damagelog.txt";
		File damagelog = new File(dlDir, dlfileName);
		try {
			// createNewFile leaves an existing file untouched, and the append-mode FileWriter
			// below keeps earlier lines.
			damagelog.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try(FileWriter fw = new FileWriter("Coeus/damagelog/" + date + "damagelog.txt", true); 
			BufferedWriter bw = new BufferedWriter(fw)) {
				try(PrintWriter out = new PrintWriter(bw))
					{
				// A line reads "[HH:mm:ss] <target> Was Damaged By <attacker> for <amount> HP",
				// with the time taken from the same Calendar that named the file.
				out.println("[" + sdf.format(cal.getTime()) + "]" + " " + event.getEntity().func_70005_c_() + " " + "Was Damaged By" + " " + event.getSource().func_76346_g().func_70005_c_() + " " + "for" + " " + event.getAmount() + " " + "HP");
				}
			} catch (IOException e) {
				// Reached when the file cannot be opened or closed; PrintWriter itself does not
				// throw on write errors.
				logger.warn("Failed to log damage!");
			}
		}
	}
}
