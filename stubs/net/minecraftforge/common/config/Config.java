// Stand-in for Forge 1.12.2's @Config.
package net.minecraftforge.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String modid();

    /**
     * name, type and category are required here; Forge's give defaults.
     */
    String name();

    Type type();

    String category();

    enum Type { INSTANCE }

    @interface Comment {
        String[] value();
    }
}
