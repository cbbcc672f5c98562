package com.example.baselib.bean;

/**
 * EventBus event type the base activity listens for; nothing in the app posts one yet.
 */
public class AppCommonEvents {
}
