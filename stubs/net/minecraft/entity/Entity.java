// Stand-in for Minecraft 1.12.2's Entity.
package net.minecraft.entity;

public class Entity {
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    private final String name;

    /**
     * Minecraft's Entity is built from a World, not a name.
     */
    public Entity(String name) {
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }
}
