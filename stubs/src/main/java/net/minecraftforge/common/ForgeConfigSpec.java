// Stand-in for Minecraft 1.20.1 / Forge 47: a config spec; values hold their defaults until set.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        /** The comment goes to the config file, which is not written here. */
        public Builder comment(String comment) { return this; }

        /**
         * The default is never read from or written to a file here, unlike Forge.
         */
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        public boolean get() { return value; }

        public void set(boolean value) { this.value = value; }
    }
}
