// Stand-in for Minecraft 1.20.1 / Forge 47: a level: entities, block entities, ticks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /** playLocalSound, on the client. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        // Plays whether or not f_46443_ is set, while in vanilla playLocalSound on a server level
        // does nothing.
        sound.play("client", volume, pitch);
    }

    public void setBlock(BlockPos pos, Block block) { blockEntities.put(pos, block.newBlockEntity(pos, this)); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void tick() { List.copyOf(blockEntities.values()).forEach(BlockEntity::tick); }
}
