/*
 * Reads an environment variable: from the process environment on Linux, otherwise from the
 * machine-wide Environment key in the Windows registry, returning null if that lookup throws.
 */
package zenvoria;

public class SOperatingSystem
{
	public static String getenv(String varname)
	{
		if (General.isLinux())
		{
			return System.getenv(varname);
		}
		else
		{
			try
			{
				// -2147483646 = HKEY_LOCAL_MACHINE
				return SWindowsRegistry.getKeySz(-2147483646, "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment", varname);
			}
			catch (Exception e)
			{  }
		}            
		
		return null;
	}
}
