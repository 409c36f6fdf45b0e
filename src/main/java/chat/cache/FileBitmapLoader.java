package chat.cache;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.n.a.b0;
import b.n.a.c0;
import b.n.a.e0;
import b.n.a.g0;
import b.n.a.i_2;
import b.n.a.l_2;
import b.n.a.o_2;
import b.n.a.r_2;
import b.n.a.s_2;
import b.n.a.u_2;
import b.n.a.v_2;
import b.n.a.w_2;

import com.squareup.picasso.Dispatcher;


import java.io.File;

/* Loader class to load a bitmap from a path */

public final class FileBitmapLoader implements SingleOnSubscribe<Bitmap> {

	public final String path;

	public FileBitmapLoader(String path) {
		this.path = path;
	}

	@Override
	public void subscribe(final SingleEmitter<Bitmap> emitter) throws Exception
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// decodeFile returns null when the file is missing or cannot be decoded, which sends the
		// load to the fallback below.
		Bitmap bitmap = BitmapFactory.decodeFile(this.path, options);

		if (bitmap != null) {
			emitter.onSuccess(bitmap);
		}
		else {
			/* The file could not be decoded, so fall back to the image loader */
			Context c = PreferenceHolder.instance.contextRef.get();

			// The shared instance is checked again under the class lock, so loads that fail at the
			// same time build it only once.
			if (s_2.b_4 == null) {
				synchronized (s_2.class) {
					if (s_2.b_4 == null) {
						// The context comes from a weak reference and is null if it was never set
						// or was collected.
						if (c == null) {
							throw new IllegalArgumentException("Context must not be null.");
						}
						Context applicationContext = c.getApplicationContext();
						StringBuilder builder = g0.a;
						i_2 downloader;
						try {
							// The downloader depends on whether the OkHttp client class is present
							// at run time; without it e0 is used.
							Class.forName("com.squareup.okhttp.OkHttpClient");
							File cacheDir = g0.d(applicationContext);
							downloader = new r_2(cacheDir, g0.a(cacheDir));
						} catch (ClassNotFoundException e) {
							downloader = new e0(applicationContext);
						}
						l_2 cache = new l_2(applicationContext);
						u_2 executor = new u_2();
						s_2.f_2 transformer = s_2.f_2.a;
						b.n.a.z stats = new b.n.a.z(cache);
						Dispatcher dispatcher = new Dispatcher(applicationContext, executor, s_2.a_4, downloader, cache, stats);
						s_2.b_4 = new s_2(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
					}
				}
			}
			s_2 picasso = s_2.b_4;
			String path = this.path;
			w_2 creator;
			if (path == null) {
				creator = new w_2(picasso, null, 0);
			} else {
				// A blank path throws out of subscribe, but a null path does not.
				if (path.trim().length() == 0) {
					throw new IllegalArgumentException("Path must not be empty.");
				}
				Uri uri = Uri.parse(path);
				creator = new w_2(picasso, uri, 0);
			}
			b0 target = new b0() {
				@Override
				public void a(Drawable errorDrawable) {
					emitter.onError(new Throwable("Unable to load image"));
				}

				@Override
				public void b(Bitmap loadedBitmap, s_2.d_2 from) {
					emitter.onSuccess(loadedBitmap);
				}
			};
			// The start time is taken before the request is built and passed into it.
			long started = System.nanoTime();
			g0.b();
			v_2.b_2 requestData = creator.c;
			if (requestData.a == null && requestData.b == 0) {
				creator.b_4.a(target);
			} else {
				v_2 request = creator.a(started);
				String key = g0.e(request);
				// A bitmap already in memory goes straight to the target and returns without
				// queuing a request.
				if (o_2.a(0)) {
					Bitmap cached = creator.b_4.d(key);
					if (cached != null) {
						creator.b_4.a(target);
						target.b(cached, s_2.d_2.MEMORY);
						return;
					}
				}
				c0 action = new c0(creator.b_4, target, request, 0, 0, null, key, null, 0);
				creator.b_4.c(action);
			}
		}
	}
}
