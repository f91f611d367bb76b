// Stand-in for Minecraft 1.20.1 / Forge 47: marks a gametest method.
package net.minecraft.gametest.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    /** The structure template; not read, the tests run on an empty level. */
    String m_177046_() default "";

    /** The batch. */
    String m_177043_() default "defaultBatch";
}
