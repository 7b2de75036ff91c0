/*
 * Finds the device's chipset name. On API 31 and later it comes from Build.SOC_MODEL; otherwise
 * the ro.hardware.chipname and then ro.chipname system properties are read by running getprop in a
 * child process.
 */
package com.renvolix.analytics;

import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ChipsetUtils {
    private static String command = "getprop";

    public static String GetChipsetName() throws Exception {
        String chipsetName = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            chipsetName = Build.SOC_MODEL;
        }

        // On releases before API 31, chipsetName is still null here, so the property lookups run.
        if (chipsetName != null) {
            return chipsetName;
        }

        chipsetName = ReadSysProperty("ro.hardware.chipname");
        // An empty result counts as not found, so the second property is tried.
        if (chipsetName != null && !chipsetName.isEmpty()) {
            return chipsetName;
        }

        chipsetName = ReadSysProperty("ro.chipname");
        // This last result is returned even when it is empty.
        return chipsetName;
    }

    /**
     * Returns the first output line of getprop for the property, or an empty string when there is
     * none. Error output is merged into the same stream, and any exception is rethrown after the
     * reader is closed and the process is destroyed.
     */
    private static String ReadSysProperty(String propName) throws Exception {
        String line;
        BufferedReader input = null;
        Process p = null;

        try {
            p = new ProcessBuilder()
                    .command(command, propName)
                    .redirectErrorStream(true)
                    .start();
            input = new BufferedReader
                    (new InputStreamReader(p.getInputStream()));

            line = input.readLine();
            input.close();

        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            if(input != null) {
                input.close();
            }
            if(p!= null) {
                p.destroy();
            }
        }

        if (line == null) {
            line = "";
        }

        return line;
    }
}
