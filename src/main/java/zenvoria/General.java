package zenvoria;

public class General
{
	public static boolean isLinux()
	{
		return System.getProperty("os.name").toLowerCase().startsWith("linux");
	}

	/**
	 * Runs the command line (program and arguments separated by spaces) with the console's input and
	 * output, and returns its exit status when it has ended. A command that can't be run is
	 * reported and gives -1.
	 */
	public static int executeCmd(String command)
	{
		try
		{
			// Splitting on single spaces allows no quoted arguments, so no argument or path may
			// contain a space. waitFor blocks until the command ends.
			return new ProcessBuilder(command.split(" ")).inheritIO().start().waitFor();
		}
		catch (Exception e)
		{
			System.out.println("No se pudo ejecutar '" + command + "': " + e.getMessage());
			return -1;
		}
	}

	/**
	 * Null means no error; any other text is shown and the program ends.
	 */
	public static void errorCheck(String error)
	{
		if (error == null)
			return;

		System.out.println("Error: " + error);
		// Exit status 1 is what a run in a separate process is checked for.
		System.exit(1);
	}
}
