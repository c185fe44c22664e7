/*
 * Turns incoming chat notifications into stored messages and posts translated copies of them as
 * new notifications. Each notification arrives through onNewNotification, which skips group
 * notifications and ones without a title or text. It reshapes the rest with a per-package strategy
 * and stores them through InvisRepository on an IO coroutine. translateMessage then reloads the
 * message with its contact and app, translates it, and saves the result. sendMessageNotification
 * loads the avatar and app icon, merges them into one badge image and posts a messaging-style
 * notification on the "translation" channel. pkgFilterList supplies the package names taken from
 * the activated entries in BulletRepository.
 */
package com.gartevia.translate.service.chat

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import com.gartevia.translate.R
import com.gartevia.translate.core.analytics.Analytics
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.data.vo.chat.InvisApp
import com.gartevia.translate.data.vo.chat.InvisContact
import com.gartevia.translate.data.vo.chat.InvisMessage
import com.gartevia.translate.data.vo.chat.InvisNotification
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import com.gartevia.translate.ext.saveAppIcon
import com.gartevia.translate.ext.saveAvatar
import com.gartevia.translate.service.chat.strategy.CommonNotificationStrategy
import com.gartevia.translate.service.chat.strategy.WechatNotificationStrategy
import com.gartevia.translate.service.chat.strategy.XHSNotificationStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt injects the four lateinit fields before the service's callbacks can reach them, so none of
 * them is read before injection.
 */
@AndroidEntryPoint
class ChatService : Hilt_ChatService() {

    @Inject
    lateinit var localConfig: LocalConfig

    @Inject
    lateinit var translateUseCase: GetGoogleTranslateUseCase

    @Inject
    lateinit var invisRepository: InvisRepository

    @Inject
    lateinit var bulletRepository: BulletRepository

    /**
     * Runs the message inserts from onNewNotification and the image loading and posting in
     * sendMessageNotification.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * A separate IO scope that only translateMessage launches into.
     */
    private val translateScope = CoroutineScope(Dispatchers.IO)

    override fun onStart(intent: Intent?, flags: Int, startId: Int) {
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
    }

    /**
     * Recomposes the notification data into an [InvisNotification].
     */
    private fun recomposeNotification(
        packageName: String?,
        title: String?,
        conversationTitle: String?,
        text: String?,
        time: Long,
    ): InvisNotification {

        // The strategy is picked by an exact string match on the package name, and a new strategy
        // is created on each call. A null or unlisted package name falls through to
        // CommonNotificationStrategy.
        return if (packageName == "com.tencent.mm") {
            // WeChat
            val strategy = WechatNotificationStrategy()
            strategy.recompose(
                applicationContext,
                packageName,
                title,
                conversationTitle,
                text,
                time,
            )
        } else if (packageName == "com.xingin.xhs") {
            // XHS
            val strategy = XHSNotificationStrategy()
            strategy.recompose(
                applicationContext,
                packageName,
                title,
                conversationTitle,
                text,
                time,
            )
        } else {
            // Default strategy
            val strategy = CommonNotificationStrategy()
            strategy.recompose(
                applicationContext,
                packageName,
                title,
                conversationTitle,
                text,
                time,
            )
        }
    }

