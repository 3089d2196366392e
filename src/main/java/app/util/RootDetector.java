/*
 * Guesses whether the device is rooted by three checks in order, returning true at the first hit:
 * a build tag containing test-keys, any listed su or Superuser path existing, and non-empty output
 * from running which su. executeCommand runs a command and collects its standard output lines.
 */
package app.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootDetector {

    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        String[] paths = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        try {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        ArrayList<String> result = executeCommand(new String[]{"/system/xbin/which", "su"});//检测当前系统可执行的二进制文件中是否有su
        // Any output line means which found an su binary; a failed launch gives null and so false.
        return result != null && result.size() > 0;

    }

    /**
     * Returns null only when the process cannot start; a read error keeps the lines read so far.
     * Only stdout is read, then the process is destroyed.
     */
    public static ArrayList<String> executeCommand(String[] params) {

        ArrayList<String> result = new ArrayList<String>();
        Process process;
        try {
            //执行命令
            process = Runtime.getRuntime().exec(params);
        } catch (Exception e) {
            return null;
        }
        //读取输入
        BufferedReader stdOut = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = stdOut.readLine()) != null) {
                result.add(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        process.destroy();

        return result;
    }

}
