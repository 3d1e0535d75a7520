package jp.zenrador.pgacout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.zenrador.pgacout";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2.0";
  public static final String SETTING_FILE_URL = "https://settings.example/%s/setting.json";
}
