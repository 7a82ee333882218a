/*
 * Server command that creates today's damage log file ahead of time, using the same
 * "[month-day]damagelog.txt" name that DamageLogHandler appends to. It then tells the sender
 * whether the file was made or already existed.
 */
package atlas.coeus.commands;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CreateNewLog extends CommandBase {
    
    @Override
    public String func_71517_b() {
        return "newdamagelog";
    }
    
    @Override
    public int func_82362_a() {
        return 4;
    }
    
    @Override
    public String func_71518_a(ICommandSender sender) {
        return "newdamagelog";
    }
    
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
    	Calendar cal = Calendar.getInstance();
    	int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from zero, hence the +1; March 5 gives "[3-5]", with no zero
        // padding.
        String date = "[" + (cal.get(Calendar.MONTH) + 1) + "-" + dayOfMonth + "]";
        File parentDir = new File("Coeus/damagelog");
        // Needs the Coeus folder made in Main.preInit, since mkdir creates only one level; an
        // existing folder is left as it is.
        parentDir.mkdir();
        String fileName = date + "damagelog.txt";
        File file = new File(parentDir, fileName);
        // Strips the brackets, so "[3-5]" becomes "3-5" for the chat message.
        String monthDay = date.substring(1, date.length() - 1);
		if (file.exists() && !file.isDirectory()) {
			sender.func_145747_a(new TextComponentString(TextFormatting.RED + "The damage log for today already exists!"));
		} else {
		try {
			file.createNewFile();
			sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Damage log for " + monthDay + " created!"));
		} catch (IOException e) {
			// On failure the sender gets no message; the stack trace goes to standard error.
			e.printStackTrace();
		}
    	}
    }
}
