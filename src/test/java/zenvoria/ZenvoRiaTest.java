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
			String oldLine = "export GLASSFISH_HOME=/old/glassfish";
			String before = oldLine + "\n" + new String(savedProfile, StandardCharsets.ISO_8859_1);
			Files.write(profile, before.getBytes(StandardCharsets.ISO_8859_1));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + site.port());
			System.setIn(new ByteArrayInputStream((siscon + "\n").getBytes()));

			new ZenvoRia(new String[] { "GLASSFISH_HOME=" + glassfish });

			assertTrue(new File(glassfish + "/glassfish/domains/domain1/autodeploy/siscon.war_deployed").exists());
			assertTrue(new File(siscon, "siscon.war").exists());
			String after = new String(Files.readAllBytes(profile), StandardCharsets.ISO_8859_1);
			String glassLine = "export GLASSFISH_HOME=" + glassfish;
			assertEquals(0, after.indexOf(glassLine + "\n"));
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
			General.executeCmd(glassfish + "/bin/asadmin stop-domain domain1");
		}
	}
}
