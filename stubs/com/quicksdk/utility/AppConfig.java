/* Stand-in for the host framework's AppConfig (not served): the game's config, read from app_config.properties on the class path. */
package com.quicksdk.utility;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private final Properties values = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getResourceAsStream("/app_config.properties")) {
            if (in != null) {
                values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            Log.e("AppConfig", "app_config.properties cannot be read", e);
        }
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The value under the key, or null when the game's config has none. */
    public String getConfigValue(String key) {
        return values.getProperty(key);
    }

    /** For a test that needs another config value. */
    public void setConfigValue(String key, String value) {
        values.setProperty(key, value);
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
