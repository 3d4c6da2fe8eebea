/*
 * Declares one injection method for ImagePreviewActivity in the activity component;
 * Hilt_ImagePreviewActivity.inject casts its component to this type and calls it.
 */
package com.dormelin.ixdarix.feature.image.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImagePreviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(value = ActivityComponent.class)
public interface ImagePreviewActivity_GeneratedInjector {
  void inject(ImagePreviewActivity imagePreviewActivity);
}
