package com.evlazo.prayerdevotion;

/**
 * One comment row. date is in Unix seconds and avatar is a file name under
 * Constant.AVATARS_URL.
 */
public class CommentItem {
    /**
     * The constructor alone sets all four, kept as given with nulls included; date stays a string
     * of seconds.
     */
    private String username, message, date, avatar;

    public CommentItem(String username, String message, String date, String avatar) {
        this.username = username;
        this.message = message;
        this.date = date;
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getAvatar() {
        return avatar;
    }
}