    /**
     * Creates a notification channel on Android O and above.
     */
    private fun createTranslationChannel(context: Context) {
        val channelName = context.resources.getString(R.string.notification_translation_channel_name)
        val channelDescription = context.resources.getString(R.string.notification_translation_channel_description)
        // The id "translation" must match the channel id passed to NotificationCompat.Builder in
        // sendMessageNotification, or the notification has no valid channel. Calling this again
        // with the same id does not add a second channel.
        val channel = NotificationChannel(
            "translation",
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = channelDescription
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }


    /**
     * Generates a unique notification id.
     */
    fun getUniqueNotificationId(): Int {
        // toInt keeps only the low 32 bits of the millisecond clock, so the value can be negative.
        val currentTime = System.currentTimeMillis().toInt()
        val randomNum = Random.nextInt(0, 1000)

        // Two calls in the same millisecond differ only by the random part, so their ids collide
        // with a chance of 1 in 1000. For example, a truncated time of 1000000 plus 42 gives
        // 1000042.
        return currentTime + randomNum
    }

    /**
     * Builds and displays a notification with the given message data.
     */
    private fun sendMessageNotification(invisMessage: InvisMessage, invisContact: InvisContact, invisApp: InvisApp) {
        // Channels exist only from API 26, so older devices skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createTranslationChannel(applicationContext)
        }

        // The rest runs on the IO scope because the image loads suspend. The caller returns before
        // the notification is posted.
        scope.launch {
            val deepLinkUri = Uri.parse("bubble://message_list?contactId=${invisContact.id}")
            val intent = Intent(Intent.ACTION_VIEW, deepLinkUri)
            // The PendingIntent system tells intents apart by their data URI. Notifications for
            // the same contact therefore share one PendingIntent, which FLAG_UPDATE_CURRENT
            // refreshes, while different contacts get separate ones.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Decide on the avatar
            val avatarPath = invisContact.avatarPath
            val from: Person
            // A null result means the load failed or did not produce a bitmap drawable. In either
            // case a bundled default image is used instead, so combineBitmap always gets two
            // bitmaps.
            val avatar = loadAvatarBitmap(applicationContext, avatarPath) ?:
            BitmapFactory.decodeResource(resources, R.drawable.img_avatar_default)

            val appIcon = loadIconBitmap(applicationContext, invisApp.iconPath) ?:
            BitmapFactory.decodeResource(resources, R.drawable.img_default_app_icon)

            val combinedBitmap = combineBitmap(avatar, appIcon)
            val icon = IconCompat.createWithBitmap(combinedBitmap)

            from = Person.Builder()
                .setIcon(icon)
                .setName(invisContact.name.ifEmpty { "Unknown" })
                .build()

            val messagingStyle = MessagingStyle(from)

            // The notification shows the translated text, not the original message.
            val message = invisMessage.translation

            messagingStyle.addMessage(
                MessagingStyle.Message(
                    message,
                    System.currentTimeMillis(),
                    from
                )
            )

            val notification = NotificationCompat.Builder(applicationContext, "translation")
                .setStyle(messagingStyle)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)
                .build()

            // The permission is checked only after the notification has been built. If it is
            // missing, the coroutine ends without logging analytics or posting anything.
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@launch
            }

            Analytics.logSendChatNotification()

