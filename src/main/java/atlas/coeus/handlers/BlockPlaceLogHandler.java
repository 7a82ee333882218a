/*
 * Appends one timestamped line to a daily file under Coeus/blocklog/blockplacelog for each block
 * placed by a player, while the blockplacedlog switch is on. The day from one Calendar names the
 * file, and the same Calendar gives the HH:mm:ss stamp.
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
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class BlockPlaceLogHandler {
	
	public static final Logger logger = LogManager.getLogger("Coeus");
	
	@SubscribeEvent
	public static void onEvent(BlockEvent.PlaceEvent event) throws Exception {
		// A null player fails the instanceof test, so such events write nothing.
		if (ConfigHandler.blockplacedlog && (event.getPlayer() instanceof EntityPlayer)) {
		String pos = "[" + event.getPos() + "]";
		// Skips the nine-character prefix "[BlockPos" and the trailing bracket: "[BlockPos{x=4,
		// y=70, z=8}]" leaves "{x=4, y=70, z=8}".
		String coords = pos.substring(9, pos.length() - 1);
		Calendar cal = Calendar.getInstance();
    	int Month = cal.get(Calendar.MONTH) + 1;
    	int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	   	String date = "[" + Month + "-" + dayOfMonth + "]";
	   	
	   	File bpDir = new File("Coeus/blocklog/blockplacelog");
		// mkdir creates only this last level, so it depends on Coeus/blocklog from Main.preInit.
		bpDir.mkdir();
		
		String bpfileName = date + "blockplacelog.txt";
		File bplog = new File(bpDir, bpfileName);
		try {
			bplog.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Append mode keeps earlier lines. Closing the PrintWriter closes the BufferedWriter and
		// FileWriter too, flushing the text.
		try(FileWriter fw = new FileWriter("Coeus/blocklog/blockplacelog/" + date + "blockplacelog.txt", true); 
			BufferedWriter bw = new BufferedWriter(fw)) {
				try(PrintWriter out = new PrintWriter(bw))
					{
				// The block name is read at the event's position when the event fires.
				out.println("[" + sdf.format(cal.getTime()) + "]" + " " + event.getPlayer().func_70005_c_() + " " + "Placed" + " " + event.getWorld().func_180495_p(event.getPos()).func_177230_c().func_149732_F() + " " + "at" + " " + coords);		
				}
			} catch (IOException e) {
				// Write errors inside PrintWriter are not thrown, so this reports failures to open
				// or close the file.
				logger.warn("Failed to log placed block!");
			}
		}
	}
}
