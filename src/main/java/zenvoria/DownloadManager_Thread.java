/*
 * Worker that fetches one byte range of a URL and writes it at its own offset in a shared file
 * through RandomAccessFile. It asks the server for everything from filePosition onward, but stops
 * after size bytes by sizing each read to the bytes still missing. downloaded and active are
 * volatile because the coordinating thread polls them while this thread updates them. Errors clear
 * active and are reported to the shared Parameters.
 */
package zenvoria;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager_Thread extends Thread
{
    int threadNumber;
    /**
     * Only this thread writes it; the poller sums it across workers for progress and completeness.
     */
    volatile int downloaded = 0;
    volatile boolean active = true;
    int filePosition;
    int size;
    String urlAddress;
    String destinationPath;   
    DownloadManager.Parameters p;
    
    static final int MAX_BUFFER_SIZE = 1024;   
    
    
    public DownloadManager_Thread(DownloadManager.Parameters p, String urlAddress, String destinationPath, int threadNumber, int filePosition, int size)
    {
        this.p = p;
        this.urlAddress = urlAddress;
        this.threadNumber = threadNumber;
        this.filePosition = filePosition;
        this.destinationPath = destinationPath;
        this.size = size;
    }
    
    
    public void run()
    {
        RandomAccessFile file = null;
        URL url = null;
        
        try
        {
			url = new URL(urlAddress);                    
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setConnectTimeout(600000);
			connection.setReadTimeout(600000);
			// Open-ended range: the server may send the whole rest of the file, and the read loop
			// discards nothing but simply stops after size bytes.
			connection.setRequestProperty("Range", "bytes=" + filePosition + "-");                
                    
            connection.connect();
			// The long timeout only covers connecting; each later read waits at most 10 seconds.
			connection.setReadTimeout(10000);
                    
            // Anything but 206 means the range was ignored. error() does not throw, but it clears
            // active, so the read loop below never runs.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
				error("Respuesta inválida del servidor web.");
                    
            int contentLength = connection.getContentLength();
                                 
            if (contentLength < 1)
				error("Contenido inválido");
                    
            /* Open file, seek to this part's position and start downloading. */
            file = new RandomAccessFile(destinationPath , "rw");
                    
            file.seek(filePosition);
                    
            InputStream stream = connection.getInputStream();
                    
            downloaded = 0;
            active = true;
            
            /* Downloading */
            while (active == true && p.ok)
            {
                /* Read no more than the bytes still missing for this part */
                byte buffer[];
                
                // For size 3000, the buffers are 1024, 1024 and then 952 bytes, so this part never
                // writes past its end.
                if (size - downloaded > MAX_BUFFER_SIZE)
                    buffer = new byte[MAX_BUFFER_SIZE];
                else
                    buffer = new byte[size - downloaded];
               
                int read = stream.read(buffer);                                                                                                                       
                
                if (read == -1)
                    break;
                    
                file.write(buffer, 0, read);
					
                downloaded = downloaded + read;
                filePosition = filePosition + read;
                
                // Becomes false exactly when size bytes have been written.
                active = size - downloaded > 0;    
                
                if (p.ok == false) active = false;
            }                                               
        }
        catch (Exception e)
        {
			error(e.getMessage());                                
        }
        finally
        {
            // file is still null if the failure came before it was opened; the empty catch absorbs
            // that case.
            try {file.close();} catch (Exception e) {}
        }
        
        // Set on every exit path so the poller stops counting this worker as active.
        active = false;
    }
    
    
    private void error(String text)
    {   
		active = false;
        // Reports only while the shared flag is still true, so a failure that other workers cause
        // later adds no further messages.
        if (p.ok) p.error(text);        
    }
}
