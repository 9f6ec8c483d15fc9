// Stand-in for Minecraft: a dropped item; m_32055_ gets its stack, m_32045_ sets it.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;

public class ItemEntity extends net.minecraft.world.entity.Entity {
    private ItemStack stack;

    public ItemEntity(ItemStack stack) { this.stack = stack; }

    public ItemStack m_32055_() { return stack; }
    public void m_32045_(ItemStack stack) { this.stack = stack; }
}
