package com.nokia.mid.ui;

/**
 * Stand-in for Nokia's device control, which no registry serves: the emulator has no lights or
 * vibrator, so both calls do nothing.
 */
public class DeviceControl {

    public static void setLights(int light, int level) {
    }

    public static void startVibra(int frequency, long duration) {
    }
}
