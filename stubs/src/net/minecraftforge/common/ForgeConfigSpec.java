// Stand-in for Forge: a config spec; each value reads its default until set.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... lines) { return this; }
        public BooleanValue define(String name, boolean value) { return init(new BooleanValue(), value); }
        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T value) { return init(new EnumValue<>(), value); }
        /**
         * Min and max are ignored here; Forge corrects out-of-range values on load.
         */
        public IntValue defineInRange(String name, int value, int min, int max) { return init(new IntValue(), value); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return init(new DoubleValue(), value); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }

        private static <T, V extends ConfigValue<T>> V init(V config, T value) {
            config.set(value);
            return config;
        }
    }

    public static class ConfigValue<T> {
        private T value;

        /**
         * Gives the default before any config loads; Forge's get throws then.
         */
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {}
}
