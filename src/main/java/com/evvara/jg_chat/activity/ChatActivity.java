/*
 * Shows one IM conversation. It wires the back button and title from the intent, then asks
 * JMessageClient for the single conversation with targetId. It takes all of that conversation's
 * messages newest first, reverses them and hands them to the list adapter. When no conversation is
 * found, the list stays empty.
 */
package com.evvara.jg_chat.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityConversationDetailAdapter;

import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Chat with one IM user (extra "targetId", the user name; "conversation_title", shown as the
 * title): the conversation's messages, oldest on top.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_conversation_detail);
        // Back closes this screen.
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("conversation_title"));
        // Each message row is inflated from adapter_community_conversation_detail.
        CommunityConversationDetailAdapter adapter = new CommunityConversationDetailAdapter(R.layout.adapter_community_conversation_detail);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        Conversation conversation = JMessageClient.getSingleConversation(getIntent().getStringExtra("targetId"));
        // A null conversation skips loading and leaves the list empty.
        if (conversation != null) {
            // Offset 0 with Integer.MAX_VALUE as the count asks for every stored message, newest
            // first.
            List<Message> messages = conversation.getMessagesFromNewest(0, Integer.MAX_VALUE);
            // Reversed so the oldest message sits at the top and the newest at the bottom.
            Collections.reverse(messages);
            adapter.setList(messages);
        }
    }
}
