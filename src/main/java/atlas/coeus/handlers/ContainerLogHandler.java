/*
 * Appends one line to a daily file in Coeus/containerlog for each container opened, while the
 * containerlog switch is on. Unlike the block and damage handlers it checks no player type, so
 * each open event is written.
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

import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class ContainerLogHandler {

	public static final Logger logger = LogManager.getLogger("Coeus");
	
	@SubscribeEvent
	public static void onEvent(PlayerContainerEvent.Open event) throws Exception {
		if (ConfigHandler.containerlog) {
		Calendar cal = Calendar.getInstance();
    	int Month = cal.get(Calendar.MONTH) + 1;
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	   	// Calendar months start at zero, hence the +1: July 9 gives "[7-9]" and the file
	   	// "[7-9]containerlog.txt".
	   	String date = "[" + Month + "-" + dayOfMonth + "]";
	   	
	   	File cDir = new File("Coeus/containerlog");
		// Needs the Coeus folder from Main.preInit, since mkdir makes only this last level.
		cDir.mkdir();
		
		String cfileName = date + "containerlog.txt";
		File containerlog = new File(cDir, cfileName);
		try {
			containerlog.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try(FileWriter fw = new FileWriter("Coeus/containerlog/" + date + "containerlog.txt", true); 
			BufferedWriter bw = new BufferedWriter(fw)) {
				try(PrintWriter out = new PrintWriter(bw))
					{
				// The container is named by its Java class's simple name, not an in-game title. X,
				// Y and Z come from the entity's field_70165_t, field_70163_u and field_70161_v,
				// in that order.
				out.println("[" + sdf.format(cal.getTime()) + "]" + " " + event.getEntityPlayer().func_70005_c_() + " " + "Opened" + " " + event.getContainer().getClass().getSimpleName() + " " + "at" + " " + "{X:" + event.getEntity().field_70165_t + ", Y:" + event.getEntity().field_70163_u + ", Z:" + event.getEntity().field_70161_v + "}");		
				}
			} catch (IOException e) {
				// Only failures to open or close the file land here; PrintWriter does not throw on
				// write errors.
				logger.warn("Failed to log container!");
			}
		}
	}
}
