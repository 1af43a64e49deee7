/*
 * Reads a resource found through the class loader of the given context's class into one string and
 * logs the content at debug level. readAssetFile prefixes "assets/" to the name and uses
 * SdkConfig's context. Null comes back, with an error logged, when the resource is missing or a
 * read fails.
 */
package mobi.ixderia.msp.resource;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;

public class ResourceReader
{  
    private final static String TAG = ResourceReader.class.getSimpleName();

    /**
     * 读取资源文件内容
     */
    public static String readFile(String file_name, Context context) {
        String content = null;
        InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream(file_name);
        if (inputStream == null) {
            Logger.error(TAG,
                "failed to find resource file(" + file_name + "}");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Decodes with the platform default charset.
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            try {
                // readLine drops line breaks and nothing is appended between lines, so "a\nb" is
                // returned as "ab".
                while (in.ready()) {
                    String line = in.readLine();
                    stringBuilder.append(line);
                }
                in.close();
            } catch (IOException e) {
                Logger.error(TAG,
                    "failed to read resource file(" + file_name + ")");
                return content;
            }
            Logger.debug(TAG,
                "file content->" + stringBuilder.toString());
            content = stringBuilder.toString();
        }
        return content;
    }

    public static String readAssetFile(String mmiap_pid) {
        String configFile = "assets/" + mmiap_pid;
        return readFile(configFile, SdkConfig.getContext());
    }
}
