/*
 * Mutable wrapper holding one public boolean that callers can read and change.
 */
package zenvoria;

public class SBoolean
{	
	public boolean value;
	
	public SBoolean(boolean val)
	{
		value = val;
	}
}
