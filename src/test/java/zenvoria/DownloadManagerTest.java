/*
 * Checks DownloadManager.download against a local RangeServer. A full download must match the
 * served bytes exactly and use eight distinct Range requests; a 404, or a server that ignores
 * ranges, must give false and leave no destination file.
 */
package zenvoria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadManagerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 102405 bytes, not a multiple of eight, so the parts cannot all be the same size.
	 */
	byte[] content = new byte[100 * 1024 + 5];
	RangeServer site;

	@Before
	public void startSite() throws Exception
	{
		// The fixed seed gives the same content on every run.
		new Random(7).nextBytes(content);
		site = new RangeServer("/file.bin", content);
	}

	@After
	public void stopSite()
	{
		site.server.stop(0);
	}

	@Test
	public void downloadsTheFileInEightParts() throws Exception
	{
		File destination = new File(folder.getRoot(), "file.bin");

		assertTrue(DownloadManager.download("http://127.0.0.1:" + site.port() + "/file.bin", destination.getPath()));

		assertArrayEquals(content, Files.readAllBytes(destination.toPath()));
		// Repeated Range headers collapse in the set, so this counts distinct requested start
		// offsets.
		assertEquals(8, new HashSet<String>(site.ranges).size());
	}

	@Test
	public void failedDownloadGivesFalseAndNoFile()
	{
		File destination = new File(folder.getRoot(), "file.bin");

		assertFalse(DownloadManager.download("http://127.0.0.1:" + site.port() + "/missing.bin", destination.getPath()));
		assertFalse(destination.exists());

		// From here the server answers every request with 200 and the whole file.
		site.rangesIgnored = true;
		assertFalse(DownloadManager.download("http://127.0.0.1:" + site.port() + "/file.bin", destination.getPath()));
		assertFalse(destination.exists());
	}
}
