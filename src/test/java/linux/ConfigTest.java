/*
 * Each test writes an fstab into a fresh etc directory under the temp dir, runs linux.Config
 * against it (requiring exit code 0), and compares the resulting file. A missing usbfs line is
 * appended. An existing one gets defaults options in a reformatted layout. The file is left
 * untouched when lsb_release on the added path reports Ubuntu 12.04.
 */
package linux;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.PrivateEtc;

/**
 * The fstab tool run as its README command runs it, against a copy of fstab in a private /etc.
 */
class ConfigTest {
	/**
	 * The root mount line every case starts with. It must come back unchanged and first.
	 */
	private static final String ROOT = "UUID=1 / ext4 errors=remount-ro 0 1\n";

	@TempDir
	Path dir;

	private String runOn(String fstab, String extraPath) throws Exception {
		Path etc = Files.createDirectory(dir.resolve("etc"));
		Files.writeString(etc.resolve("fstab"), fstab);
		assertEquals(0, PrivateEtc.run(etc, dir.resolve("calls.log"), extraPath, "linux.Config"));
		return Files.readString(etc.resolve("fstab"));
	}

	@Test
	void addsTheUsbfsLineWhenMissing() throws Exception {
		assertEquals(ROOT + "usbfs    /proc/bus/usb    usbfs    defaults  0  0\n", runOn(ROOT, null));
	}

	@Test
	void setsTheOptionsOfAnExistingUsbfsLineToDefaults() throws Exception {
		// The device field "none" is kept, but the line is rewritten with double spaces plus a
		// leading and trailing space, and devmode=0666 becomes defaults.
		assertEquals(ROOT + " none  /proc/bus/usb  usbfs  defaults  0  0 \n",
				runOn(ROOT + "none /proc/bus/usb usbfs devmode=0666 0 0\n", null));
	}

	@Test
	void leavesFstabAloneOnUbuntuTenOrLater() throws Exception {
		Path bin = Files.createDirectory(dir.resolve("bin"));
		Path lsb = bin.resolve("lsb_release");
		Files.writeString(lsb, "#!/bin/sh\nprintf 'Description:\\tUbuntu 12.04 LTS\\n'\n");
		// Without the execute bit the script could not be run as lsb_release.
		lsb.toFile().setExecutable(true);
		assertEquals(ROOT, runOn(ROOT, bin.toString()));
	}
}
