// Stand-in for Forge 1.12.2's ConfigManager: holds a mod's edited options until the mod syncs them into its @Config class.
package net.minecraftforge.common.config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private static final Map<String, Map<Field, Object>> edited = new HashMap<>();

    /** What Forge's config screen does: edits an option of a @Config class; its field keeps its value until sync. */
    public static void edit(Class<?> config, String option, Object value) throws NoSuchFieldException {
        edited.computeIfAbsent(config.getAnnotation(Config.class).modid(), modid -> new HashMap<>()).put(config.getField(option), value);
    }

    public static void sync(String modid, Config.Type type) {
        edited.getOrDefault(modid, Collections.emptyMap()).forEach((field, value) -> {
            try {
                field.set(null, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
