/*
 * Glide module that asks Glide to decode images as RGB_565 where possible, which uses two bytes
 * per pixel instead of four. It registers no extra components.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder glideBuilder) {
    glideBuilder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
  }

  @Override
  public void registerComponents(Context context, Glide glide) {
  }
}
