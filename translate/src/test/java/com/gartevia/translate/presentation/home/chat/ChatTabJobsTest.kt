/*
 * Drives the app under Robolectric to check the chat screens from end to end. setUp starts the
 * stub server and openChatTab launches MainActivity; each test then works the Compose UI through
 * semantic matchers and reads the repositories directly to prove what was stored. waitForText is
 * the one wait used between steps, and it also advances the main looper so the app's delayed work
 * runs while the test polls. One test seeds the shadow package manager with two launcher apps and
 * checks the stored selection. The other seeds 101 messages through InvisRepository and walks the
 * contacts, the conversation, its menus, paging and a reply.
 */
package com.gartevia.translate.presentation.home.chat

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.data.db.InvisRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the chat tab: the watched apps, and the contacts and messages of an app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChatTabJobsTest {
    /**
     * The empty rule launches nothing, so each test starts MainActivity itself through
     * ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * Stays null until openChatTab launches the activity, so tearDown closes only what was
     * actually started.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        scenario?.close()
    }

    // The looper's clock is moved on too: the view models wait on it before reading their arguments.
    private fun waitForText(text: String, shown: Boolean = true) = compose.waitUntil(10_000) {
        // Each poll runs the paused main looper 100 ms ahead. compose.waitUntil keeps polling
        // until the check holds and fails after 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Presence is compared with shown, so shown = false waits until no node carries the text,
        // for example after a delete.
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown
    }

    private fun openChatTab() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Start")
        // The second node described as "icon" is the one tapped; indices follow composition order,
        // so an icon added before it shifts this index.
        compose.onAllNodesWithContentDescription("icon")[1].performClick()
        waitForText("Activated apps")
    }

    @Test
    fun appSelectListsTheInstalledAppsAndStoresTheActivatedOnes() {
        // Registers two activities named <package>.Main with the shadow package manager. The
        // MAIN/LAUNCHER filter makes them answer a query for launcher activities.
        for (pkg in listOf("com.whatsapp", "jp.naver.line.android")) {
            val component = ComponentName(pkg, "$pkg.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        openChatTab()
        // Nothing is stored yet, so the screen shows "Not selected".
        compose.onNodeWithText("Not selected").assertExists()
        compose.onNodeWithText("Activated apps").performClick()
        // The list shows activity class names. After one entry appears, the other is checked at
        // once.
        waitForText("jp.naver.line.android.Main")
        compose.onNodeWithText("com.whatsapp.Main").assertExists()
        // Only jp.naver.line.android is chosen, so com.whatsapp must stay out of storage.
        compose.onNodeWithText("jp.naver.line.android.Main").performClick()
        compose.onNodeWithText("Done").performClick()

        // back on the chat tab, which reads the stored selection again
        waitForText("jp.naver.line.android.Main")
        // Reads the database directly. The stored rows keep the package name, not the activity
        // name shown in the list, and the one-element list proves com.whatsapp was left out.
        val stored = runBlocking { BulletRepository(app).getAllActivatedSuspend() }
        assertEquals(listOf("jp.naver.line.android"), stored.map { it.packageName })
    }

    @Test
    fun contactsAndPagedMessagesWithCopyDeleteReadAndReply() {
        val repository = InvisRepository(app)
        // Seeding runs before launch, so the first load already sees every row. The pair returns
        // Bea's and Carl's contact ids for the checks below.
        val (bea, carl) = runBlocking {
            // 100 messages from Bea, each detected as Spanish and translated, and one from Carl
            var id = 0L
            for (i in 1..100) {
                // Timestamps are i minutes apart (i * 60 000 ms), so "hola 100" is Bea's newest
                // message and Carl's, at minute 200, is newer than all of hers. After the loop, id
                // is the row of "hola 100".
                id = repository.insertMessageAndUpdateTime("Signal", "org.thoughtcrime.securesms", "", "Bea", "", "hola $i", i * 60_000L, false)
                // The translation, language and showTranslation fields are set by a second write
                // on the row read back by its id.
                repository.updateMessage(repository.getMessageByIdSuspend(id).copy(translation = "hello $i", lngCode = "es", showTranslation = true))
            }
            val carl = repository.insertMessageAndUpdateTime("Signal", "org.thoughtcrime.securesms", "", "Carl", "", "salut", 200 * 60_000L, false)
            repository.getMessageByIdSuspend(id).contactId to repository.getMessageByIdSuspend(carl).contactId
        }
        openChatTab()
        waitForText("Signal")
        compose.onNodeWithText("Signal").performClick()

        // the app's contacts with their last messages; a long press selects Carl for deletion
        waitForText("hello 100")
        // Each contact row shows its last message: Bea's newest translation and Carl's only text.
        compose.onNodeWithText("salut").assertExists()
        compose.onNodeWithText("Carl").performTouchInput { longClick() }
        // The second clickable sibling of the "Signal" title acts on the selection. The wait and
        // the repository read then prove Carl is gone from the screen and from storage.
        compose.onNodeWithText("Signal").onSiblings().filter(hasClickAction())[1].performClick()
        waitForText("Carl", shown = false)
        assertEquals(emptyList<Any>(), runBlocking { repository.getMessageListByContactIdLimitSuspend(carl) })

        // All 100 seeded messages count as unread before the conversation opens.
        assertEquals(100, runBlocking { repository.getContactByIdSuspend(bea) }.unreadMessageCount)
        compose.onNodeWithText("Bea").performClick()

        // opening the conversation marks it read; the newest messages come first, with their translations
        waitForText("hello 100")
        assertEquals(0, runBlocking { repository.getContactByIdSuspend(bea) }.unreadMessageCount)
        // distinct collapses the flags to one value, so a single row still unread makes the list
        // differ from [0].
        assertEquals(listOf(0), runBlocking { repository.getMessageListByContactIdLimitSuspend(bea) }.map { it.unread }.distinct())
        // each text and translation shows with its menu closed; a tap on either opens its menu below it
        compose.onNodeWithText("hola 100").assertIsDisplayed()
        compose.onNodeWithText("hello 100").assertIsDisplayed()
        // No menu is open yet. After each tap below, exactly one "Copy" must exist, or
        // onNodeWithText fails.
        compose.onAllNodesWithText("Copy").assertCountEquals(0)
        compose.onNodeWithText("hello 100").performClick()
        compose.onNodeWithText("Copy").performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello 100", clipboard.primaryClip!!.getItemAt(0).text.toString())
        compose.onNodeWithText("hola 100").performClick()
        compose.onNodeWithText("Copy").performClick()
        assertEquals("hola 100", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A third tap on the same text opens its menu again, this time for Delete.
        compose.onNodeWithText("hola 100").performClick()
        compose.onNodeWithText("Delete").performClick()
        waitForText("hola 100", shown = false)

        // multi-select from the next message's menu, then its neighbour's avatar, then delete
        val untitled = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        // untitled matches clickable nodes with no Text property, such as icon buttons. The menu
        // of "hola 99" is opened so that the first untitled sibling beside Delete can start
        // multi-select.
        compose.onNodeWithText("hola 99").performClick()
        compose.onNodeWithText("Delete").onSiblings().filter(untitled)[0].performClick()
        // Lets selection mode recompose before the list's untitled nodes are looked up.
        compose.waitForIdle()
        // Among untitled nodes inside the scrollable list, index 1 belongs to "hola 98", as the
        // stored result below confirms.
        compose.onAllNodes(untitled and hasAnyAncestor(hasScrollToIndexAction()))[1].performClick()
        compose.waitForIdle()
        // The second clickable sibling of the "Bea" title deletes the selected messages.
        compose.onNodeWithText("Bea").onSiblings().filter(hasClickAction())[1].performClick()
        waitForText("hola 99", shown = false)
        // With 100, 99 and 98 gone, the limited query is expected to return exactly 97, 96 and 95,
        // newest first.
        assertEquals(listOf("hola 97", "hola 96", "hola 95"), runBlocking { repository.getMessageListByContactIdLimitSuspend(bea) }.map { it.message })

        // the older messages come with the next page
        val list = compose.onNode(hasScrollToIndexAction())
        // Scrolling deep into the 97 remaining rows makes the list ask for older ones.
        // performScrollToNode then fails unless the oldest row, "hola 1", has been loaded.
        list.performScrollToIndex(87)
        list.performScrollToNode(hasText("hola 1"))

        // a reply is stored as sent and translated into the contact's language
        compose.onNode(hasSetTextAction()).performTextInput("good morning")
        compose.onNodeWithContentDescription("Reply in Signal").performClick()
        // The reply is the newest row, so it sits at index 0, and the list must be scrolled back
        // there to show it.
        list.performScrollToIndex(0)
        waitForText("buenos días")
        val reply = runBlocking { repository.getMessageListByContactIdLimitSuspend(bea) }.first()
        // Bea's messages were tagged es, and the reply's translation is expected in Spanish.
        // fromMe true and unread 0 mark it as sent.
        assertEquals(listOf("good morning", "buenos días", true, 0), listOf(reply.message, reply.translation, reply.fromMe, reply.unread))
        // tapping its translation copies it for the chat app
        compose.onNodeWithText("Reply in Signal").performClick()
        assertEquals("buenos días", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
