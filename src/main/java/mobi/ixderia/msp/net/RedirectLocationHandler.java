package mobi.ixderia.msp.net;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Handler which can handle location header of http response.
 */
final class RedirectLocationHandler implements RedirectHandler {

	@Override
	public final boolean isRedirectRequested(final HttpResponse response, final HttpContext context) {
		int status = response.getStatusLine().getStatusCode();

		// Only these four statuses are followed. Other 3xx codes such as 300, 304 and 308 end the
		// request.
		return (status == 301 || status == 302 || status == 303 || status == 307);
	}

	@Override
	public final URI getLocationURI(final HttpResponse response, final HttpContext context) {
		final Header locationHeader;

		// Checks three spellings of the header. The first one found wins.
		if (response.containsHeader("location"))
			locationHeader = response.getFirstHeader("location");
		else if (response.containsHeader("Location"))
			locationHeader = response.getFirstHeader("Location");
		else if (response.containsHeader("LOCATION"))
			locationHeader = response.getFirstHeader("LOCATION");
		else
			locationHeader = null;

		URI uri = null;
		if (locationHeader != null) {
			final String redUrl = locationHeader.getValue();
			if (redUrl != null) {
				// A malformed value makes URI.create throw. A relative value is returned
				// unresolved.
				uri = URI.create(redUrl);
			}
		}

		return uri;
	}

}
