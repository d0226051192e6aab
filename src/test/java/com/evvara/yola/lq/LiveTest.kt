/*
 * Checks that the pusher and player screens use matching stream addresses, and that a screen
 * closed before the server answers neither pushes nor plays. The live SDK's activity is read from
 * the log tags TXLivePusher and TXLivePlayer, and oldLogin supplies the token the screens need.
 */
package com.evvara.yola.lq

import com.evvara.yola.TestServer
import com.evvara.yola.live.LivePlayActivity
import com.evvara.yola.live.LivePushActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import yola.stubserver.holdingAnswers

@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @After
    fun closeScreens() = TestServer.closeScreens()

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun thePushersStreamIsTheOneThePlayerPlays() {
        oldLogin()
        TestServer.screen(LivePushActivity::class.java).setup()
        TestServer.waitUntil { logged("TXLivePusher").isNotEmpty() }
        // The stream name is the word after /live/ in the pusher's last logged address; the player
        // must then play that same name as an .flv from the test server.
        val stream = Regex("/live/(\\w+)").find(logged("TXLivePusher").last())!!.groupValues[1]
        assertTrue(logged("TXLivePusher").last().startsWith("push rtmp://"))

        TestServer.screen(LivePlayActivity::class.java).setup()
        TestServer.waitUntil { logged("TXLivePlayer").isNotEmpty() }
        assertTrue(logged("TXLivePlayer").last().startsWith("play ${TestServer.server.baseUrl()}live/$stream.flv"))
    }

    @Test
    fun aScreenLeftBeforeItsAddressArrivesNeitherPushesNorPlays() {
        oldLogin()
        // holdingAnswers keeps the server's replies back while the screen runs through its whole
        // lifecycle, so the address arrives only after destroy; settle then lets the late replies
        // be handled.
        TestServer.server.holdingAnswers { TestServer.screen(LivePushActivity::class.java).setup().pause().stop().destroy() }
        TestServer.settle()
        assertTrue(logged("TXLivePusher").isEmpty())
        TestServer.server.holdingAnswers { TestServer.screen(LivePlayActivity::class.java).setup().pause().stop().destroy() }
        TestServer.settle()
        assertTrue(logged("TXLivePlayer").isEmpty())
    }
}
