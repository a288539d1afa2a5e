package support;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Runs one of the small system tools as its README command does: through stubs/private-etc, so that the files of
 * a test's own folder lie over /etc, with the stand-in commands of stubs/bin first on PATH recording their calls.
 */
public final class PrivateEtc {
	public static int run(Path etc, Path log, String extraPath, String mainClass) throws Exception {
		ProcessBuilder pb = new ProcessBuilder("stubs/private-etc", etc.toString(),
				System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes" + File.pathSeparator + Files.readString(Paths.get("target/classpath.txt")).trim(),
				mainClass);
		String path = new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH");
		pb.environment().put("PATH", extraPath == null ? path : extraPath + File.pathSeparator + path);
		pb.environment().put("STUB_LOG", log.toString());
		pb.inheritIO();
		return pb.start().waitFor();
	}
}
