/*
 * Makes /etc/profile export the GlassFish and SISCON home variables with the chosen values, saving
 * the file only if either line changed. It then makes sure the SISCON directory exists, creating
 * missing parent directories.
 */
package zenvoria;

public class Linux
{
	public static void process_program_environment_variables(Var p)
	{
		SString text = new SString();
		General.errorCheck(text.loadFromFile("/etc/profile"));
									
		boolean glassChanged = updateText(text, Var.VAR_GLASSFISH_HOME, p.glassfish_home);
		boolean sisconChanged = updateText(text, Var.VAR_SISCON_HOME, p.siscon_home);
			
		if (glassChanged || sisconChanged)
		{
			General.errorCheck(text.saveToFile("/etc/profile"));                                                     
			System.out.println("Archivo de variables actualizado (/etc/profile).");                                
		}
	
		// Directory SISCON exists?
		if (SFile.verifyCreateDirectory(p.siscon_home + "/") == false)
			General.errorCheck("No se pudo crear el directorio " + p.siscon_home);
	}
	
	/**
	 * Returns true when text was changed. An exact "export NAME=value" line leaves text alone.
	 * Otherwise the first line starting with the prefix is replaced with the new value, or a new
	 * line is appended. Adding "\n" at the end before the search lets a final line without a
	 * newline still count as exact.
	 */
	private static boolean updateText(SString text, String name, String value)
	{
		boolean result = false;
		
		String prefix = "export " + name + "=";
		
		int i = (text.str() + "\n").indexOf(prefix + value + "\n");
		
		if (i < 0)
		{
			i = text.indexOf(prefix);
			if (i >= 0)
			{
				int end = text.indexOf("\n", i);
				// The variable is on the last line with no newline, so one is added and the
				// replaced range runs to the old end.
				if (end < 0)
				{
					end = text.length();
					text.append("\n");
				}
					
				text.delete(i, end);
				text.insert(prefix + value, i);
				result = true;
			}
			else
			{
				text.append("\n" + prefix + value);
				result = true;
			}
		}             
		
		return result;
	}	
	
}
