package com.wellevo.my_favorite_item.mixin.client;

import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the slot that a creative-screen slot wrapper stands for, so that {@code SlotDecorRenderer}
 * can see the real container slot behind it.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen$SlotWrapper")
public interface SlotWrapperAccessor {

    /**
     * The string must match the wrapper's field name exactly, or the accessor cannot bind.
     */
    @Accessor("target")
    Slot my_favorite_item$getTarget();
}
