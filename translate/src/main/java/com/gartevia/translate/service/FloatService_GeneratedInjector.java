/*
 * Hilt entry point installed in ServiceComponent; its one method, injectFloatService, fills a
 * FloatService's injected fields from that component.
 */
package com.gartevia.translate.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ServiceComponent;

@OriginatingElement(
    topLevelClass = FloatService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FloatService_GeneratedInjector {
  void injectFloatService(FloatService floatService);
}
