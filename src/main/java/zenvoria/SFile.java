/*
 * Static file helpers built on java.io.File and streams. They check existence, create each missing
 * directory along a slash-separated path, turn backslashes into slashes, copy, delete and rename
 * files, and read or write whole files as byte arrays. Most methods report failure as false, null
 * or an empty array instead of throwing; saveBytesToFile is the one that propagates IOException.
 */
package zenvoria;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SFile
{                            
	public static final String k_TextoError = "?Error?'. ";

	public static boolean fileExists(String name)
	{
		if (name == null) return false;
		
		File file = new File(name);
		return file.exists();
	}	
	
	/**
	 * Creates, in order, every prefix that ends just before a '/' after the first one; text after
	 * the last slash is not created, so callers pass a trailing slash. For "/opt/siscon/" the
	 * slashes at 4 and 11 create "/opt" and then "/opt/siscon". Only '/' counts as a separator,
	 * and the method stops and returns false at the first mkdir that fails.
	 */
	public static boolean verifyCreateDirectory(String directory)
	{ 
		SString st = new SString(directory);

		int last = st.indexOfLast('/');
		int first = st.indexOf("/");            

		boolean result = true;

		// Loop en cada directorio
		File file = null;
		for (int i = first + 1; i <= last; i++)
		{                                   
			if (st.charAt(i) == '/')
			{
				String dir = st.substring(0, i);
				file = new File(dir);

				if (!file.exists())
				{
					if (file.mkdir() == false)
					{
						result = false;
						break;
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Null becomes text first. Example: "C:\data" becomes "C:/data", or "C:/data/" when
	 * addEndSlash is true; an existing trailing slash is not doubled.
	 */
	public static String normalizeDirectoryName(String text, boolean addEndSlash)
	{
		text = SString.nullToText(text);

		SString st = new SString();
		
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\') c = '/';
			st.appendChar(c);
		}

		if (addEndSlash)
			if (st.charAt(st.length() - 1) != '/')
				st.append("/");
		
		return st.str();
	}  
	
	/*********************************************************************************************/                          
	/**
	 * Copia un archivo.
	 * @param sourceName Nombre del archivo original.
	 * @param destinationName Nombre del archivo a crear.
	 */
	public static boolean copyFile(String sourceName, String destinationName)
	{                                                                                                           
		try
		{
			File source = new File(sourceName);
			File destination = new File(destinationName);

			// Missing parent directories are created first; the mkdirs result is not checked, and
			// a later failure surfaces as an exception and returns false.
			if (!destination.exists())
			{
				// Crear subdirectorios
         		File parentDir = destination.getAbsoluteFile().getParentFile();
         	
         		if (!parentDir.exists())
         			parentDir.mkdirs();
         		
         	    destination.createNewFile();
			}

			FileInputStream fin = new FileInputStream(source);
			FileOutputStream fout = new FileOutputStream(destination);
			
		    byte b[]=new byte[512];
		    int n = 0;
			// Copies in 512-byte blocks until read returns -1, writing only the n bytes actually
			// read.
			while ((n = fin.read(b)) != -1)
			{
		        fout.write(b, 0, n);
			}
			fin.close();
			fout.close();
		}
		catch (Exception e)
		{                                     
			// Any exception, including a missing source, turns into false.
			return false;
		}        
		
		return true;
	}
	
	/*********************************************************************************************/
	/**
	 * Borra el archivo.
	 * @param fileName Nombre del archivo a eliminar.
	 */
	public static boolean deleteFile(String fileName)
	{
		try
		{
			File file = new File(fileName);                                    
			// File.delete returns false for a file that does not exist, so callers that clear
			// possible leftovers can ignore the result.
			return file.delete();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/*********************************************************************************************/                                                                        
	/**
	 * Renombra un archivo.
	 * @param fileName Nombre del archivo original.
	 * @param newFileName Nuevo nombre del archivo.
	 */
	public static boolean renameFile(String fileName, String newFileName)
	{
		try
		{
			File file = new File(fileName); 
			File newFile = new File(newFileName);            
			// File.renameTo reports failure as false instead of throwing.
			return file.renameTo(newFile);
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/*********************************************************************************************/                                        
	public static byte[] loadBytesFromFile(String fileName)
	{                                      		          
		try
		{
			FileInputStream inputStream = new FileInputStream(fileName);
			return getBytesFromStream(inputStream);
		}
		catch (Exception e)
		{
			// Null here means the file could not be opened, while an empty array comes from a read
			// failure inside getBytesFromStream.
			return null;
		}
	}
	
	/*********************************************************************************************/   
   public static final byte[] getBytesFromStream(FileInputStream inputStream)
   {
      // Reads in 512 KiB blocks until read returns 0 or -1, then closes the stream the caller
      // passed in.
      byte[] readBuf = new byte[512*1024];

      try
      {
         ByteArrayOutputStream bout = new ByteArrayOutputStream();
   
         int readCnt = inputStream.read(readBuf);
         while (0 < readCnt)
         {
            bout.write(readBuf, 0, readCnt);
            readCnt = inputStream.read(readBuf);
         }
         inputStream.close();
         return bout.toByteArray();
      }
      catch (Exception e)
      {
      	// A read failure yields an empty array, which looks the same as an empty file.
      	return new byte[0];
      }
   }	   

   /*********************************************************************************************/
   public static void saveBytesToFile(String fileName, byte theBytes[]) throws IOException
   {
      saveBytesToStream(new FileOutputStream(fileName), theBytes);
   }
         
   /*********************************************************************************************/         
   private static void saveBytesToStream(OutputStream out, byte theBytes[]) throws IOException
   {
      try
      {
         out.write(theBytes);
      }
      finally
      {
         // Flush and close run even when the write throws, and the exception still propagates.
         out.flush();
         out.close();
      }
   }
	
}
