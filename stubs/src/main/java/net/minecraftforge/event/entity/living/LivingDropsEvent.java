// Stand-in for Minecraft 1.20.1 / Forge 47: an entity's death drops, before they land.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDropsEvent extends Event {
    private final Entity entity;
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(Entity entity, Collection<ItemEntity> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    /**
     * Typed as Entity here; Forge's getEntity returns a LivingEntity.
     */
    public Entity getEntity() { return entity; }

    public Collection<ItemEntity> getDrops() { return drops; }
}
