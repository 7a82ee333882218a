// Stand-in for Forge 1.12.2's BlockEvent.
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockEvent {
    private final World world;
    private final BlockPos pos;
    private final EntityPlayer player;

    /**
     * Unlike Forge's, this carries no block state, so it offers no getState.
     */
    public BlockEvent(World world, BlockPos pos, EntityPlayer player) {
        this.world = world;
        this.pos = pos;
        this.player = player;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public EntityPlayer getPlayer() {
        return player;
    }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(World world, BlockPos pos, EntityPlayer player) {
            super(world, pos, player);
        }
    }

    public static class PlaceEvent extends BlockEvent {
        public PlaceEvent(World world, BlockPos pos, EntityPlayer player) {
            super(world, pos, player);
        }
    }
}
