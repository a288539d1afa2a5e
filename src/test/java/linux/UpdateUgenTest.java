/*
 * Each test writes driver_aliases, runs linux.UpdateUgen, and reads back calls.log, one line per
 * command run. Either nothing runs, or "rem_drv ugen" is followed by a single add_drv call. That
 * call binds all seven UPS ids, then any ids found bound to ugen that are not in the list.
 */
package linux;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.PrivateEtc;

/**
 * Runs the ugen tool as its README command does: in a private /etc holding the given driver_aliases, with the
 * recording stand-ins of rem_drv and add_drv first on PATH.
 */
class UpdateUgenTest {
	/**
	 * The seven pairs in the order of UsbDeviceList.UPS_IDS, as lowercase hex with leading zeros
	 * dropped, e.g. 0x0665/0x5161 becomes "usb665,5161".
	 */
	private static final String ALL_IDS = "\"usb665,5161\" \"usb6da,3\" \"usb14f0,c9\" \"usb6da,201\" \"usb3f0,1f\" "
			+ "\"usb6da,4\" \"usb6da,5\"";

	@TempDir
	Path dir;

	private List<String> runWithAliases(String aliases) throws Exception {
		Path etc = Files.createDirectory(dir.resolve("etc"));
		Files.writeString(etc.resolve("driver_aliases"), aliases);
		Path log = dir.resolve("calls.log");
		assertEquals(0, PrivateEtc.run(etc, log, null, "linux.UpdateUgen"));
		// No log file means no command ran, which is reported as an empty list.
		return Files.exists(log) ? Files.readAllLines(log) : List.of();
	}

	@Test
	void missingIdsRebindUgenWithAllSevenUpsIds() throws Exception {
		List<String> calls = runWithAliases("");
		assertEquals(List.of("rem_drv ugen", "add_drv -f -m * 0666 root sys -i " + ALL_IDS + " ugen"), calls);
	}

	@Test
	void idsBoundBeforeAreKeptOnceAndForeignOnesCarriedOver() throws Exception {
		// usb6da,3 is already in ALL_IDS, so it appears only once. The foreign usb1234,5678 is
		// appended after the seven.
		List<String> calls = runWithAliases("ugen \"usb6da,3\"\nugen \"usb1234,5678\"\n");
		assertEquals(List.of("rem_drv ugen", "add_drv -f -m * 0666 root sys -i " + ALL_IDS + " \"usb1234,5678\" ugen"),
				calls);
	}

	@Test
	void nothingRunsWhenEveryIdIsBound() throws Exception {
		StringBuilder aliases = new StringBuilder();
		// The ids contain no spaces, so splitting on " " yields each quoted id, and every one is
		// written as a ugen line.
		for (String id : ALL_IDS.split(" ")) {
			aliases.append("ugen ").append(id).append('\n');
		}
		assertEquals(List.of(), runWithAliases(aliases.toString()));
	}
}
