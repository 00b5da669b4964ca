package com.jaldarel.relax;

/**
 * =========================================================================================
 * This class is for application specific settings. Set the appropriate app store type and
 * the desired version type.
 * =========================================================================================
 */

public class AppSettings
{
    /**
     * Both constants are fixed at compile time, so every class reading them sees the same store
     * type and version type.
     */
    public static final RelaxApp.AppStoreType APP_STORE_TYPE = RelaxApp.AppStoreType.Google;          // set app store type
    public static final RelaxApp.AppVersionType APP_VERSION_TYPE = RelaxApp.AppVersionType.Lite;      // set version type
}
