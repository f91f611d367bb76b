// Stand-in for Minecraft 1.20.1 / Forge 47: the gametest server: loads the mods and runs their gametests.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraftforge.fml.ModLoader;

public final class GameTestServer {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        System.exit(runTests()[1] == 0 ? 0 : 1);
    }

    /** Runs every @GameTest method of the @GameTestHolder classes, each on a fresh helper; returns {passed, failed}. */
    public static int[] runTests() throws ReflectiveOperationException {
        int passed = 0;
        int failed = 0;
        // Batches and templates are ignored, and each test runs once, synchronously.
        for (String holder : ModLoader.GAME_TEST_HOLDERS) {
            for (Method test : Class.forName(holder).getMethods()) {
                if (!test.isAnnotationPresent(GameTest.class)) continue;
                GameTestHelper helper = new GameTestHelper();
                String error;
                try {
                    test.invoke(null, helper);
                    error = helper.succeeded ? null : "did not succeed";
                } catch (InvocationTargetException e) {
                    error = String.valueOf(e.getCause());
                }
                System.out.println((error == null ? "PASS " : "FAIL ") + test.getName() + (error == null ? "" : ": " + error));
                if (error == null) passed++;
                else failed++;
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return new int[] { passed, failed };
    }
}
