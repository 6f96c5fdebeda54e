/*
 * Checks in a separate JVM that BrowserTest's window ends the whole program on Close. The test
 * starts this class's main with the same Java and class path; main opens BrowserTest, presses
 * Close and, if the process is still alive ten seconds later, exits with 3, so only an exit from
 * BrowserTest itself can give the 0 the test expects.
 */
package ingen.oasis.configurator.cb;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;

import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** BrowserTest runs as its own program: its window opens, and Close ends the program. */
class BrowserTestTest
{
    /** The program, with a hand that presses Close once its window shows. */
    public static void main(String[] args) throws Exception
    {
        BrowserTest.main(args);
        Gui.press(Gui.window(JFrame.class, f -> f instanceof BrowserTest), "Close");
        // Reached only if Close did not end the process; exit code 3 then makes the test's
        // assertEquals fail rather than hang.
        Thread.sleep(10000);
        System.exit(3);
    }

    @Test
    void closeEndsTheProgram() throws Exception
    {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                                       BrowserTestTest.class.getName()).inheritIO().start();
        // 20 seconds covers the 10 s fallback in main plus start-up; false means the process never
        // ended.
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }
}
