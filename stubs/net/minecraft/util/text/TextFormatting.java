// Stand-in for Minecraft 1.12.2's TextFormatting.
package net.minecraft.util.text;

/**
 * Only RED and GREEN here; Minecraft's enum has many more.
 */
public enum TextFormatting {
    RED, GREEN;

    @Override
    public String toString() {
        return this == RED ? "\u00a7c" : "\u00a7a";
    }
}
