package com.gartevia.translate.presentation.messagelist

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.core.billing.BillingService
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.config.RemoteConfig
import com.gartevia.translate.core.inject.AppModule
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageListViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun replyIsStoredAsSentAndTranslatedIntoTheContactsLanguage() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val repository = InvisRepository(app)
        // A Spanish-speaking contact: the one received message was detected as Spanish.
        val contactId = runBlocking {
            val received = repository.getMessageByIdSuspend(repository.insertMessageAndUpdateTime(
                "Signal", "org.thoughtcrime.securesms", "", "Bea", "", "hola", 1L, false))
            repository.updateMessage(received.copy(lngCode = "es"))
            received.contactId
        }
        val config = LocalConfig(app)
        val viewModel = MessageListViewModel(SavedStateHandle(mapOf("contactId" to contactId)), repository, config,
            RemoteConfig(), GetBillingStatusUseCase(BillingService(app, config)),
            GetGoogleTranslateUseCase(AppModule.provideTranslateApi(AppModule.provideRetrofit(OkHttpClient()))))
        viewModel.init(app)
        waitFor { viewModel.invisApp != null }

        viewModel.addMessageFromMe("good morning")
        val messages = { runBlocking { repository.getMessageListByContactIdLimitSuspend(contactId) } }
        waitFor { messages().any { it.fromMe && it.showTranslation } }
        val reply = messages().single { it.fromMe }
        assertEquals(listOf("good morning", "buenos días", 0), listOf(reply.message, reply.translation, reply.unread))
    }
}
