/*
 * Empty body type for the count-update calls, so Gson fills nothing into it.
 */
package com.alsalio.wallapp.Modules;

public class WallpaperActions {
}
