package h7.hamzio.emuithemeotg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "h7.hamzio.emuithemeotg";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "GPS_16.0.1";
  public static final int VERSION_CODE = 67;
}
