package com.gartevia.translate.service.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ServiceComponent;

/**
 * Entry point on the service component through which Hilt_ChatService injects a ChatService.
 */
@OriginatingElement(
    topLevelClass = ChatService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ChatService_GeneratedInjector {
  void injectChatService(ChatService chatService);
}
