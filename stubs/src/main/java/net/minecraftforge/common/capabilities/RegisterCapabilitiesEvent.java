// Stand-in for Minecraft 1.20.1 / Forge 47: registers capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public void register(Class<?> type) { CapabilityManager.get(type.getName()).registered = true; }
}
