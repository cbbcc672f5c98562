package com.brivitia.invoicing;

/**
 * Permissions required by the app. This is generated from the &lt;uses-permission&gt; entries in
 * AndroidManifest.xml .
 */
public final class Manifest {

  /** Permission required by the app. */
  public static final class permission {

    /**
     * Custom permission name. It must match the uses-permission entry it comes from.
     */
    public static final String bridge = "com.brivitia.invoicing.andpermission.bridge";
  }
}