            withContext(Dispatchers.Main) {
                // A fresh id on each post makes every message appear as its own notification
                // instead of replacing the previous one.
                NotificationManagerCompat.from(applicationContext).notify(
                    getUniqueNotificationId(),
                    notification
                )
            }
        }
    }

    /**
     * Returns a circle-cropped bitmap, or null for any non-success result. Hardware bitmaps are
     * turned off because combineBitmap draws this image onto a software Canvas. A new ImageLoader
     * is built on every call.
     */
    suspend fun loadAvatarBitmap(context: Context, url: String?): Bitmap? {
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .transformations(CircleCropTransformation()) // Uses a default circle crop
            .build()

        val result = imageLoader.execute(request)
        val drawable = (result as? SuccessResult)?.drawable as? BitmapDrawable
        return drawable?.bitmap
    }

    /**
     * Works like loadAvatarBitmap, but decodes the icon at 48x48 before cropping it to a circle.
     */
    suspend fun loadIconBitmap(context: Context, url: String?): Bitmap? {
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(48, 48) // Forces a 48x48 decode
            .allowHardware(false)
            .transformations(CircleCropTransformation()) // Uses a default circle crop
            .build()

        val result = imageLoader.execute(request)
        val drawable = (result as? SuccessResult)?.drawable as? BitmapDrawable
        return drawable?.bitmap
    }

    /**
     * Draws the app icon as a round badge in the bottom-right corner of the avatar. The output has
     * the avatar's size, and the badge is sized from the avatar's width only.
     */
    fun combineBitmap(avatar: Bitmap, appIcon: Bitmap): Bitmap {
        val width = avatar.width
        val height = avatar.height
        // For a 100x100 avatar, iconSize is 30, stroke is 7 and borderRadius is 22.
        val iconSize = (width * 0.3f).toInt()
        // A bitmap's config can be null, and in that case ARGB_8888 is used.
        val final = avatar.config?.let { Bitmap.createBitmap(width, height, it) }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(final)
        canvas.drawBitmap(avatar, 0f, 0f, null)

        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
        }

        val stroke = iconSize / 4
        val borderRadius = iconSize / 2f + stroke
        // With 100x100, the white circle is centered at (78,78) with radius 22, so it touches the
        // right and bottom edges.
        canvas.drawCircle(width - borderRadius, height - borderRadius, borderRadius, paint)

        val appIcon = Bitmap.createScaledBitmap(appIcon, iconSize, iconSize, true)
        // The 30x30 icon is drawn from (63,63) to (93,93), centered in the circle. That leaves a 7
        // px white ring around it.
        canvas.drawBitmap(appIcon, width - borderRadius - iconSize / 2f, height - borderRadius - iconSize / 2f, null)

        return final
    }

    fun translateMessage(messageId: Long) {
        Timber.d("translateMessage: messageId = $messageId")
        // An id of -1 is treated as "no message", so nothing is loaded or translated.
        if (messageId == -1L) {
            Timber.d("translateMessage: messageId is -1, return")
            return
        }

        translateScope.launch {
            // The app is found through the contact, and the contact through the message, so these
            // loads must run in this order.
            val message = invisRepository.getMessageByIdSuspend(messageId)
            val contact = invisRepository.getContactByIdSuspend(message.contactId)
            val app = invisRepository.getAppByIdSuspend(contact.appId)


            // The target language comes from localConfig.chatLanguageTo each time a message is
            // translated. A null result leaves the message unchanged and posts nothing.
            val translation = translateUseCase.translateWithCode(message.message, true, localConfig.chatLanguageTo.code)
            if (translation != null) {
                // When the detected source language already equals the target, nothing is stored
                // and no notification is sent.
                if (translation.from == translation.to) {
                    Timber.d("translateMessage: from and to are the same, return")
                    return@launch
                }
                val updatedMessage = message.copy(
                    translation = translation.translation,
                    lngCode = translation.from,
                    showTranslation = true
                )

                // The translation is saved before posting, so the stored message and the
                // notification show the same text.
                invisRepository.updateMessage(updatedMessage)
                sendMessageNotification(updatedMessage, contact, app)
            }
        }
    }

    override suspend fun pkgFilterList(): List<String>? {
        // The list is never null here even though the signature allows it. With no activated
        // entries, it is empty.
        return bulletRepository.getAllActivatedSuspend().map {
            it.packageName
        }
    }

    override fun onNewNotification(notificationData: BaseNotificationService.NotificationData) {
        // Notifications flagged isGroup are dropped here. The separate groupChat flag is only
        // stored with the message as isGroupChat.
        if (notificationData.isGroup) {
            // dont handle group chat
            return
        }
        if (notificationData.title != null && notificationData.text != null) {
            // The strategy runs on the calling thread. Only the repository work below moves to the
            // IO scope.
            val notification = recomposeNotification(notificationData.packageName, notificationData.title, notificationData.conversationTitle, notificationData.text, notificationData.time)
            scope.launch {
                // The stored contact name comes from the recomposed chatName. The avatar file,
                // however, is keyed on the package name and contactName.
                val messageId = invisRepository.insertMessageAndUpdateTime(
                    appName = notification.appName,
                    appPkgName = notification.packageName,
                    appIconPath = saveAppIcon(notificationData.packageName, applicationContext),
                    contactName = notification.chatName,
                    contactAvatarPath = saveAvatar(notificationData.bitmap, applicationContext, notification.packageName, notification.contactName),
                    message = notification.message,
                    messageTime = notification.time,
                    isGroupChat = notificationData.groupChat,
                )
                Analytics.logReceiveChat()
                // This call starts its own coroutine in translateScope, so it only begins once the
                // insert has returned an id.
                translateMessage(messageId)
            }
        }
    }
}
