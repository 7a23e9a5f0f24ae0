package com.beldalin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest { 
  /**
   * Permission name strings that match entries declared in the app manifest.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.beldalin.permission.JPUSH_MESSAGE";
  }
}
