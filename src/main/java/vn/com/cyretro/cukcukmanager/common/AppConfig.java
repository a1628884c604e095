/*
 * Holds the app's version name, version code, environment number and debug flag as mutable static
 * fields.
 */
package vn.com.cyretro.cukcukmanager.common;

/**
 * Class config của app
 */

public class AppConfig
{
    public static String VERSION_NAME = "123.2.0.0";

    public static int ENVIRONMENT = 1;

    public static int VERSION_CODE = 123;

    public static boolean IS_DEBUG = false;
}
