// Stand-in for Minecraft 1.12.2's Block.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class Block {
    private final String name;

    /**
     * Minecraft's Block is built from a Material, not a name.
     */
    public Block(String name) {
        this.name = name;
    }

    public String func_149732_F() {
        return name;
    }

    public IBlockState func_176223_P() {
        return () -> this;
    }
}
