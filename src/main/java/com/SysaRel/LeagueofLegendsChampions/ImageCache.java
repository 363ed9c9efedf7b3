package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.SysaRel.LeagueofLegendsChampions.DTO.Image;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images cut out of sprite drawables, keeping decoded sprites and cut images in a memory
 * cache. One cache is shared by an activity and its adapters and fragments.
 */
public class ImageCache {
	private Resources mResources;
	private Bitmap mPlaceHolderBitmap;
	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * The latest key asked for each view; a finished load is shown only if its view still wants
	 * it, so a recycled row never gets an older image. Read and written on the main thread.
	 */
	private Map<ImageView, String> mPending = new WeakHashMap<ImageView, String>();

	public ImageCache(Context context) {
		mResources = context.getResources();
		// An eighth of the heap, counted in kilobytes
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		// The LruCache size and sizeOf must both be in kilobytes. For example, a 64 MB heap gives
		// 65536 / 8 = 8192 KB.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The +1 keeps every entry above zero. For example, a 48x48 ARGB_8888 image has
				// 192-byte rows, so 192 * 48 / 1024 = 9, plus 1 gives 10.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024 + 1;
			}
		};
	}

	/**
	 * Shown while an image loads and when it can't be loaded. The last adapter to set it wins.
	 */
	public void setPlaceHolderBitmap(Bitmap bitmap) {
		mPlaceHolderBitmap = bitmap;
	}

	/**
	 * Shows the part of sprite drawable resId that image locates. A cached image is shown at
	 * once; otherwise the placeholder shows until the image is decoded in the background. resId 0
	 * (no such drawable) or a null image leaves the placeholder.
	 */
	public void loadBitmap(int resId, ImageView imageView, Image image) {
		if (resId == 0 || image == null) {
			mPending.remove(imageView);
			imageView.setImageBitmap(mPlaceHolderBitmap);
			return;
		}

		// The key holds the sprite and the whole rectangle, so two cells of one sprite never share
		// an entry. For example, "<resId>_48_0_48_48".
		String key = resId + "_" + image.getX() + "_" + image.getY() + "_" + image.getWidth() + "_" + image.getHeight();
		Bitmap bitmap = mMemoryCache.get(key);
		if (bitmap != null) {
			mPending.remove(imageView);
			imageView.setImageBitmap(bitmap);
		} else {
			// The key is recorded before the task starts, so when the task finishes its result is
			// checked against the newest request for this view.
			mPending.put(imageView, key);
			imageView.setImageBitmap(mPlaceHolderBitmap);
			new BitmapWorkerTask(imageView, key, resId, image).execute();
		}
	}

	/**
	 * Empties the cache and drops pending loads; the cache stays usable. Bitmaps are not recycled
	 * since views may still show them.
	 */
	public void clearCache() {
		mPending.clear();
		mMemoryCache.evictAll();
	}

	/**
	 * Cuts the image out of its sprite, clipped to the sprite's bounds; null when the drawable is
	 * not a bitmap or the area lies outside it.
	 */
	private Bitmap decodeImage(int resId, Image image) {
		// Sprites share the cache with cut images. Their "sprite_" prefix keeps them apart from
		// cut keys, which begin with the resource number.
		String spriteKey = "sprite_" + resId;
		Bitmap sprite = mMemoryCache.get(spriteKey);
		if (sprite == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sprite offsets are in the file's pixels, so no density scaling
			options.inScaled = false;
			sprite = BitmapFactory.decodeResource(mResources, resId, options);
			if (sprite == null) {
				return null;
			}
			mMemoryCache.put(spriteKey, sprite);
		}

		// Negative offsets move to 0 without shrinking the size, and width and height are cut to
		// what is left of the sprite. For example, x 40 and width 48 on a 64-wide sprite gives
		// width 24.
		int x = Math.max(0, image.getX());
		int y = Math.max(0, image.getY());
		int width = Math.min(image.getWidth(), sprite.getWidth() - x);
		int height = Math.min(image.getHeight(), sprite.getHeight() - y);
		if (width <= 0 || height <= 0) {
			return null;
		}
		return Bitmap.createBitmap(sprite, x, y, width, height);
	}

	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		private ImageView mImageView;
		private String mKey;
		private int mResId;
		private Image mImage;

		BitmapWorkerTask(ImageView imageView, String key, int resId, Image image) {
			mImageView = imageView;
			mKey = key;
			mResId = resId;
			mImage = image;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// An earlier task for the same image may have finished meanwhile
			Bitmap bitmap = mMemoryCache.get(mKey);
			if (bitmap == null) {
				bitmap = decodeImage(mResId, mImage);
				if (bitmap != null) {
					mMemoryCache.put(mKey, bitmap);
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (mKey.equals(mPending.get(mImageView))) {
				mPending.remove(mImageView);
				if (bitmap != null) {
					mImageView.setImageBitmap(bitmap);
				}
			}
		}
	}
}
