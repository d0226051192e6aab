// Stand-in for the Tencent LiteAV live SDK com.tencent.rtmp (an outside live-video service): only the members this app calls.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
