// Stand-in for Minecraft 1.20.1 / Forge 47: a player: inventory, menus, drops, ticks and death.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class Player extends Entity {
    public final String name;
    private final Inventory inventory = new Inventory(this);
    public final AbstractContainerMenu f_36095_ = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = f_36095_;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }

    public HumanoidArm m_5737_() { return mainArm; }

    /** Throws a stack: ItemTossEvent is posted, and only an uncancelled toss lands in the level. */
    public void drop(ItemStack stack) {
        ItemEntity entity = new ItemEntity(m_9236_(), stack);
        if (!MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this))) m_9236_().entities.add(entity);
    }

    /** The drop key: one item, or the whole stack, leaves the selected hotbar slot. */
    public void dropHeld(boolean fullStack) {
        ItemStack held = inventory.m_8020_(inventory.selected);
        if (!held.m_41619_()) drop(inventory.removeItem(inventory.selected, fullStack ? held.m_41613_() : 1));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Death: the inventory becomes drops, LivingDropsEvent is posted, the remaining drops land. */
    public void die() {
        alive = false;
        List<ItemEntity> drops = new ArrayList<>();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (inventory.m_8020_(i).m_41619_()) continue;
            drops.add(new ItemEntity(m_9236_(), inventory.m_8020_(i)));
            inventory.m_6836_(i, ItemStack.f_41583_);
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) m_9236_().entities.addAll(drops);
    }
}
