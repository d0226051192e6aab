package com.evvara.yola.module_social.bean

// Topic subscription event
class TopicSubscribeEvent
