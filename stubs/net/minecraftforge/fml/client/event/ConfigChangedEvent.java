// Stand-in for Forge 1.12.2's ConfigChangedEvent.
package net.minecraftforge.fml.client.event;

public class ConfigChangedEvent {
    private final String modID;

    /**
     * Takes only the mod ID; Forge's also takes a config ID and two flags.
     */
    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public String getModID() {
        return modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID) {
            super(modID);
        }
    }
}
