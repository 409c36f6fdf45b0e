/*
 * JNI bindings, loaded from the "yuv420pUtil" native library when the class initialises, that
 * convert or rotate YUV frames from data into dest.
 */
package com.jalritec;

public class YuvUtils {

  static {
    System.loadLibrary("yuv420pUtil");
  }

  public static final native void NV21ToNV12(byte[] data, byte[] dest, int width, int height);

  public static final native void NV21toYUV420P(byte[] data, byte[] dest, int width, int height);

  public static final native void YUV420PRot270(byte[] data, byte[] dest, int width, int height);

  public static final native void YUV420SPRot270(byte[] data, byte[] dest, int width, int height);
}
