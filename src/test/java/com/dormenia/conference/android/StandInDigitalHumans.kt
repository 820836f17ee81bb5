package com.dormenia.conference.android

import com.dormenia.conference.android.base.http.IdiotGenHumanReq
import com.dormenia.conference.android.base.repository.CommonRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * AI digital humans of an account on the stand-in server, asked for through the app's own repository the way
 * its picture screens ask (the camera that takes the portrait has no stand-in under Robolectric).
 */
object StandInDigitalHumans {
    /** Signs [account] in first: call it before the UI logs in (one device per account). */
    fun generating(account: String): String = generatingIn(Backend.signIn(account).sessionId)

    /**
     * Uploads a portrait in [session], waits for the pictures made from it and asks for a digital human of the
     * first; the digital human's source picture.
     */
    fun generatingIn(session: String?): String = runBlocking {
        val repository = CommonRepository()
        repository.idiotNewHumanCheck(session)
        val portrait = File.createTempFile("portrait", ".png")
        ImageIO.write(BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = Color(0x4A90D9); fillOval(120, 200, 300, 400); dispose() }
        }, "png", portrait)
        repository.idiotAddPic(session, portrait, 960, 540)
        var pictures = repository.idiotGetPicStatus(session).data
        while (pictures.status != 2) {
            delay(500)
            pictures = repository.idiotGetPicStatus(session).data
        }
        val picture = pictures.resultUrls!![0]
        repository.idiotGenHuman(IdiotGenHumanReq(pictureUrl = picture, sessionId = session))
        picture
    }
}
