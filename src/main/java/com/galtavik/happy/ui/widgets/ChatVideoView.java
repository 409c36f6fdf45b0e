/*
 * Plays the video at sourcePath onto this TextureView through a MediaPlayer. The player is created
 * only when the surface texture becomes available, and a path set earlier by setSource is prepared
 * then. After that, setSource resets the existing player and prepares the new path. Preparation is
 * asynchronous and is reported through PlayListener.onPrepared, but playback starts only when
 * start is called. stop, or detaching from the window, stops, resets and releases the player.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ChatVideoView extends TextureView implements TextureView.SurfaceTextureListener,
	MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private MediaPlayer player;
	private String sourcePath;
	private Surface surface;
	/**
	 * Defaults to true; read when the first path is prepared and again on each completion.
	 */
	private boolean mLooping = true;
	private PlayListener playListener;

	public ChatVideoView(Context context) {
		this(context,null);
	}

	public ChatVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setSurfaceTextureListener(this);
	}

	/**
	 * Also detaches the surface-texture listener, so later texture events create no new player.
	 */
	private void release() {
		try{
			player.release();
			if (surface!=null){
				surface.release();
			}
			setSurfaceTextureListener(null);
			player.setOnPreparedListener(null);
			player.setOnCompletionListener(null);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}


	@Override
	public void onPrepared(MediaPlayer mp) {
		if (playListener!=null){
			playListener.onPrepared(mp);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// The Surface is kept so setSource can attach it again after a reset.
		this.surface = new Surface(surface);
		try {
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
			player.setOnPreparedListener(this);
			player.setOnErrorListener(this);
			player.setSurface(this.surface);
			// Without a path the player stays idle until setSource supplies one.
			if (sourcePath!=null){
				player.setDataSource(sourcePath);
				player.setLooping(mLooping);
				player.prepareAsync();
			}
		} catch (IllegalArgumentException | IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			// A state error puts the player back to idle.
			e.printStackTrace();
			player.reset();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		surface.release();
		return true;
	}

	/**
	 * Pauses only while playing; state errors are logged and ignored.
	 */
	public void pause(){
		try{
			if ((player!=null)){
				if (player.isPlaying()){
					player.pause();
				}
			}
		}catch (IllegalStateException e){
			e.printStackTrace();
		}
	}

	public void setLooping(boolean looping){
		mLooping = looping;
	}

	public void setPlayListener(PlayListener listener){
		this.playListener = listener;
	}

	/**
	 * Without a player the path is only stored and is prepared when the surface arrives; a null
	 * path triggers no player call.
	 */
	public void setSource(String sourcePath){
		this.sourcePath = sourcePath;
		if ((player!=null)&&(sourcePath!=null)){
			try{
				player.reset();
				player.setSurface(this.surface);
				player.setDataSource(this.sourcePath);
				player.prepareAsync();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public void start(){
		try{
			if ((player!=null)){
				if (player.isPlaying() == false){
					player.start();
				}
			}
		}catch (IllegalStateException e){
			e.printStackTrace();
		}
	}

	/**
	 * Listeners are cleared first so no callbacks fire during teardown.
	 */
	public void stop(){
		try{
			if ((player!=null)){
				player.setOnCompletionListener(null);
				player.setOnPreparedListener(null);
				player.setOnErrorListener(null);
				player.stop();
				player.reset();
				release();
			}
		}catch (IllegalStateException e){
			e.printStackTrace();
		}
	}

	/**
	 * Notifies the listener, then restarts when looping or resets and frees the player otherwise.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (playListener!=null){
			playListener.onPlayCompleted();
		}
		if (mLooping){
			start();
		}else {
			if (mp!=null){
				try{
					mp.reset();
					mp.release();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mp!=null){
			try{
				mp.reset();
				mp.release();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try{
			if (player!=null){
				player.stop();
				player.reset();
				release();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public interface PlayListener{
		void onPrepared(MediaPlayer mp);

		void onPlayCompleted();
	}
}
