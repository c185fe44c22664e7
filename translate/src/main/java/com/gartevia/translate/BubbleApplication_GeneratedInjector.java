/*
 * Declares the hook Hilt uses to inject BubbleApplication; SingletonC, the root component below,
 * implements it, so the application's fields come from singleton scope.
 */
package com.gartevia.translate;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BubbleApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BubbleApplication_GeneratedInjector {
  void injectBubbleApplication(BubbleApplication bubbleApplication);
}
