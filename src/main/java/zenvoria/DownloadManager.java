/*
 * Downloads a URL to a local path by splitting the file into byte ranges that worker threads fetch
 * in parallel and write into one shared temporary file, which is then renamed over the
 * destination. One Parameters object is shared by every worker and acts as a common failure flag.
 * Any error prints its text and clears ok, which stops the workers and ends the progress loop. The
 * total size comes from a first request's Content-Length. The calling thread then polls the
 * workers' counters every two seconds until none is active.
 */
package zenvoria;

import java.net.URL;
import java.net.URLConnection;

public class DownloadManager
{
	private static final int CON_COUNT_WINDOWS = 8;
	private static final int CON_COUNT_LINUX = 8;
	private static final String TEMP_EXT = ".tmp";
    
    public static class Parameters
    {                     
        /**
         * Written by several threads without synchronization; once false it is never set back to
         * true.
         */
        public boolean ok = true;
        
        public void error(String text)
        {                   
			System.err.println(text);
			ok = false;
        }
    }
	    
    public static boolean download(String urlAddress, String destinationPath)
    {              
        Parameters p = new Parameters();
        
        try
        {
			String temporalFile = destinationPath + TEMP_EXT;
   
            int fileSize = getFileSize(p, urlAddress);

            // getContentLength gives -1 when the length is unknown, so such a server aborts the
            // parallel download here.
            if (fileSize <= 0)
                p.error("No se pudo determinar el tamaño.");
            
            if (p.ok)
            {
				int count = 1;
				if (General.isLinux())
					count = CON_COUNT_LINUX;
				else
					count = CON_COUNT_WINDOWS;
			
				DownloadManager_Thread[] threads = new DownloadManager_Thread[count];

				// Integer division leaves the remainder to the last part: for 1003 bytes and 8
				// threads, parts 0 to 6 get 125 bytes and part 7 gets 1003 - 875 = 128.
				int chunkSize = fileSize / count;

				for (int c = 0; c < count; c++)
				{
					int size = chunkSize;
					if (c == count - 1)
						size = fileSize - (chunkSize * (count - 1));
				   
					threads[c] = new DownloadManager_Thread(p, urlAddress, temporalFile, c, (c * chunkSize), size);
					threads[c].start();
				}

				// Wait....
				boolean active = true;
				int activeConnections = count;                                 
				int downloaded = 0;
				// Exits on the first error or when no worker is active; the workers are not
				// joined.
				while (p.ok && active)
				{
					try
					{
						Thread.sleep(2000);
					}
					catch (Exception e)
					{ }

					downloaded = 0;
					activeConnections = 0;

					for (int c = 0; c < count; c++)
					{
						if (threads[c].active == true)
							++activeConnections;
						
						downloaded = downloaded + threads[c].downloaded;
					}
					
					if (activeConnections == 0)
						active = false;
						
					
					// Multiplying by 100L keeps the percentage in long arithmetic, so large files
					// do not overflow int.
					String st = "Cantidad = " + downloaded / 1000 + " kB  de " + fileSize / 1000 + " kB  " + "--- " + 100L * downloaded / fileSize + " %";
					System.out.println(st);
				}
									               
				System.out.println();

				// Uses the byte total from the last poll, so a short server response is detected
				// even when no worker reported an error.
				if (downloaded < fileSize)
				{
					p.error("No se pudo bajar el archivo completo.");
				}

				// Rename
				if (p.ok)
				{
					// The delete result is ignored, so a missing destination is fine; only the
					// rename decides success.
					SFile.deleteFile(destinationPath);
					if (!SFile.renameFile(temporalFile, destinationPath))
					{
						p.error("El archivo bajado no pudo ser renombrado");
					}
				}
			}
                         
        }
        catch (Exception e)
        {
			p.error(e.getMessage());        
        }
        
        return p.ok;
    }
    
    
    /**
     * Opens one connection only to read Content-Length, then closes its input stream. A failure is
     * reported through p and 0 is returned, which the caller treats as an unknown size.
     */
    static int getFileSize(Parameters p, String urlAddress)
    {
        int fileSize = 0;
        
        try
        {         
            URL url = new URL(urlAddress);                
            URLConnection conn = url.openConnection();
			conn.setConnectTimeout(600000);	
			conn.setReadTimeout(600000);	
			                        
            fileSize = conn.getContentLength();
            conn.getInputStream().close();
        }
        catch (Exception e)
        {
			p.error(e.getMessage());
        }
        
        return fileSize;
    }      
}
