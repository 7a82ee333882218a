// Stand-in for Minecraft 1.12.2's EntityLivingBase.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
    public EntityLivingBase(String name) {
        super(name);
    }
}
