package glide.okhttp;

import android.util.Log;

import b.f.a.o.o.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import p.b0;
import p.c0;
import p.g0;
import p.h_2;
import p.i0;
import p.i_2;

/**
 * Fetches one URL over OkHttp; stream and response live until b() cleans them up.
 */
public class OkHttpStreamFetcher implements b.f.a.o.m.d_2<InputStream> {
	public final h_2.a callFactory;
	public final g_2 glideUrl;
	public InputStream stream;
	public i0 response;
	public volatile h_2 call;

	public OkHttpStreamFetcher(h_2.a callFactory, g_2 glideUrl) {
		this.callFactory = callFactory;
		this.glideUrl = glideUrl;
	}

	@Override
	public Class<InputStream> a() {
		return InputStream.class;
	}

	@Override
	public void b() {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			// Ignored
		}
		if (response != null) {
			response.close();
		}
	}

	@Override
	public void cancel() {
		// Copies the volatile field once, so the null check and the cancel act on the same call.
		h_2 c = call;
		if (c != null) {
			((b0) c).c.b();
		}
	}

	@Override
	public b.f.a.o.a d() {
		return b.f.a.o.a.REMOTE;
	}

	@Override
	public void e(b.f.a.h_2 priority, final b.f.a.o.m.d_2.a<? super InputStream> callback) {
		c0.a requestBuilder = new c0.a();
		// Copies each header from glideUrl into the request before setting the URL.
		for (Map.Entry<String, String> headerEntry : glideUrl.b_4.a().entrySet()) {
			requestBuilder.c.a(headerEntry.getKey(),headerEntry.getValue());
		}
		requestBuilder.e(glideUrl.d());

		c0 request = requestBuilder.a();


		call = callFactory.b(request);


		 ((b0)call).b(new i_2() {
			 @Override
			 public void a(h_2 call, g0 response) throws IOException {
			     // Keeps the response body so that b() can close it later, even when the request
			     // fails.
			     OkHttpStreamFetcher.this.response = response.h;
				 if (response.d()) {
					 long contentLength = OkHttpStreamFetcher.this.response.d();
					 // Wraps the body stream with its content length for the callback.
					 OkHttpStreamFetcher.this.stream = new b.f.a.u.c(OkHttpStreamFetcher.this.response.f().b1(), contentLength);
		             callback.f(OkHttpStreamFetcher.this.stream);
				 } else {
                    // A non-success status is reported as an error built from the response message
                    // and code.
                    callback.c(new b.f.a.o.e_2(response.e, response.d));
				 }
			 }

			 @Override
			 public void b(h_2 call, IOException ex) {
		         Log.isLoggable(TAG, Log.DEBUG);
		         callback.c(ex);
			 }
		 });


	}

	private static final String TAG = "OkHttpFetcher";
}
