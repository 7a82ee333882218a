// Stand-in for Minecraft 1.12.2's World: remembers the block at each position; elsewhere stands Air.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

/**
 * Unlike Minecraft's World, this is only a map from position text to state, with no chunks,
 * lighting, neighbour updates or entities.
 */
public class World {
    private static final IBlockState AIR = new Block("Air").func_176223_P();
    private final Map<String, IBlockState> states = new HashMap<>();

    public IBlockState func_180495_p(BlockPos pos) {
        return states.getOrDefault(pos.toString(), AIR);
    }

    public void func_175656_a(BlockPos pos, IBlockState state) {
        states.put(pos.toString(), state);
    }

    public void func_175698_g(BlockPos pos) {
        states.remove(pos.toString());
    }
}
