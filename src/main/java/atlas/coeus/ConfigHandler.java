/*
 * Holds five on/off switches, one per log kind, as static fields that Forge loads from the "Coeus"
 * config file under the "Modules" category. Each log handler reads its switch on every event, so a
 * change takes effect on the next event.
 */
package atlas.coeus;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
@Config(modid = Main.MODID, name = "Coeus", type = Config.Type.INSTANCE, category = "Modules")
public class ConfigHandler {
    @Config.Comment({"The Damage Log", "Set to false to stop Coeus from logging PvP"})
    public static boolean damagelog = true;

    @Config.Comment({"The Block Break Log", "Set to false to stop Coeus from logging Blocks Broken"})
    public static boolean blockbreaklog = true;

    @Config.Comment({"The Death Log", "Set to false to stop Coeus from logging Player Deaths"})
    public static boolean deathlog = true;

    @Config.Comment({"The Block Place Log", "Set to false to stop Coeus from logging Blocks Placed"})
    public static boolean blockplacedlog = true;

    @Config.Comment({"The Container Log", "Set to false to stop Coeus from logging Containers Being Opened"})
    public static boolean containerlog = true;

    @SubscribeEvent
    public static void onConfigChangedEvent(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Config change events fire for every mod, so only changes to this mod's config trigger a
        // sync.
        if (event.getModID().equals(Main.MODID)) {
            // Copies the edited values back into the static fields; without it, changes made in
            // game would not reach the handlers.
            ConfigManager.sync(Main.MODID, Config.Type.INSTANCE);
        }
    }
}
