package ponta.mhn.com.new_ponta_andorid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mhn.ponta";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "3.2.2";
  // Fields from build type: release
  public static final String API_BASE_URL = "https://webapi.rewards.example:8081/v2/";
  public static final String API_BASE_URL_GOLANG = "https://webapi.rewards.example:8888/";
}
