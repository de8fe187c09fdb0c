/*
 * Runs the ZenvoRia installer end to end against the GlassFish in target/glassfish7, with HTTP
 * sent through proxy settings to a RangeServer. The first test runs the installer in-process and
 * checks the deployment marker, the copied war and the rewritten /etc/profile. The second runs it
 * in a child JVM, because a failure ends the process with System.exit(1), and checks that it stops
 * before the autodeploy folder changes. Both tests write /etc/profile back in finally.
 */
package zenvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The whole installer, as root on Linux: the real GlassFish unpacked by the build into
 * target/glassfish7, and the placeholder package of stubs/downloads served through the JVM's proxy
 * settings.
 */
public class ZenvoRiaTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void installsSisconIntoGlassfish() throws Exception
	{
		String glassfish = new File("target/glassfish7").getAbsolutePath();
		String siscon = new File(folder.getRoot(), "siscon").getPath();
		Path profile = Paths.get("/etc/profile");
		byte[] savedProfile = Files.readAllBytes(profile);
		InputStream savedIn = System.in;
		RangeServer site = new RangeServer("/programas/siscon/siscon_war.zip", Files.readAllBytes(Paths.get("stubs/downloads/programas/siscon/siscon_war.zip")));
		try
		{
			// A stale GLASSFISH_HOME line at the top, which the installer must replace rather than
			// add a second line beside.
			String oldLine = "export GLASSFISH_HOME=/old/glassfish";
			String before = oldLine + "\n" + new String(savedProfile, StandardCharsets.ISO_8859_1);
			Files.write(profile, before.getBytes(StandardCharsets.ISO_8859_1));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + site.port());
			// No SISCON_HOME argument is given, so the siscon folder is supplied as one line on
			// standard input.
			System.setIn(new ByteArrayInputStream((siscon + "\n").getBytes()));

			new ZenvoRia(new String[] { "GLASSFISH_HOME=" + glassfish });

			assertTrue(new File(glassfish + "/glassfish/domains/domain1/autodeploy/siscon.war_deployed").exists());
			assertTrue(new File(siscon, "siscon.war").exists());
			String after = new String(Files.readAllBytes(profile), StandardCharsets.ISO_8859_1);
			String glassLine = "export GLASSFISH_HOME=" + glassfish;
			assertEquals(0, after.indexOf(glassLine + "\n"));
			// A last occurrence at 0 means the new line is the only GLASSFISH_HOME export left.
			assertEquals(0, after.lastIndexOf("export GLASSFISH_HOME="));
			assertFalse(after.contains("/old/glassfish"));
			assertTrue(after.contains("export SISCON_HOME=" + siscon));
		}
		finally
		{
			Files.write(profile, savedProfile);
			System.setIn(savedIn);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			site.server.stop(0);
			// Stops domain1 so it does not keep running after the test.
			General.executeCmd(glassfish + "/bin/asadmin stop-domain domain1");
		}
	}

	@Test
	public void failedDownloadStopsBeforeTouchingGlassfish() throws Exception
	{
		String glassfish = new File("target/glassfish7").getAbsolutePath();
		File war = new File(glassfish + "/glassfish/domains/domain1/autodeploy/siscon.war");
		war.getParentFile().mkdirs();
		// createNewFile returns false when a siscon.war is already there, so only a file placed by
		// this test is deleted afterwards.
		boolean placed = war.createNewFile();
		Path profile = Paths.get("/etc/profile");
		byte[] savedProfile = Files.readAllBytes(profile);
		// The server holds only /other.zip, so the request for the siscon zip gets 404.
		RangeServer site = new RangeServer("/other.zip", new byte[1]);
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + site.port(),
			"-cp", System.getProperty("java.class.path"), "zenvoria.ZenvoRia", "GLASSFISH_HOME=" + glassfish, "SISCON_HOME=" + folder.getRoot() + "/siscon");
		builder.environment().put("http_proxy", "http://127.0.0.1:" + site.port());
		Process run = builder.inheritIO().start();
		try
		{
			assertTrue(run.waitFor(60, TimeUnit.SECONDS));
			// Exit status 1 is the failure exit; the war still being present shows the autodeploy
			// folder was left alone.
			assertEquals(1, run.exitValue());
			assertTrue(war.exists());
		}
		finally
		{
			// Kills the child if it outlived the 60-second wait.
			run.destroyForcibly().waitFor();
			Files.write(profile, savedProfile);
			site.server.stop(0);
			if (placed)
				war.delete();
		}
	}
}
