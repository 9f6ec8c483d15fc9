// Stand-in for Minecraft: a stack of items, m_41613_ being its count.
package net.minecraft.world.item;

public class ItemStack {
    private final int count;

    public ItemStack(int count) { this.count = count; }

    public int m_41613_() { return count; }
}
