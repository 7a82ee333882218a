// Stand-in for Forge 1.12.2's FMLServerStartingEvent.
package net.minecraftforge.fml.common.event;

import java.util.Map;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent {
    private final Map<String, ICommand> commands;

    /**
     * Forge's takes the server, not a command map.
     */
    public FMLServerStartingEvent(Map<String, ICommand> commands) {
        this.commands = commands;
    }

    public void registerServerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }
}
