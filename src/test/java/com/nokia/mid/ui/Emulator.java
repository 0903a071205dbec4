package com.nokia.mid.ui;

import java.io.InputStream;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;

/** The least MicroEmulator needs for Image and Graphics outside a running emulator: a J2SE device. */
final class Emulator {
    private static boolean ready;

    static synchronized void init() throws Exception {
        // Only the first call builds the device; synchronized so concurrent callers don't both
        // build it.
        if (ready) {
            return;
        }
        // Supplies only a J2SE display and font manager; every other service returns null or
        // false.
        EmulatorContext context = new EmulatorContext() {
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return null; }
            public InputMethod getDeviceInputMethod() { return null; }
            public DeviceDisplay getDeviceDisplay() { return display; }
            public FontManager getDeviceFontManager() { return fonts; }
            public InputStream getResourceAsStream(String name) { return null; }
            public boolean platformRequest(String url) { return false; }
        };
        // Installs the device for the whole JVM, so every later Image and Graphics uses it.
        DeviceFactory.setDevice(DeviceImpl.create(context, Emulator.class.getClassLoader(),
                DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
        // Set last, so a call that threw leaves init to run again.
        ready = true;
    }
}
