/*
 * Reports to the player how many items an ItemEntity lost, measured at the head of m_32045_ before
 * the new stack replaces the old one, and sends that amount as a PickupPacket. It acts only while
 * MagnetState.insideMagnetTick is set, item pickup is enabled and ITEM_MODE is STRICT, and it
 * reads the target from MagnetState.currentPlayer, so that shared state must be set first.
 */
package com.telrivio.emerald_pickup_sound.mixin;

import com.telrivio.emerald_pickup_sound.Config;
import com.telrivio.emerald_pickup_sound.MagnetState;
import com.telrivio.emerald_pickup_sound.ModNetwork;
import com.telrivio.emerald_pickup_sound.PickupPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * STRICT: quando ENABLE_ITEM_PICKUP=true mandiamo il delta via packet
 * dopo ogni stack-shrink avvenuto durante il tick del magnet.
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {

    @Inject(method = "m_32045_(Lnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"), remap = false)
    private void onSetItemHead(ItemStack newStack, CallbackInfo ci) {
        if (!MagnetState.insideMagnetTick) return;
        if (!Config.ENABLE_ITEM_PICKUP.get()) return;
        if (Config.ITEM_MODE.get() != Config.ItemInterceptionMode.STRICT) return;

        ItemEntity self = (ItemEntity) (Object) this;
        int oldCount = self.m_32055_().m_41613_();
        int newCount = newStack.m_41613_();
        // Example: an old count of 5 and a new count of 2 give taken 3; a stack that grows or
        // stays the same gives zero or less and sends nothing.
        int taken = oldCount - newCount;
        if (taken <= 0) return;

        ServerPlayer player = MagnetState.currentPlayer;
        if (player == null) return;

        ModNetwork.sendToPlayer(player, new PickupPacket(taken));
    }
}
