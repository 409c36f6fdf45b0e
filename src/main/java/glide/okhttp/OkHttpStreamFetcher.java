/*
 * Fetches one GlideUrl asynchronously with OkHttp for Glide. loadData builds and enqueues the
 * call, and its callback runs on an OkHttp thread. That callback either hands Glide a
 * length-checked stream or reports the failure. Glide may call cancel() from another thread while
 * the call runs, and calls cleanup() afterwards to close what the response left open.
 */
package glide.okhttp;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one URL over OkHttp; stream and response live until cleanup().
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
	public final Call.Factory callFactory;
	public final GlideUrl glideUrl;
	public InputStream stream;
	public ResponseBody response;
	/**
	 * Marked volatile so that cancel(), running on another thread, sees the call set by loadData.
	 */
	public volatile Call call;

	public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
		this.callFactory = callFactory;
		this.glideUrl = glideUrl;
	}

	@Override
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}

	@Override
	public void cleanup() {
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
		Call c = call;
		if (c != null) {
			c.cancel();
		}
	}

	@Override
	public DataSource getDataSource() {
		return DataSource.REMOTE;
	}

	@Override
	public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
		Request.Builder requestBuilder = new Request.Builder();
		// addHeader keeps duplicate names, so each header from the GlideUrl is sent as given.
		for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
			requestBuilder.addHeader(headerEntry.getKey(),headerEntry.getValue());
		}
		requestBuilder.url(glideUrl.toStringUrl());

		Request request = requestBuilder.build();


		// Stored before enqueue, so a cancel() that arrives once the call exists can stop it.
		call = callFactory.newCall(request);


		 call.enqueue(new Callback() {
			 @Override
			 public void onResponse(Call call, Response response) throws IOException {
			     // Keeps the response body so that cleanup() can close it later, even when the request
			     // fails.
			     OkHttpStreamFetcher.this.response = response.body();
				 // isSuccessful covers codes 200 to 299. Anything else, such as 404, becomes an
				 // HttpException carrying that message and code.
				 if (response.isSuccessful()) {
					 // ContentLengthInputStream bases available() and its read checks on this
					 // declared length.
					 long contentLength = OkHttpStreamFetcher.this.response.contentLength();
					 OkHttpStreamFetcher.this.stream = ContentLengthInputStream.obtain(OkHttpStreamFetcher.this.response.byteStream(), contentLength);
		             callback.onDataReady(OkHttpStreamFetcher.this.stream);
				 } else {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
				 }
			 }

			 @Override
			 public void onFailure(Call call, IOException ex) {
		         Log.isLoggable(TAG, Log.DEBUG);
		         callback.onLoadFailed(ex);
			 }
		 });


	}

	private static final String TAG = "OkHttpFetcher";
}
