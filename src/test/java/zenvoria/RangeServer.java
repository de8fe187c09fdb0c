package zenvoria;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: serves one file on 127.0.0.1, answering "Range: bytes=N-" with 206 and the rest of
 * the file (unless rangesIgnored, then 200 and the whole file), and any other path with 404.
 */
class RangeServer
{
	final HttpServer server;
	/**
	 * Handler threads add concurrently, so the list must be thread-safe.
	 */
	final List<String> ranges = new CopyOnWriteArrayList<String>();
	volatile boolean rangesIgnored;

	RangeServer(String path, byte[] content) throws IOException
	{
		// Port 0 takes a free port; port() reads the one chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange ->
		{
			String range = rangesIgnored ? null : exchange.getRequestHeaders().getFirst("Range");
			int from = 0;
			if (range != null)
			{
				ranges.add(range);
				// Only digits are kept, so only the open form "bytes=N-" parses right;
				// "bytes=10-20" would give 1020.
				from = Integer.parseInt(range.replaceAll("[^0-9]", ""));
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
			}
			// The length counts from the offset: from 12800 of 102405 it sends 89605 bytes.
			exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
			try
			{
				exchange.getResponseBody().write(content, from, content.length - from);
			}
			catch (IOException e)
			{
				// The client stops reading once its part is complete.
			}
			exchange.close();
		});
		// A cached pool answers parallel part requests at once rather than one after another.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	int port()
	{
		return server.getAddress().getPort();
	}
}
