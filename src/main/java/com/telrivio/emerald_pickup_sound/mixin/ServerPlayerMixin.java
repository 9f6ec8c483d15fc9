/*
 * Sends a ServerPlayer a PickupPacket with the given quantity whenever its m_7938_ method is
 * entered for an ItemEntity, before that method's own body runs.
 */
package com.telrivio.emerald_pickup_sound.mixin;

import com.telrivio.emerald_pickup_sound.ModNetwork;
import com.telrivio.emerald_pickup_sound.PickupPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side: manda un PickupPacket al giocatore quando raccoglie un ItemEntity.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "m_7938_(Lnet/minecraft/world/entity/Entity;I)V", at = @At("HEAD"), remap = false)
    private void onTake(Entity entity, int quantity, CallbackInfo ci) {
        // Any other kind of entity passed to m_7938_ sends no packet.
        if (!(entity instanceof ItemEntity)) return;
        // A zero or negative quantity sends nothing, so packets from here always carry a positive
        // count.
        if (quantity <= 0) return;

        ServerPlayer self = (ServerPlayer) (Object) this;
        ModNetwork.sendToPlayer(self, new PickupPacket(quantity));
    }
}
