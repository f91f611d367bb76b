// Stand-in for Minecraft 1.20.1 / Forge 47: an item, a count and an optional NBT tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public Item m_41720_() { return m_41619_() ? null : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void m_41774_(int amount) { count -= amount; }

    public int getMaxStackSize() { return item == null ? 64 : item.maxStackSize; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Takes up to {@code amount} off this stack into a new one. */
    public ItemStack split(int amount) {
        if (m_41619_()) return f_41583_;
        ItemStack taken = m_41777_();
        taken.setCount(Math.min(amount, m_41613_()));
        m_41774_(taken.m_41613_());
        return taken;
    }

    /** Moves up to {@code amount} of {@code from} onto this stack, as far as its stack size allows. */
    public void mergeFrom(ItemStack from, int amount) {
        int moved = Math.min(Math.min(amount, from.m_41613_()), getMaxStackSize() - m_41613_());
        count += moved;
        from.m_41774_(moved);
    }

    /** Item stacks carry no capabilities here, so any two are compatible. */
    public boolean areCapsCompatible(ItemStack other) { return true; }

    /** isSameItemSameTags. */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() || Objects.equals(a.tag, b.tag) && a.areCapsCompatible(b));
    }

    /** Same item, tags and count. */
    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", item.id);
        out.putByte("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = Items.BY_ID.get(in.getString("id"));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.getByte("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.getCompound("tag").copy();
        return stack;
    }

    /** The tooltip: the item's name, then what ItemTooltipEvent listeners add. */
    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>(List.of(Component.literal(item.id)));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }

    @Override
    public String toString() { return m_41613_() + " " + item; }
}
