package chat.cache;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;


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
			final Context c = PreferenceHolder.instance.contextRef.get();

			if (c == null) {
				throw new IllegalArgumentException("Context must not be null.");
			}
			// A null or blank path throws out of subscribe.
			if (this.path == null || this.path.trim().length() == 0) {
				throw new IllegalArgumentException("Path must not be empty.");
			}
			final Target target = new Target() {
				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					emitter.onError(new Throwable("Unable to load image"));
				}

				@Override
				public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
					emitter.onSuccess(loadedBitmap);
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
				}
			};
			// The emitter keeps the target reachable, as the image loader holds it only weakly.
			emitter.setCancellable(new Cancellable() {
				@Override
				public void cancel() throws Exception {
					Picasso.with(c).cancelRequest(target);
				}
			});
			Picasso.with(c).load(this.path == null ? null : Uri.parse(this.path)).into(target);
		}
	}
}
