/*
 * Holds time-unit conversion factors. The last three are derived by division: 1000 microseconds
 * per millisecond, 1000000 nanoseconds per millisecond and 1000 nanoseconds per microsecond.
 */
package com.symeren.rtcenginekit.base;

public class TimeUtil {
  public static long NUM_MICROSECS_PER_SEC = 1000000;
  public static long NUM_MILLISECS_PER_SEC = 1000;
  public static long NUM_NANOSECS_PER_SEC = 1000000000;
  /**
   * These are computed once, when the class initializes. The fields are not final, so assigning
   * new values to the base fields later leaves these derived values unchanged.
   */
  public static long NUM_MICROSECS_PER_MILLISEC = NUM_MICROSECS_PER_SEC / NUM_MILLISECS_PER_SEC;
  public static long NUM_NANOSECS_PER_MILLISEC = NUM_NANOSECS_PER_SEC / NUM_MILLISECS_PER_SEC;
  public static long NUM_NANOSECS_PER_MICROSEC = NUM_NANOSECS_PER_SEC / NUM_MICROSECS_PER_SEC;

}
