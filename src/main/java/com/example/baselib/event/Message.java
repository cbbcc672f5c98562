package com.example.baselib.event;

/**
 * EventBus event that carries only a name, such as "LOGIN", "LOGOUT_LOGIN" or "SWITCH_ACCOUNT".
 */
public class Message {
    private final String message;

    public Message(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
