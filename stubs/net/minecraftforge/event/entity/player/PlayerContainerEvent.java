// Stand-in for Forge 1.12.2's PlayerContainerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Extends LivingEvent directly; Forge's goes through PlayerEvent, hence the cast below.
 */
public class PlayerContainerEvent extends LivingEvent {
    private final Container container;

    public PlayerContainerEvent(EntityPlayer player, Container container) {
        super(player);
        this.container = container;
    }

    public EntityPlayer getEntityPlayer() {
        return (EntityPlayer) getEntityLiving();
    }

    public Container getContainer() {
        return container;
    }

    public static class Open extends PlayerContainerEvent {
        public Open(EntityPlayer player, Container container) {
            super(player, container);
        }
    }
}
