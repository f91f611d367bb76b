// Stand-in for Minecraft 1.20.1 / Forge 47: the client options.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /** hideGui. */
    public boolean f_92062_;
    /**
     * This is a list here, while the real field is an array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
