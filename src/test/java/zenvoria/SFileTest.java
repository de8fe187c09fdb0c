/*
 * Checks that SFile.copyFile copies bytes exactly and creates any missing parent folders, and that
 * verifyCreateDirectory builds a nested path written with a trailing slash.
 */
package zenvoria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SFileTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void copyFileCreatesMissingFolders() throws Exception
	{
		File source = folder.newFile("siscon.war");
		// The bytes 0 and 255 are included so the byte-for-byte comparison catches any change to
		// them in the copy.
		Files.write(source.toPath(), new byte[] { 1, 2, 3, 0, (byte) 255 });
		File destination = new File(folder.getRoot(), "a/b/autodeploy/siscon.war");

		assertTrue(SFile.copyFile(source.getPath(), destination.getPath()));

		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(destination.toPath()));

		// A bare name has no parent folder, so the copy lands in the working directory and is
		// removed in finally.
		File bare = new File("siscon-copia.war");
		try
		{
			assertTrue(SFile.copyFile(source.getPath(), bare.getPath()));
			assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(bare.toPath()));
		}
		finally
		{
			bare.delete();
		}
	}

	@Test
	public void verifyCreateDirectoryCreatesNestedPath()
	{
		String nested = folder.getRoot() + "/opt/siscon/datos";

		assertTrue(SFile.verifyCreateDirectory(nested + "/"));

		assertTrue(new File(nested).isDirectory());
	}
}
